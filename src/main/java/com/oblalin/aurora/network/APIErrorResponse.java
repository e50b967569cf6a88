package com.oblalin.aurora.network;

/** The service answered, but without the expected body or with an error status; message says why when the service did. */
public class APIErrorResponse<T> extends BaseHttpResponse<T> {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
