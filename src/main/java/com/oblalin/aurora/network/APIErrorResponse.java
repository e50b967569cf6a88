package com.oblalin.aurora.network;

/**
 * The request failed, or the server's reply could not be used; responseExtensions still carries
 * the request values, so the observer can undo what it showed.
 */
public class APIErrorResponse<T> extends HttpResponseInterface<T> {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
