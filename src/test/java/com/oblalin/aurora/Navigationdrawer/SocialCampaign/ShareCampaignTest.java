/*
 * Exercises ShareCampaignActivity against a backend whose store holds the campaign and records
 * connections and shares. signIn points the app and five campaign repositories at that backend,
 * openShare passes the stored campaign as JSON, connect ticks a network box and completes the
 * sign-in page shown in the WebView by following its redirect, and shareAndWait presses share and
 * expects RESULT_OK. The tests then read the result intent and the store: recorded shares, stored
 * connections, a redirect with a changed state, and a campaign made inactive after the screen
 * opened.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.R;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.repository.socialCamapign.ConnectAppRepository;
import com.oblalin.aurora.repository.socialCamapign.LinkedinAccessTokengetRepository;
import com.oblalin.aurora.repository.socialCamapign.SaveTokenAppRepository;
import com.oblalin.aurora.repository.socialCamapign.SingleSocialCampaignInfoRepository;
import com.oblalin.aurora.repository.socialCamapign.SocialCampaignRepository;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a campaign, connecting LinkedIn or Twitter through their sign-in stand-in first. */
@RunWith(RobolectricTestRunner.class)
public class ShareCampaignTest {

    /**
     * Must match a campaignId in the store's campaigns array, or storedCampaign throws.
     */
    static final String CAMPAIGN = "a1C000000000001AAA";

    private BackendServer backend;
    private Context context;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        context = RuntimeEnvironment.getApplication();
        // The twitter test checks this same id on the stored connection.
        signIn(backend, "005000000000002AAA");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user in on the backend and the app, and points the campaign repositories at it. */
    static void signIn(BackendServer backend, String sfUserId) throws java.io.IOException {
        Hosting.useBackend(backend);
        Hosting.signIn(backend, sfUserId);
        // Each of the five repository singletons is injected from a newly built
        // DaggerNetworkComponent, after useBackend and signIn have run.
        DaggerNetworkComponent.builder().build().inject(SocialCampaignRepository.Companion.getInstance());
        DaggerNetworkComponent.builder().build().inject(SingleSocialCampaignInfoRepository.Companion.getInstance());
        DaggerNetworkComponent.builder().build().inject(ConnectAppRepository.Companion.getInstance());
        DaggerNetworkComponent.builder().build().inject(LinkedinAccessTokengetRepository.Companion.getInstance());
        DaggerNetworkComponent.builder().build().inject(SaveTokenAppRepository.Companion.getInstance());
    }

    /**
     * Returns the object held in the store itself, so a change to it is seen by the backend; no
     * match ends the test with an AssertionError.
     */
    private JsonObject storedCampaign() {
        for (JsonElement campaign : backend.store().getAsJsonArray("campaigns")) {
            if (campaign.getAsJsonObject().get("campaignId").getAsString().equals(CAMPAIGN)) {
                return campaign.getAsJsonObject();
            }
        }
        throw new AssertionError("no campaign " + CAMPAIGN);
    }

    private ShareCampaignActivity openShare() {
        // The campaign travels as its JSON string under sharedData, taken when the screen opens.
        Intent intent = new Intent(context, ShareCampaignActivity.class).putExtra("sharedData", storedCampaign().toString());
        return Robolectric.buildActivity(ShareCampaignActivity.class, intent).setup().get();
    }

    /** Checks the network's box and plays the browser on the sign-in page the screen opens. */
    private void connect(ShareCampaignActivity share, int checkBox) throws Exception {
        // Clicking the box starts the connection and shows connect_webview.
        share.findViewById(checkBox).performClick();
        WebView webView = share.findViewById(R.id.connect_webview);
        assertTrue(Hosting.idleUntil(() -> webView.getVisibility() == View.VISIBLE));
        // Loads the redirect that the sign-in page leads to, as a browser would.
        Hosting.navigate(webView, Hosting.redirectOfLoadedPage(webView));
        // connectingNetwork returns to null once the attempt has ended, whether it connected or
        // not.
        assertTrue(Hosting.idleUntil(() -> share.connectingNetwork == null));
    }

