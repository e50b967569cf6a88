/*
 * Lets the user pick networks, edit the text and share a campaign. Checking LinkedIn or Twitter
 * starts checkConnection. That either finishes at once or opens the sign-in page in the WebView,
 * where ConnectWebViewClient catches the redirect; onSignInRedirect exchanges what it carries for
 * tokens and saveToken stores them. connectingNetwork is the shared state: while it is set, a
 * second sign-in and sharing are both blocked. Share then sends to each checked network one after
 * another and finishes with the outcome.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.SocialCampaign.ConnectApp.ConnectApp;
import com.oblalin.aurora.Model.SocialCampaign.ConnectApp.LinkedinAccessTokenApi;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.campaign.SocialNetwork;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.CampaignSharedEvent;
import com.oblalin.aurora.bus.eventbus.socialcampaign.SocialCampaignShared;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.CustomAppConstants;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.socialCamapign.SocialCampaignViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Response;

/**
 * Screen for sharing a campaign to its networks. The campaign arrives as JSON in the "sharedData"
 * extra. Checking LinkedIn or Twitter connects that network first when the user has not: its
 * sign-in page opens in the screen's WebView, and the tokens it hands back are kept on the server.
 * The result carries "key" (the campaign id), "isSharedSuccessful" and one "shared_to_<network>"
 * flag per network shared to; the same news goes out on SocialCampaignShared.
 */
public class ShareCampaignActivity extends BaseActivity {

    /**
     * Value of the "isSharedSuccessful" result extra when the campaign was shared.
     */
    public static final int isSharedSuccessful = 1;

    /**
     * Request code matching the description editor's result.
     */
    private static final int editDescription = 332;

