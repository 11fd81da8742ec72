/*
 * Collects bet amounts typed against numbers in a five-column grid, keeps a running total of them,
 * and submits the bets to the server as one JSON payload. onCreateView reads the member id, market
 * and game details, then wires the views, the LiveData observers and the grid adapter. The
 * observers fill bettingstatus, the admin minimum and maximum, and the wallet balance in
 * HomePageActivity.wallet_amt. This fragment is the TextWatcher handed to the adapter, so amount
 * edits update totalamount. A tap on continue goes through onClick, jantaribet and getLotties,
 * which reads the row views from the static jantariViewmodels list and posts them through
 * Retrofit.
 */
package gamx.android.TabFragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gamx.android.Activity.GameCategoriesActivity;
import gamx.android.Activity.HomePageActivity;
import gamx.android.AdapterClasses.JantariAdapter;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.AdminDetaisModel;
import gamx.android.Models.DataResponse;
import gamx.android.Models.JantariViewmodel;
import gamx.android.Models.ProfileDetailsModal;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;
import gamx.android.RoomDatabase.ProfileDetailListTable;
import gamx.android.RoomDatabase.RoomViewModel;
import gamx.android.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JantariFragment extends Fragment implements View.OnClickListener, TextWatcher {
    public View view;
    public EditText txtlottryamount;
    public TextView btn_continue,jan_total_amt;
    public RecyclerView countingRecycler;
    public GridLayoutManager gridLayoutManager;
    public JantariAdapter adapter;
    /**
     * Static list of row holders that getLotties walks to read each row's number and amount views.
     */
    public static List<JantariViewmodel> jantariViewmodels = new ArrayList<>();
    public AppCompatButton success_btn;
    public RelativeLayout layoutParent;
    public CardView card_view;
    public TextWatcher textWatcher;
    /**
     * Old amount of the field being edited, saved by beforeTextChanged and used once by the
     * following onTextChanged. It is one field shared by all rows, which works because the two
     * callbacks arrive as a pair for each edit.
     */
    public int previousvalue;
    public DataViewModel mainViewModel;
    /**
     * bettingstatus starts empty, so a tap on continue before the profile data arrives fails the
     * "Active" check and shows the deactivated message.
     */
    public String memberId, bettingstatus = "";
    public ProgressBar progressBar;
    public RoomViewModel roomViewModel;
    public List<String> countingList = new ArrayList<>();
    public String gameId = "";
    public String game_name = "Jodi Bat";
    public JsonObject jsonObject = new JsonObject();
    public String marketId = "";
    public String marketName = "";
    public String marketStatus = "";
    /**
     * Both limits stay 0 until the admin details parse, so any positive amount counts as above the
     * maximum until then.
     */
    public int maximumbettingamount = 0;
    public int minimumbettingamount = 0;
    /**
     * Running sum of all row amounts, adjusted edit by edit instead of recomputed from the rows.
     */
    public int totalamount = 0;
    public JsonArray jsonArray;

    /** Used when the system recreates this fragment; onCreateView reads the arguments again. */
    public JantariFragment() {
    }

    /**
     * Only gameId, marketName and marketStatus go into the arguments; onCreateView replaces
     * marketId with the hosting activity's "marketId" intent extra.
     */
    public JantariFragment(String marketId,String gameId,String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName=marketName;
        this.marketStatus=marketStatus;
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        arguments.putString("marketName", marketName);
        arguments.putString("marketStatus", marketStatus);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jantari, container, false);
        // The member id comes from the "CustomerDetails" preferences, and is "" when no
        // "CustomerId" has been stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        marketId=getActivity().getIntent().getStringExtra("marketId");
        gameId = getArguments().getString("gameId");
        marketName = getArguments().getString("marketName");
        marketStatus = getArguments().getString("marketStatus");
        textWatcher = this;
        // init must run before the click listener is set and before the observers and grid are set
        // up, because it looks up btn_continue, the recycler and roomViewModel.
        init();
        btn_continue.setOnClickListener(this);
        mutablelivedata();
        roomdatabase();
        gridLayoutManager = new GridLayoutManager(getContext(), 5);
        countingRecycler.setLayoutManager(gridLayoutManager);
        // The grid's items come from the static GameCategoriesActivity.countingList, and the
        // adapter is handed this fragment as its TextWatcher.
        adapter = new JantariAdapter(getContext(), GameCategoriesActivity.countingList,textWatcher);
        countingRecycler.setAdapter(adapter);
        return view;
    }

    public void init() {
        roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        countingRecycler = view.findViewById(R.id.countingRecycler);
        btn_continue = view.findViewById(R.id.btn_continitue);
        jan_total_amt = view.findViewById(R.id.jan_total_amt);
        layoutParent = view.findViewById(R.id.layoytParent);
        card_view = view.findViewById(R.id.jantari_card_view_success);
        success_btn = view.findViewById(R.id.sucess_jantari_game_btn);
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModalList) {
                if (profileDetailsModalList != null && profileDetailsModalList.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModalList);
                    // The betting status comes from the first profile in the list. It is checked
                    // in onClick before any bet is sent.
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    // The list is stored through roomViewModel. The observer in roomdatabase takes
                    // the wallet balance from the first stored table's first profile.
                    roomViewModel.InsertProfileDetailList(profileDetailListTable);

                }
            }
        });
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // If either value fails to parse, the limits keep whatever they held before,
                    // which is 0 on first load.
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    public void roomdatabase() {
        roomViewModel.getprofiledetailslist().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // The wallet balance is kept as a string in a static field on
                    // HomePageActivity, and jantaribet parses it.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                }

            }
        });
    }

    // Remember the old amount so onTextChanged can adjust the running total
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An empty field counts as 0, so clearing a field and then typing into it adds only the
        // new amount.
        if (!s.toString().isEmpty())
            previousvalue = Integer.parseInt(s.toString());
        else previousvalue = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = !s.toString().isEmpty() ? s.toString() : "0";
        // Subtracts the old amount and adds the new one. For example, with a total of 150,
        // changing a field from 50 to 75 gives 150 - 50 + 75 = 175.
        totalamount = (totalamount - previousvalue) + Integer.parseInt(amount);
        jan_total_amt.setText(String.valueOf(totalamount));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continitue:
                // The market being closed is checked first, then the member's betting status; only
                // when both pass does jantaribet run.
                if (marketStatus.equalsIgnoreCase("Close")){
                    Toast.makeText(getContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();
                }
                else if (!bettingstatus.equalsIgnoreCase("Active")) {
                    Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
                }
                else {
                    jantaribet();
                }
                break;
        }
    }

    /**
     * Builds one array entry for each row with a non-empty amount, validates the amounts against
     * the admin limits, and sends the payload only when no row breaks them.
     */
    public void getLotties(){
        boolean isAmountSmaller = false;
        boolean isAmountGreater = false;
        jsonArray=new JsonArray();
        int number=0;
        for (int i = 0; i < jantariViewmodels.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            TextView listCounting=jantariViewmodels.get(i).getViewtext().findViewById(R.id.listCounting);
            txtlottryamount = jantariViewmodels.get(i).getViewetxt().findViewById(R.id.jan_enumber);
            if (!txtlottryamount.getText().toString().isEmpty()) {
                jsonObject.addProperty("LottryNumber", listCounting.getText().toString());
                jsonObject.addProperty("Lottryamount", txtlottryamount.getText().toString());
                try {
                    int amount=Integer.parseInt(txtlottryamount.getText().toString());
                    int rowNumber=Integer.parseInt(listCounting.getText().toString());
                    // The minimum check runs before the maximum, so when both kinds of violation
                    // occur, only the minimum message is shown. It names a number below the minimum.
                    if (amount < minimumbettingamount) {
                        // When several rows are below the minimum, the last one in list order is
                        // the number named in the message.
                        number=rowNumber;
                        isAmountSmaller = true;
                    } else if (amount > maximumbettingamount) {
                        isAmountGreater = true;
                    }
                }catch (Exception e){}
                jsonArray.add(jsonObject);
            }
        }

        // For example, with a minimum of 10 and a maximum of 5000, rows 23 at 5 and 45 at 6000
        // give only the minimum message naming 23.
        if (isAmountSmaller) {
            Toast.makeText(getActivity(), "Enter Minimum Betting " + minimumbettingamount+" For Number "+number, Toast.LENGTH_LONG).show();
        } else if (isAmountGreater) {
            Toast.makeText(getContext(), "maximum betting amount is " + maximumbettingamount, Toast.LENGTH_SHORT).show();
        } else{
            // Inside the loop, jsonObject is a per-row local that hides this field; here the field
            // itself receives the whole payload.
            jsonObject.add("Lottries",jsonArray);
            jsonObject.addProperty("Memberid", memberId);
            jsonObject.addProperty("MarketId", marketId);
            jsonObject.addProperty("GameId", gameId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", game_name);
            // The declared total is the watcher's running sum, not a sum taken over the rows in
            // jsonArray.
            jsonObject.addProperty("totalLotteriesAmount",totalamount);
            String gamedetails = JsonDeserializer.serializeJson(jsonObject);
            // The dialog is shown before the call is queued, and each of the two callbacks hides
            // it.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            apiConfig.setJantariBettingDetails(gamedetails).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDialog();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            // Registers the profile and admin observers again after a successful
                            // bet.
                            mutablelivedata();
                            Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                            // Swaps the form for the success card; its button closes the hosting
                            // activity.
                            card_view.setVisibility(View.VISIBLE);
                            layoutParent.setVisibility(View.GONE);
                            success_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    card_view.setVisibility(View.GONE);
                                    getActivity().finish();

                                }
                            });
                        } else if (status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getActivity(), "Market is closed on today", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDialog();

                }
            });

        }

    }


    /**
     * Checks the total against the wallet before any per-row validation. A total of 0 asks for an
     * amount, and a total equal to the balance, for example 500 against 500, is allowed.
     */
    public void jantaribet() {
        int wallet_amt = Integer.parseInt(HomePageActivity.wallet_amt);
        if (totalamount == 0) {
            Toast.makeText(getContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
        } else if (totalamount <= wallet_amt) {
            getLotties();
        } else
            Toast.makeText(getContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();
    }
}
