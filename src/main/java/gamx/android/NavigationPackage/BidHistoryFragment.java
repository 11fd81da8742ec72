/*
 * Lets the user pick a from/to date range and fetches a transaction history list for the stored
 * customer id, shown in a RecyclerView. onCreateView reads CustomerId from the CustomerDetails
 * preferences and calls init, which binds the views, routes clicks to onClick and pre-fills both
 * dates. onClick opens a date picker for each date field, or for the button calls
 * getListBidHistory, which sends whatever text the two fields hold at that moment. The response
 * callback runs later and replaces both list and adapter.
 */
package gamx.android.NavigationPackage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Activity.HomePageActivity;
import gamx.android.AdapterClasses.TransectionHistoryAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.TransectionHistoryModel;
import gamx.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistoryFragment extends Fragment implements View.OnClickListener {
    public View view;
    public TextView dateFrom, dateTo, txt;
    public AppCompatButton showBidHistoryBtn;
    public ProgressBar progressBar;
    public String memberId;
    public String dateFromString = "", dateToString = "", status, currentDate;
    /**
     * Scratch values for the picker's starting date. They are overwritten on every dateFrom/dateTo
     * click and are shadowed inside onDateSet by the listener's own parameters.
     */
    public int year, month, dayOfMonth;
    public RelativeLayout layout;
    public RecyclerView recyclerView;
    public List<TransectionHistoryModel> list = new ArrayList<>();
    public TransectionHistoryAdapter adapter;
    public LinearLayoutManager llm;

    public BidHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_bid_history, container, false);

        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // When the key is absent this yields an empty id, and the request is still sent with it.
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public final void init() {
        // Static flag on HomePageActivity, cleared each time this screen's view is created.
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        dateFrom = view.findViewById(R.id.dateFrom);
        dateTo = view.findViewById(R.id.dateTo);
        showBidHistoryBtn = view.findViewById(R.id.showBidHistoryBtn);
        recyclerView = view.findViewById(R.id.bidHistoryRecycler);
        txt = view.findViewById(R.id.txt);
        showBidHistoryBtn.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);
        // currentDate is assigned only on API 24 and above. Below that it stays null and both
        // date fields start with no text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        dateTo.setText(currentDate);
        dateFrom.setText(currentDate);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dateFrom) {
            // The picker always opens on today's date, not on the date already shown in the field.
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1. Parts are not zero-padded:
                            // month index 2, day 5 of year Y gives Y-3-5, while init's yyyy-MM-dd
                            // default reads Y-03-05. Both forms are sent to the server unchanged.
                            dateFrom.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
                        }
                    }, year, month, dayOfMonth);
            datePickerDialog.show();

        } else if (v.getId() == R.id.dateTo) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Same format as dateFrom, with the same lack of zero padding.
                            dateTo.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
                        }
                    }, year, month, dayOfMonth);
            datePickerDialog.show();

        } else if (v.getId() == R.id.showBidHistoryBtn) {
            getListBidHistory();

        }


    }

    public final void getListBidHistory() {
        // Both bounds come from the visible text. Each can be a picked date, the init default, or
        // empty if currentDate stayed null.
        dateToString = dateTo.getText().toString().trim();
        dateFromString = dateFrom.getText().toString().trim();

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTransectionHistory(memberId, dateFromString, dateToString);
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before any branching, so it closes on every response path.
                // A non-2xx reply takes none of the branches below and shows nothing else.
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // The status is compared case-insensitively. Any other status shows the
                    // empty-state message instead of a list.
                    if (status.equalsIgnoreCase("success")) {

                        // A new layout manager and adapter are built on each successful fetch,
                        // replacing the previous rows rather than appending to them.
                        list = response.body().getTransectionHistoryList();
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getContext(),list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        try {
                            txt.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                    } else {
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Network and conversion failures end here, and whatever list was shown before
                // stays as it was.
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();
            }
        });
    }



}
