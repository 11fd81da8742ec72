/*
 * Shows a how-to-play screen whose link label is filled from the refer-and-earn data in
 * DataViewModel. onCreateView binds the views and click handlers, then calls mutablelivedata,
 * which copies the first record's link into youlink and the label. Tapping the label opens
 * whatever youlink holds at that moment through an ACTION_VIEW intent, so before any data arrives
 * it uses the empty default.
 */
package gamx.android.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import gamx.android.Models.ReferDetailModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;

import java.util.List;

public class HowToPlayFragment extends Fragment {

    public View view;
    public RelativeLayout layout;
    public DataViewModel mainViewModel;
    public TextView youtube_link;

    /**
     * Both are refreshed from the first record on each non-empty update.
     */
    public String descp = "";
    public String youlink = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        youtube_link = view.findViewById(R.id.youtube_link);

        layout = view.findViewById(R.id.layout);

        // Swallows clicks so they don't reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        youtube_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reads the field at click time, so the latest observed link is used; if no
                    // app can handle the link, startActivity throws and the catch only logs it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HowToPlayFragment.this.youlink));
                    startActivity(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Called after youtube_link is bound, because the observer writes to it.
        mutablelivedata();

        return view;
    }

    public void mutablelivedata() {
        // Scoped to this fragment, so this screen gets its own DataViewModel instance rather than
        // one shared with the host activity.
        mainViewModel = ViewModelProviders.of(HowToPlayFragment.this).get(DataViewModel.class);
        // This fragment's view owns the observer, so it is removed when the view is destroyed.
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                Log.e("HowToPlayFragment", "onChanged: " + referDetailModels);

                // A null or empty list leaves the previous link and label unchanged; only index 0
                // is read.
                if (referDetailModels != null && referDetailModels.size() > 0) {
                    youlink = referDetailModels.get(0).getYoutubelink();
                    descp = referDetailModels.get(0).getPlaydescription();
                    youtube_link.setText(youlink);

                }
            }
        });
    }
}
