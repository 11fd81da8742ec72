/*
 * Base class for the Robolectric tests. Before each test it starts the test API server on a free
 * port and resets state that would otherwise leak between tests. After each test it stops the
 * server and drops the profile database. await is how tests wait for background work, because
 * network answers and Room reads are delivered through the main looper.
 */
package gamx.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import betting.api.BettingApiServer;
import gamx.android.Activity.HomePageActivity;
import gamx.android.RoomDatabase.ProfileDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts a fresh API stand-in for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    public BettingApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back.
        server = BettingApiServer.start(0);
        System.setProperty("gamx.api.url", "http://127.0.0.1:" + server.port() + "/");
        // These statics outlive a single test. AccountScreensTest.open waits for appUrl to be
        // non-null, and JodiBettingTest waits for wallet_amt to reach the expected balance, so
        // both must start from known values.
        HomePageActivity.wallet_amt = "0";
        HomePageActivity.appUrl = null;
        // lifecycle keeps its AndroidViewModelFactory, with the Application it was first given, in a
        // static field; each test has a new Application (a device has one), so forget the old one.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        // Closing and clearing the instance makes the next test build its database again on its
        // own Application.
        if (ProfileDatabase.instance != null) {
            ProfileDatabase.instance.close();
            ProfileDatabase.instance = null;
        }
    }

    /** Points the app at a path where the stand-in answers every request with 404. */
    public void apiAnswersErrors() {
        System.setProperty("gamx.api.url", "http://127.0.0.1:" + server.port() + "/missing/");
    }

    /** Signs the member in as MainActivity does. */
    public static void signedInAs(String memberId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE)
                .edit().putString("CustomerId", memberId).commit();
    }

    /** Runs the main looper until the condition holds: API answers and Room reads arrive there. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds. Between checks it sleeps 5 ms so the network threads can make
        // progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever callbacks the network and Room threads have posted, so
            // the condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
