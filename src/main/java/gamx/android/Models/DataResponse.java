/*
 * Carries one API answer: a status text plus one list for each kind of record. A caller reads the
 * list that belongs to the call it made. Lists missing from an answer stay null, as Java leaves
 * unset fields, so DataViewModel's wallet lookup checks for null and empty before reading.
 */
package gamx.android.Models;

import java.util.List;

public class DataResponse {
    private String status;
    private List<ProfileDetailsModal> profileDetails;
    private List<AdminDetaisModel> adminDetails;
    private List<ReferDetailModel> referDetails;
    private List<PaymentDetailsModel> paymentDetails;
    private List<StarLineMarketModel> starLineMarketList;
    /**
     * Despite its name, this holds the Starline bid history records. JodiBettingTest reads it
     * after a getStarLineHistory call.
     */
    private List<StarLineTrasactionHistoryModel> starLineMarketModels;
    private List<StarLineRateModel> starLineRateModels;
    private List<StarLineChartModel> starLineChartModels;
    private List<TransectionHistoryModel> transectionHistoryList;

    public String getStatus() {
        return status;
    }

    public List<ProfileDetailsModal> getProfileDetails() {
        return profileDetails;
    }

    public List<AdminDetaisModel> getAdminDetails() {
        return adminDetails;
    }

    public List<ReferDetailModel> getReferDetails() {
        return referDetails;
    }

    public List<PaymentDetailsModel> getPaymentDetails() {
        return paymentDetails;
    }

    public List<StarLineMarketModel> getStarLineMarketList() {
        return starLineMarketList;
    }

    public List<StarLineTrasactionHistoryModel> getStarLineMarketModels() {
        return starLineMarketModels;
    }

    public List<StarLineRateModel> getStarLineRateModels() {
        return starLineRateModels;
    }

    public List<StarLineChartModel> getStarLineChartModels() {
        return starLineChartModels;
    }

    public List<TransectionHistoryModel> getTransectionHistoryList() {
        return transectionHistoryList;
    }
}
