/*
 * Drives the home menu screens of a signed-in member against the test API: bid and transaction
 * history, password change, bank details, contact, how to play, rate and invite. Each test opens
 * screens through open(), which starts HomePageActivity once and waits until its admin and refer
 * details have arrived. Tests then check views, toasts and started intents. rows, started and
 * await poll the main looper, because the API answers arrive asynchronously.
 */
package gamx.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Activity.HomePageActivity;
import gamx.android.Activity.MainActivity;
import gamx.android.Connection.AppConfig;
import gamx.android.NavigationPackage.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends ApiTestBase {
    /**
     * Built by the first open() of a test. JUnit makes a new test object for each test, so every
     * test gets its own home.
     */
    HomePageActivity home;

    /** Opens a screen from the home menu once home has loaded the admin and refer details. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(int menuId) {
        // Member 1 is signed in before the activity starts, so the activity's requests carry that
        // id.
        if (home == null) {
            signedInAs("1");
            home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
            // Waits for appUrl and the two stored numbers, which home sets from the refer and
            // admin answers. Waiting here keeps later screens from reading empty values.
            await(() -> HomePageActivity.appUrl != null
                    && !home.getSharedPreferences("AppData", 0).getString("mobileNumber", "").isEmpty()
                    && !home.getSharedPreferences("AppData1", 0).getString("whatesappNumber", "").isEmpty());
        }
        shadowOf(home).clickMenuItem(menuId);
        // Idling runs the fragment transaction that the menu click queued, so the container then
        // holds the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /** Each shown row as "date|description|amount". */
    static List<String> rows(RecyclerView rv) {
        // The adapter is set only once the list answer has arrived.
        await(() -> rv.getAdapter() != null);
        // Robolectric does not lay views out by itself. Measuring and laying out at a fixed 1080
        // by 1920 makes the RecyclerView bind the rows that fit on screen, and only those rows are
        // read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.add(text(row, R.id.transectionDate) + "|" + text(row, R.id.transectionDescription) + "|"
                    + text(row, R.id.transectionAmount));
        }
        return out;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls until home starts an activity and returns that intent. Each call takes one intent off
     * the queue, so consecutive calls see consecutive starts.
     */
    Intent started() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void bidHistoryListsOnlyBidsInsideTheDateRange() {
        // The dates are typed without zero padding, yet the rows show padded dates. Only the two
        // bids inside the range are listed, and txt is hidden.
        BidHistoryFragment f = open(R.id.nav_bid_history);
        f.dateFrom.setText("2026-3-1");
        f.dateTo.setText("2026-3-10");
        f.showBidHistoryBtn.performClick();
        assertEquals(Arrays.asList("2026-03-05|Jodi Bat 12 (Starline 10:00 AM)|50",
                "2026-03-07|Jodi Bat 34 (Starline 11:00 AM)|20"), rows(f.recyclerView));
        assertEquals(View.GONE, f.txt.getVisibility());
    }

    @Test
    public void transactionHistoryListsTheMembersTransactions() {
        // Member 1's single transaction shows as one row.
        TransectionHistory f = open(R.id.nav_transaction_history);
        assertEquals(Arrays.asList("2026-03-01|Deposit|1000"), rows(f.recyclerView));
    }

    @Test
    public void errorAnswersHideTheDialog() {
        // The bid history screen is opened while the API still answers normally. Requests after
        // the switch to errors fail: the show click, the history load and the password change. The
        // test waits until all three dialogs are hidden.
        BidHistoryFragment bids = open(R.id.nav_bid_history);
        apiAnswersErrors();
        bids.showBidHistoryBtn.performClick();
        TransectionHistory history = open(R.id.nav_transaction_history);
        ChangePasswordFragment password = open(R.id.nav_change_password);
        fill(password, "secret123", "newpass1", "newpass1");
        await(() -> !bids.progressBar.dialog.isShowing() && !history.progressBar.dialog.isShowing()
                && !password.progressBar.dialog.isShowing());
        // The failed password request ends with this toast.
        assertEquals("Password can't change", toast());
    }

    static void fill(ChangePasswordFragment f, String old, String neu, String confirm) {
        f.edt_OldPassword.setText(old);
        f.edt_NewPassword.setText(neu);
        f.edt_ConfirmNewPassword.setText(confirm);
        f.btnChangePassword.performClick();
    }

    @Test
    public void changePasswordChecksEmptyFieldsThenTheConfirmation() {
        // Only the empty field gets an error, and the old password field stays clear. Mismatched
        // new and confirm entries then give a toast, and no activity starts.
        ChangePasswordFragment f = open(R.id.nav_change_password);
        fill(f, "secret123", "", "newpass1");
        assertEquals("Enter new password", String.valueOf(f.edt_NewPassword.getError()));
        assertNull(f.edt_OldPassword.getError());
        fill(f, "secret123", "newpass1", "newpass2");
        assertEquals("Both password can't match", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void changePasswordShowsTheStatusForAWrongOldPassword() {
        // The API's message for a wrong old password is shown as the toast, and home starts
        // nothing.
        ChangePasswordFragment f = open(R.id.nav_change_password);
        fill(f, "wrong", "newpass1", "newpass1");
        await(() -> "Old password is wrong".equals(toast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void changedPasswordSignsIn() {
        ChangePasswordFragment f = open(R.id.nav_change_password);
        // The new password is padded with spaces yet still matches the unpadded confirmation.
        // Success starts HomePageActivity and shows the success toast.
        fill(f, "secret123", " newpass1 ", "newpass1");
        assertEquals(HomePageActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("Password change successfully", toast());

        // A fresh MainActivity signs in with member 1's mobile number and the unpadded new
        // password. Reaching home shows that the API accepts that password.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.edt_mobile.setText("9876543210");
        main.edt_password.setText("newpass1");
        main.btn_login.performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void eachEyeIconShowsAndHidesItsOwnField() {
        // Each icon toggles only its own field. After the first click that field shows plain text,
        // the other two stay masked and the icon shows checkedd. A second click masks the field
        // again and restores uncheckedd.
        ChangePasswordFragment f = open(R.id.nav_change_password);
        ImageView[] icons = {f.imgoldpass, f.imgnewpass, f.imgCnewpass};
        EditText[] fields = {f.edt_OldPassword, f.edt_NewPassword, f.edt_ConfirmNewPassword};
        for (int i = 0; i < 3; i++) {
            icons[i].performClick();
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance(), fields[j].getTransformationMethod());
            }
            assertEquals(R.drawable.checkedd, shadowOf(icons[i].getDrawable()).getCreatedFromResId());
            icons[i].performClick();
            assertEquals(PasswordTransformationMethod.getInstance(), fields[i].getTransformationMethod());
            assertEquals(R.drawable.uncheckedd, shadowOf(icons[i].getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Fills the bank form with fixed IFSC, bank and branch values, then presses save.
     */
    static void fill(ManageBankDetailsFragment f, String name, String acc, String confirm) {
        f.edt_HolderName.setText(name);
        f.edt_AccountNumber.setText(acc);
        f.edt_ConfirmAccountNumber.setText(confirm);
        f.edt_IFSCCode.setText("SBIN0001234");
        f.edt_BankName.setText("State Bank");
        f.edt_BranchAddress.setText("MG Road");
        f.btnSave.performClick();
    }

    @Test
    public void bankDetailsAreValidatedInOrder() {
        ManageBankDetailsFragment f = open(R.id.nav_bank_details);
        fill(f, " ", "12345", "");
        assertEquals("Please Enter Name", String.valueOf(f.edt_HolderName.getError()));
        assertNull(toast());
        fill(f, "Asha", "12345", "");
        assertEquals("Enter Valid Account Number", toast());
        assertNull(f.edt_ConfirmAccountNumber.getError());
        fill(f, "Asha", "1234567890", "1234567899");
        assertEquals("Account Num And Confirm Account Num Can't Match", toast());
        assertFalse(f.progressBar.dialog.isShowing());
    }

    @Test
    public void savedBankDetailsComeBackPrefilledAndLocked() {
        // On the first visit the fields are enabled. After saving, a new fragment instance comes
        // back with the same six values filled in and every field disabled.
        ManageBankDetailsFragment f = open(R.id.nav_bank_details);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(f.edt_HolderName.isEnabled());
        fill(f, "Asha Rao", "1234567890", "1234567890");
        await(() -> "Bank Account Details Updated Successfully".equals(toast()));

        ManageBankDetailsFragment again = open(R.id.nav_bank_details);
        assertNotSame(f, again);
        await(() -> again.edt_HolderName.getText().length() > 0);
        EditText[] fields = {again.edt_HolderName, again.edt_AccountNumber, again.edt_ConfirmAccountNumber,
                again.edt_IFSCCode, again.edt_BankName, again.edt_BranchAddress};
        String[] saved = {"Asha Rao", "1234567890", "1234567890", "SBIN0001234", "State Bank", "MG Road"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(saved[i], fields[i].getText().toString());
            assertFalse(fields[i].isEnabled());
        }
    }

    @Test
    public void contactUsShowsAndOpensTheAdminNumbers() {
        // Shows the admin mobile and WhatsApp numbers. Tapping the mobile opens the dialer with a
        // tel: URI. Tapping WhatsApp opens a WhatsApp chat link whose phone parameter carries the
        // number with the +91 prefix.
        ContactUsFragment f = open(R.id.nav_contact_us);
        assertEquals("9800000001", f.txtMobileNumber.getText().toString());
        assertEquals("9800000002", f.txtWhatsappNumber.getText().toString());
        f.layoutMobileNumber.performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9800000001"), dial.getData());
        f.layoutWhatsappNumber.performClick();
        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("api.whatsapp.com", chat.getData().getHost());
        assertTrue(chat.getDataString(), chat.getDataString().endsWith("phone=+919800000002"));
    }

    @Test
    public void howToPlayShowsAndOpensTheVideoLink() {
        // The link text arrives with the refer details, and tapping it opens the same link with a
        // view intent.
        HowToPlayFragment f = open(R.id.nav_how_to_play);
        String link = "https://video.example/how-to-play";
        await(() -> link.equals(f.youtube_link.getText().toString()));
        f.youtube_link.performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
    }

    @Test
    public void rateAppOpensTheAppUrl() {
        // Choosing this menu item starts a view intent for the app URL taken from the refer
        // details.
        open(R.id.nav_rate_app);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://app.example/gamx"), view.getData());
    }

    @Test
    public void inviteSharesAShortLinkOnTheAppHost() {
        // Sharing sends plain text holding a link on the app's host. The link differs from appUrl
        // itself, so a shortened link is shared.
        open(R.id.nav_invite);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        Uri link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("app.example", link.getHost());
        assertNotEquals(HomePageActivity.appUrl, link.toString());
    }

    @Test
    public void inviteLeftBeforeItsLinkArrivesSharesNothing() {
        // Leaves the invite screen before its link request returns, then waits until OkHttp has no
        // calls running or queued. After that no share intent may have been started, so the late
        // answer must start nothing.
        open(R.id.nav_contact_us);
        shadowOf(home).clickMenuItem(R.id.nav_invite);
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(home).clickMenuItem(R.id.nav_contact_us);
        home.getSupportFragmentManager().executePendingTransactions();
        // The Retrofit call factory is the OkHttpClient, whose dispatcher counts the running and
        // queued calls.
        Dispatcher calls = ((OkHttpClient) AppConfig.getRetrofit().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Runs any callback that the finished call posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
