package com.oblalin.aurora;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Test-side host helpers: let the main looper run while the app talks to the backend stand-in. */
public final class Hosting {

    private Hosting() {
    }

    /** Runs the main looper (delayed posts included) until the activity starts another, or 10 s pass. */
    public static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper until the condition holds, or 10 s pass; returns the condition. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    private static int backendPort;

    /**
     * Starts the backend stand-in on the same port for every test of the run and stores its base
     * URL: the app's repositories are singletons that keep the base URL they were created with.
     */
    public static com.oblalin.aurora.stubs.backend.BackendServer startBackend() {
        com.oblalin.aurora.stubs.backend.BackendServer backend = com.oblalin.aurora.stubs.backend.BackendServer.start(backendPort);
        backendPort = backend.port();
        com.oblalin.aurora.utils.manager.SharedPreferencesManager.getInstance().saveBaseUrl(backend.baseUrl());
        return backend;
    }

    /** Signs the first seeded user in through the OAuth stand-in and stores the access token. */
    public static void signIn(com.oblalin.aurora.stubs.backend.BackendServer backend) throws java.io.IOException {
        String redirect = "aurora://oauth";
        java.net.HttpURLConnection authorize = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl()
                + "oauth/authorize?response_type=code&client_id=aurora-mobile&redirect_uri=" + redirect).openConnection();
        authorize.setInstanceFollowRedirects(false);
        String code = java.net.URLDecoder.decode(authorize.getHeaderField("Location").replaceFirst(".*[?&]code=([^&]*).*", "$1"), "UTF-8");
        java.net.HttpURLConnection token = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "oauth/token").openConnection();
        token.setDoOutput(true);
        token.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        token.getOutputStream().write(("grant_type=authorization_code&client_id=aurora-mobile&client_secret=aurora-mobile-secret"
                + "&redirect_uri=" + redirect + "&code=" + code).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.Reader body = new java.io.InputStreamReader(token.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            String accessToken = new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("access_token").getAsString();
            com.oblalin.aurora.utils.manager.SharedPreferencesManager.getInstance().saveAccessToken(accessToken);
        }
    }
}
