package com.oblalin.aurora;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.AppConstants;
import com.oblalin.aurora.utils.CustomAppConstants;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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

    /** Home, as the sign-in screen's last step (org info and current user stored) opens it for the user signed in. */
    public static org.robolectric.android.controller.ActivityController<com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity> signedInHome() throws InterruptedException {
        Activity signInScreen = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.oblalin.aurora.BackendOperations.SyncServerOperations.getInstance().GetBasicOrgInfoAtStartUp(signInScreen, null, null, false);
        Intent toHome = settle(signInScreen);
        return org.robolectric.Robolectric.buildActivity(com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity.class, toHome).setup();
    }

    /** Home's drawer row with this title tapped, handed to home as the drawer does. */
    public static com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity openDrawerRow(
            org.robolectric.android.controller.ActivityController<com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity> home, String title) {
        android.widget.ListView rows = home.get().findViewById(com.oblalin.aurora.R.id.list_view_drawer);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(rows.getAdapter().getItem(i))) {
                rows.getAdapter().getView(i, null, rows).performClick();
            }
        }
        return home.newIntent(shadowOf(home.get()).getNextStartedActivity()).get();
    }

    public static com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity openDrawerRow(String title) throws InterruptedException {
        return openDrawerRow(signedInHome(), title);
    }

    /**
     * Points the app at the backend stand-in through its own settings: the stored base URL, and
     * the organisation's server URLs that the sign-in screen copies into the settings when it opens.
     */
    public static void useBackend(BackendServer backend) {
        SharedPreferencesManager.getInstance().saveBaseUrl(backend.baseUrl());
        useBackendAsOrganisation(backend);
    }

    /**
     * Android's part when the app's process starts, before any screen: creates the content
     * providers that the manifest declares (Picasso's, the FileProvider), which Robolectric does not.
     */
    public static void startProcess() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            // a new process: the FileProvider keeps no roots of the one before (another test's folders)
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            for (android.content.pm.ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                org.robolectric.Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class));
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh install: nothing stored. Only this build's organisation URLs (CustomAppConstants,
     * which the sign-in screen stores) point at the stand-in, and the process starts.
     */
    public static void useBackendAsOrganisation(BackendServer backend) {
        startProcess();
        CustomAppConstants.simpplr_base_url = backend.baseUrl();
        CustomAppConstants.simpplr_rest_services_base_url = backend.baseUrl();
        CustomAppConstants.org_sf_oauth_url = backend.baseUrl();
        AppConstants.twitterAccesstokenUrl = backend.baseUrl() + "social/twitter/oauth/";
    }

    /**
     * The browser's part for a WebView, which loads nothing under Robolectric: requests the page
     * the view last loaded and returns where it redirects to (null when it does not redirect).
     */
    public static String redirectOfLoadedPage(WebView webview) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webview).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        int status = page.getResponseCode();
        return status / 100 == 3 ? page.getHeaderField("Location") : null;
    }

    /** Tells the view's own WebViewClient that the browser goes to url, as a WebView does. */
    public static void navigate(WebView webview, String url) {
        WebViewClient client = shadowOf(webview).getWebViewClient();
        if (!client.shouldOverrideUrlLoading(webview, url)) {
            client.onPageStarted(webview, url, null);
        }
    }

    /**
     * The user taps Allow in the permission dialog that the activity opened last: as Android does, a permission is
     * granted only when the manifest declares it, and the answer goes back to the activity (and from it to a fragment
     * that asked).
     */
    public static void allowRequestedPermissions(Activity activity) throws Exception {
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog == null ? null : dialog.getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        java.util.List<String> declared = java.util.Arrays.asList(activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (declared.contains(request.requestedPermissions[i])) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            } else {
                results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The user's finger pulls the refresh layout down from its top and lets go. */
    public static void pullToRefresh(android.view.View pull) {
        long now = android.os.SystemClock.uptimeMillis();
        int[][] steps = {{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 100},
                {android.view.MotionEvent.ACTION_MOVE, 600}, {android.view.MotionEvent.ACTION_UP, 600}};
        for (int[] step : steps) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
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

    /** Starts the backend stand-in and stores its base URL. */
    public static com.oblalin.aurora.stubs.backend.BackendServer startBackend() {
        com.oblalin.aurora.stubs.backend.BackendServer backend = com.oblalin.aurora.stubs.backend.BackendServer.start(0);
        com.oblalin.aurora.utils.manager.SharedPreferencesManager.getInstance().saveBaseUrl(backend.baseUrl());
        startProcess();
        return backend;
    }

    /** Signs the first seeded user in through the OAuth stand-in and stores the access token. */
    public static void signIn(com.oblalin.aurora.stubs.backend.BackendServer backend) throws java.io.IOException {
        signIn(backend, null);
    }

    /** Signs the seeded user with this sfUserId (the first when null) in through the OAuth stand-in and stores the access token. */
    public static void signIn(com.oblalin.aurora.stubs.backend.BackendServer backend, String sfUserId) throws java.io.IOException {
        String redirect = "aurora://oauth";
        String hint = sfUserId == null ? "" : "&login_hint=" + sfUserId;
        for (com.google.gson.JsonElement user : backend.store().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("sfUserId").getAsString().equals(sfUserId)) {
                hint = "&login_hint=" + java.net.URLEncoder.encode(user.getAsJsonObject().get("email").getAsString(), "UTF-8");
            }
        }
        java.net.HttpURLConnection authorize = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl()
                + "oauth/authorize?response_type=code&client_id=aurora-mobile&redirect_uri=" + redirect + hint).openConnection();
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

    /** Signs the first seeded user in, then lets the app's sign-in path fetch and store the org info and the current user. */
    public static void signInAndLoad(com.oblalin.aurora.stubs.backend.BackendServer backend) throws Exception {
        signInAndLoad(backend, null);
    }

    /** The same for the seeded user with this sfUserId. */
    public static void signInAndLoad(com.oblalin.aurora.stubs.backend.BackendServer backend, String sfUserId) throws Exception {
        signIn(backend, sfUserId);
        com.oblalin.aurora.BackendOperations.SyncServerOperations.getInstance().GetBasicOrgInfoAtStartUp(null, null, null, false);
        idleUntil(SharedPreferencesManager::getUserLoggedIn);
    }
}
