package com.oblalin.aurora.Model.SocialCampaign.SingleCamapignInfo;

import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.feed.campaign.Campaign;

/**
 * One campaign as the server has it now; message says why when the status is "error".
 */
public class SingleCampaign extends SimpplrModel {

    private String message;
    private Campaign result;

    public String getMessage() {
        return message;
    }

    public Campaign getResult() {
        return result;
    }
}
