/*
 * Shows a campaign's details and where it has been shared. The campaign parsed from the intent is
 * drawn at once by show(). load() then observes the view model's fetch by campaign id, and a
 * successful answer replaces the campaign and draws it again. An error answer keeps the earlier
 * data, puts the message in the status line and hides Share. A RESULT_OK from
 * ShareCampaignActivity triggers the same fetch again, so the share ticks reflect the server.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.SocialCampaign.SingleCamapignInfo.SingleCampaign;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.campaign.SocialNetwork;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.socialCamapign.SocialCampaignViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Screen with the details of a campaign, which arrives as JSON in the "sharedData" extra: shown at
 * once, then as the server has it now (where the user has shared it, whether it is still active).
 * Share opens ShareCampaignActivity, after which the campaign is read again.
 */
public class InfoCampaignActivity extends BaseActivity {

    /**
     * Request code that ties the share screen's result back to this activity.
     */
    private static final int shareCampaign = 333;

    /**
     * Replaced by each successful fetch, so Share always passes on the latest copy.
     */
    Campaign campaign;
    SocialCampaignViewModel viewModel;
    TextView networks, status, shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_campaign);
        campaign = new Gson().fromJson(getIntent().getStringExtra("sharedData"), Campaign.class);
        // The factory is keyed by the repository name string.
        viewModel = new ViewModelProvider(this, new BaseViewModelFactory("socialCampaignRepository")).get(SocialCampaignViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        findViewById(R.id.back_arrow).setOnClickListener(v -> onBackPressed());
        networks = findViewById(R.id.campaign_networks);
        status = findViewById(R.id.campaign_status);
        shareButton = findViewById(R.id.shareCampaignButton);
        shareButton.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        shareButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShareCampaignActivity.class);
            intent.putExtra("sharedData", new Gson().toJson(campaign));
            startActivityForResult(intent, shareCampaign);
        });
        // show() runs before load() so the passed-in data is visible while the fetch runs; both
        // rely on campaign being set first.
        show();
        load();
    }

    private void load() {
        // Observed with this activity as lifecycle owner, so the callback only runs while the
        // screen is alive.
        viewModel.getCampaignInfo(campaign.getCampaignId()).observe(this, this::onCampaignInfo);
    }

    @SuppressWarnings("unchecked")
    private void onCampaignInfo(NetworkResponse response) {
        if (response.getNetworkResposnse() instanceof APISuccessResponse) {
            // Unchecked cast: the success wrapper carries the Retrofit Response, and the campaign
            // is the result inside its body.
            campaign = ((Response<SingleCampaign>) ((APISuccessResponse<?>) response.getNetworkResposnse()).getResponseData()).body().getResult();
            show();
        } else if (response.getNetworkResposnse() instanceof APIErrorResponse) {
            String message = ((APIErrorResponse<?>) response.getNetworkResposnse()).getMessage();
            // A blank or missing message leaves the status text as show() set it.
            if (MyUtility.isValidString(message)) {
                status.setText(message);
            }
            // On error Share is hidden even if the earlier data showed the campaign as active.
            shareButton.setVisibility(View.GONE);
        }
    }

    private void show() {
        ((TextView) findViewById(R.id.campaign_description_text)).setText(campaign.getDefaultDescription());
        ((TextView) findViewById(R.id.campaign_link_title)).setText(campaign.getOembed() != null ? campaign.getOembed().getTitle() : "");
        ((TextView) findViewById(R.id.campaign_link_url)).setText(campaign.getUrl());
        List<String> sharedTo = new ArrayList<>();
        // A campaign with no networks counts as shared nowhere.
        if (campaign.getNetworks() != null) {
            addShared(sharedTo, campaign.getNetworks().getFacebook(), R.string.social_campaign_facebook);
            addShared(sharedTo, campaign.getNetworks().getTwitter(), R.string.social_campaign_twitter);
            addShared(sharedTo, campaign.getNetworks().getLinkedin(), R.string.social_campaign_linkedin);
        }
        // With Facebook and LinkedIn shared, for example, their two names are joined with ", "
        // into the shared_to string; with none, the not-shared text shows.
        networks.setText(sharedTo.isEmpty() ? getString(R.string.social_campaign_not_shared)
                : getString(R.string.social_campaign_shared_to, android.text.TextUtils.join(", ", sharedTo)));
        // An active campaign has an empty status line; only an inactive one shows the expired
        // text.
        status.setText(campaign.getIsActive() ? "" : getString(R.string.social_campaign_expired));
        // Share needs the campaign to be both active and accepted by isValidCampaignNetwork.
        shareButton.setVisibility(campaign.getIsActive() && MyUtility.isValidCampaignNetwork(campaign) ? View.VISIBLE : View.GONE);
    }

    private void addShared(List<String> sharedTo, SocialNetwork network, int name) {
        // Networks that are null or not yet shared are left out of the list.
        if (network != null && network.isHasShared()) {
            sharedTo.add(getString(name));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled share leaves the screen as it is; only RESULT_OK fetches again.
        if (requestCode == shareCampaign && resultCode == RESULT_OK) {
            load();
        }
    }
}
