/*
 * One transaction row, holding its date, description and amount as text. The history screen shows
 * each of the three in its own part of a row.
 */
package gamx.android.Models;

public class TransectionHistoryModel {
    private String date;
    private String description;
    private String amount;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
