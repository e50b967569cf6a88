package com.oblalin.aurora.utils;

import android.content.Context;

import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Works out how an event's dates read in a listing, in the event's own time zone: "Mon, May 20,
 * 10:00 AM - 11:00 AM", an all-day event without times, a multi-day one with both days. When the
 * event's offset differs from the user's, the zone's name follows.
 */
public class EventStandardUtility {

    public EventDetailDateModel getEventListingDate(String timezoneIso, Context context, int position, String timezoneName,
                                                    long timezoneOffset, String startsAt, String endsAt, boolean isAllDay,
                                                    boolean isMultiDay, Locale locale, long userTimezoneOffset) {
        TimeZone zone = TimeZone.getTimeZone(timezoneIso);
        Date start = parseUtc(startsAt);
        Date end = parseUtc(endsAt);
        if (start == null) {
            return new EventDetailDateModel(position, 0, "", "");
        }
        String day = "EEE, MMM d";
        String time = "h:mm a";
        StringBuilder text = new StringBuilder(format(start, isAllDay ? day : day + ", " + time, zone, locale));
        if (end != null && (isMultiDay || !isAllDay)) {
            text.append(" - ").append(format(end, isMultiDay ? (isAllDay ? day : day + ", " + time) : time, zone, locale));
        }
        if (!isAllDay && timezoneOffset != userTimezoneOffset && MyUtility.isValidString(timezoneName)) {
            text.append(" (").append(timezoneName).append(")");
        }
        return new EventDetailDateModel(position, 0, text.toString(), format(start, "yyyy-MM-dd'T'HH:mm:ss", zone, Locale.US));
    }

    /** When a content item (or an album's photo) was posted, "May 20, 2024", in the user's time zone. */
    public String getContentDate(String isoDate, Context context, boolean withTime) {
        Date date = parseUtc(isoDate);
        if (date == null) {
            return "";
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return format(date, withTime ? "MMM d, yyyy, h:mm a" : "MMM d, yyyy", TimeZone.getDefault(), locale);
    }

    private static Date parseUtc(String value) {
        if (!MyUtility.isValidString(value)) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return parser.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern, TimeZone zone, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setTimeZone(zone);
        return formatter.format(date);
    }
}
