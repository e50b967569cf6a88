package com.oblalin.aurora.viewmodels.eventViewModel;

/**
 * An event's dates as a listing shows them: startDate is the text under the title ("Mon, May 20,
 * 10:00 - 11:00"), monthDate the start day (yyyy-MM-dd'T'HH:mm:ss) for the calendar tile, position
 * the row it belongs to.
 */
public class EventDetailDateModel {

    private int position;
    private String startDate;
    private String monthDate;

    public EventDetailDateModel(int position, String startDate, String monthDate) {
        this.position = position;
        this.startDate = startDate;
        this.monthDate = monthDate;
    }

    public int getPosition() {
        return position;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getMonthDate() {
        return monthDate;
    }
}
