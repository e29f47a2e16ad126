/*
 * Builds one OkHttpClient per instance with 30-second connect, read and write timeouts, no
 * redirect following, no retry on connection failure and no cache. getApi then lazily wraps that
 * client in a Retrofit instance with Gson conversion and RxJava 2 call adapting, and returns an
 * APIMhs implementation from it.
 */
package app.api;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiService {
    // Properties
    private Retrofit retrofit;
    private final OkHttpClient httpClient;

    public ApiService() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .cache(null)
                .build();
    }

    public final APIMhs getApi() {
        // Retrofit requires the trailing slash; relative endpoint paths resolve after
        // "api/mobile/".
        // The system property "api.base.url" points the app at another server.
        String BASE_URL = System.getProperty("api.base.url", "https://api.campus.example/api/mobile/");

        // BASE_URL is read on every call, but only the first call's value takes effect, because
        // the built Retrofit is kept.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // create returns a new APIMhs proxy on each call, all sharing the one Retrofit and client.
        return (APIMhs)retrofit.create(APIMhs.class);
    }
}
