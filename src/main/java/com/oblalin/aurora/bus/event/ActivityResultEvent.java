/*
 * Mutable carrier for one activity result passed between screens: a sender fills it through the
 * setters before posting it, and a receiver reads it back through the getters. Every field keeps
 * its Java default (false, null or 0) until its setter runs, so a receiver cannot tell an unset
 * result code from a real zero.
 */
package com.oblalin.aurora.bus.event;

import android.content.Intent;

/**
 * An activity result forwarded over ActivityResultEventBus. aboutChanged carries a new about text;
 * otherwise the request code, result code and data are replayed.
 */
public class ActivityResultEvent {

    private boolean aboutChanged;
    private String aboutText;
    private int requestCode;
    private int resultCode;
    /**
     * Stored by reference: setData keeps the caller's Intent object as it is and does not copy it.
     */
    private Intent data;

    public boolean isAboutChanged() {
        return aboutChanged;
    }

    public void setAboutChanged(boolean aboutChanged) {
        this.aboutChanged = aboutChanged;
    }

    public String getAboutText() {
        return aboutText;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
