/*
 * Builds one Retrofit instance on first use and reuses it for every API interface that subclasses
 * request, so all calls share one OkHttp client, its timeouts and its converters.
 */
package io.pririvik.app.android.service.http.base;

import android.os.Handler;
import android.os.Looper;

import io.pririvik.app.android.view.domain.KdexUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The one Retrofit of the exchange's HTTP API. */
public class RetrofitBase {

    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads on the first call cannot build two clients; each call still
     * creates a new service proxy from the shared instance.
     */
    protected static synchronized <T> T retrofit(Class<T> service) {
        if (retrofit == null) {
            // Connecting may take up to 15 seconds and each read up to 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end in "/", so one is added when missing.
            String baseUrl = KdexUrl.BASE_URL.endsWith("/") ? KdexUrl.BASE_URL : KdexUrl.BASE_URL + "/";
            // Converter factories are tried in order, so String and primitive bodies go to the
            // scalars converter before Gson handles the remaining types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // on the main thread, as Retrofit's Android platform does (a JVM host is taken for plain Java)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
