package com.oblalin.aurora.Model.feed;

/**
 * The answer to a poll vote: the poll with its counts after the vote.
 */
public class FeedPollModel {

    private String status;
    private String message;
    private Poll result;


    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Poll getResult() {
        return result;
    }
}
