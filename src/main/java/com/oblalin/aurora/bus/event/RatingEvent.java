package com.oblalin.aurora.bus.event;

/**
 * Feedback text written in the rating sheet, to be sent as feedback.
 */
public class RatingEvent {

    private String feedbackMessage;

    public String getFeedbackMessage() {
        return feedbackMessage;
    }

    public void setFeedbackMessage(String feedbackMessage) {
        this.feedbackMessage = feedbackMessage;
    }
}
