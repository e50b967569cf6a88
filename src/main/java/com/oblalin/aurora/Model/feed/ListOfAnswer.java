/*
 * voteCount and percentage carry setters, so an answer's tally can be changed in place after a
 * vote, while id and title stay as received.
 */
package com.oblalin.aurora.Model.feed;

/**
 * One answer of a feed poll with its votes.
 */
public class ListOfAnswer {

    private String id;
    private String title;
    private int voteCount;
    private double percentage;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
