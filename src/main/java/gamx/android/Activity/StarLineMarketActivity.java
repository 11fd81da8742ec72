/*
 * Lists star line markets and their rates, and routes taps to the game, history, rate and chart
 * screens. onCreate runs init to bind views and listeners, then mutablelivedata to observe profile
 * details and the market list. It then calls getRateListStarLine to fetch rates over Retrofit, and
 * finally roomdatabase to copy the stored wallet balance into HomePageActivity.wallet_amt. Market
 * rows, the toolbar chart icon and the text links all report to the single onClick method, which
 * tells them apart by view id. The market list is held in list and is replaced whenever the
 * observed LiveData delivers a non-empty result.
 */
package gamx.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.AdapterClasses.StarLineMarketAdapter;
import gamx.android.AdapterClasses.StarLineRateAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.StarLineMarketModel;
import gamx.android.Models.StarLineRateModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;
import gamx.android.RoomDatabase.ProfileDetailListTable;
import gamx.android.RoomDatabase.RoomViewModel;
import gamx.android.Utility.VibratorUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineMarketActivity extends AppCompatActivity implements View.OnClickListener {
    public RoomViewModel roomViewModel;
    public RecyclerView recyclerView,recyclerViewRate;
    public LinearLayoutManager llm,llmm;
    /**
     * Starts empty rather than null, so the chart icon's isEmpty check works before the LiveData
     * has delivered any markets.
     */
    public List<StarLineMarketModel> list = new ArrayList<>();
    public StarLineMarketAdapter adapter;
    public StarLineRateAdapter adapterRate;
    public ProgressBar progressBar;
    public String status;
    public TextView starlinemarket;
    public DataViewModel mainViewModel;
    public String marketName = "StarLineGame";
    /**
     * Set from the tapped market row just before they are sent to the category screen as extras.
     */
    public String bettingTimeStarLine,statusStarLine;
    /**
     * Index of the last tapped market row. The chart branches reuse it, so before any row is
     * tapped they refer to index 0. While no market is listed the toolbar chart icon does nothing.
     */
    public int position;
    /**
     * Replaced by the response list when the rate request succeeds.
     */
    public List<StarLineRateModel> listRate = new ArrayList<>();
    public TextView starLineWinningNumberHistory,historyStarLineBid,starLineRate,toolbarTitle;
    public ImageView chartStarline;
    /**
     * Passed to the market adapter so that row taps go through this activity's onClick, the same
     * dispatcher the toolbar icon and text links use.
     */
    public View.OnClickListener onClickListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_market);
        // init must run first, because the later steps use roomViewModel, the recycler views and
        // progressBar, which are all created there.
        init();
        mutablelivedata();
        getRateListStarLine();
        roomdatabase();
    }

    public final void init() {
        Toolbar toolbar = findViewById(R.id.toolbarStarline);
        chartStarline = toolbar.findViewById(R.id.chartStarline);
        chartStarline.setOnClickListener(this);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Mumbai Starline");
        roomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarLineMarketActivity.this.onClick(view);
            }
        };
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.starLineMarketRecyclerView);
        recyclerViewRate = findViewById(R.id.starRateRecycler);
        starlinemarket = findViewById(R.id.starlinemarket);
        historyStarLineBid = findViewById(R.id.historyStarLineBid);
        starLineWinningNumberHistory = findViewById(R.id.starLineWinningNumberHistory);
        starLineRate = findViewById(R.id.starLineRate);
        historyStarLineBid.setOnClickListener(this);
        starLineWinningNumberHistory.setOnClickListener(this);
        starLineRate.setOnClickListener(this);


        // Taps on this view are forwarded to onClick with the view itself, so they are matched by
        // its id like every other tap.
        starlinemarket.setOnClickListener(v -> onClick(starlinemarket));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    /**
     * Fills the lower rate list. The dialog it shows is hidden by either callback.
     */
    public final void getRateListStarLine() {
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = api.getStarLineRate();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // A non-success status leaves any earlier rate list on screen and only shows a
                    // toast.
                    if (status.equalsIgnoreCase("success")) {
                        listRate = response.body().getStarLineRateModels();
                        llmm = new LinearLayoutManager(getApplicationContext());
                        recyclerViewRate.setLayoutManager(llmm);
                        adapterRate = new StarLineRateAdapter(getApplicationContext(), listRate);
                        recyclerViewRate.setAdapter(adapterRate);
                        adapterRate.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClick(View view) {
        // A row tap carries the row index as the view tag, and the cast needs an Integer stored
        // there.
        if(view.getId()==R.id.startLineTopLayout) {
            position = (Integer) view.getTag();
            bettingTimeStarLine = String.valueOf(list.get(position).getMarket_time());
            statusStarLine = String.valueOf(list.get(position).getActive_status());
            // Only the statuses Active and Close have an effect, and both are compared without
            // case. With any other status the time and status are still recorded, but nothing more
            // happens.
            if (list.get(position).getActive_status().equalsIgnoreCase("Active")) {
                Intent intent = new Intent(StarLineMarketActivity.this, StarLineCategoryActivity.class);
                intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                intent.putExtra("statusStarLine", statusStarLine);
                // The market id is appended to an empty string, so it is sent as a String extra
                // whatever its type.
                intent.putExtra("marketId",""+list.get(position).getMarket_id());
                startActivity(intent);
            } else if (list.get(position).getActive_status().equalsIgnoreCase("Close")) {
                VibratorUtils.vibrate(getApplicationContext());
                Toast.makeText(getApplicationContext(), "Betting Open Coming Soon Please Wait", Toast.LENGTH_LONG).show();
            }
        }
        else if(view.getId()==R.id.historyStarLineBid)
        {
            startActivity(new Intent(StarLineMarketActivity.this,StarLineTransectionHistoryAcitvity.class));
        }
        else if(view.getId()==R.id.starLineWinningNumberHistory)
        {
            startActivity(new Intent(StarLineMarketActivity.this,StarLineWinningHistoryActivity.class));
        }
        else if(view.getId()==R.id.starLineRate)
        {
            startActivity(new Intent(StarLineMarketActivity.this,StarLineRateActivity.class));
        }
        else if(view.getId()==R.id.chartStarline && !list.isEmpty()){
            Intent intent = new Intent(getApplicationContext(), ChartActivity.class);
            intent.putExtra("MarketId",list.get(position).getMarket_id());
            intent.putExtra("loadWebView",true);
            intent.putExtra("url","https://charts.example/starline_charts/index.php?starline_market_id=");
            startActivity(intent);
        }
        else if(view.getId()==R.id.starlineChart){
            Intent intent = new Intent(getApplicationContext(), ChartActivity.class);
            intent.putExtra("loadWebView",true);
            // The address is built in order: the base address, then the market id, then the market
            // time parameter.
            String url = "https://charts.example/starline_charts/index.php?starline_market_id=";
            url = url + String.valueOf(list.get(position).getMarket_id());
            url= url+"&starline_market_time=";
            String market_time =String.valueOf(list.get(position).getMarket_time());
            // Spaces are stripped from the market time before it goes into the query string, so a
            // time such as "10:00 AM" is sent as "10:00AM".
            market_time = market_time.replace(" ", "");
            url = url+market_time;

            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //MutableLiveData
    public void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // These observers are tied to this activity's lifecycle. They deliver only while it is
        // started and are removed when it is destroyed.
        mainViewModel.profileDetails().observe(this,result->{
            if (result != null && result.size() > 0){
                // A null or empty profile result is ignored, so the stored profile is not
                // overwritten with nothing.
                roomViewModel.InsertProfileDetailList(new ProfileDetailListTable(result));
            }
        });
        mainViewModel.getstarlinemarketlist().observe(this,listresult->{
            if (listresult != null && listresult.size() > 0){
                // A null or empty market list keeps the previous list and adapter. A non-empty one
                // replaces the list, and a fresh layout manager and adapter are built for it.
                list = listresult;
                llm = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(llm);
                adapter = new StarLineMarketAdapter(getApplicationContext(),list,onClickListener);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }
    //RoomDatabase
    public void roomdatabase()
    {
        roomViewModel.getprofiledetailslist().observe(this,listprofile->{
            if (listprofile != null && listprofile.size() > 0){
                // Only the first stored row and its first profile entry are read. The balance goes
                // into a static field on HomePageActivity that is shared across screens.
                HomePageActivity.wallet_amt = listprofile.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
            }
        });
    }
}