    private void shareAndWait(ShareCampaignActivity share) throws InterruptedException {
        share.findViewById(R.id.shareCampaignButton).performClick();
        assertTrue(Hosting.idleUntil(share::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
    }

    @Test
    public void linkedinIsConnectedThroughItsSignInThenTheShareIsRecordedAndShowsInInfo() throws Exception {
        ShareCampaignActivity share = openShare();
        connect(share, R.id.checkbox_linkedin);
        assertTrue(((CheckBox) share.findViewById(R.id.checkbox_linkedin)).isChecked());
        ((CheckBox) share.findViewById(R.id.checkbox_facebook)).setChecked(true);
        shareAndWait(share);

        Intent result = shadowOf(share).getResultIntent();
        assertEquals(CAMPAIGN, result.getStringExtra("key"));
        assertEquals(ShareCampaignActivity.isSharedSuccessful, result.getIntExtra("isSharedSuccessful", 0));
        assertTrue(result.getBooleanExtra("shared_to_linkedin", false));
        assertTrue(result.getBooleanExtra("shared_to_facebook", false));
        assertFalse(result.getBooleanExtra("shared_to_twitter", false));
        // Two shares recorded, one for LinkedIn and one for Facebook.
        assertEquals(2, backend.store().getAsJsonArray("campaignShares").size());

        Intent info = new Intent(context, InfoCampaignActivity.class).putExtra("sharedData", storedCampaign().toString());
        InfoCampaignActivity infoScreen = Robolectric.buildActivity(InfoCampaignActivity.class, info).setup().get();
        TextView networks = infoScreen.findViewById(R.id.campaign_networks);
        // The info screen reads the shares back and lists Facebook before LinkedIn.
        assertTrue(Hosting.idleUntil(() -> networks.getText().toString().equals("Shared to: Facebook, LinkedIn")));
    }

    @Test
    public void twitterHandsBackATokenPairThatTheServerKeeps() throws Exception {
        ShareCampaignActivity share = openShare();
        connect(share, R.id.checkbox_twitter);
        assertTrue(((CheckBox) share.findViewById(R.id.checkbox_twitter)).isChecked());
        shareAndWait(share);

        assertTrue(shadowOf(share).getResultIntent().getBooleanExtra("shared_to_twitter", false));
        // The first stored connection is twitter, for the user from signIn.
        JsonObject connection = backend.store().getAsJsonArray("networkConnections").get(0).getAsJsonObject();
        assertEquals("twitter", connection.get("network").getAsString());
        assertEquals("005000000000002AAA", connection.get("sfUserId").getAsString());
    }

    @Test
    public void aSignInThatComesBackWithAnotherStateIsNotTrusted() throws Exception {
        ShareCampaignActivity share = openShare();
        share.findViewById(R.id.checkbox_linkedin).performClick();
        WebView webView = share.findViewById(R.id.connect_webview);
        assertTrue(Hosting.idleUntil(() -> webView.getVisibility() == View.VISIBLE));
        // Only the state parameter of the redirect is changed, to "forged"; the rest passes
        // through unchanged.
        Hosting.navigate(webView, Hosting.redirectOfLoadedPage(webView).replaceFirst("state=[^&]*", "state=forged"));

        assertTrue(Hosting.idleUntil(() -> share.connectingNetwork == null));
        // The attempt ends with the box unchecked and no connection stored.
        assertFalse(((CheckBox) share.findViewById(R.id.checkbox_linkedin)).isChecked());
        assertEquals(0, backend.store().getAsJsonArray("networkConnections").size());
    }

    @Test
    public void aCampaignThatExpiredMeanwhileIsNotSharedAndTheResultSaysSo() throws Exception {
        ShareCampaignActivity share = openShare();
        ((CheckBox) share.findViewById(R.id.checkbox_facebook)).setChecked(true);
        // The campaign goes inactive in the store after the screen opened with its active copy.
        storedCampaign().addProperty("isActive", false);
        shareAndWait(share);

        Intent result = shadowOf(share).getResultIntent();
        // The result still carries isSharedSuccessful, yet Facebook is reported unshared and no
        // campaignShares array was ever created.
        assertEquals(ShareCampaignActivity.isSharedSuccessful, result.getIntExtra("isSharedSuccessful", 0));
        assertFalse(result.getBooleanExtra("shared_to_facebook", false));
        assertFalse(backend.store().has("campaignShares"));
    }
}