    Campaign campaign;
    /**
     * The text that gets shared; it starts as the campaign's default and is replaced by the
     * editor's result.
     */
    String description;
    SocialCampaignViewModel viewModel;
    CheckBox facebook, twitter, linkedin;
    TextView descriptionText, shareButton;
    ProgressBar progress;
    WebView connectWebView;
    /** The network whose sign-in page is open, its authorize URL and the state sent with it. */
    String connectingNetwork, authorizeUrl, connectState;
    /** Networks asked to share to, and those the server recorded. */
    List<String> pendingShares = new ArrayList<>();
    List<String> sharedTo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_campaign);
        campaign = new Gson().fromJson(getIntent().getStringExtra("sharedData"), Campaign.class);
        description = campaign.getDefaultDescription();
        viewModel = new ViewModelProvider(this, new BaseViewModelFactory("socialCampaignRepository")).get(SocialCampaignViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        findViewById(R.id.back_arrow).setOnClickListener(v -> onBackPressed());
        descriptionText = findViewById(R.id.campaign_description_text);
        descriptionText.setText(description);
        ((TextView) findViewById(R.id.campaign_link_title)).setText(campaign.getOembed() != null ? campaign.getOembed().getTitle() : "");
        ((TextView) findViewById(R.id.campaign_link_url)).setText(campaign.getUrl());
        progress = findViewById(R.id.share_progress);
        connectWebView = findViewById(R.id.connect_webview);
        // Without this client the WebView would load the redirect itself, and the sign-in answer
        // would never reach onSignInRedirect.
        connectWebView.setWebViewClient(new ConnectWebViewClient());

        // Facebook is given no sign-in network, so checking it never starts a connection.
        facebook = networkCheckBox(R.id.checkbox_facebook, campaign.getNetworks().getFacebook(), null);
        // This network string is sent to the server as the network name and compared in
        // onSignInRedirect and connectFailed.
        twitter = networkCheckBox(R.id.checkbox_twitter, campaign.getNetworks().getTwitter(), "twitter");
        linkedin = networkCheckBox(R.id.checkbox_linkedin, campaign.getNetworks().getLinkedin(), "linkedin");

        TextView edit = findViewById(R.id.campaign_edit_description);
        edit.setTextColor(SharedPreferencesManager.getBrandColor());
        edit.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShareCampaignEditTextActivity.class);
            // The editor receives the current text and whether Twitter is checked.
            intent.putExtra("descriptiontext", description);
            intent.putExtra("isTwitterSelected", twitter.isChecked());
            startActivityForResult(intent, editDescription);
        });
        shareButton = findViewById(R.id.shareCampaignButton);
        shareButton.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        shareButton.setOnClickListener(v -> share());
    }

    /** Only the networks the campaign offers show. Checking one that needs a sign-in connects it first. */
    private CheckBox networkCheckBox(int id, SocialNetwork network, String signInNetwork) {
        CheckBox checkBox = findViewById(id);
        // A network missing from the campaign is hidden, so it can never be checked.
        checkBox.setVisibility(network == null ? View.GONE : View.VISIBLE);
        if (signInNetwork != null) {
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                // one sign-in at a time
                if (checked && connectingNetwork == null) {
                    checkConnection(signInNetwork);
                } else if (checked && !signInNetwork.equals(connectingNetwork)) {
                    // Undoing the check fires this listener again with checked false, which
                    // matches neither branch.
                    button.setChecked(false);
                }
            });
        }
        return checkBox;
    }

    private void checkConnection(String network) {
        // Set before the request, so share() and the other sign-in box wait until connected() or
        // connectFailed() clears it.
        connectingNetwork = network;
        progress.setVisibility(View.VISIBLE);
        viewModel.getConnection(network).observe(this, response -> {
            // body() gives null for any failed answer, so every failure ends in connectFailed.
            ConnectApp connectApp = body(response);
            if (connectApp == null) {
                connectFailed();
            } else if (connectApp.getResult().getIsConnected()) {
                connected();
            } else {
                signIn(connectApp.getResult().getAuthorizeUrl());
            }
        });
    }

    /** Opens the network's sign-in page; ConnectWebViewClient catches its way back. */
    private void signIn(String url) {
        authorizeUrl = url;
        // A fresh random state goes out with each sign-in and is compared on the LinkedIn redirect
        // to tie the answer to this request.
        connectState = UUID.randomUUID().toString();
        connectWebView.setVisibility(View.VISIBLE);
        // Adds the response type, the redirect URI and the state to the authorize URL the server
        // gave.
        connectWebView.loadUrl(Uri.parse(url).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", CustomAppConstants.redirect_uri)
                .appendQueryParameter("state", connectState).build().toString());
    }

    /** The sign-in page sent the browser back: exchange what it handed over for tokens. */
    private void onSignInRedirect(Uri redirect) {
        // The WebView is hidden before the exchange, whatever its outcome.
        connectWebView.setVisibility(View.GONE);
        if ("linkedin".equals(connectingNetwork)) {
            String code = redirect.getQueryParameter("code");
            // A missing code, or a state other than the one sent, fails the connection without
            // calling the server.
            if (code == null || !connectState.equals(redirect.getQueryParameter("state"))) {
                connectFailed();
                return;
            }
            // The authorize URL is sent along with the code for the token exchange.
            viewModel.getLinkedinAccessToken(authorizeUrl, code).observe(this, response -> {
                LinkedinAccessTokenApi token = body(response);
                if (token == null) {
                    connectFailed();
                } else {
                    // LinkedIn yields only an access token, so no secret is passed.
                    saveToken(token.getAccessToken(), null);
                }
            });
        } else {
            // Any network other than LinkedIn is handled as Twitter, whose redirect carries
            // oauth_token and oauth_verifier.
            viewModel.getTwitterAccessToken(redirect.getQueryParameter("oauth_token"), redirect.getQueryParameter("oauth_verifier")).observe(this, response -> {
                String answer = body(response);
                if (answer == null) {
                    connectFailed();
                } else {
                    // The answer is form-encoded text, and prefixing "?" lets Uri read it as a
                    // query. For example, "oauth_token=a&oauth_token_secret=b" gives a and b.
                    Uri tokens = Uri.parse("?" + answer);
                    saveToken(tokens.getQueryParameter("oauth_token"), tokens.getQueryParameter("oauth_token_secret"));
                }
            });
        }
    }

    private void saveToken(String accessToken, String tokenSecret) {
        // connectingNetwork still names the network here; it is cleared only once this answer
        // arrives.
        viewModel.saveToken(connectingNetwork, accessToken, tokenSecret).observe(this, response -> {
            ConnectApp connectApp = body(response);
            // The sign-in counts only if the server reports the network as connected after saving.
            if (connectApp != null && connectApp.getResult().getIsConnected()) {
                connected();
            } else {
                connectFailed();
            }
        });
    }

    private void connected() {
        // Clearing this unblocks share() and the other sign-in box; the checkbox stays checked.
        connectingNetwork = null;
        progress.setVisibility(View.GONE);
    }

    private void connectFailed() {
        // Any value other than "linkedin" maps to the Twitter box, the only other box that signs
        // in.
        CheckBox checkBox = "linkedin".equals(connectingNetwork) ? linkedin : twitter;
        Toast.makeText(this, getString(R.string.social_campaign_connect_failed, checkBox.getText()), Toast.LENGTH_SHORT).show();
        // Cleared before unchecking, so the listener call that unchecking fires sees no connection
        // in progress.
        connectingNetwork = null;
        checkBox.setChecked(false);
        progress.setVisibility(View.GONE);
    }

    /** Shares to each checked network in turn; the last answer finishes the screen. */
    private void share() {
        // While a sign-in is pending or the device is offline, the tap does nothing.
        if (connectingNetwork != null || !MyUtility.isConnected()) {
            return;
        }
        // Both lists are cleared so that each tap starts from scratch.
        pendingShares.clear();
        sharedTo.clear();
        if (facebook.isChecked()) pendingShares.add("facebook");
        if (twitter.isChecked()) pendingShares.add("twitter");
        if (linkedin.isChecked()) pendingShares.add("linkedin");
        // With nothing checked, the button stays enabled and nothing is sent.
        if (pendingShares.isEmpty()) {
            return;
        }
        // Stays disabled until the screen finishes, so a second tap cannot start another run.
        shareButton.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        shareNext();
    }

    private void shareNext() {
        if (pendingShares.isEmpty()) {
            finishShared();
            return;
        }
        // Taking the head keeps the order facebook, twitter, linkedin. Each answer calls shareNext
        // again, so requests run strictly one at a time.
        String network = pendingShares.remove(0);
        viewModel.shareCampaign(campaign.getCampaignId(), network, description).observe(this, response -> {
            // A failed share is not retried; that network simply stays out of sharedTo.
            if (body(response) != null) {
                sharedTo.add(network);
            }
            shareNext();
        });
    }

    /**
     * Runs after the last answer whatever the outcomes. The event flags and the network extras
     * come from sharedTo alone, while isSharedSuccessful is put in every case.
     */
    private void finishShared() {
        CampaignSharedEvent event = new CampaignSharedEvent();
        event.setCampaignId(campaign.getCampaignId());
        event.setShared_to_facebook(sharedTo.contains("facebook"));
        event.setShared_to_twitter(sharedTo.contains("twitter"));
        event.setShared_to_linkedin(sharedTo.contains("linkedin"));
        // The bus event carries the same per-network flags as the result extras.
        SocialCampaignShared.getBusInstance().sendEvent(event);

        Intent result = new Intent();
        result.putExtra("key", campaign.getCampaignId());
        result.putExtra("isSharedSuccessful", isSharedSuccessful);
        for (String network : sharedTo) {
            // For example, sharedTo holding only "twitter" gives the extra "shared_to_twitter" as
            // true; networks not shared get no extra at all.
            result.putExtra("shared_to_" + network, true);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor returns the new text under "key"; a cancel or missing data keeps the old
        // text.
        if (requestCode == editDescription && resultCode == RESULT_OK && data != null) {
            description = data.getStringExtra("key");
            descriptionText.setText(description);
        }
    }

    /** The body of a successful answer, or null for any failure. */
    @SuppressWarnings("unchecked")
    private static <T> T body(NetworkResponse<?> response) {
        // Unchecked cast: a success response wraps the Retrofit Response, and the caller's T must
        // match its body type.
        if (response.getNetworkResposnse() instanceof APISuccessResponse) {
            return ((Response<T>) ((APISuccessResponse<?>) response.getNetworkResposnse()).getResponseData()).body();
        }
        return null;
    }

    private class ConnectWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the redirect URL is intercepted, and returning true stops the WebView from
            // loading it; every other URL loads as usual.
            if (url.startsWith(CustomAppConstants.redirect_uri)) {
                onSignInRedirect(Uri.parse(url));
                return true;
            }
            return false;
        }
    }
}
