/*
 * Signs in with the same credentials as the sign-in test and builds HomePageActivity from the
 * intent MainActivity started. After waiting for the wallet text, it prints the toolbar title, the
 * wallet and the toolbar menu titles. It asserts nothing, so it passes whenever sign-in reaches
 * the home screen.
 */
package gamx.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import gamx.android.Activity.HomePageActivity;
import gamx.android.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the app's start (see README). Starts the API stand-in, launches MainActivity, signs
 * in as the seeded member and prints what the home screen shows.
 */
public class StartApp extends ApiTestBase {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.edt_mobile.setText("9876543210");
        main.edt_password.setText("secret123");
        main.btn_login.performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in a one-slot array
        // that the lambda can write to.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // Passing next[0] gives home the extras MainActivity put on the intent, unlike
        // SignInAndHomeTest, which builds home without an intent.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next[0]).setup().get();
        await(() -> home.wallet_balanceToolbar.getText().length() > 0);
        System.out.println("Signed in as 9876543210; home screen shows:");
        System.out.println("  " + ((TextView) home.findViewById(R.id.toolbarTitle)).getText()
                + "  wallet " + home.wallet_balanceToolbar.getText());
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
    }
}
