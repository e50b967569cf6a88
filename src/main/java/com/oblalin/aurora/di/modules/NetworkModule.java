/*
 * Builds the networking objects: an image loader, a logging interceptor, an OkHttpClient around
 * that interceptor, Retrofit instances over a client and base URL, and RestAPIInterface proxies
 * created from a Retrofit. Data flows from the preferences manager into the base URL and
 * interceptor, from the interceptor into the client, and from client plus URL into Retrofit. The
 * only shared state is the static baseUrl field, which providesBaseURL overwrites on each call.
 */
package com.oblalin.aurora.di.modules;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.restclient.HttpLoggingInterceptor;
import com.oblalin.aurora.utils.CustomAppConstants;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {


    /**
     * Connect, read and write timeouts in seconds, applied in providesOKHttpClient, so a request
     * stalled in any one of those phases fails after 60 seconds.
     */
    private static final long CONNECTTIMEOUT = 60;
    private static final long READTIMEOUT = 60;
    private static final long WRITETIMEOUT = 60;

    /**
     * Static, so one value is shared by all NetworkModule instances; providesBaseURL writes it on
     * every call before returning it.
     */
    private static String baseUrl = "";

    Picasso providesPicasso() {

        // Picasso.Builder needs a Context, taken from the application class's getInstance();
        // downloads go through the client returned by MyUtility.imageClient().
        return new Picasso.Builder(simpplr.getInstance()).downloader(new OkHttp3Downloader(MyUtility.imageClient())).build();

    }



    HttpLoggingInterceptor providesInterceptor(SharedPreferencesManager sharedPreferencesManager) {

        if (MyUtility.isValidString(sharedPreferencesManager.getBaseUrl())) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(simpplr.getInstance(), true);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            return httpLoggingInterceptor;

        }
        else {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(simpplr.getInstance(), true);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            return httpLoggingInterceptor;


        }
    }


    OkHttpClient providesOKHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        // addInterceptor registers an application interceptor, so it sees each call once, outside
        // OkHttp's own retry and redirect handling.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECTTIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITETIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
        okHttpClient.retryOnConnectionFailure();
        return okHttpClient;
    }


    Retrofit providesCall(OkHttpClient okHttpClient, String baseURL) {

        // Only the Gson converter is added, so this instance cannot serve interface methods that
        // return RxJava2 types; baseUrl throws IllegalArgumentException for a malformed URL or one
        // whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }


    RestAPIInterface providesAPIInterface(Retrofit retrofit) {
        // The proxy's allowed return types depend on the call adapters of the Retrofit passed in.
        return retrofit.create(RestAPIInterface.class);

    }

    // Uses the stored base URL, falling back to the instance URL, or to the organisation's URL
    // that sign-in stores when neither is set
    String providesBaseURL(SharedPreferencesManager sharedPreferencesManager) {
        if (MyUtility.isValidString(sharedPreferencesManager.getBaseUrl())) {
            baseUrl = sharedPreferencesManager.getBaseUrl();
        }
        else {
            baseUrl = sharedPreferencesManager.getInstance_url();
        }
        // This also catches a missing instance URL, so the method never returns null or the empty
        // URL that Retrofit refuses.
        if (!MyUtility.isValidString(baseUrl)) {
            baseUrl = CustomAppConstants.simpplr_base_url;
        }
        return baseUrl;
    }


    SharedPreferencesManager providesSharedPreferences() {
        return SharedPreferencesManager.getInstance();
    }

    Retrofit providesRetrofitCall(OkHttpClient okHttpClient, String baseURL) {
        // Same as providesCall plus RxJava2CallAdapterFactory, so interface methods may also
        // return RxJava2 types such as Observable or Single.
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

    }

    RestAPIInterface providesRXAPIInterface(Retrofit retrofit) {
        return retrofit.create(RestAPIInterface.class);

    }



}
