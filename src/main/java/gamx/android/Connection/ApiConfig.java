/*
 * Retrofit description of the betting service's endpoints, resolved against the base address from
 * AppConfig. Form-encoded POST calls send their parameters as named form fields, GET calls send
 * none, and each answer is parsed into a DataResponse by Gson.
 */
package gamx.android.Connection;

import gamx.android.Models.DataResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The betting service's HTTP API. Every call answers a DataResponse whose status is "success"
 * when the call was done.
 */
public interface ApiConfig {

    @FormUrlEncoded
    @POST("login")
    Call<DataResponse> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("profileDetails")
    Call<DataResponse> getProfileDetails(@Field("member_id") String memberId);

    @GET("adminDetails")
    Call<DataResponse> getAdminDetails();

    @GET("referDetails")
    Call<DataResponse> getReferDetails();

    @FormUrlEncoded
    @POST("paymentDetails")
    Call<DataResponse> getPaymentDetails(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("updateBankDetails")
    Call<DataResponse> updateBankDetails(@Field("member_id") String memberId, @Field("type") String type,
                                         @Field("account_holder_name") String accountHolderName,
                                         @Field("account_number") String accountNumber,
                                         @Field("ifsc_code") String ifscCode, @Field("bank_name") String bankName,
                                         @Field("branch_name") String branchName);

    @FormUrlEncoded
    @POST("changePassword")
    Call<DataResponse> changePassword(@Field("member_id") String memberId, @Field("old_password") String oldPassword,
                                      @Field("new_password") String newPassword);

    /**
     * GetTransactionHistory posts to transactionHistory, while getTransectionHistory posts to
     * bidHistory; the path, not the method name, decides the endpoint.
     */
    @FormUrlEncoded
    @POST("transactionHistory")
    Call<DataResponse> GetTransactionHistory(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("bidHistory")
    Call<DataResponse> getTransectionHistory(@Field("member_id") String memberId, @Field("date_from") String dateFrom,
                                             @Field("date_to") String dateTo);

    @FormUrlEncoded
    @POST("starLineHistory")
    Call<DataResponse> getStarLineHistory(@Field("member_id") String memberId);

    @GET("starLineMarkets")
    Call<DataResponse> getStarLineMarket();

    @GET("starLineRates")
    Call<DataResponse> getStarLineRate();

    @GET("starLineChart")
    Call<DataResponse> getStarLineChart();

    /**
     * gamedetails is the bet as JSON: Lottries (LottryNumber, Lottryamount), Memberid, MarketId,
     * GameId, status, MarketName, GameName and totalLotteriesAmount.
     */
    @FormUrlEncoded
    @POST("jantariBetting")
    Call<DataResponse> setJantariBettingDetails(@Field("gamedetails") String gamedetails);
}
