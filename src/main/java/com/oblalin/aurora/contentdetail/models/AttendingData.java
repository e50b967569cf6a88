/*
 * Gson maps the JSON keys status and result onto this pair; result carries one page of attendees
 * and the token for the next page.
 */
package com.oblalin.aurora.contentdetail.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The attendees of an event, a page at a time. */
public class AttendingData {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when the answer has no result key; OrganizersViewModel then shows no attendees and
     * stops paging.
     */
    @SerializedName("result")
    @Expose
    private AttendingResult result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AttendingResult getResult() {
        return result;
    }

    public void setResult(AttendingResult result) {
        this.result = result;
    }
}
