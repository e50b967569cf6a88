package com.oblalin.aurora.network;

/** A request the service turned down, with the message to show. */
public class APIErrorResponse<T> extends ApiResponse<T> {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
