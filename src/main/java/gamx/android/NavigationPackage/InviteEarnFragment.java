/*
 * Builds a short shareable link for the app and passes it to the system share action. onCreateView
 * reads starting values from SharedPreferences and from static fields on two activities, and init
 * then reloads memberId from a second preference file. init also creates the dialog and starts
 * observing the refer-and-earn data. Each non-empty update stores the first record's app URL and
 * calls createlink, which asks Firebase Dynamic Links for a short version and sends it as plain
 * text. Because the observer drives createlink, every delivered update starts a new request and a
 * new share prompt.
 */
package gamx.android.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import gamx.android.Activity.HomePageActivity;
import gamx.android.Activity.MainActivity;
import gamx.android.Classes.ProgressBar;
import gamx.android.Models.ReferDetailModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;

import java.util.List;

public class InviteEarnFragment extends Fragment {

    public View view;
    public SharedPreferences sharedPreferences;
    public ProgressBar progressBar;
    public String memberId, offerCode, offerAmount;
    public boolean isOffer = false;
    public String appUrl;
    public DataViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_earn, container, false);

        // Only a starting value; replaced by the app URL from the first observed record.
        appUrl = HomePageActivity.appUrl;
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        offerCode = MainActivity.offerCode;
        offerAmount = MainActivity.offerAmount;

        init();

        return view;
    }

    public final void init() {

        getPreferenceData();
        // Created before observation begins, so createlink always finds the dialog set.
        progressBar = new ProgressBar(getActivity());
        mutablelivedata();
    }

    /**
     * The progress dialog is shown before the asynchronous request and hidden in the completion
     * listener, or at once when the request cannot be made.
     */
    public void createlink(String url) {
        progressBar.showDialog();
        try {
            // A null url makes Uri.parse throw, and the catch below then hides the dialog, since
            // no completion listener was registered.
            Uri strUri = Uri.parse(url);
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(strUri)
                    .buildShortDynamicLink()
                    .addOnCompleteListener(requireActivity(), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            progressBar.hideDialog();
                            if (task.isSuccessful()) {
                                // getResult is read only on success; the other branch logs
                                // getException instead.
                                Uri shortLink = task.getResult().getShortLink();

                                Log.e("main ", "short link " + shortLink.toString());

                                // Share the short link as plain text
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                intent.setType("text/plain");
                                // Started without a chooser, so the system resolves which app
                                // receives the text.
                                startActivity(intent);

                            } else {
                                progressBar.hideDialog();
                                Log.e("main", " error " + task.getException());
                            }
                        }
                    });
        } catch (Exception e) {
            progressBar.hideDialog();
            Log.e("main", " error " + e);
        }
    }

    public void mutablelivedata() {
        // Scoped to the host activity, so this fragment shares one DataViewModel instance with
        // anything else scoped to that activity.
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                if (referDetailModels != null && referDetailModels.size() > 0) {
                    appUrl = referDetailModels.get(0).getAppurl();

                    createlink(appUrl);
                }
            }
        });
    }

    public void getPreferenceData() {
        // Also reassigns sharedPreferences, so later uses of that field read "ReferAppData" rather
        // than "CustomerDetails".
        sharedPreferences = getActivity().getSharedPreferences("ReferAppData", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("referid", "");
    }

}
