package com.oblalin.aurora.viewmodels.eventViewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.utils.EventStandardUtility;

import java.util.Locale;

/** Event dates worked out for the rows of a content list, posted one item at a time. */
public class EventStandardViewModel extends ViewModel {

    private final MutableLiveData<EventDetailDateModel> dateListing = new MutableLiveData<>();

    public MutableLiveData<EventDetailDateModel> getDateListing() {
        return dateListing;
    }

    /** Works out the dates of the event at position in the event's zone and posts them to getDateListing. */
    public void getEventListingDate(String timezoneIso, Context context, int position, String timezoneName, long timezoneOffset,
                                    String startsAt, String endsAt, boolean isAllDay, boolean isMultiDay, Locale locale, long userTimezoneOffset) {
        dateListing.postValue(new EventStandardUtility().getEventListingDate(timezoneIso, context, position, timezoneName, timezoneOffset,
                startsAt, endsAt, isAllDay, isMultiDay, locale, userTimezoneOffset));
    }
}
