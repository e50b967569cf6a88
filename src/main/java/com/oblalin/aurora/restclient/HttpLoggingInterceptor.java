package com.oblalin.aurora.restclient;

import android.content.Context;
import android.util.Log;

import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * The interceptor of the API client (NetworkModule). It signs each request with the stored access
 * token, as the API expects of every call, and logs the exchange at the chosen level, under the
 * app's package name as the log tag.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Lines and headers. */
        HEADERS,
        /** Lines, headers and bodies. */
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;
    private final boolean addAccessToken;
    private volatile Level level = Level.NONE;

    /**
     * @param addAccessToken when true, a request that has no Authorization header gets
     *                       "Bearer &lt;access token&gt;" while a token is stored.
     */
    public HttpLoggingInterceptor(Context context, boolean addAccessToken) {
        this.tag = context.getPackageName();
        this.addAccessToken = addAccessToken;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = SharedPreferencesManager.getAccessToken();
        if (addAccessToken && request.header("Authorization") == null && MyUtility.isValidString(accessToken)) {
            request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
        }
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        Log.d(tag, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            logHeaders(request.headers());
        }
        RequestBody body = request.body();
        // Multipart bodies (uploads) and one-shot bodies are not read twice.
        if (level == Level.BODY && body != null && !body.isOneShot() && !body.isDuplex()
                && (body.contentType() == null || !"multipart".equals(body.contentType().type()))) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Log.d(tag, buffer.readString(UTF8));
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level != Level.BASIC) {
            logHeaders(response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            Log.d(tag, response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            // The token itself stays out of the log.
            String value = "Authorization".equalsIgnoreCase(headers.name(i)) ? "(hidden)" : headers.value(i);
            Log.d(tag, headers.name(i) + ": " + value);
        }
    }
}
