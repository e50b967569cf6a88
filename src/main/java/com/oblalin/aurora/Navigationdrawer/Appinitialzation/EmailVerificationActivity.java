/*
 * Runs an OAuth authorization-code sign-in for one organization inside a WebView. The
 * organization's constants go into shared preferences first, and then the start-up URL is loaded
 * with a fresh random ConfigManager.stateUUID. LoginWebViewClient watches the page loads. It
 * pre-fills the username by injected script and covers the frontdoor step with a timed progress
 * dialog. When a redirect carries "code=" and passes MyUtility.isContianedState, it stores the
 * code and calls getAuthorizationData, which posts the code to the token endpoint. On an accepted
 * reply that method saves the tokens and hands the dialog and WebView to SyncServerOperations; on
 * other replies it reloads the sign-in page or retries once. The flags isLoginClicked,
 * isAPIFlowStarted and bAnimationStarted pass state between the asynchronous callbacks, and
 * network bus events drive an offline banner.
 */
package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.Model.Utils.AuthorizationResponse;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.rest.OAuthUtil;
import com.oblalin.aurora.utils.Analytics.MixPanelEvents;
import com.oblalin.aurora.utils.Analytics.MixpanelManager;
import com.oblalin.aurora.utils.CustomAppConstants;
import com.oblalin.aurora.utils.FCMHandler;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.LoginHandlerUtilityKt;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.UrlHelper;
import com.oblalin.aurora.utils.manager.ConfigManager;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailVerificationActivity extends NetworkActivity {

    /**
     * Intent extra key read by both CheckShareIntent and onNewIntent; senders must use this exact
     * literal, "coming_form", for the share flag to be picked up.
     */
    private static final String COMING_FROM = "coming_form";
    /**
     * Static, so its value outlives any single instance; setOrgData sets it true and onCreate then
     * resets it to false a few steps later.
     */
    static boolean bCodeVerifide = false;
    boolean isShowingDialog =false;
    /**
     * Counts calls to getAuthorizationData and is never reset here, so onFailure's check for a
     * value of 1 allows at most one automatic retry per activity instance.
     */
    int authAttempts = 0;
    /**
     * isLoginSuccess becomes true once a usable code is parsed, and then showOnlineMode stops
     * showing the "connected" banner. alreadyconnected is true when the device was online at
     * creation, so the first connected event shows no banner; a disconnect clears it.
     */
    boolean isLoginSuccess = false, alreadyconnected = false;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; it only runs the delayed banner hide, and a disconnect cancels that pending hide.
     */
    Handler handler = new Handler();
    /**
     * Never set to false in this class, so the username script is injected after every finished
     * page.
     */
    boolean autoFillDomain = true;
    String callbackUrl;
    Intent shareIntent;
    private Animation pulse;
    TextView submit;
    EditText editTextEmail;
    Dialog progress;
    String emailhere;
    static boolean bEmailVerified = false;
    LinearLayout verifyParentLayout;
    TextView textViewResend, textViewTitle, textViewSubEmailStatus;
    String reqUrl;
    WebView webview;
    LinearLayout lLayoutemail;
    public RelativeLayout waitForAuthLayout;
    ImageView imageViewOfflineImage;
    public RelativeLayout rLayoutOffline;
    TextView textViewOfflineText;
    Disposable verifyEmailResponseEvent;
    /**
     * Delay in milliseconds (30 s) before the progress dialog shown at the frontdoor step is
     * dismissed if no authorization code has arrived by then.
     */
    private static final int WEBVIEW_PROGRESS_TIMEOUT = 30000;
    private Context activityContext;
    String clientId, clientSecret;
    /**
     * Becomes true once a frontdoor URL is seen; from then on onPageFinished and two of the error
     * checks stop dismissing the progress dialog.
     */
    private boolean isLoginClicked = false;
    /**
     * False only while waiting after the frontdoor step; the code handler sets it back to true so
     * the delayed timeout leaves the token-exchange dialog alone.
     */
    private boolean isAPIFlowStarted = true;
    /**
     * Forwarded to SyncServerOperations.GetBasicOrgInfoAtStartUp after a successful token
     * exchange; it is set only from the launching or new intent extras.
     */
    private boolean shareBoolean = false;

    /**
     * Holds the network bus subscription so that onDestroy can dispose it and events stop reaching
     * a destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_email);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        submit = (TextView) findViewById(R.id.submit);

        // Must run before iniWebView below, because it writes the instance URL and client id that
        // iniWebView reads back from preferences.
        setOrgData();
        shareBoolean = false;

        if (MyUtility.isConnectedonSpalsh()) {
            alreadyconnected = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        activityContext = this;
        verifyParentLayout = (LinearLayout) findViewById(R.id.verifyParentLayout);
        lLayoutemail = (LinearLayout) findViewById(R.id.lLayoutemail);
        waitForAuthLayout = (RelativeLayout) findViewById(R.id.waitForAuthLayout);
        textViewResend = (TextView) findViewById(R.id.textViewResend);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewSubEmailStatus = (TextView) findViewById(R.id.textViewSubEmailStatus);

        rLayoutOffline = findViewById(R.id.rLayoutOffline);
        textViewOfflineText = findViewById(R.id.textViewOfflineText);
        imageViewOfflineImage = findViewById(R.id.imageViewOfflineImage);

        // The flag is static and may still be true from an earlier instance; resetting it lets
        // onPageFinished show the WebView again.
        bAnimationStarted = false;
        subscribeNetworkEventObserver();
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE
        );
        // Clears every notification the app has posted before the sign-in flow starts.
        notificationManager.cancelAll();
        webview = (WebView) findViewById(R.id.webview);
        // The client has to be installed before the first loadUrl so that the code redirect and
        // the frontdoor URL are observed.
        webview.setWebViewClient(new LoginWebViewClient(this));
        webview.getSettings().setUserAgentString(MyUtility.getUserAgent(EmailVerificationActivity.this));
        // JavaScript is required for evaluateJavascript to fill the username field after each page
        // load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The dialog is cancelable while the sign-in page loads; getAuthorizationData makes it
        // non-cancelable for the token exchange.
        if (progress == null && activityContext != null) {
            progress = MyUtility.createProgressDialog__80(activityContext);
            progress.setCancelable(true);
        }
        // Stays disabled until the text watcher sees a non-blank entry.
        verifyParentLayout.setEnabled(false);

        // First load of the sign-in page. It clears cookies and caches and creates a new state
        // value each time it runs.
        iniWebView(SharedPreferencesManager.getInstance().getOrgSfInstanceUrl(),
                SharedPreferencesManager.getInstance().getClientId());

        submit.setBackgroundResource(R.drawable.emailverification_loginbutton_inactive);
        textViewSubEmailStatus.setVisibility(View.GONE);
        bEmailVerified = false;
        bCodeVerifide = false;

        // Only validates the entry, shows the dialog, stores the trimmed address in emailhere and
        // hides the keyboard; it loads nothing itself. It does nothing when offline or when
        // bEmailVerified is true. For example, "a@b" passes the length check (3 > 2) but must
        // still pass MyUtility.isValidEmail, or else ValidDialog opens.
        verifyParentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MyUtility.isConnectedonSpalsh()) {
                    textViewSubEmailStatus.setVisibility(View.GONE);
                    if (!bEmailVerified) {
                        if (editTextEmail.getText().toString().length() > 2
                                && MyUtility.isValidEmail(editTextEmail.getText().toString())) {
                            if (progress != null) {
                                progress.show();
                            }
                            textViewResend.setText("");
                            emailhere = editTextEmail.getText().toString().trim();
                            MyUtility.hideKeyBoard(editTextEmail);
                        } else {
                            ValidDialog();
                        }
                    }

                }
            }
        });

        editTextEmail.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Enables the button only for non-blank text: "   " trims to an empty string and keeps
            // it disabled, while " x" trims to "x" and enables it.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailhere = editTextEmail.getText().toString().trim();
                if (emailhere.length() >= 1) {
                    verifyParentLayout.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.emailverification_loginbutton);
                } else {
                    verifyParentLayout.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.emailverification_loginbutton_inactive);
                }
            }
        });

        // When the launching intent carries the matching extra, the sign-in page is shown at once
        // and loaded a second time, which gives it another fresh state value and cleared cookies.
        if (getIntent() != null && getIntent().getStringExtra("salesforceemail") != null
                && getIntent().getStringExtra("salesforceemail").equalsIgnoreCase("salesforceemail")) {
            showWebViewLoginScreen();
            if (progress != null) {
                progress.show();
            }
            MyUtility.hideKeyBoard(editTextEmail);
            iniWebView(
                    SharedPreferencesManager.getInstance().getOrgSfInstanceUrl(),
                    SharedPreferencesManager.getInstance().getClientId()
            );
        } else {
            // Only this branch records the verify-email screen view; iniWebView records the
            // sign-in screen view on every load in either branch.
            FireBaseAnalytics
                    .getInstance()
                    .setScreenView(
                            ScreenViewMapping.VerifyEmail.VerifyEmail.toString(),
                            EmailVerificationActivity.this, null);
        }

        CheckShareIntent();
        FCMHandler.deleteAndRegenerateFCM();
    }

    /**
     * Sets shareBoolean only when COMING_FROM equals "WritePost" and SHARE_FLOW equals
     * "shareflow", both ignoring case. In every other case it keeps the false value set in
     * onCreate.
     */
    private void CheckShareIntent() {
        shareIntent = getIntent();
        if (getIntent() != null && getIntent().getStringExtra(COMING_FROM) != null
                && (getIntent().getStringExtra(COMING_FROM)
                .equalsIgnoreCase("WritePost"))) {
            String shareFlow = shareIntent.getStringExtra("SHARE_FLOW");
            if (shareFlow != null && !shareFlow.isEmpty()) {
                if (shareFlow.equalsIgnoreCase("shareflow")) {
                    shareBoolean = true;
                }
            }
        }
    }

    private class LoginWebViewClient extends WebViewClient {
        Activity act;

        public LoginWebViewClient(Activity act) {
            super();
            this.act = act;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses the dialog on pages whose URL has "startURL" but not
            // "contentDoor?startURL", and only before the frontdoor step. For example,
            // "/login?startURL=x" dismisses it, while "/contentDoor?startURL=x" does not.
            if (url.contains("startURL") && !url.contains("contentDoor?startURL")) {
                if(!isLoginClicked) {
                    if(progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            }
            // Runs after every page. It hides the email form and shows the WebView unless a code
            // has already arrived, in which case bAnimationStarted keeps the WebView hidden during
            // the token exchange.
            showWebViewLoginScreen();
            if (bAnimationStarted) {
                webview.setVisibility(WebView.GONE);
            } else {
                webview.setVisibility(WebView.VISIBLE);
            }

            if (autoFillDomain) {
                webview.evaluateJavascript(JsToInjectWithEmail(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String error) {
                    }
                });
            }
        }

        @Override
        public void onPageStarted(
                WebView view,
                String reqUrl,
                Bitmap favicon
        ) {
            super.onPageStarted(view, reqUrl, favicon);

            // The code is caught when the redirect starts, before its page loads. It needs "code="
            // in the URL, a pass from isContianedState and a parsed code longer than five
            // characters, so a five-character value is ignored.
            if (reqUrl.contains("code=") && MyUtility.isContianedState(reqUrl)) {
                String parsedCode = OAuthUtil.parseTokenforCode(reqUrl);
                if (parsedCode != null && parsedCode.length() > 5) {
                    isLoginSuccess = true;
                    // Stored first and then read back for the exchange, so the saved code and the
                    // posted code are the same value.
                    SharedPreferencesManager.getInstance().setCode(parsedCode);
                    showAnimation();
                    // Resetting both flags keeps the pending frontdoor timeout from dismissing the
                    // dialog that getAuthorizationData is about to show.
                    isLoginClicked = false;
                    isAPIFlowStarted = true;
                    getAuthorizationData(SharedPreferencesManager.getInstance().getCode());
                }
            }
        }

        @Override
        public void onReceivedError (
                WebView view,
                int errorCode,
                String description,
                String failingUrl
        ) {
            // Every error description is logged before any of the checks below run.
            BugFenderUtil.INSTANCE.logError(BugFenderUtil.Modulelogin, description);

            // On a URL containing "denied", it blanks the page, finishes this activity, clears
            // both tokens and starts the redirect activity. The checks below still run afterwards.
            if (failingUrl.contains("denied")) {
                view.loadUrl("about:blank");
                EmailVerificationActivity.this.finish();
                SharedPreferencesManager.getInstance().saveAccessToken("");
                SharedPreferencesManager.getInstance().saveRefreshToken("");
                BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout, "onReceiverError in EmailVerificationActivity");
                startActivity(LoginHandlerUtilityKt.handleLoginRedirection(EmailVerificationActivity.this));
            }
                /**
                 * ERR_INTERNET_DISCONNECTED is error value assigned to
                 * connection to host when network changes abruptly
                 **/
                if (!isLoginClicked && description.contains("ERR_INTERNET_DISCONNECTED")) {
                    view.loadUrl("about:blank");
                }

                // A name-resolution failure before the frontdoor step dismisses the dialog so the
                // user is not left waiting.
                if (!isLoginClicked && description.contains("ERR_NAME_NOT_RESOLVED")) {
                    if (progress != null) {
                        progress.dismiss();
                    }
                }

                // When offline, any other error dismisses the dialog, whether or not the frontdoor
                // step has been reached.
                if (!MyUtility.isConnectedonSpalsh() && !description.contains("ERR_NAME_NOT_RESOLVED")) {
                    if (progress != null) {
                        progress.dismiss();
                    }
                }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that fail the validity check skip logging and frontdoor detection; returning
            // false lets the WebView load them as usual.
            if(!MyUtility.isValidString(MyUtility.AntiXSS(url))) {
                return false;
            }
            // The query may carry session ids or auth codes, so only the path is logged
            int queryStart = url.indexOf('?');
            BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogin,
                    queryStart >= 0 ? url.substring(0, queryStart) : url);
            // Shows the dialog and schedules a check after WEBVIEW_PROGRESS_TIMEOUT. If no code
            // has set isAPIFlowStarted back to true by then, the check dismisses the dialog.
            // Nothing is shown when offline or when the dialog is null.
            if (url.contains("frontdoor.jsp?sid=")) {
                isLoginClicked = true;
                if (EmailVerificationActivity.this != null && MyUtility.isConnectedonSpalsh()) {
                    if (progress != null) {
                        isAPIFlowStarted = false;
                        progress.show();
                    }

                    webview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                if (!isAPIFlowStarted) {
                                    progress.dismiss();
                                }
                            }
                        }
                    }, WEBVIEW_PROGRESS_TIMEOUT);
                }
            }
            // The base implementation returns false, so the WebView goes on loading the URL
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Header values may hold credentials, so only the names are logged
            Map<String, String> headers = request.getRequestHeaders();
            BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogin,
                    "header : " + (headers != null ? headers.keySet() : null));
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The newer error callback forwards to the four-argument version, so both callback
            // forms share one handler.
            onReceivedError(
                    view,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString()
            );
        }
    }

    /**
     * Posts an OAuth authorization_code grant built from preferences and the parsed code. Retrofit
     * calls the callbacks back on the main thread, which is why they can touch the dialog and the
     * WebView directly.
     */
    private void getAuthorizationData(String parsedCode) {
        authAttempts++;
        webview.setVisibility(WebView.GONE);
        if (progress == null && this.activityContext != null) {
            progress = MyUtility.createProgressDialog__80(this.activityContext);
        }
        // Made non-cancelable so the user cannot dismiss the dialog while the exchange is in
        // progress.
        progress.setCancelable(false);
        progress.show();
        WeakHashMap<String, String> params = new WeakHashMap<String, String>();
        params.put("grant_type", "authorization_code");
        params.put("client_secret", SharedPreferencesManager.getInstance().getcsecId());
        // Turns URL-encoded '=' back into the plain character; for example, "abc%3D%3D" is sent as
        // "abc==".
        params.put("code", parsedCode.replaceAll("%3D", "="));
        params.put("client_id", SharedPreferencesManager.getInstance().getClientId());
        // OAuth 2.0 requires this value to equal the redirect URI used in the authorization
        // request that produced the code.
        params.put("redirect_uri", "https://redirect.example/");

        String serviceUrl = MyUtility.getRefreshTokenUrl();

        Call<AuthorizationResponse> call = restInterface.getRefreshToken(serviceUrl, params);
        call.enqueue(new Callback<AuthorizationResponse>() {
            @Override
            public void onResponse(
                    Call<AuthorizationResponse> call,
                    Response<AuthorizationResponse> response
            ) {
                // Any reply that is unsuccessful or has an error body takes this branch.
                if (response != null && !response.isSuccessful() || response.errorBody() != null) {
                    // A 400 reloads the sign-in page and records the event, but it neither
                    // dismisses the dialog nor calls hideAnimation.
                    if (response.code() == 400) {
                        EmailVerificationActivity.this.iniWebView(
                                SharedPreferencesManager.getInstance().getOrgSfInstanceUrl(),
                                SharedPreferencesManager.getInstance().getClientId()
                        );
                        sendMixPanelEvent(MixPanelEvents.loginStatus, response.message(), response.code());
                        return;
                    }
                    // Other error codes dismiss the dialog, show the WebView again and reload the
                    // sign-in page with a new state value.
                    if (progress != null) {
                        progress.dismiss();
                    }
                    hideAnimation();
                    EmailVerificationActivity.this.iniWebView(
                            SharedPreferencesManager.getInstance().getOrgSfInstanceUrl(),
                            SharedPreferencesManager.getInstance().getClientId()
                    );
                    sendMixPanelEvent(MixPanelEvents.loginStatus, response.message(), response.code());
                } else {
                    try {
                        // Accepts the reply only when the stored org id is non-empty and the
                        // returned id contains it; otherwise no tokens are saved. A null body
                        // throws here and lands in the catch block below.
                        if (SharedPreferencesManager.getInstance().getOrgIdFromEmail() != null
                                && !SharedPreferencesManager.getInstance().getOrgIdFromEmail().isEmpty()
                                && response.body().getId()
                                .contains(SharedPreferencesManager.getInstance().getOrgIdFromEmail())) {

                            AuthorizationResponse authorizationResponse = response.body();
                            SharedPreferencesManager.getInstance().saveAccessToken(
                                    authorizationResponse.getAccessToken()
                            );
                            SharedPreferencesManager.getInstance().saveRefreshToken(
                                    authorizationResponse.getRefreshToken()
                            );
                            SharedPreferencesManager.getInstance().setSimpplrUserActive("Active");
                            SharedPreferencesManager.getInstance().saveInstance_url(
                                    authorizationResponse.getInstanceUrl()
                            );
                            // The dialog and the WebView are passed on, so the rest of start-up
                            // goes on in SyncServerOperations.
                            SyncServerOperations.getInstance().GetBasicOrgInfoAtStartUp(
                                    activityContext, progress, webview, shareBoolean
                            );
                            SharedPreferencesManager.getInstance().saveemail(emailhere);
                        }
                    } catch (Exception e) {
                        BugFenderUtil.logErrorModule(e);
                        sendMixPanelEvent(MixPanelEvents.loginStatus, e.getMessage(), response.code());
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<AuthorizationResponse> call, Throwable t) {
                // Transport failures record code 0. The first failure runs the exchange again,
                // which raises authAttempts to 2, so a second failure is not retried.
                t.printStackTrace();
                sendMixPanelEvent(MixPanelEvents.loginStatus, t.getMessage(), 0);
                // Retry once after the first failure
                if (authAttempts == 1) {
                    getAuthorizationData(parsedCode);
                }
            }
        });
    }

    /**
     * Builds the failure event with status "no". JSONObject.put with a null value removes the key,
     * so a null message leaves out error_message.
     */
    private void sendMixPanelEvent(MixPanelEvents mixPanelEvents, String message, int responseCode) {
        JSONObject mixPanelObject = new JSONObject();
        try {
            mixPanelObject.put("status", "no");
            mixPanelObject.put("error_message", message);
            mixPanelObject.put("error_code", responseCode);
        } catch (Exception e) {
            e.printStackTrace();
            BugFenderUtil.logErrorModule(e);
        }
        MixpanelManager
                .Companion.
                getMixpanelManager().
                sendEventFor(mixPanelEvents, mixPanelObject);
    }

    /**
     * Clearing the flag lets onPageFinished show the WebView again after an error.
     */
    private void hideAnimation() {
        webview.setVisibility(WebView.VISIBLE);
        bAnimationStarted = false;
    }

    /**
     * Set when a code arrives; while it is true, onPageFinished keeps the WebView hidden.
     */
    private void showAnimation() {
        bAnimationStarted = true;
    }

    // Pre-fills the username field of the known identity provider login pages
    private String JsToInjectWithEmail() {
        // JSONObject.quote returns a quoted, escaped string literal, so the typed text is safe to
        // embed in the script; for example, a"b becomes "a\"b".
        String email = JSONObject.quote(editTextEmail.getText().toString());
        // Checks the lookups in order and fills only the first one present. When the 'i0116'
        // element exists, its branch is empty, so nothing is filled; the loginfmt name is used
        // only when exactly one element has it.
        return "i0116elem = document.getElementById('i0116');" +
                "uName = document.getElementById('username');" +
                "oktaUsername = document.getElementById('okta-signin-username');" +
                "emailById = document.getElementById('Email');" +
                "emailByName = document.getElementsByName('loginfmt');" +
                "if (typeof i0116elem !== 'undefined' && i0116elem != null) {" +
                "}" +
                "else if (typeof uName !== 'undefined' && uName != null) { " +
                "    uName.value = " + email + "; } " +
                "else if (typeof oktaUsername !== 'undefined' && oktaUsername != null) { " +
                "    oktaUsername.value = " + email + "; }" +
                "else if (typeof emailById !== 'undefined' && emailById != null) { " +
                "    emailById.value = " + email + "; }" +
                "else if(emailByName.length === 1) { " +
                "     emailByName[0].value = " + email + ";" +
                "  };";
    }

    /**
     * Clears the cache, SSL choices, history, form data and all cookies before each load, so every
     * attempt starts with no session, and it turns off saving of form data and passwords.
     */
    private void iniWebView(String instanceUrl, String clientId) {
        webview.setVisibility(WebView.VISIBLE);
        webview.clearCache(true);
        webview.clearSslPreferences();
        webview.clearHistory();
        webview.clearFormData();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        WebSettings settings = webview.getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // Masking with Long.MAX_VALUE clears the sign bit, so the string is always a non-negative
        // decimal; for example, -5 becomes 9223372036854775803.
        ConfigManager.stateUUID = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE);
        reqUrl = UrlHelper.getStartUpUrl(instanceUrl, clientId);
        this.webview.loadUrl(MyUtility.AntiXSS(reqUrl));
        FireBaseAnalytics
                .getInstance()
                .setScreenView(ScreenViewMapping.Login.Login.toString(),
                        EmailVerificationActivity.this, null);
    }

    /**
     * Static, so it is shared across instances; onCreate resets it and hideAnimation clears it.
     */
    private static boolean bAnimationStarted = false;

    private void showLoginScreen() {
        lLayoutemail.setVisibility(View.VISIBLE);
        webview.setVisibility(WebView.GONE);
        waitForAuthLayout.setVisibility(RelativeLayout.GONE);
        editTextEmail.setText("");
        editTextEmail.setEnabled(true);
        bEmailVerified = false;
        bAnimationStarted = false;
    }

    private void showAuthWaitingScreen() {
        lLayoutemail.setVisibility(View.GONE);
        webview.setVisibility(WebView.GONE);
        waitForAuthLayout.setVisibility(RelativeLayout.VISIBLE);
    }

    /**
     * Called from onCreate and after every finished page; it hides the email form and the waiting
     * layout.
     */
    private void showWebViewLoginScreen() {
        lLayoutemail.setVisibility(View.GONE);
        webview.setVisibility(WebView.VISIBLE);
        waitForAuthLayout.setVisibility(RelativeLayout.GONE);
    }

    @Override
    public void onBackPressed() {
        // Also finishes the home activity held in a static field, if one is set, before the
        // default back handling finishes this one.
        if (Home_BaseActivity.home_baseActivity != null) {
            Home_BaseActivity.home_baseActivity.finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions so bus events stop, and destroys the WebView to release its
        // resources.
        super.onDestroy();
        if (verifyEmailResponseEvent != null)
            verifyEmailResponseEvent.dispose();
        emailhere = null;
        editTextEmail = null;
        shareBoolean = false;
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        if (submit != null) {
            submit.setOnClickListener(null);
            submit = null;
        }

        textViewResend = null;
        textViewTitle = null;

        activityContext = null;
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
        callbackUrl = null;
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
        if (lLayoutemail != null) {
            lLayoutemail.removeAllViews();
            lLayoutemail = null;
        }
        emailhere = null;
        editTextEmail = null;
        submit = null;
        textViewResend = null;
        textViewTitle = null;
        textViewSubEmailStatus = null;
        reqUrl = null;

        if (progress != null)
            progress.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // The null check matters because onDestroy sets this field to null.
        if (editTextEmail != null)
            MyUtility.hideKeyBoard(editTextEmail);
        super.onPause();
    }

    /**
     * Opens a cancelable dialog about an invalid address; pressing OK closes it and brings the
     * keyboard back.
     */
    private void ValidDialog() {

        AlertDialog.Builder valid = new AlertDialog.Builder(this);
        valid.setMessage(getResources().getString(R.string.onboarding_verify_email_inavlid_error));
        valid.setCancelable(true);
        valid.setPositiveButton(getResources().
                getString(R.string.common_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        MyUtility.showKeyBoard();
                    }
                });
        AlertDialog pright = valid.create();
        pright.show();
        MyUtility.hideKeyBoard(editTextEmail);
    }

    private void subscribeNetworkEventObserver() {
        // Bus events may arrive on any thread, so the handlers run through runOnUiThread because
        // they change views; states other than connected and not connected are ignored.
        compositeDisposable.add(NetworkChangedEventBus.getBusInstance()
                .toObservable()
                .subscribe(new Consumer<NetworkEvent>() {
                    @Override
                    public void accept(final NetworkEvent event) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (event.getNetworkState()) {
                                    case NETWORK_STATE_CONNECTED:
                                        onNetworkAvailable();
                                        break;
                                    case NETWORK_STATE_NOT_CONNECTED:
                                        onNetworkUnavailable();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }));
    }

    public void onNetworkAvailable() {
        // Skips the banner when the device was already online at creation; after any disconnect
        // the flag is false, so a later reconnect does show it.
        if (!(alreadyconnected)) {
            showOnlineMode();
        }
    }

    public void onNetworkUnavailable() {
        // Cancels a pending banner hide so the offline banner is not removed by an older
        // "connected" timer.
        handler.removeCallbacksAndMessages(null);
        showOfflineMode();
        alreadyconnected = false;
    }

    public void showOfflineMode() {
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_offline));
        imageViewOfflineImage.setVisibility(View.VISIBLE);
    }


    public void showOnlineMode() {
        // Once a code has been received, reconnects no longer change the banner or the network
        // flag in preferences.
        if (!isLoginSuccess) {
            SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
            rLayoutOffline.setVisibility(View.VISIBLE);
            rLayoutOffline.setBackgroundColor(Color.BLACK);
            textViewOfflineText.setText(getResources().getString(R.string.common_connected));
            imageViewOfflineImage.setVisibility(View.GONE);
            activateOnlineMode();
        }
    }

    public void hideOfflinemode() {
        rLayoutOffline.setVisibility(View.GONE);
    }

    private void activateOnlineMode() {
        // The "connected" banner stays up for 2000 ms and is then hidden.
        handler.postDelayed(new Runnable() {
            public void run() {
                hideOfflinemode();
            }
        }, 2000);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        MyUtility.print("new intent");
        // Applies the same checks as CheckShareIntent to the new intent; it can only set
        // shareBoolean to true and never clears it.
        if (intent.getExtras() != null && intent.getStringExtra(COMING_FROM) != null
                && (intent.getStringExtra(COMING_FROM)
                .equalsIgnoreCase("WritePost"))) {
            String shareFlow = intent.getStringExtra("SHARE_FLOW");
            if (shareFlow != null && !shareFlow.isEmpty()) {
                if (shareFlow.equalsIgnoreCase("shareflow")) {
                    shareBoolean = true;
                }
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Copies the build-time organization constants into preferences. iniWebView reads the instance
     * URL and client id from there, and the token exchange reads the client id, client secret and
     * org id.
     */
    public void setOrgData() {
        SharedPreferencesManager.getInstance().setIsEmailActivityPlayed(true);
        bCodeVerifide = true;
        SharedPreferencesManager.getInstance().setClientId(CustomAppConstants.client_id);
        SharedPreferencesManager.getInstance().setcsecId(CustomAppConstants.client_secret);
        SharedPreferencesManager.getInstance().setOrgSfInstanceUrl(CustomAppConstants.org_sf_oauth_url);
        SharedPreferencesManager.getInstance().setOrgIdFromEmail(CustomAppConstants.org_id);
        SharedPreferencesManager.getInstance().setOrgName(CustomAppConstants.org_name);
        SharedPreferencesManager.getInstance().setSimpplr_rest_services_base_url(CustomAppConstants.simpplr_rest_services_base_url);
        SharedPreferencesManager.getInstance().saveBaseUrl(CustomAppConstants.simpplr_base_url);
    }
}
