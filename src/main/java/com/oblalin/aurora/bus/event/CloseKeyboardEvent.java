package com.oblalin.aurora.bus.event;

/**
 * Asks screens listening on FeedCloseKeyboardEvent to hide their keyboard.
 */
public class CloseKeyboardEvent {

    private boolean hideKeyboard;

    public boolean isHideKeyboard() {
        return hideKeyboard;
    }

    public void setHideKeyboard(boolean hideKeyboard) {
        this.hideKeyboard = hideKeyboard;
    }
}
