/*
 * Gson fills this from one attendee page: the people, a token for the next page and a total count.
 */
package com.oblalin.aurora.contentdetail.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of attendees. */
public class AttendingResult {

    @SerializedName("listOfItems")
    @Expose
    private List<Attending> listOfItems;

    /**
     * Kept as text; OrganizersViewModel parses it with toIntOrNull, so "32" becomes the next
     * request's nextPageToken 32, while null or a non-number gives -1 and ends paging.
     */
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    /**
     * Stays 0 when the key is missing, because Gson leaves an absent primitive at its default.
     */
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public List<Attending> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<Attending> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
