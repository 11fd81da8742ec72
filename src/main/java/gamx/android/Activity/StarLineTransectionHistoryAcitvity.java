/*
 * Shows the signed-in member's star line history in a list and keeps the toolbar wallet balance
 * and cached profile details in step with a shared view model. onCreate reads the member id from
 * the "CustomerDetails" preferences. init then builds the toolbar and views and starts the history
 * request, and mutablelivedata registers two observers. The Retrofit callback fills the
 * RecyclerView, or shows noListText when the server returns no rows. The observers write incoming
 * profile details to Room and the balance to the toolbar.
 */
package gamx.android.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.AdapterClasses.StarLineTransectionHistoryAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.ProfileDetailsModal;
import gamx.android.Models.StarLineTrasactionHistoryModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;
import gamx.android.RoomDatabase.ProfileDetailListTable;
import gamx.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineTransectionHistoryAcitvity extends AppCompatActivity {
    public TextView noListText;
    public List<StarLineTrasactionHistoryModel> list = new ArrayList<>();
    public RecyclerView recyclerView;
    public StarLineTransectionHistoryAdapter adapter;
    public LinearLayoutManager llm;
    public String memberId;
    public ProgressBar progressBar;
    public TextView wallet_balanceToolbar;
    public DataViewModel mainViewModel;
    public RoomViewModel roomViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_transection_history_acitvity);
        SharedPreferences sp = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // memberId must be read before init, because init ends by calling getHistoryStarLine,
        // which sends this value.
        memberId = sp.getString("CustomerId", "");
        // init must run before mutablelivedata: it assigns roomViewModel and
        // wallet_balanceToolbar, which the observers registered there use.
        init();
        mutablelivedata();
    }

    public final void init() {

        // The dialog is created before anything else in init, because getHistoryStarLine at the
        // end of init shows it straight away.
        progressBar = new ProgressBar(this);
        roomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListText = findViewById(R.id.noListText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbarTitle);
        title.setText(getString(R.string.star_game_rate_history));
        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        // The request starts last, after recyclerView and noListText are assigned, since the
        // callback writes to both.
        getHistoryStarLine();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the system back button, and returning true marks the
        // event handled.
        onBackPressed();
        return true;
    }

    public final void getHistoryStarLine() {
        progressBar.showDialog();
        ApiConfig request = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = request.getStarLineHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before any check, so it closes on every response, including
                // non-2xx ones where nothing else happens.
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The field is replaced by the server's list rather than appended to, so
                        // each call shows only the latest result.
                        list = response.body().getStarLineMarketModels();
                        if (list.size() != 0) {
                            // A layout manager and adapter are attached only when rows exist. With
                            // zero rows the RecyclerView stays without an adapter and only the
                            // empty-state text is made visible.
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new StarLineTransectionHistoryAdapter(list,getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListText.setVisibility(View.GONE);
                        } else {
                            noListText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-success status shows a toast and leaves noListText and the list as
                        // they were.
                        Toast.makeText(StarLineTransectionHistoryAcitvity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Hiding the dialog here as well means a failed request cannot leave the loader on
                // screen.
                Toast.makeText(StarLineTransectionHistoryAcitvity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();
            }
        });
    }
    /**
     * Both observers are bound to this activity's lifecycle, so they get updates only while it is
     * started and are removed when it is destroyed.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty lists are skipped, so Room is written only when there is at least
                // one profile entry.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    roomViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });
        mainViewModel.getwalletbalance().observe(StarLineTransectionHistoryAcitvity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The balance string is shown with a rupee sign in front, so "250" becomes
                    // "₹250". A null value keeps the previous text.
                    wallet_balanceToolbar.setText("₹"+s);

                }
            }
        });

    }
}
