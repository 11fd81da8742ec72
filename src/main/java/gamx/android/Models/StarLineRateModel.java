/*
 * Pairs a Starline game name with its rate, both kept as text.
 */
package gamx.android.Models;

public class StarLineRateModel {
    private String game_name;
    private String game_rate;

    public String getGame_name() {
        return game_name;
    }

    public String getGame_rate() {
        return game_rate;
    }
}
