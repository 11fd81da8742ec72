/*
 * Home screen: shows the wallet balance in the toolbar and routes the options menu either to other
 * activities or to account fragments placed in the home container. Network data arrives through
 * DataViewModel. Profile results are written into Room through RoomViewModel, and the Room list
 * observed in onCreate is what updates the balance, so the toolbar changes only after a profile
 * passes through the database. Admin contact numbers go to shared preferences, and the app link
 * goes to the static appUrl for other screens to read.
 */
package gamx.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import gamx.android.Mvvm.DataViewModel;
import gamx.android.NavigationPackage.AppRateFragment;
import gamx.android.NavigationPackage.BidHistoryFragment;
import gamx.android.NavigationPackage.ChangePasswordFragment;
import gamx.android.NavigationPackage.ContactUsFragment;
import gamx.android.NavigationPackage.HowToPlayFragment;
import gamx.android.NavigationPackage.InviteEarnFragment;
import gamx.android.NavigationPackage.ManageBankDetailsFragment;
import gamx.android.NavigationPackage.TransectionHistory;
import gamx.android.R;
import gamx.android.RoomDatabase.ProfileDetailListTable;
import gamx.android.RoomDatabase.RoomViewModel;

/**
 * Home: the wallet balance and the menu to every screen. Account screens open in this screen's
 * container; Back returns home.
 */
public class HomePageActivity extends AppCompatActivity {
    /**
     * Last known wallet balance as text, static so other screens can read it. It is "0" until the
     * first stored profile is observed and keeps its last value across activity instances.
     */
    public static String wallet_amt = "0";
    /**
     * App link taken from the first refer-and-earn record; null until that result arrives.
     */
    public static String appUrl;
    /**
     * True while no fragment is on the back stack, meaning the home content is showing; the
     * back-stack listener keeps it current.
     */
    public static boolean isHomeFragment;
    public TextView wallet_balanceToolbar;
    public DataViewModel mainViewModel;
    public RoomViewModel roomViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Reset on every creation, because the static value may still hold the state of an earlier
        // instance.
        isHomeFragment = true;
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Each openFragment commit adds one back-stack entry and each Back pops one, so the flag
        // is true exactly when the count returns to zero.
        getSupportFragmentManager().addOnBackStackChangedListener(
                () -> isHomeFragment = getSupportFragmentManager().getBackStackEntryCount() == 0);
        roomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        // roomViewModel must be assigned before this call, because the profile observer writes
        // into it.
        mutablelivedata();
        roomViewModel.getprofiledetailslist().observe(this, listprofile -> {
            // Only the first record's first profile is read. A null or empty list leaves the
            // previous balance on screen.
            if (listprofile != null && listprofile.size() > 0) {
                wallet_amt = listprofile.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                wallet_balanceToolbar.setText("₹" + wallet_amt);
            }
        });
    }

    /**
     * Registers the three network observers, all bound to this activity's lifecycle, so results
     * stop arriving once it is destroyed. Each observer ignores null or empty results.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, result -> {
            if (result != null && result.size() > 0) {
                roomViewModel.InsertProfileDetailList(new ProfileDetailListTable(result));
            }
        });
        mainViewModel.fetchadmindetailmodel().observe(this, result -> {
            if (result != null && result.size() > 0) {
                // Two separate preference files are used, AppData for the mobile number and
                // AppData1 for the WhatsApp number, so readers must open the same file names.
                getSharedPreferences("AppData", MODE_PRIVATE).edit().putString("mobileNumber", result.get(0).getAdmin_mobile()).apply();
                getSharedPreferences("AppData1", MODE_PRIVATE).edit().putString("whatesappNumber", result.get(0).getWhatsapp_number()).apply();
            }
        });
        mainViewModel.getReferEarnDetail().observe(this, result -> {
            if (result != null && result.size() > 0) {
                appUrl = result.get(0).getAppurl();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Starline items start new activities. The other items replace the home container content,
        // so only one account screen shows at a time and Back returns home.
        if (id == R.id.nav_starline_market) {
            startActivity(new Intent(this, StarLineMarketActivity.class));
        } else if (id == R.id.nav_starline_chart) {
            startActivity(new Intent(this, StarLineChartActivity.class));
        } else if (id == R.id.nav_bid_history) {
            openFragment(new BidHistoryFragment());
        } else if (id == R.id.nav_transaction_history) {
            openFragment(new TransectionHistory());
        } else if (id == R.id.nav_bank_details) {
            openFragment(new ManageBankDetailsFragment());
        } else if (id == R.id.nav_change_password) {
            openFragment(new ChangePasswordFragment());
        } else if (id == R.id.nav_how_to_play) {
            openFragment(new HowToPlayFragment());
        } else if (id == R.id.nav_contact_us) {
            openFragment(new ContactUsFragment());
        } else if (id == R.id.nav_rate_app) {
            openFragment(new AppRateFragment());
        } else if (id == R.id.nav_invite) {
            openFragment(new InviteEarnFragment());
        } else {
            // Ids not listed here go to the framework's default handling.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Replaces the home container content and records the transaction on the back stack without a
     * name. Back therefore undoes it, and the back-stack listener updates isHomeFragment.
     */
    public void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment)
                .addToBackStack(null).commit();
    }
}
