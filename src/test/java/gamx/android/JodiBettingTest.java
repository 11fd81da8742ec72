/*
 * Places Jodi bets on a Starline market through the real screens. open() signs a member in, starts
 * the market's category screen and taps the Jodi game. It then waits until the game fragment has
 * the member's betting status, betting limit and wallet. Amounts are typed into grid rows found by
 * scrolling the RecyclerView. Results are checked through toasts, the progress dialog and the bids
 * the API lists afterwards. The API already holds three bids for member 1 and none for member 2.
 */
package gamx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Activity.GameCategoriesActivity;
import gamx.android.Activity.HomePageActivity;
import gamx.android.Activity.StarLineCategoryActivity;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.TabFragments.JantariFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class JodiBettingTest extends ApiTestBase {
    /**
     * The JantariFragment inside the game screen; it is read again after a recreate.
     */
    JantariFragment f;
    /**
     * Kept as a controller so a test can recreate the game activity.
     */
    ActivityController<GameCategoriesActivity> game;

    /** Opens the Jodi game from a Starline market's category screen, as a member taps it. */
    void open(String member, String marketId, String status, String wallet) {
        signedInAs(member);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), StarLineCategoryActivity.class)
                .putExtra("bettingTimeStarLine", "10:00 AM").putExtra("statusStarLine", status)
                .putExtra("marketId", marketId);
        StarLineCategoryActivity category = Robolectric.buildActivity(StarLineCategoryActivity.class, in).setup().get();
        category.jodiGame.performClick();
        // The game activity is built from the intent that the Jodi tap started, so it receives
        // whatever the category screen put into that intent.
        game = Robolectric.buildActivity(GameCategoriesActivity.class,
                shadowOf(category).getNextStartedActivity()).setup();
        f = (JantariFragment) game.get().getSupportFragmentManager().findFragmentById(R.id.gameContainer);
        // The wallet is compared with the expected balance because the base class resets
        // HomePageActivity.wallet_amt to 0 before each test.
        await(() -> !f.bettingstatus.isEmpty() && f.maximumbettingamount > 0
                && wallet.equals(HomePageActivity.wallet_amt));
        layout();
    }

    void layout() {
        // Gives the grid a fixed 1080 by 1200 size, so it binds only the rows that fit.
        int exactly = View.MeasureSpec.EXACTLY;
        f.countingRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly),
                View.MeasureSpec.makeMeasureSpec(1200, exactly));
        f.countingRecycler.layout(0, 0, 1080, 1200);
    }

    View row(int position) {
        // Scrolls the row into view and lays the grid out again so the row's view holder exists;
        // rows off screen have no holder.
        f.countingRecycler.scrollToPosition(position);
        layout();
        return f.countingRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    EditText amount(int position) {
        return row(position).findViewById(R.id.jan_enumber);
    }

    String submit() {
        // Clears old toasts first, so the wait ends on the toast that this press produces.
        ShadowToast.reset();
        f.btn_continue.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static <T> T fromApi(Callable<T> call) throws Exception {
        // Runs a blocking API call on its own thread and waits at most 10 seconds for the result.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    /** The member's bids as the stand-in lists them: "number=amount". */
    static List<String> bids(String member) throws Exception {
        // Uses the same Retrofit setup as the app, so the test reads the same API the app is
        // pointed at.
        DataResponse r = fromApi(() -> AppConfig.getRetrofit().create(ApiConfig.class)
                .getStarLineHistory(member).execute().body());
        List<String> out = new ArrayList<>();
        r.getStarLineMarketModels().forEach(b -> out.add(b.getNumber() + "=" + b.getAmount()));
        return out;
    }

    @Test
    public void betOnTwoNumbersIsPlacedAndPaidFromWallet() throws Exception {
        open("1", "1", "Active", "1000");
        // Row 83 must start off screen, so the test covers rows whose views are recycled while
        // scrolling.
        assertNull("83 must lie past the first screenful", f.countingRecycler.findViewHolderForAdapterPosition(83));
        amount(7).setText("50");
        amount(83).setText("80");
        // The total adds every typed amount: 50 + 80 = 130.
        assertEquals("130", f.jan_total_amt.getText().toString());

        // Scrolling back to row 7 rebinds it. It still shows its two-digit label 07 and the amount
        // 50.
        View back = row(7);
        assertEquals("07", ((TextView) back.findViewById(R.id.listCounting)).getText().toString());
        assertEquals("50", ((EditText) back.findViewById(R.id.jan_enumber)).getText().toString());

        f.btn_continue.performClick();
        // After a successful bid the confirmation card shows and the form layout is hidden.
        await(() -> f.card_view.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.layoutParent.getVisibility());
        List<String> all = bids("1");
        // The first three entries are bids member 1 already had. The two new bids follow in grid
        // order.
        assertEquals(Arrays.asList("07=50", "83=80"), all.subList(3, all.size()));
        DataResponse profile = fromApi(() -> AppConfig.getRetrofit().create(ApiConfig.class)
                .getProfileDetails("1").execute().body());
        // The API balance is 1000 - 130 = 870. The app's HomePageActivity.wallet_amt must then
        // reach the same value.
        assertEquals("870", profile.getProfileDetails().get(0).getMember_wallet_balance());
        await(() -> "870".equals(HomePageActivity.wallet_amt));
    }

    @Test
    public void amountRulesRefuseTheBet() throws Exception {
        // Each refusal is checked in turn. First nothing is typed. Then 1200 is above the wallet
        // of 1000, and 600 is above the limit of 500. Then 5 is under the minimum of 10 for number
        // 45, even though 20 on number 83 is valid. None of these opens the dialog or adds a bid,
        // so the count stays at the three earlier bids.
        open("1", "1", "Active", "1000");
        assertEquals("please Enter Amount", submit());
        EditText at45 = amount(45);
        at45.setText("1200");
        assertEquals("Insufficient Fund on Wallet", submit());
        at45.setText("600");
        assertEquals("maximum betting amount is 500", submit());
        at45.setText("5");
        amount(83).setText("20");
        assertEquals("Enter Minimum Betting 10 For Number 45", submit());
        assertFalse(f.progressBar.dialog.isShowing());
        assertEquals(3, bids("1").size());
    }

    @Test
    public void errorAnswerToABetHidesTheDialog() {
        // The dialog shows as soon as continue is pressed and is hidden once the error answer
        // comes back.
        open("1", "1", "Active", "1000");
        amount(7).setText("20");
        apiAnswersErrors();
        f.btn_continue.performClick();
        assertTrue(f.progressBar.dialog.isShowing());
        await(() -> !f.progressBar.dialog.isShowing());
    }

    @Test
    public void closedMarketAndDeactivatedBettingRefuseTheBet() throws Exception {
        // Market 3 with status Close refuses the bet. After a recreate the new fragment still has
        // gameId 1 and still refuses. Member 2 then opens an active market with a wallet of 50 and
        // is refused because that member's betting is deactivated. Neither member gains a bid.
        open("1", "3", "Close", "1000");
        amount(7).setText("20");
        assertEquals("Betting has been close on today", submit());
        game.recreate();
        // recreate builds a new fragment, so the field must be read again.
        f = (JantariFragment) game.get().getSupportFragmentManager().findFragmentById(R.id.gameContainer);
        assertEquals("1", f.gameId);
        assertEquals("Betting has been close on today", submit());

        open("2", "1", "Active", "50");
        amount(7).setText("20");
        assertEquals("You Betting has been deactivated.Please Contact Admin to reactivate your Betting", submit());
        assertEquals(3, bids("1").size());
        assertEquals(0, bids("2").size());
    }
}
