package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;

/**
 * Screen for sharing a campaign to its networks. The campaign arrives as JSON in the "sharedData"
 * extra. The result carries "key" (the campaign id), "isSharedSuccessful" and one
 * "shared_to_<network>" flag per network shared to.
 */
public class ShareCampaignActivity extends BaseActivity {

    /**
     * Value of the "isSharedSuccessful" result extra when the campaign was shared.
     */
    public static final int isSharedSuccessful = 1;

    Campaign campaign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        campaign = new Gson().fromJson(getIntent().getStringExtra("sharedData"), Campaign.class);
    }
}
