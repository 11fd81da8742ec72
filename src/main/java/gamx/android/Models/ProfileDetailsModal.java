/*
 * Holds the member's profile from the profileDetails list. The wallet balance and betting status
 * arrive as text, for example a balance of 870, and only the first list entry is read for the
 * wallet.
 */
package gamx.android.Models;

public class ProfileDetailsModal {
    private String member_id;
    private String member_wallet_balance;
    private String member_bettingstatus;

    public String getMember_id() {
        return member_id;
    }

    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }
}
