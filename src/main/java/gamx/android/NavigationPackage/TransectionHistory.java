/*
 * Loads the member's transaction history from the server each time the view is created and shows
 * it in a RecyclerView. onCreateView reads memberId from "CustomerDetails" and calls init, which
 * binds the views, starts the request and blocks clicks on the background. A "success" status puts
 * the returned list behind a new layout manager and adapter. Any other status shows a message in
 * txt, and a network failure shows a toast.
 */
package gamx.android.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransectionHistory extends Fragment {

    public View view;
    public RecyclerView recyclerView;
    public LinearLayoutManager llm;
    public String memberId;
    public ProgressBar progressBar;
    public TextView txt;

    public String status;
    public List<TransectionHistoryModel> list = new ArrayList<>();
    public TransectionHistoryAdapter adapter;
    public RelativeLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transection_history, container, false);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        init();

        return view;
    }

    public final void init() {

        HomePageActivity.isHomeFragment = false;

        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.transectionHistoryRecycler);
        // Started before txt is looked up; this works because Retrofit delivers the callback later
        // on the main thread, after init has returned.
        getListTransactionHistory();
        txt = view.findViewById(R.id.txt_history);

        layout = view.findViewById(R.id.layout);

        // Swallows clicks so they don't reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public final void getListTransactionHistory() {
        progressBar.showDialog();
        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).GetTransactionHistory(memberId);

        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Hidden first, so the dialog goes away on every response, including non-2xx ones
                // that change nothing else.
                progressBar.hideDialog();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Compared without regard to case, so "SUCCESS" also takes this branch.
                    if (status.equalsIgnoreCase("success")) {
                        // Replaces the list field with the server's list and builds a fresh layout
                        // manager and adapter on each successful call.
                        list = response.body().getTransectionHistoryList();
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Runs when no HTTP response arrived at all, such as with no connection; the list
                // and message text are left as they were.
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();
            }
        });
    }
}
