/*
 * Lists the star line markets returned by the server and keeps the toolbar wallet balance and
 * cached profile details in step with a shared view model. onCreate calls init, which builds the
 * toolbar, creates the dialog and starts the market request. It then calls mutablelivedata, which
 * registers the profile and balance observers. Unlike the transaction screen, this one sends no
 * member id and has no empty-state view.
 */
package gamx.android.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.AdapterClasses.StarLineWinningHistoryAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.ProfileDetailsModal;
import gamx.android.Models.StarLineMarketModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;
import gamx.android.RoomDatabase.ProfileDetailListTable;
import gamx.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineWinningHistoryActivity extends AppCompatActivity {
    public List<StarLineMarketModel> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public StarLineWinningHistoryAdapter adapter;
    public LinearLayoutManager llm;
    public ProgressBar progressBar;
    public String status;
    public  TextView wallet_balanceToolbar;
    public DataViewModel mainViewModel;
    public RoomViewModel roomViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_winning_history);
        // init must run before mutablelivedata: it assigns roomViewModel and
        // wallet_balanceToolbar, which the observers use.
        init();
        mutablelivedata();

    }

    public final void init() {
        // roomViewModel is scoped to this activity and must exist before mutablelivedata registers
        // the profile observer that writes through it.
        roomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
         wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);


        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbarTitle);
        title.setText(getString(R.string.star));
        recyclerView = findViewById(R.id.starLineWinningHistory);
        // The dialog must be created before getGameList, which shows it on its first line.
        progressBar = new ProgressBar(this);
        // Runs after recyclerView is assigned, since the callback attaches the adapter to it.
        getGameList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back, and returning true consumes the navigation event.
        onBackPressed();
        return true;

    }

    public final void getGameList() {
        progressBar.showDialog();
        ApiConfig request = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = request.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // The dialog is closed first so it disappears on every response, whether or not
                // the body is used.
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    // The status is kept in a field and is compared case-insensitively, so
                    // "SUCCESS" and "success" both pass.
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // There is no size check here. An empty list still gets a layout manager
                        // and adapter and simply shows no rows.
                        list = response.body().getStarLineMarketList();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineWinningHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any status other than success shows this toast and leaves the previous
                        // list on screen.
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On network failure the toast is shown and the dialog hidden, and the list keeps
                // whatever it held before.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();

            }
        });
    }

    /**
     * Must run after init, because both callbacks use fields that init assigns, and observation
     * follows this activity's lifecycle.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Profile lists are stored in Room only when non-null and non-empty, so an empty
                // update cannot overwrite the stored list.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    roomViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });
        mainViewModel.getwalletbalance().observe(StarLineWinningHistoryActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Non-null balances are prefixed with a rupee sign, so "1200" shows as
                    // "₹1200". A null value leaves the toolbar text unchanged.
                    wallet_balanceToolbar.setText("₹"+s);

                }
            }
        });

    }
}
