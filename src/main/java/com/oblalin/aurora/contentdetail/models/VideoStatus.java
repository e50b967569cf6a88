package com.oblalin.aurora.contentdetail.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video host's media entry. status: 1 still processing, 2 ready to play. An error answer
 * carries code and message instead.
 */
public class VideoStatus {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
