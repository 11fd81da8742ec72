/*
 * One placed Starline bid: when it was made, the market and game, the number backed and the stake.
 * Lists of these come back in DataResponse's starLineMarketModels field, and every value is text.
 */
package gamx.android.Models;

public class StarLineTrasactionHistoryModel {
    private String bid_date;
    private String market_name;
    private String game_name;
    private String number;
    private String amount;

    public String getBid_date() {
        return bid_date;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }
}
