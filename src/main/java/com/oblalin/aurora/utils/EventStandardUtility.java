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

    /**
     * An event's dates for its detail screen, in the event's zone: the start day, the end (the
     * start day, a line break and the times for a one-day event), the start for the calendar badge,
     * and, when the user's offset differs, the start in the user's zone.
     */
    public EventDetailDateModel getDateEventDetail(String timezoneIso, Context context, String timezoneName, long timezoneOffset,
                                                   String startsAt, String endsAt, boolean isAllDay, Locale locale,
                                                   String userTimezoneName, long userTimezoneOffset) {
        TimeZone zone = TimeZone.getTimeZone(timezoneIso);
        Date start = parseUtc(startsAt);
        Date end = parseUtc(endsAt);
        if (start == null) {
            return new EventDetailDateModel(0, 0, "", "");
        }
        String day = "EEE, MMM d, yyyy";
        String time = "h:mm a";
        String startDay = format(start, day, zone, locale);
        EventDetailDateModel model = new EventDetailDateModel(0, 0, isAllDay ? startDay : startDay + ", " + format(start, time, zone, locale),
                format(start, "yyyy-MM-dd'T'HH:mm:ss", zone, Locale.US));
        String raw = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        model.setStartDateConvertedRaw(format(start, raw, zone, Locale.US));
        model.setEndDateConvertedRaw(format(end == null ? start : end, raw, zone, Locale.US));
        if (end == null) {
            model.setEndDate(model.getStartDate());
        } else if (startDay.equals(format(end, day, zone, locale))) {
            model.setEndDate(isAllDay ? startDay : startDay + "<br>" + format(start, time, zone, locale) + " - " + format(end, time, zone, locale));
            model.setStartDate(startDay);
        } else {
            model.setEndDate(format(end, isAllDay ? day : day + ", " + time, zone, locale));
        }
        if (!isAllDay && timezoneOffset != userTimezoneOffset) {
            model.setAheadBehindString(format(start, day + ", " + time, TimeZone.getDefault(), locale)
                    + (MyUtility.isValidString(userTimezoneName) ? " " + userTimezoneName : ""));
        }
        return model;
    }

    /** When a content item was published (or, with none given, now), as getContentDate shows it. */
    public String getContentPublisedEvent(String publishAt, String modifiedAt, Context context, boolean withTime) {
        return MyUtility.isValidString(publishAt) ? getContentDate(publishAt, context, withTime)
                : format(new Date(), withTime ? "MMM d, yyyy, h:mm a" : "MMM d, yyyy", TimeZone.getDefault(),
                context.getResources().getConfiguration().getLocales().get(0));
    }

    /** When the user read a must read (now when not given). */
    public String getReadAtDate(String readAt, Context context) {
        return getContentPublisedEvent(readAt, "", context, false);
    }

    /** When a related item was published. */
    public String getRelatedContentPublisedDate(String publishAt, Context context) {
        return getContentDate(publishAt, context, false);
    }

    /** An RSVP's due date and time. */
    public String getEventDueDate(String dueAtDate, Context context) {
        return getContentDate(dueAtDate, context, true);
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
