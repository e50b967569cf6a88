/*
 * Carries a site-listing response of five JSON keys: status, message, i18nmessage, response
 * timestamp and a nested Result. Gson maps them onto the private fields, and the accessors copy
 * values in and out without checks.
 */
package com.oblalin.aurora.modelnew.home.siteListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteResult {
    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;

    public String getI18nmessage() {
        return i18nmessage;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponseTimeStamp() {
        return responseTimeStamp;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    /**
     * With no import, Result resolves to this package's own Result type, which can differ from
     * Result types in other packages.
     */
    @SerializedName("result")
    @Expose
    private Result result;
    @SerializedName("status")
    @Expose
    private String status;


}
