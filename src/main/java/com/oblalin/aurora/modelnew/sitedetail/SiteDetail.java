/*
 * Models a site-detail response. Gson fills status, message, response timestamp and a nested
 * Result from their JSON keys, and the accessors only copy values in and out without checks.
 */
package com.oblalin.aurora.modelnew.sitedetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteDetail {
    public String getMessage() {
        return message;
    }

    public void setMessage(String mMessage) {
        this.message = mMessage;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public void setResponseTimeStamp(String mResponseTimeStamp) {
        this.responseTimeStamp = mResponseTimeStamp;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result mResult) {
        this.result = mResult;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String mStatus) {
        this.status = mStatus;
    }
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    /**
     * Parsed as this package's Result. When the key is absent from the JSON, Gson leaves it null.
     */
    @SerializedName("result")
    @Expose
    private Result result;
    @SerializedName("status")
    @Expose
    private String status;


}
