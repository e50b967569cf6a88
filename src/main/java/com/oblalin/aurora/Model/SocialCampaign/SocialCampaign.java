package com.oblalin.aurora.Model.SocialCampaign;

import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.feed.campaign.Campaign;

import java.util.List;

/**
 * One page of the social campaign list. nextPageToken is the token of the next page, 0 after the
 * last one.
 */
public class SocialCampaign extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<Campaign> listOfItems;
        private int nextPageToken;

        public List<Campaign> getListOfItems() {
            return listOfItems;
        }

        public int getNextPageToken() {
            return nextPageToken;
        }
    }
}
