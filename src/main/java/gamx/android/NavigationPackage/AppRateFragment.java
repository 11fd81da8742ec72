/*
 * Opens an external link as soon as the screen's view is built. onCreateView inflates the layout,
 * copies HomePageActivity.appUrl into appRatingUrl and calls appRating, which hands that link to
 * whatever app can view it.
 */
package gamx.android.NavigationPackage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gamx.android.Activity.HomePageActivity;
import gamx.android.R;

public class AppRateFragment extends Fragment {
  public View view;
    public String appRatingUrl = "";


    public AppRateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_rate, container, false);
        appRatingUrl=HomePageActivity.appUrl;
        appRating();
        return view;
    }

    public final void appRating() {
        try {
            // ACTION_VIEW lets the system choose the handler. If no app can take the link,
            // startActivity throws ActivityNotFoundException and a short toast is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appRatingUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(),"You did'n have any app can open this link",Toast.LENGTH_SHORT).show();
        }
    }
}
