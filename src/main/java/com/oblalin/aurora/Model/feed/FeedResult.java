/*
 * Wraps one feed page, a Result holding the items and the next page token, beside the answer's
 * status and message; read-only.
 */
package com.oblalin.aurora.Model.feed;

/**
 * The answer to a feed listing request.
 */
public class FeedResult {

    private String status;
    private String message;
    private Result result;


    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
