package com.oblalin.aurora.viewmodels.eventViewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes an event's start (and end) in the user's own time zone, for list rows that show events
 * created in another zone. Each request names the row it is for; the answer is posted to the
 * LiveData of that kind of row.
 */
public class EventStandardViewModel extends ViewModel {

    /** The content a feed post was made on (PostedOn). */
    private final MutableLiveData<EventDetailDateModel> feedTimeLineDate = new MutableLiveData<>();
    /** Content shared in a feed post (its Link). */
    private final MutableLiveData<EventDetailDateModel> feedLinkDate = new MutableLiveData<>();
    /** A card of a grouped timeline row: position in the row, parentPosition the row. */
    private final MutableLiveData<EventDetailDateModel> groupTimelineDate = new MutableLiveData<>();

    public MutableLiveData<EventDetailDateModel> getFeedTimeLineDate() {
        return feedTimeLineDate;
    }

    public MutableLiveData<EventDetailDateModel> getFeedLinkDate() {
        return feedLinkDate;
    }

    public MutableLiveData<EventDetailDateModel> getGroupTimelineDate() {
        return groupTimelineDate;
    }

    /** Rows of a content list (search results, published content): position is the row. */
    private final MutableLiveData<EventDetailDateModel> dateListing = new MutableLiveData<>();

    public MutableLiveData<EventDetailDateModel> getDateListing() {
        return dateListing;
    }

    public void getEventListingDate(String timezoneIso, Context context, int position, String timezoneName, long timezoneOffset,
                                    String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale, long currentUserTimeZone) {
        post(dateListing, context, position, -1, startsAt, endsAt, isAllDay, isMultiDay, locale);
    }

    public void getEventFeedListingTimeLine(String timezoneIso, Context context, int position, String timezoneName, Integer timezoneOffset,
                                            String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale, Long currentUserTimeZone) {
        post(feedTimeLineDate, context, position, -1, startsAt, endsAt, isAllDay, isMultiDay, locale);
    }

    public void getEventFeedListingLink(String timezoneIso, Context context, int position, String timezoneName, Integer timezoneOffset,
                                        String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale, Long currentUserTimeZone) {
        post(feedLinkDate, context, position, -1, startsAt, endsAt, isAllDay, isMultiDay, locale);
    }

    public void getEventGroupTimeline(String timezoneIso, Context context, int position, int parentPosition, String timezoneName, Integer timezoneOffset,
                                      String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale, Long currentUserTimeZone) {
        post(groupTimelineDate, context, position, parentPosition, startsAt, endsAt, isAllDay, isMultiDay, locale);
    }

    /** Nothing is posted for a start that cannot be read. */
    private void post(MutableLiveData<EventDetailDateModel> into, Context context, int position, int parentPosition,
                      String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale) {
        Date start = parse(startsAt);
        if (start == null) {
            return;
        }
        Date end = parse(endsAt);
        TimeZone zone = TimeZone.getTimeZone(SharedPreferencesManager.getUserTimezoneName());
        String day = format(start, "EEE, MMM d, yyyy", zone, locale);
        String text;
        if (isAllDay) {
            text = isMultiDay && end != null ? day + " - " + format(end, "EEE, MMM d, yyyy", zone, locale)
                    : day + ", " + context.getString(R.string.event_all_day);
        } else if (isMultiDay && end != null) {
            text = day + " " + format(start, "h:mm a", zone, locale) + " - " + format(end, "EEE, MMM d, yyyy h:mm a z", zone, locale);
        } else {
            text = day + " " + format(start, "h:mm a", zone, locale) + (end != null ? " - " + format(end, "h:mm a z", zone, locale) : "");
        }
        into.setValue(new EventDetailDateModel(position, parentPosition, text, format(start, "yyyy-MM-dd", zone, Locale.US)));
    }

    private static String format(Date date, String pattern, TimeZone zone, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /** "2024-05-20T10:00:00.000+05:30", "...Z" or "...+0530". */
    private static Date parse(String value) {
        if (!MyUtility.isValidString(value)) {
            return null;
        }
        String text = value.trim().replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2");
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A content card of a list (the favourite content): position is the row. */
    private final MutableLiveData<EventDetailDateModel> listingDate = new MutableLiveData<>();

    public MutableLiveData<EventDetailDateModel> getListingDate() {
        return listingDate;
    }

    public void getEventListingDate(String timezoneIso, Context context, int position, String timezoneName, Long timezoneOffset,
                                    String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale, Long currentUserTimeZone) {
        post(listingDate, context, position, -1, startsAt, endsAt, isAllDay, isMultiDay, locale);
    }
}
