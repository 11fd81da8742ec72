/*
 * One Starline market slot as the API lists it. Its id is an int, while the time, status and
 * result stay text, so a status check is a text comparison such as Active or Close.
 */
package gamx.android.Models;

public class StarLineMarketModel {
    private int market_id;
    private String market_time;
    private String active_status;
    private String market_result;

    public int getMarket_id() {
        return market_id;
    }

    public String getMarket_time() {
        return market_time;
    }

    public String getActive_status() {
        return active_status;
    }

    public String getMarket_result() {
        return market_result;
    }
}
