/*
 * Models a notification response with a status, messages, a timestamp, a redirect value and a
 * nested Result, all parsed by Gson. The message and status setters turn null into an empty
 * string; the other setters store what they get.
 */
package com.oblalin.aurora.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
    public String getMessage() {
        return message;
    }

    /**
     * Only calls through this setter get the null-to-empty rule. Gson writes fields directly, so a
     * JSON null or a missing key still leaves message null.
     */
    public void setMessage(String mMessage) {
        if(mMessage==null) this.message = "";
        else this.message = mMessage;

    }

    public Object getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(Object mRedirectUrl) {
        this.redirectUrl = mRedirectUrl;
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
        if(mStatus==null) this.status = "";
        else this.status = mStatus;
    }
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives in its generic form, such as a
     * String, a number or a map.
     */
    @SerializedName("redirectUrl")
    @Expose
    private Object redirectUrl;
    @SerializedName("responseTimeStamp")
    @Expose
    private String responseTimeStamp;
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

    @SerializedName("i18nmessage")
    @Expose
    private String i18nmessage;


}
