/*
 * Drives the sign-in and home screens under Robolectric against the API that ApiTestBase provides,
 * waiting with await because replies arrive after the click or setup returns. The first test walks
 * sign-in from an empty form, to wrong credentials that start nothing and store no customer id, to
 * right ones that open HomePageActivity and store id "1". The second test starts home as member
 * "1" and checks that the wallet, app link and contact numbers are loaded. It then opens every
 * drawer item: Starline items start activities, the others put a fragment into homeContainer that
 * back removes again.
 */
package gamx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import gamx.android.Activity.HomePageActivity;
import gamx.android.Activity.MainActivity;
import gamx.android.Activity.StarLineChartActivity;
import gamx.android.Activity.StarLineMarketActivity;
import gamx.android.NavigationPackage.AppRateFragment;
import gamx.android.NavigationPackage.BidHistoryFragment;
import gamx.android.NavigationPackage.ChangePasswordFragment;
import gamx.android.NavigationPackage.ContactUsFragment;
import gamx.android.NavigationPackage.HowToPlayFragment;
import gamx.android.NavigationPackage.InviteEarnFragment;
import gamx.android.NavigationPackage.ManageBankDetailsFragment;
import gamx.android.NavigationPackage.TransectionHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInAndHomeTest extends ApiTestBase {

    /**
     * Reads CustomerId from the private CustomerDetails preferences; null means sign-in stored
     * nothing, which is what a failed attempt must leave behind.
     */
    public String customerId(Context context) {
        return context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", null);
    }

    @Test
    public void signInChecksFieldsAndCredentialsThenOpensHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With both fields empty the click only sets an error on the mobile field, which is read
        // back synchronously with no wait.
        main.btn_login.performClick();
        assertEquals("Enter mobile number", main.edt_mobile.getError().toString());

        main.edt_mobile.setText("9876543210");
        main.edt_password.setText("wrong");
        main.btn_login.performClick();
        // The toast appears only after the login reply comes back, so it is awaited; the
        // started-activity and id checks after it are valid only once the reply has been handled.
        await(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(customerId(main));

        main.edt_password.setText("secret123");
        main.btn_login.performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
        // one-slot array, since a lambda can only capture effectively final locals.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());
        // "1" is the member id the test expects for mobile 9876543210 with password secret123.
        assertEquals("1", customerId(main));
    }

    @Test
    public void homeShowsWalletStoresAdminAndReferDetailsAndOpensEveryScreen() {
        signedInAs("1");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Both conditions are awaited because the wallet text and the static appUrl come from
        // separate replies that can finish in either order.
        await(() -> home.wallet_balanceToolbar.getText().toString().equals("₹1000") && HomePageActivity.appUrl != null);
        // The static wallet_amt holds the bare amount, while the toolbar shows it with a rupee
        // sign, "1000" against "₹1000".
        assertEquals("1000", HomePageActivity.wallet_amt);
        assertEquals("https://app.example/gamx", HomePageActivity.appUrl);
        assertEquals("9800000001", home.getSharedPreferences("AppData", Context.MODE_PRIVATE).getString("mobileNumber", ""));
        assertEquals("9800000002", home.getSharedPreferences("AppData1", Context.MODE_PRIVATE).getString("whatesappNumber", ""));

        // Starline items start activities instead of swapping fragments, so they are checked
        // through the started intent.
        shadowOf(home).clickMenuItem(R.id.nav_starline_market);
        assertEquals(StarLineMarketActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.nav_starline_chart);
        assertEquals(StarLineChartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // items and screens are parallel arrays: the menu id at index i must open the fragment
        // class at the same index, so an entry added to one needs its partner in the other.
        int[] items = {R.id.nav_bid_history, R.id.nav_transaction_history, R.id.nav_bank_details, R.id.nav_change_password,
                R.id.nav_how_to_play, R.id.nav_contact_us, R.id.nav_rate_app, R.id.nav_invite};
        Class<?>[] screens = {BidHistoryFragment.class, TransectionHistory.class, ManageBankDetailsFragment.class,
                ChangePasswordFragment.class, HowToPlayFragment.class, ContactUsFragment.class, AppRateFragment.class,
                InviteEarnFragment.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            // The fragment transaction is not applied during the click, so the container is polled
            // until a fragment appears.
            await(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeContainer) != null);
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
            assertEquals(screens[i], shown.getClass());
            // Back must empty homeContainer again, or the await at the start of the next round
            // would pass at once on the old fragment and the class check would compare the wrong
            // screen.
            home.onBackPressed();
            await(() -> home.getSupportFragmentManager().findFragmentById(R.id.homeContainer) == null);
            assertTrue(HomePageActivity.isHomeFragment);
        }
    }
}
