/*
 * Holds the admin settings from the adminDetails list of an API answer: the betting limits and the
 * two contact numbers. Every value stays text, so whoever uses a limit must parse it.
 */
package gamx.android.Models;

public class AdminDetaisModel {
    private String min_betting_rate;
    private String maximum_bid_amount;
    private String admin_mobile;
    private String whatsapp_number;

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getAdmin_mobile() {
        return admin_mobile;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }
}
