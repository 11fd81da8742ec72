/*
 * Turns Retrofit calls into LiveData for the screens. Each public getter builds a call with api(),
 * adds the id from memberId() when the endpoint is per member, and passes the call to fetch. Along
 * with the call it passes a function that picks the wanted part of the DataResponse. Every getter
 * starts a new request and returns a new LiveData, so observing the same getter twice makes two
 * requests.
 */
package gamx.android.Mvvm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.AdminDetaisModel;
import gamx.android.Models.DataResponse;
import gamx.android.Models.PaymentDetailsModel;
import gamx.android.Models.ProfileDetailsModal;
import gamx.android.Models.ReferDetailModel;
import gamx.android.Models.StarLineMarketModel;

import java.util.List;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each call fetches from the API, for the signed-in member where it needs one, and hands the
 * answer on as LiveData. A failed call leaves the LiveData without a value.
 */
public class DataViewModel extends AndroidViewModel {

    public DataViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the member id stored at sign-in. When nobody is signed in it yields an empty string,
     * and that empty string is sent to the API unchanged.
     */
    public String memberId() {
        return getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
    }

    /**
     * Builds a new API proxy on every call, using the Retrofit instance that AppConfig returns.
     */
    public ApiConfig api() {
        return AppConfig.getRetrofit().create(ApiConfig.class);
    }

    /**
     * Enqueues the call and sets the LiveData when the answer comes back. Retrofit on Android runs
     * these callbacks on the main thread, which setValue requires. An error status or an empty
     * body sets nothing, so observers of that LiveData are never called; they do not receive null.
     */
    public <T> LiveData<T> fetch(Call<DataResponse> call, Function<DataResponse, T> value) {
        MutableLiveData<T> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(value.apply(response.body()));
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
            }
        });
        return liveData;
    }

    public LiveData<List<ProfileDetailsModal>> profileDetails() {
        return fetch(api().getProfileDetails(memberId()), DataResponse::getProfileDetails);
    }

    /**
     * Picks the balance from the first profile entry. A missing or empty profile list yields null,
     * and that null is still set as the value, so observers are called with null in that case.
     */
    public LiveData<String> getwalletbalance() {
        return fetch(api().getProfileDetails(memberId()), body -> body.getProfileDetails() == null
                || body.getProfileDetails().isEmpty() ? null : body.getProfileDetails().get(0).getMember_wallet_balance());
    }

    public LiveData<List<AdminDetaisModel>> fetchadmindetailmodel() {
        return fetch(api().getAdminDetails(), DataResponse::getAdminDetails);
    }

    public LiveData<List<StarLineMarketModel>> getstarlinemarketlist() {
        return fetch(api().getStarLineMarket(), DataResponse::getStarLineMarketList);
    }

    public LiveData<List<ReferDetailModel>> getReferEarnDetail() {
        return fetch(api().getReferDetails(), DataResponse::getReferDetails);
    }

    public LiveData<List<PaymentDetailsModel>> fetchSavePaymentList() {
        return fetch(api().getPaymentDetails(memberId()), DataResponse::getPaymentDetails);
    }
}
