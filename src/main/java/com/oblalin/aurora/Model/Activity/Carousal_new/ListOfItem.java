package com.oblalin.aurora.Model.Activity.Carousal_new;

import com.oblalin.aurora.Model.feed.campaign.Campaign;

/**
 * One carousel item: itemType is "content", "campaign" or a link type; item holds the content or
 * campaign fields.
 */
public class ListOfItem {

    private String itemType;
    private Campaign item;

    public String getItemType() {
        return itemType;
    }

    public Campaign getItem() {
        return item;
    }
}
