/*
 * Holds only the list of entries under listOfItems; unlike AttendingResult it has no paging token.
 */
package com.oblalin.aurora.contentdetail.models.moderationhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of moderation entries. */
public class ModerationResult {

    /**
     * Null if the key is absent, not an empty list.
     */
    @SerializedName("listOfItems")
    @Expose
    private List<ModerationItem> listOfItems;

    public List<ModerationItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<ModerationItem> listOfItems) {
        this.listOfItems = listOfItems;
    }
}
