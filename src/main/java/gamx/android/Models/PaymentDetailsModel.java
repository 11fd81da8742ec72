/*
 * Holds a member's saved payment details as fetched for that member: numbers for three mobile
 * payment services and the bank account fields. All values are kept as text, so an account number
 * with leading zeros is not changed by number parsing.
 */
package gamx.android.Models;

public class PaymentDetailsModel {
    private String paytmNum;
    private String googlePayNum;
    private String phonePayNum;
    private String accountHolderName;
    private String accountNum;
    private String ifscCode;
    private String bankName;
    private String branchName;

    public String getPaytmNum() {
        return paytmNum;
    }

    public String getGooglePayNum() {
        return googlePayNum;
    }

    public String getPhonePayNum() {
        return phonePayNum;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }
}
