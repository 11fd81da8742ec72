/*
 * Supplies the single Retrofit instance used for every API call. It is created on first use and
 * rebuilt when the configured base address changes.
 */
package gamx.android.Connection;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConfig {
    /**
     * Cached instance; because it is public, a direct read sees null before the first getRetrofit
     * call.
     */
    public static Retrofit retrofit;

    /**
     * The service's address comes from the "gamx.api.url" setting; without it, the API on this
     * machine. One Retrofit (and so one HTTP client) serves every call to that address.
     */
    public static synchronized Retrofit getRetrofit() {
        // The setting is read on every call, so changing the property takes effect on the next
        // request.
        String baseUrl = System.getProperty("gamx.api.url", "http://127.0.0.1:8080/");
        // A new instance is built only when none exists or the address differs. The method is
        // synchronized, so two threads cannot build two instances at once, and calls already made
        // keep the old instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
