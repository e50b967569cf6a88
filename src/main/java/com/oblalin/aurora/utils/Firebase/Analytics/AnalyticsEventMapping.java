package com.oblalin.aurora.utils.Firebase.Analytics;

/**
 * Analytics event names; each is logged in lower case.
 */
public class AnalyticsEventMapping {

    public enum PollEvent {
        PollDisplayed,
        PollTapped
    }
}
