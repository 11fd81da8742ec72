/*
 * Shows the star line chart as a scrolling list fetched from the server. onCreate inflates the
 * layout and calls init, which binds the views and toolbar and then calls getChartStarLine. That
 * method shows a progress dialog and enqueues a Retrofit request. Its callback hides the dialog
 * and then either binds the returned rows to a new adapter or shows the no-data text. The
 * toolbar's back arrow closes the screen.
 */
package gamx.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.AdapterClasses.StarLineChartAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.StarLineChartModel;
import gamx.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineChartActivity extends AppCompatActivity {
    public LinearLayoutManager llm;
    /**
     * Stays null until a success response arrives; it then holds the list from the response body,
     * which is handed straight to the adapter.
     */
    public List<StarLineChartModel> list ;
    public StarLineChartAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public String status;
    public TextView txt_nodata;
    public TextView wallet_balanceToolbar;
    public TextView toolbarTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_chart);
        init();
    }

    public final void init() {
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.listTimeCartStarLine);
        txt_nodata = findViewById(R.id.txt_nodata);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's wallet balance is hidden on this screen.
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        wallet_balanceToolbar.setVisibility(View.GONE);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        // The toolbar must become the action bar before the calls below, which reach it through
        // getSupportActionBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Star Line Chart");

        // Called last, because the request shows progressBar at once and its callback fills
        // recyclerView and txt_nodata, which are all assigned above.
        getChartStarLine();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Retrofit runs the call off the main thread and delivers onResponse or onFailure on the main
     * thread, so both callbacks can touch views directly.
     */
    public final void getChartStarLine() {
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = api.getStarLineChart();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden for every HTTP response, successful or not. A non-2xx
                // response leaves the list and the no-data text as they were.
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // The status match ignores case, so "Success" or "SUCCESS" also binds the
                    // list. Any other status shows the no-data text instead.
                    if (status.equalsIgnoreCase("success")) {

                        list = response.body().getStarLineChartModels();
                        // Each success builds a fresh layout manager and adapter rather than
                        // updating the old ones.
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineChartAdapter(list,getApplicationContext());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        txt_nodata.setVisibility(View.GONE);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();
            }
        });
    }
}
