/*
 * Shows content search results in a RecyclerView as cards for events, albums, pages and blog
 * posts, and fetches more pages as the user scrolls to the end. An entry in listLatest that is
 * null or has no type is drawn as a progress row. onBindViewHolder binds cards through
 * configureViewHolderBlogPosts and, on the last row of a list of at least 16 items, calls
 * LoadMore. LoadMore appends a null placeholder, sends a JSON search request through Retrofit,
 * then removes the placeholder and appends the returned items. LatestLoadMoreCount carries the
 * page token between requests, and isLoading stops a second request from starting while one is
 * pending.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SContent;

import com.oblalin.aurora.network.PicassoUtility;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.Search.SearchDetailFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.modelnew.home.searchListing.site.content.ContentSearch;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Search_Content_Fragment_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference without copying it, so the rows LoadMore
     * adds and removes also change the caller's list. Null entries stand for progress rows.
     */
    private List<Latest> listLatest;
    /**
     * Asked to compute a standardized start date for event items that have a timezone name but no
     * standardized event yet.
     */
    EventStandardViewModel eventStandardViewModel;
    /**
     * Replaced by each view holder's view context when the holder is built, and used for strings,
     * colors and starting detail activities.
     */
    private Context context;

    private RecyclerView recyclerView;
    /**
     * View type codes returned by getItemViewType. The -1 it returns after an exception falls into
     * onCreateViewHolder's default branch and becomes a progress row.
     */
    private final int CONTENT = 0;
    private final int PROGRESS = 1;
    /**
     * Token for the next page. onBindViewHolder loads only while it is above zero, so -1, set when
     * a response carries no positive token, ends paging.
     */
    int LatestLoadMoreCount = -1;
    /**
     * True from the start of LoadMore until its callback runs. It blocks further loads and decides
     * whether a progress row shows its spinner.
     */
    boolean isLoading = false;
    /**
     * Assigned in this class only through the Dagger inject(this) call in the constructor.
     * LoadMore sends the search request through it.
     */
    RestAPIInterface restInterface;
    boolean onBindEnabledForcarousal = false;

    /**
     * While true, onBindViewHolder starts no page loads.
     */
    boolean bIsPullDownRefresh;
    /**
     * One Picasso instance shared by all adapters, built on the OkHttp client from MyUtility.imageClient().
     * It loads every thumbnail in this list.
     */
    static Picasso picasso = PicassoUtility.picasso();

    /**
     * Stores its arguments and reads the starting page token from SharedPreferencesManager. It
     * then runs the Dagger injection, which must happen before any LoadMore call because LoadMore
     * needs restInterface.
     */
    public Search_Content_Fragment_Adapter(EventStandardViewModel eventStandardViewModel, List<Latest> listLatest, Context context, RecyclerView recyclerView) {
        this.listLatest = listLatest;
        this.eventStandardViewModel = eventStandardViewModel;
        this.recyclerView = recyclerView;
        this.bIsPullDownRefresh = bIsPullDownRefresh;
        this.isLoading = false;
        this.context = context;
        this.onBindEnabledForcarousal = true;

        LatestLoadMoreCount = SharedPreferencesManager.getNextPageTokenSearchContent();

        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(this);
    }

    /**
     * Call this after the list is refilled. Otherwise the -1 left by the last page would keep
     * LoadMore from ever running again.
     */
    public void setNextPageTokenToDefault() {
        LatestLoadMoreCount = SharedPreferencesManager.getNextPageTokenSearchContent();
        onBindEnabledForcarousal = true;
    }

    @Override
    public int getItemViewType(int position) {
        // A row counts as content only when its entry exists and has a type, so the null
        // placeholder added by LoadMore maps to PROGRESS. A position outside the list throws, is
        // logged, and yields -1.
        try {
            if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getType() != null) {
                return CONTENT;
            } else {
                return PROGRESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BugFenderUtil.logErrorModule(e);
        }

        return -1;
    }


    /**
     * Holds the views of one content card. The same holder class serves every content type, and
     * configureViewHolderBlogPosts switches views on and off per type.
     */
    public class Activity_Latest_ViewHolderType_Event extends RecyclerView.ViewHolder
    {
        TextView textViewDescription, topViewEventFromToDate, bottomViewEventFromToTime;
        public TextView textViewTitle, textViewDate, textViewTitleMain, buttonMustread, monthMonth, monthDate;
        ImageView imageTitleMain, imageviewPlaceHolder;
        FrameLayout frameimagePlaceHolder;
        TextView buttonPageType;
        TextView textViewsubTitle;
        LinearLayout dateLayout, lmainLayout;
        RelativeLayout eventTimeDateUI;

        public Activity_Latest_ViewHolderType_Event(View contentTypeholder) {
            super(contentTypeholder);
            // Overwrites the adapter's context, so later string lookups and startActivity calls
            // use the context of the most recently created holder's view.
            Search_Content_Fragment_Adapter.this.context = contentTypeholder.getContext();
            textViewDescription = (TextView) contentTypeholder.findViewById(R.id.textViewDescription);
            topViewEventFromToDate = (TextView) contentTypeholder.findViewById(R.id.eventFromToDate);
            bottomViewEventFromToTime = (TextView) contentTypeholder.findViewById(R.id.eventFromToTime);
            eventTimeDateUI = (RelativeLayout) contentTypeholder.findViewById(R.id.eventTimeDateUI);
            this.textViewTitle = (TextView) contentTypeholder.findViewById(R.id.textViewTitle);
            this.textViewDate = (TextView) contentTypeholder.findViewById(R.id.textViewDate);
            this.textViewTitleMain = (TextView) contentTypeholder.findViewById(R.id.textViewContentTitle);
            this.textViewTitleMain = (TextView) contentTypeholder.findViewById(R.id.textViewContentTitle);
            buttonMustread = (TextView) contentTypeholder.findViewById(R.id.buttonMustread);
            monthMonth = (TextView) contentTypeholder.findViewById(R.id.monthMonth);
            monthDate = (TextView) contentTypeholder.findViewById(R.id.monthDate);
            imageTitleMain = (ImageView) contentTypeholder.findViewById(R.id.imageTitleMain);
            imageviewPlaceHolder = (ImageView) contentTypeholder.findViewById(R.id.imageviewPlaceHolder);
            frameimagePlaceHolder = (FrameLayout) contentTypeholder.findViewById(R.id.frameimagePlaceHolder);
            buttonPageType = (TextView) contentTypeholder.findViewById(R.id.buttonContentType);
            // Uses the same id as textViewDate, so textViewsubTitle and textViewDate refer to one
            // view.
            textViewsubTitle = (TextView) contentTypeholder.findViewById(R.id.textViewDate);
            dateLayout = (LinearLayout) contentTypeholder.findViewById(R.id.dateLayout);
            lmainLayout = (LinearLayout) contentTypeholder.findViewById(R.id.lmainLayout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //-Define which xml layout to inflate-//
        switch (viewType) {
            // Inflates the card layout for CONTENT and the progress-bar layout for PROGRESS and
            // for any other code.
            case CONTENT:
                View layoutForumPosts = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_adapter_layout_newdesign, parent, false);
                return new Activity_Latest_ViewHolderType_Event(layoutForumPosts);
            case PROGRESS:
                View layoutProgressbar = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
                return new ProgressViewHolder(layoutProgressbar);
            default:
                View layoutProgressbar_default = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
                return new ProgressViewHolder(layoutProgressbar_default);
        }
    }

    /**
     * Binds one item. It returns without changing any view when the item, its title or its type is
     * null. Later steps override the visibility set by earlier ones, so their order matters: the
     * tablet block and the event branch both rewrite the subtitle that the first step sets.
     */
    private void configureViewHolderBlogPosts(final Activity_Latest_ViewHolderType_Event vh, final int pos) {
        final Latest data = listLatest.get(pos);
        if (null == data || null == data.getTitle() || null == data.getType()) {
            return;
        }
        // The subtitle shows the formatted publish time, built from publishAt and modifiedAt, and
        // is hidden when publishAt is missing or empty.
        if (null != data.getPublishAt() && !data.getPublishAt().isEmpty()) {
            vh.textViewsubTitle.setVisibility(View.VISIBLE);
            vh.textViewsubTitle.setText(MyUtility.formatToYesterdayOrToday_New_FullModel(data.getPublishAt(), data.getModifiedAt(), context, true));
        } else {
            vh.textViewsubTitle.setVisibility(View.GONE);
        }

        // On tablets the event time block starts hidden, the excerpt fills the description, and an
        // item with an author shows a subtitle built from the feed_grouped_content_by_on string
        // with the author name and formatted publish time.
        if (MyUtility.isTablet()) {
            vh.eventTimeDateUI.setVisibility(View.GONE);
            if (MyUtility.isValidString(data.getExcerpt())) {
                vh.textViewDescription.setVisibility(View.VISIBLE);
                vh.textViewDescription.setText(data.getExcerpt());
            } else {
                vh.textViewDescription.setVisibility(View.GONE);
            }

            if (MyUtility.isValidString(data.getAuthorName())) {
                if (null != data.getPublishAt() && !data.getPublishAt().isEmpty()) {
                    vh.textViewsubTitle.setVisibility(View.VISIBLE);
                    String authorName = context.getString(R.string.feed_grouped_content_by_on, data.getAuthorName(), MyUtility.formatToYesterdayOrToday_New_FullModel(data.getPublishAt(), data.getModifiedAt(), context, true));
                    vh.textViewsubTitle.setText(authorName);
                } else {
                    vh.textViewsubTitle.setVisibility(View.GONE);
                }
            }
        }

        // Type names are matched ignoring case. Events show a calendar date block instead of an
        // image and keep the subtitle hidden unless a standardized date is available.
        if (data.getType().equalsIgnoreCase("Event")) {
            vh.buttonPageType.setText(simpplr.getInstance().getResources().getString(R.string.content_list_type_event).toUpperCase());
            vh.dateLayout.setVisibility(View.VISIBLE);
            if (null != data.getStartsAt() && !data.getStartsAt().isEmpty()) {
                // Fills the calendar block from startsAt. The timezone branch below may replace it
                // with the standardized month date.
                vh.monthDate.setText(MyUtility.getEventCalendarDate(data.getStartsAt(), true, context));
                vh.monthMonth.setText(MyUtility.getEventCalendarMonth(data.getStartsAt(), true, context));
            }
            vh.imageTitleMain.setVisibility(View.GONE);
            vh.textViewsubTitle.setVisibility(View.GONE);
            // With a timezone name, an already computed standardized event supplies the subtitle
            // and calendar block. Without one, the view model is asked to compute it, given the
            // position, the event's timing fields, the app locale and the user's stored time zone,
            // and the subtitle stays hidden for this binding.
            if (MyUtility.isValidString(data.getTimezoneName())) {
                if (null != data.getStandardizedEvent() && MyUtility.isValidString(data.getStandardizedEvent().getStartDate())) {
                    vh.textViewsubTitle.setVisibility(View.VISIBLE);
                    vh.textViewsubTitle.setText(data.getStandardizedEvent().getStartDate());
                    vh.textViewsubTitle.setTag(context.getString(R.string.accessibility));

                    vh.monthDate.setText(MyUtility.getEventCalendarDate(data.getStandardizedEvent().getMonthDate()));
                    vh.monthMonth.setText(MyUtility.getEventCalendarMonth(data.getStandardizedEvent().getMonthDate()));

                } else {
                    eventStandardViewModel.getEventListingDate(data.getTimezoneIso(), context, pos, data.getTimezoneName(), data.getTimezoneOffset().longValue(), data.getStartsAt(),
                            data.getEndsAt(), data.getIsAllDay(), data.getIsMultiDay(), new LocaleManager().getLocale(simpplr.getInstance()), SharedPreferencesManager.getCurrentUserTimeZone().longValue());
                }
            } else {
                // Without a timezone name, tablets hide the description and fill the time block in
                // one of four cases. A multi-day all-day event shows a start-to-end date range and
                // the all-day label. An all-day event shows its start date and that label. A
                // multi-day timed event shows a date range and a time range. A single-day timed
                // event shows its start date and a time range. Each case writes only when its
                // dates are valid strings.
                if (MyUtility.isTablet()) {
                    vh.textViewDescription.setVisibility(View.GONE);
                    vh.eventTimeDateUI.setVisibility(View.VISIBLE);
                    if (data.getIsMultiDay() && data.getIsAllDay()) {
                        if (MyUtility.isValidString(data.getStartsAt()) && MyUtility.isValidString(data.getEndsAt())) {
                            vh.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(data.getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(data.getEndsAt()));
                            vh.bottomViewEventFromToTime.setText(context.getResources().getString(R.string.event_all_day));
                        }
                    } else if (data.getIsAllDay()) {
                        if (MyUtility.isValidString(data.getStartsAt())) {
                            vh.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(data.getStartsAt()));
                            vh.bottomViewEventFromToTime.setText(context.getResources().getString(R.string.event_all_day));
                        }
                    } else if (data.getIsMultiDay()) {
                        if (MyUtility.isValidString(data.getStartsAt()) && MyUtility.isValidString(data.getEndsAt())) {
                            vh.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(data.getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(data.getEndsAt()));
                            vh.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(data.getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(data.getEndsAt()));
                        }
                    } else {
                        if (MyUtility.isValidString(data.getStartsAt()) && MyUtility.isValidString(data.getEndsAt())) {
                            vh.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(data.getStartsAt()));
                            vh.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(data.getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(data.getEndsAt()));

                        }
                    }
                    vh.bottomViewEventFromToTime.setTag(context.getString(R.string.accessibility));
                }

                vh.textViewTitleMain.setTag(context.getString(R.string.accessibility));
            }
        } else if (data.getType().equalsIgnoreCase("Album")) {
            vh.buttonPageType.setText(simpplr.getInstance().getResources().getString(R.string.content_list_type_album).toUpperCase());
            vh.dateLayout.setVisibility(View.GONE);
            // When a search image URL exists, the placeholder is shown while Picasso fits,
            // center-crops and transforms the image into the view. RGB_565 stores 16 bits per
            // pixel, half of ARGB_8888, at the cost of alpha.
            if (MyUtility.isValidString(MyUtility.getSearchImage(data))) {
                vh.imageTitleMain.setVisibility(View.VISIBLE);
                vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.album_placeholder_content);
                picasso.load(MyUtility.getSearchImage(data)).fit().centerCrop().transform(MyUtility.getTransformation())
                        .config(Bitmap.Config.RGB_565).fit().into(vh.imageTitleMain, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed load hides the image view and leaves only the placeholder
                        // visible.
                        vh.imageTitleMain.setVisibility(View.GONE);
                        vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                        vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                        vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.album_placeholder_content);
                    }
                });

            } else {
                // With no image URL only the placeholder is shown.
                vh.imageTitleMain.setVisibility(View.GONE);
                vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.album_placeholder_content);
            }
        } else if (data.getType().equalsIgnoreCase("Page")) {
            vh.buttonPageType.setText(simpplr.getInstance().getResources().getString(R.string.content_list_type_page).toUpperCase());
            vh.dateLayout.setVisibility(View.GONE);
            if (MyUtility.isValidString(MyUtility.getSearchImage(data))) {
                vh.imageTitleMain.setVisibility(View.VISIBLE);
                vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content);
                picasso.load(MyUtility.getSearchImage(data)).fit().centerCrop().transform(MyUtility.getTransformation())
                        .config(Bitmap.Config.RGB_565).fit().into(vh.imageTitleMain, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        vh.imageTitleMain.setVisibility(View.GONE);
                        vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                        vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                        vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content);
                    }
                });
            } else {
                vh.imageTitleMain.setVisibility(View.GONE);
                vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content);
            }
        } else if (data.getType().equalsIgnoreCase("blog_post") || data.getType().equalsIgnoreCase("BlogPost")) {
            vh.dateLayout.setVisibility(View.GONE);
            vh.buttonPageType.setText(simpplr.getInstance().getResources().getString(R.string.content_list_type_blog).toUpperCase());
            if (MyUtility.isValidString(MyUtility.getSearchImage(data))) {
                vh.imageTitleMain.setVisibility(View.VISIBLE);
                vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content);
                picasso.load(MyUtility.getSearchImage(data)).fit().centerCrop().transform(MyUtility.getTransformation())
                        .config(Bitmap.Config.RGB_565).fit().into(vh.imageTitleMain, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        vh.imageTitleMain.setVisibility(View.GONE);
                        vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                        vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                        vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content);
                    }
                });
            } else {
                vh.imageTitleMain.setVisibility(View.GONE);
                vh.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                vh.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content);
            }
        }

        // The early return already rules out a null title, so only an empty title hides the title
        // view.
        if (null != data.getTitle() && !data.getTitle().isEmpty()) {
            vh.textViewTitleMain.setVisibility(View.VISIBLE);
            vh.textViewTitleMain.setText(data.getTitle());
        } else {
            vh.textViewTitleMain.setVisibility(View.GONE);
        }



        // The badge shows only for must-read items the user has not read yet, and its text is the
        // literal "Must Read", not a string resource.
        if (data.getIsMustRead() && !data.getHasRead()) {
            vh.buttonMustread.setVisibility(View.VISIBLE);
            vh.buttonMustread.setText("Must Read");
        } else {
            vh.buttonMustread.setVisibility(View.GONE);
        }


        // Seen items get the must_read_read_new background and all others white.
        // containsContenthasSeen flips this by setting hasSeen and redrawing the row.
        if(data.getHasSeen()){
            vh.lmainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.must_read_read_new));
        }
        else{
            vh.lmainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Does nothing offline. Otherwise it logs a content referral with source "search_results"
        // and opens DetailActivity_All, with a contentType extra matching the item type. Albums
        // also pass an empty mediaId, and blog posts pass no showApprovreject extra. Only
        // ArrayIndexOutOfBoundsException is caught here, so any other exception propagates.
        vh.lmainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MyUtility.CheckInternetConnectivity(context) && data != null) {
                        FireBaseAnalytics.getInstance().setEvent_content_referral(data.getContentId(), data.getType(), "search_results", "");
                        if (data.getType().equalsIgnoreCase("Event")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class)
                                    .putExtra("contentType", "EventDetail")
                                    .putExtra("showApprovreject", false)
                                    .putExtra("title", data.getTitle())
                                    .putExtra("contentId", data.getContentId()));
                        } else if (data.getType().equalsIgnoreCase("Album")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class)
                                    .putExtra("contentType", "AlbumDetail")
                                    .putExtra("showApprovreject", false)
                                    .putExtra("title", data.getTitle())
                                    .putExtra("mediaId", "")
                                    .putExtra("contentId", data.getContentId()));
                        } else if (data.getType().equalsIgnoreCase("Page")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class)
                                    .putExtra("contentType", "PageDetail")
                                    .putExtra("showApprovreject", false)
                                    .putExtra("title", data.getTitle())
                                    .putExtra("contentId", data.getContentId()));
                        } else if (data.getType().equalsIgnoreCase("blog_post") || data.getType().equalsIgnoreCase("BlogPost")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class)
                                    .putExtra("contentType", "BlogDetail")
                                    .putExtra("title", data.getTitle())
                                    .putExtra("contentId", data.getContentId()));
                        }

                    }

                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                    BugFenderUtil.logErrorModule(ex);
                }

            }
        });
        vh.buttonMustread.setEnabled(false);
    }

    /**
     * Compares ids ignoring case, and marks and redraws every matching row, so duplicate ids are
     * all updated. A null placeholder entry makes getContentId throw; the catch logs it, and rows
     * after it are not checked.
     */
    public void containsContenthasSeen(String contentId){
        try {
            if (listLatest != null && listLatest.size() > 0) {
                for (int i = 0; i < listLatest.size(); i++) {
                    Latest content = listLatest.get(i);
                    if (content.getContentId() != null && content.getContentId().equalsIgnoreCase(contentId)) {
                        content.setHasSeen(true);
                        notifyItemChanged(i);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            BugFenderUtil.logErrorModule(e);
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the null placeholder while a page is loading, so the progress row is
        // a real adapter position.
        if (listLatest != null) {
            return listLatest.size();
        }

        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case CONTENT:
                configureViewHolderBlogPosts((Activity_Latest_ViewHolderType_Event) viewHolder, position);
                break;
            case PROGRESS:
                // A progress row shows an indeterminate spinner only while a load is pending and
                // the device is connected, and is hidden otherwise.
                if (isLoading && MyUtility.isConnected()) {
                    ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
                    ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
                } else {
                    ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
                }

                break;
        }

        // Loads when the list has at least 16 rows, the row being bound is the last one, no load
        // is pending, the device is connected, the token is positive and pull-down refresh is off.
        // For example, with 16 rows binding position 15 starts a load, while a 15-row list never
        // loads. The placeholder raises the count to 17, but isLoading is already true, so binding
        // it does not load again.
        if (getItemCount() >= 16 && ((position >= getItemCount() - 1) && !isLoading) && MyUtility.isConnected()
                && LatestLoadMoreCount > 0 && !bIsPullDownRefresh)
            LoadMore();

    }

    /**
     * Sets isLoading first so that binding the last row again, before the request returns, cannot
     * start a duplicate request.
     */
    private void LoadMore() {
        isLoading = true;

        if (recyclerView != null) {

            // A null entry is shown as the progress row until the next page arrives
            recyclerView.post(new Runnable() {
                public void run() {
                    try {
                        listLatest.add(null);
                        notifyItemInserted(listLatest.size() - 1);
                    }
                    catch(Exception e){
                        BugFenderUtil.logErrorModule(e);
                    }
                }
            });
        }


        String _sectionJsonStringValue;
        String _termJsonStringValue;
        String _siteIdJsonStringValue;
        int _nextPageTokenJsonIntegerValue = 0;
        // Escapes backslashes and double quotes so the term stays one JSON string. For example,
        // he"llo is sent as he\"llo.
        String Latest_search = SearchDetailFragment.searchString.replace("\\", "\\\\").replace("\"", "\\\"");
        // Wraps the escaped term in quotes so it can be placed directly into the JSON body.
        _termJsonStringValue = '\"' + Latest_search + '\"';
        _sectionJsonStringValue = '\"' + "Content" + '\"';
        _siteIdJsonStringValue = '\"' + "" + '\"';
        // The page token is written as a bare JSON number.
        _nextPageTokenJsonIntegerValue = LatestLoadMoreCount;

        // Concatenating the null literal writes the text null, so with term hello and token 32 the
        // body is {"term":"hello","siteId":null,"section":"Content","size":16,"nextPageToken":32}.
        // The size of 16 matches the 16-row threshold in onBindViewHolder.
        String strSearchAllModelData = "{" + "\"term\":" + _termJsonStringValue +"," + "\"siteId\":" + null +"," + "\"section\":" + _sectionJsonStringValue
                + "," + "\"size\":" + 16 + "," + "\"nextPageToken\":" + _nextPageTokenJsonIntegerValue + "}";

        Call<ContentSearch> callGetHomeViewData = restInterface.getGlobalSearchResults_Content(strSearchAllModelData);
        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, where changing the list and notifying the adapter is
        // allowed.
        callGetHomeViewData.enqueue(new retrofit2.Callback<ContentSearch>() {
            @Override
            public void onFailure(Call<ContentSearch> call, Throwable t) {
                t.printStackTrace();
                // On failure the last entry, the placeholder, is removed and its old index
                // reported. For example, with 17 entries index 16 is removed and
                // notifyItemRemoved(16) is sent. The token is left unchanged, so binding the last
                // row again retries.
                isLoading = false;
                if (listLatest.size() > 0) {
                    listLatest.remove(listLatest.size() - 1);
                    notifyItemRemoved(listLatest.size());
                }
            }

            @Override
            public void onResponse(Call<ContentSearch> call, Response<ContentSearch> response) {
                // The placeholder is removed before the body is checked, so it disappears whether
                // or not the response is accepted.
                isLoading = false;

                if (listLatest.size() > 0) {
                    listLatest.remove(listLatest.size() - 1);
                    notifyItemRemoved(listLatest.size());
                }

                // A response is accepted only with an HTTP success code, no error body, a present
                // body, and a status other than "error" or "fail", compared ignoring case.
                if (null != response && response.isSuccessful() && null == response.errorBody() && response.body() != null && !"error".equalsIgnoreCase(response.body().getStatus()) && !"fail".equalsIgnoreCase(response.body().getStatus())) {
                    if (response.body() != null && response.body().getResult() != null) {
                        // A positive token is kept for the next request, and anything else sets
                        // -1, which ends paging.
                        if (response.body().getResult().getNextPageToken() > 0) {
                            LatestLoadMoreCount = response.body().getResult().getNextPageToken();
                        } else {
                            LatestLoadMoreCount = -1;
                        }
                        // The size is taken before addAll so that the inserted range starts at the
                        // first new row. For example, 16 rows plus 16 new items report an insert
                        // at positions 16 to 31.
                        int offsetcount = listLatest.size();

                        if (response.body().getResult().getListOfItems() != null) {
                            listLatest.addAll(response.body().getResult().getListOfItems());
                            notifyItemRangeInserted(offsetcount, response.body().getResult().getListOfItems().size());
                        }
                    } else {
                        isLoading = false;
                    }
                }
            }
        });


    }




}
