/*
 * Hands out one shared Retrofit ApiService, built lazily and rebuilt whenever ApiConfig's base URL
 * no longer matches serviceUrl. Callers of getInstance therefore get a service for the current
 * address. Replies are parsed with Gson.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import utils.ApiConfig;

/** The one Retrofit service, built for the current base URL. Replies arrive on the main thread. */
public final class ApiClient {
    private static ApiService service;
    private static String serviceUrl;

    private ApiClient() {}

    public static synchronized ApiService getInstance() {
        // Compared with equals on every call. A caller that kept an older instance still sends to
        // the old URL.
        if (service == null || !ApiConfig.getBaseUrl().equals(serviceUrl)) {
            serviceUrl = ApiConfig.getBaseUrl();
            // Retrofit runs callbacks through this executor, so posting them to the main looper
            // lets each callback update views directly.
            Handler main = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(serviceUrl)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
