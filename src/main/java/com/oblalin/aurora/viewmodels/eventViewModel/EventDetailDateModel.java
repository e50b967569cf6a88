package com.oblalin.aurora.viewmodels.eventViewModel;

/**
 * An event's start written in the user's own time zone, for the list row at position (and, inside a
 * grouped timeline, parentPosition). monthDate is the start as yyyy-MM-dd for the calendar badge.
 */
public class EventDetailDateModel {

    private int position;
    private int parentPosition;
    private String startDate;
    private String monthDate;

    public EventDetailDateModel(int position, int parentPosition, String startDate, String monthDate) {
        this.position = position;
        this.parentPosition = parentPosition;
        this.startDate = startDate;
        this.monthDate = monthDate;
    }

    public int getPosition() {
        return position;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getMonthDate() {
        return monthDate;
    }

    private String endDate;
    private String aheadBehindString;
    /** Start and end in the event's zone as yyyy-MM-dd'T'HH:mm:ss.SSSZ, for the calendar. */
    private String startDateConvertedRaw;
    private String endDateConvertedRaw;

    public String getStartDateConvertedRaw() {
        return startDateConvertedRaw;
    }

    public void setStartDateConvertedRaw(String startDateConvertedRaw) {
        this.startDateConvertedRaw = startDateConvertedRaw;
    }

    public String getEndDateConvertedRaw() {
        return endDateConvertedRaw;
    }

    public void setEndDateConvertedRaw(String endDateConvertedRaw) {
        this.endDateConvertedRaw = endDateConvertedRaw;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAheadBehindString() {
        return aheadBehindString;
    }

    public void setAheadBehindString(String aheadBehindString) {
        this.aheadBehindString = aheadBehindString;
    }
}
