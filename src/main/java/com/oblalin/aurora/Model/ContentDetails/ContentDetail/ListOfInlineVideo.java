/*
 * Maps an inline video's id and status keys with Gson. status is an int that reads 0 when the key
 * is missing, so it is not 2 and the video does not read as playable.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A video embedded in a content body; status 2 means playable. */
public class ListOfInlineVideo {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("status")
    @Expose
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
