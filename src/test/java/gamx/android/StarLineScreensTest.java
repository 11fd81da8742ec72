/*
 * Tests the Starline screens: market list, category, chart, rates, bid history and winning
 * history, each fed by the API that ApiTestBase sets up. row waits for a RecyclerView's adapter to
 * report an exact item count, then measures and lays the list out so that view holders exist.
 * texts then flattens a row's TextViews into one string, each text followed by a space, which is
 * what the assertions compare. tapMarket builds on row to click a market, and the opened intents
 * are fed back into Robolectric.buildActivity to follow the navigation one screen further.
 */
package gamx.android;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Activity.ChartActivity;
import gamx.android.Activity.GameCategoriesActivity;
import gamx.android.Activity.StarLineCategoryActivity;
import gamx.android.Activity.StarLineChartActivity;
import gamx.android.Activity.StarLineMarketActivity;
import gamx.android.Activity.StarLineRateActivity;
import gamx.android.Activity.StarLineTransectionHistoryAcitvity;
import gamx.android.Activity.StarLineWinningHistoryActivity;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StarLineScreensTest extends ApiTestBase {

    /** Waits for the list to hold n rows, lays it out and returns the texts shown in row i. */
    static String row(Activity a, int rvId, int n, int i) {
        RecyclerView rv = a.findViewById(rvId);
        // The count must equal n exactly, so a caller has to know how many rows the answer holds,
        // three markets for example.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Forcing a measure and layout at a fixed 1080x1920 size makes the RecyclerView bind rows;
        // without it findViewHolderForAdapterPosition gives null, as it also does for a row that
        // falls outside that area.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return texts(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    static String texts(View v) {
        // Each text is followed by one space, so expected strings end in a space: a row with
        // "12:00 PM" and "Close" gives "12:00 PM Close ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are visited depth first in index order, so texts come out in layout order,
            // and views that are neither TextView nor ViewGroup add nothing.
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) sb.append(texts(((ViewGroup) v).getChildAt(c)));
        }
        return sb.toString();
    }

    /** Opens the market screen with its markets laid out and taps market row i. */
    static StarLineMarketActivity tapMarket(int i) {
        StarLineMarketActivity a = Robolectric.buildActivity(StarLineMarketActivity.class).setup().get();
        // Called only for its wait and layout; the returned text is not used.
        row(a, R.id.starLineMarketRecyclerView, 3, i);
        RecyclerView rv = a.findViewById(R.id.starLineMarketRecyclerView);
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.startLineTopLayout).performClick();
        return a;
    }

    @Test
    public void marketScreenListsMarketsAndRates() {
        signedInAs("1");
        StarLineMarketActivity a = Robolectric.buildActivity(StarLineMarketActivity.class).setup().get();
        // Row 2 is the closed market that closedMarketShowsToastAndOpensNothing taps; the second
        // call reads the rate list on the same market screen.
        assertEquals("12:00 PM Close ", row(a, R.id.starLineMarketRecyclerView, 3, 2));
        assertEquals("Jodi 10-950 ", row(a, R.id.starRateRecycler, 3, 1));
    }

    @Test
    public void activeMarketOpensCategoryWhoseJodiOpensGameOfThatMarket() {
        signedInAs("1");
        // Market row 1 is expected to be active with id "2" at 11:00 AM, and all three values
        // travel to the category screen as extras.
        StarLineMarketActivity a = tapMarket(1);
        Intent category = shadowOf(a).getNextStartedActivity();
        assertEquals(StarLineCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("marketId"));
        assertEquals("11:00 AM", category.getStringExtra("bettingTimeStarLine"));
        assertEquals("Active", category.getStringExtra("statusStarLine"));

        // Building the category activity from the captured intent gives it those extras, and the
        // jodi button is expected to pass marketId on unchanged.
        StarLineCategoryActivity c = Robolectric.buildActivity(StarLineCategoryActivity.class, category).setup().get();
        c.findViewById(R.id.jodiGame).performClick();
        Intent game = shadowOf(c).getNextStartedActivity();
        assertEquals(GameCategoriesActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("2", game.getStringExtra("marketId"));
    }

    @Test
    public void closedMarketShowsToastAndOpensNothing() {
        signedInAs("1");
        StarLineMarketActivity a = tapMarket(2);
        assertEquals("Betting Open Coming Soon Please Wait", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void toolbarChartIconOpensChartOfMarket() {
        signedInAs("1");
        StarLineMarketActivity a = Robolectric.buildActivity(StarLineMarketActivity.class).setup().get();
        // The chart icon is tapped only after the markets are loaded; with an empty list it opens
        // nothing, as the error test checks. The expected URL carries market id 1.
        row(a, R.id.starLineMarketRecyclerView, 3, 0);
        a.findViewById(R.id.chartStarline).performClick();
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        ChartActivity c = Robolectric.buildActivity(ChartActivity.class, chart).setup().get();
        assertEquals("https://charts.example/starline_charts/index.php?starline_market_id=1",
                shadowOf(c.chartWebView).getLastLoadedUrl());
    }

    @Test
    public void errorAnswersHideTheDialogAndAnEmptyMarketListOpensNoChart() {
        // All three screens start against error answers, and each one's progress dialog must still
        // close; a dialog left showing keeps the await from succeeding.
        apiAnswersErrors();
        StarLineMarketActivity market = Robolectric.buildActivity(StarLineMarketActivity.class).setup().get();
        StarLineRateActivity rate = Robolectric.buildActivity(StarLineRateActivity.class).setup().get();
        StarLineChartActivity chart = Robolectric.buildActivity(StarLineChartActivity.class).setup().get();
        await(() -> !market.progressBar.dialog.isShowing() && !rate.progressBar.dialog.isShowing()
                && !chart.progressBar.dialog.isShowing());
        market.findViewById(R.id.chartStarline).performClick();
        assertNull(shadowOf(market).getNextStartedActivity());
    }

    @Test
    public void chartScreenListsChartRows() {
        StarLineChartActivity a = Robolectric.buildActivity(StarLineChartActivity.class).setup().get();
        // No signedInAs call here, because the chart rows are not tied to a member.
        assertEquals("2026-03-07 10:00 AM 348-5 ", row(a, R.id.listTimeCartStarLine, 2, 1));
    }

    @Test
    public void rateScreenListsRatesAndShowsWallet() {
        signedInAs("1");
        StarLineRateActivity a = Robolectric.buildActivity(StarLineRateActivity.class).setup().get();
        assertEquals("Single Pana 10-1400 ", row(a, R.id.starRateRecycler, 3, 2));
        TextView wallet = a.findViewById(R.id.wallet_balanceToolbar);
        await(() -> wallet.getText().length() > 0);
        // The rate screen shows the bare amount "1000", unlike the home toolbar's "₹1000".
        assertEquals("1000", wallet.getText().toString());
    }

    @Test
    public void historyListsBidJustPlaced() throws Exception {
        signedInAs("1");
        String bet = "{\"Memberid\":\"1\",\"MarketId\":\"2\",\"GameId\":\"1\",\"status\":\"Active\","
                + "\"MarketName\":\"Starline 11:00 AM\",\"GameName\":\"Jodi Bat\",\"totalLotteriesAmount\":40,"
                + "\"Lottries\":[{\"LottryNumber\":\"77\",\"Lottryamount\":40}]}";
        // execute() is a blocking call, so it runs on its own executor and get() waits for the
        // status before the history screen is opened.
        String status = Executors.newSingleThreadExecutor().submit(() -> AppConfig.getRetrofit()
                .create(ApiConfig.class).setJantariBettingDetails(bet).execute().body().getStatus()).get();
        assertEquals("success", status);
        StarLineTransectionHistoryAcitvity a =
                Robolectric.buildActivity(StarLineTransectionHistoryAcitvity.class).setup().get();
        // Four rows are expected once the bid is placed, with the new bid read from the last
        // position, index 3.
        String shown = row(a, R.id.starLineTransectionHistoryRecyclerView, 4, 3);
        // The row text is passed as the failure message, so a failing run shows what the row held.
        assertTrue(shown, shown.contains("Starline 11:00 AM") && shown.contains("77") && shown.contains("40"));
        assertEquals(View.GONE, a.noListText.getVisibility());
    }

    @Test
    public void historyOfMemberWithoutBidsShowsNoListText() {
        // Member "2" is expected to have no bids, so the screen shows noListText and never sets an
        // adapter.
        signedInAs("2");
        StarLineTransectionHistoryAcitvity a =
                Robolectric.buildActivity(StarLineTransectionHistoryAcitvity.class).setup().get();
        await(() -> a.noListText.getVisibility() == View.VISIBLE);
        assertNull(((RecyclerView) a.findViewById(R.id.starLineTransectionHistoryRecyclerView)).getAdapter());
    }

    @Test
    public void winningHistoryListsMarketTimesWithResults() {
        signedInAs("1");
        StarLineWinningHistoryActivity a = Robolectric.buildActivity(StarLineWinningHistoryActivity.class).setup().get();
        assertEquals("10:00 AM 123-6 ", row(a, R.id.starLineWinningHistory, 3, 0));
        assertEquals("12:00 PM 789-4 ", row(a, R.id.starLineWinningHistory, 3, 2));
    }
}
