package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;

/**
 * Screen with the details of a campaign, which arrives as JSON in the "sharedData" extra.
 */
public class InfoCampaignActivity extends BaseActivity {

    Campaign campaign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        campaign = new Gson().fromJson(getIntent().getStringExtra("sharedData"), Campaign.class);
    }
}
