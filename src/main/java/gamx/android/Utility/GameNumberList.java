/*
 * Keeps one static list of game number models that every caller shares, reads and can swap out.
 */
package gamx.android.Utility;

import gamx.android.Models.GameNumberModel;

import java.util.ArrayList;
import java.util.List;

public class GameNumberList {

    public static List<GameNumberModel> gameNumberList = new ArrayList<>();

    public static List<GameNumberModel> getGameNumberList() {
        return gameNumberList;
    }

    public static void setGameNumberList(List<GameNumberModel> gameNumberList) {
        // Stores the caller's list reference itself, not a copy.
        GameNumberList.gameNumberList = gameNumberList;
    }
}
