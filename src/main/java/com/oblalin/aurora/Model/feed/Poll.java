package com.oblalin.aurora.Model.feed;

import java.util.List;

/**
 * A poll posted to the feed. selectedPollPosition is the answer picked on this device and not yet voted, -1 for none.
 */
public class Poll {

    private List<ListOfAnswer> listOfAnswers;
    private int totalVotes;
    private boolean hasVoted;
    private transient int selectedPollPosition = -1;


    public List<ListOfAnswer> getListOfAnswers() {
        return listOfAnswers;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public boolean getHasVoted() {
        return hasVoted;
    }

    public void setHasVoted(boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    public int getSelectedPollPosition() {
        return selectedPollPosition;
    }

    public void setSelectedPollPosition(int selectedPollPosition) {
        this.selectedPollPosition = selectedPollPosition;
    }
}
