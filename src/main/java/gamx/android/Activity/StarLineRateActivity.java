/*
 * Shows the star line game rates and keeps the wallet balance in the toolbar current. init binds
 * the toolbar and the list, then starts the rate request. Its callback hides the progress dialog
 * and either binds the returned rates to a new adapter or shows a toast. mutablelivedata stores
 * non-empty profile details through roomViewModel. roomdatabase observes the stored profile list
 * and copies the first entry's wallet balance into HomePageActivity.wallet_amt and the toolbar.
 */
package gamx.android.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.AdapterClasses.StarLineRateAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.StarLineRateModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;
import gamx.android.RoomDatabase.ProfileDetailListTable;
import gamx.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineRateActivity extends AppCompatActivity {
    public LinearLayoutManager llm;
    /**
     * Starts empty and is swapped for the response list when the rate request succeeds.
     */
    public List<StarLineRateModel> list = new ArrayList<>();
    public StarLineRateAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DataViewModel mainViewModel;
    public RoomViewModel roomViewModel;
    public String status;
    /**
     * The toolbar's wallet balance. It is assigned each time this screen is created.
     */
    public TextView wallet_balanceToolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_rate);
        // init must run first. mutablelivedata uses roomViewModel, and roomdatabase writes into
        // wallet_balanceToolbar, and both are set there.
        init();
        mutablelivedata();
        roomdatabase();

    }
    public final void init() {
        roomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate));

        recyclerView = findViewById(R.id.starRateRecycler);

        progressBar = new ProgressBar(this);

        // Started after progressBar and recyclerView are set, because the request shows the dialog
        // at once and its callback fills recyclerView. The request is already in flight before
        // onCreate registers the LiveData observers.
        getRateListStarLine();

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public final void getRateListStarLine() {

        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = api.getStarLineRate();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Hidden on every HTTP response. A non-2xx response changes nothing else on
                // screen.
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Status is compared without case. Any other status keeps the current list and
                    // only shows a toast.
                    if (status.equalsIgnoreCase("success")) {

                        list = response.body().getStarLineRateModels();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineRateAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // When the request fails on the network or its response cannot be processed, the
                // list stays as it was.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();
            }
        });
    }

    //MutableLiveData
    public void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this,result->{
            // A null or empty profile result is skipped, so the stored profile is replaced only by
            // a non-empty one.
            if (result != null && result.size() > 0){
                roomViewModel.InsertProfileDetailList(new ProfileDetailListTable(result));
            }
        });
    }
    //RoomDatabase
    public void roomdatabase()
    {
        roomViewModel.getprofiledetailslist().observe(this,listprofile->{
            if (listprofile != null && listprofile.size() > 0){
                // The balance is read from the first row's first profile entry. The shared static
                // field is updated first, and the toolbar then shows that same value.
                HomePageActivity.wallet_amt = listprofile.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
            }
        });
    }
}
