package com.oblalin.aurora.bus.event;

/**
 * Whether the help and feedback drawer footer is shown.
 */
public class HelpFeedbackEvent {

    private boolean helpFeedbackOn;

    public boolean isHelpFeedbackOn() {
        return helpFeedbackOn;
    }

    public void setHelpFeedbackOn(boolean helpFeedbackOn) {
        this.helpFeedbackOn = helpFeedbackOn;
    }
}
