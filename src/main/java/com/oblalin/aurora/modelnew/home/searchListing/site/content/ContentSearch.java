/*
 * Holds one parsed search-listing response: a status, plain and i18n messages, a response
 * timestamp and a nested Result. Gson fills these fields, and the plain getters and setters read
 * and write them.
 */
package com.oblalin.aurora.modelnew.home.searchListing.site.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentSearch {

    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
    /**
     * Result has no import, so it resolves to this package's own Result type and is parsed with
     * that class's field mappings.
     */
    @SerializedName("result")
    @Expose
    private Result result;
    @SerializedName("status")
    @Expose
    private String status;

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

}
