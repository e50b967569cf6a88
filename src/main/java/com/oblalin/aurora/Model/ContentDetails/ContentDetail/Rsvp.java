/*
 * Holds a parsed RSVP block: each JSON key named in @SerializedName is copied into its field, and
 * the getters and setters read or replace them with no checks. Counts are primitive ints, so a
 * missing attendingCount or capacityCount reads as 0 and cannot be told apart from an explicit 0.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The RSVP state of an event for the current user. */
public class Rsvp {

    @SerializedName("attendingCount")
    @Expose
    private int attendingCount;

    @SerializedName("capacityCount")
    @Expose
    private int capacityCount;

    /**
     * dueAtDate stays a raw string; nothing here parses it or compares it with expired, which is
     * its own JSON key.
     */
    @SerializedName("dueAtDate")
    @Expose
    private String dueAtDate;

    @SerializedName("expired")
    @Expose
    private boolean expired;

    @SerializedName("hasMaybeOption")
    @Expose
    private boolean hasMaybeOption;

    @SerializedName("noteLabel")
    @Expose
    private String noteLabel;

    @SerializedName("noteValue")
    @Expose
    private String noteValue;

    /**
     * respondedWith is the raw answer string, null when the key is absent; noteLabel and noteValue
     * are likewise kept as given.
     */
    @SerializedName("respondedWith")
    @Expose
    private String respondedWith;

    public int getAttendingCount() {
        return attendingCount;
    }

    public void setAttendingCount(int attendingCount) {
        this.attendingCount = attendingCount;
    }

    public int getCapacityCount() {
        return capacityCount;
    }

    public void setCapacityCount(int capacityCount) {
        this.capacityCount = capacityCount;
    }

    public String getDueAtDate() {
        return dueAtDate;
    }

    public void setDueAtDate(String dueAtDate) {
        this.dueAtDate = dueAtDate;
    }

    public boolean getExpired() {
        return expired;
    }

    /**
     * setExpired only changes this object; nothing is recomputed from dueAtDate.
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean getHasMaybeOption() {
        return hasMaybeOption;
    }

    public void setHasMaybeOption(boolean hasMaybeOption) {
        this.hasMaybeOption = hasMaybeOption;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public void setNoteLabel(String noteLabel) {
        this.noteLabel = noteLabel;
    }

    public String getNoteValue() {
        return noteValue;
    }

    public void setNoteValue(String noteValue) {
        this.noteValue = noteValue;
    }

    public String getRespondedWith() {
        return respondedWith;
    }

    public void setRespondedWith(String respondedWith) {
        this.respondedWith = respondedWith;
    }
}
