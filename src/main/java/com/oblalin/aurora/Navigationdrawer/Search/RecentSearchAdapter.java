/*
 * Shows search rows (people, events, albums, pages, sites, blog posts and plain text queries) in a
 * RecyclerView and acts on taps. Binding sends every row through one method, which picks the
 * visible image or date block from the row's type string and loads pictures through the shared
 * Picasso instance. A tap hides the keyboard, logs a search event, then opens a detail activity or
 * fragment based on the same type string. Some taps also save a fresh Recent_search through
 * DatabaseManager_room. The shared context field is filled in by the holder constructor, so
 * binding and clicks both depend on a holder having been created first.
 */
package com.oblalin.aurora.Navigationdrawer.Search;

import com.oblalin.aurora.network.PicassoUtility;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.BackendOperations.database_room.Tables.Recent_search;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.Navigationdrawer.profile.ProfileFragmentNew;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.Date;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned from itemView.getContext() in the OtherHolderType constructor, which runs before
     * any bind or click. Resources, colors, system services and navigation all go through this
     * field.
     */
    Context context;
    Picasso picasso;
    /**
     * The caller's list is stored as given, not copied, so rows are read straight from the owner's
     * list by adapter position.
     */
    private final ArrayList<Recent_search> moviesList;

    private final int EVENT = 0, ALBUMS = 1, PAGES = 2, BLOGPOSTS = 3, SITES = 4, PEOPLE = 5, PROGRESS = 6;

    public RecentSearchAdapter(ArrayList<Recent_search> moviesList, Context context) {
        // All adapters share one Picasso built on the application instance. Images are fetched
        // through OkHttp3Downloader with MyUtility.imageClient().
        picasso = PicassoUtility.picasso();
        this.moviesList = moviesList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Every view type inflates the same row layout. attachToRoot is false because RecyclerView
        // attaches the row view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_others_adapter_row, parent, false);

        // This is the only holder type created, which makes the cast in onBindViewHolder valid for
        // every position.
        return new OtherHolderType(view);
    }

    /**
     * Binds one row by choosing one of three layouts. A local row whose type is "nothing" shows
     * the "see results" link. A row with any other type shows content with a type-specific image.
     * Every remaining case (null type, or "nothing" without the local flag) shows a plain content
     * row with the image block hidden. Each branch sets the visibility of all the image views it
     * uses, because holders are recycled and can still carry another type's layout.
     */
    private void configureViewHolder_Site_Album_BlogPost(OtherHolderType holding, int position) {

        if (moviesList.size() < position){
            return;
        }
        Recent_search site_album_blog = moviesList.get(position);
        // Example: a row with type "NOTHING" and isRecent_orlocal() true goes here, since
        // equalsIgnoreCase ignores case. The same type with the flag false falls through to the
        // final else.
        if (site_album_blog != null && site_album_blog.getType() != null && site_album_blog.getType().equalsIgnoreCase("nothing") && site_album_blog.isRecent_orlocal()) {

            holding.lLayoutOtherContent.setVisibility(View.GONE);
            holding.llayoutRecentSearxh.setVisibility(View.VISIBLE);

            // When this "nothing" row is the only item in the list, the link is disabled and
            // greyed out, and its text and visibility are left as they were. With more items, it
            // is enabled, colored with the brand color, and filled in with the row's name.
            if (getItemCount() == 1) {
                holding.textViewseemore_results.setEnabled(false);
                holding.textViewseemore_results.setTextColor(context.getResources().getColor(R.color.subtextcolor));
            } else {
                holding.textViewseemore_results.setTextColor(SharedPreferencesManager.getBrandColor());
                holding.textViewseemore_results.setEnabled(true);
                holding.textViewseemore_results.setText(context.getResources().getString(R.string.search_see_results, site_album_blog.getName()));
                holding.textViewseemore_results.setVisibility(View.VISIBLE);

            }


        } else if (site_album_blog != null && site_album_blog.getType() != null && !site_album_blog.getType().equalsIgnoreCase("nothing")) {
            // The image block is turned back on here because the "string" branch and the final
            // else hide it, and a recycled holder may still have it hidden.
            holding.imageLayout.setVisibility(View.VISIBLE);
            holding.llayoutRecentSearxh.setVisibility(View.GONE);
            holding.lLayoutOtherContent.setVisibility(View.VISIBLE);
            // The lock icon is hidden by default. Only the Site branch can show it again.
            holding.ivLock.setVisibility(View.GONE);
            // People use the circular image with a profile placeholder. The other image views and
            // the event date block are hidden.
            if (site_album_blog.getType().equalsIgnoreCase("people")) {
                holding.imageTitleMain.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.GONE);
                holding.imageTitleMain_circular.setVisibility(View.VISIBLE);
                holding.eventlayout.setVisibility(View.GONE);
                if (site_album_blog.getImg() != null && !site_album_blog.getImg().isEmpty()) {
                    picasso.load(site_album_blog.getImg()).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().config(Bitmap.Config.RGB_565).fit().centerCrop().into(holding.imageTitleMain_circular);

                } else {
                    if (site_album_blog.getName() != null && !site_album_blog.getName().isEmpty()) {
                        MyUtility.letterDP_Drawable(context, 35, 35, site_album_blog.getName(), SharedPreferencesManager.getBrandColor(), R.color.white, 16);
                        holding.imageTitleMain_circular.setImageResource(R.drawable.profile_redesign_placeholder);
                    }
                }
            } else if (site_album_blog.getType().equalsIgnoreCase("Event")) {
                holding.imageTitleMain_circular.setVisibility(View.GONE);
                holding.imageTitleMain.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.GONE);
                holding.eventlayout.setVisibility(View.VISIBLE);
                // The event date block shows day and month taken from startsAt. If startsAt is
                // empty, both text views keep whatever they held before.
                if (site_album_blog.getStartsAt() != null && !site_album_blog.getStartsAt().isEmpty()) {

                    holding.monthDate.setText(MyUtility.getEventCalendarDate(site_album_blog.getStartsAt(), false, context));
                    holding.monthMonth.setText(MyUtility.getEventCalendarMonth(site_album_blog.getStartsAt(), false, context));

                }
            } else if (site_album_blog.getType().equalsIgnoreCase("Album")) {

                holding.eventlayout.setVisibility(View.GONE);
                holding.imageTitleMain_circular.setVisibility(View.GONE);
                holding.imageTitleMain.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.VISIBLE);
                // Albums load into the framed album image with the album transformation. With no
                // image URL, they switch to the plain square image with the album placeholder as
                // its background.
                if (site_album_blog.getImg() != null && !site_album_blog.getImg().isEmpty()) {
                    picasso.load(site_album_blog.getImg()).fit().centerCrop().transform(MyUtility.getTransformation_album()).placeholder(R.drawable.album_detail_place).config(Bitmap.Config.RGB_565).into(holding.imageTitleMain_album);
                } else {
                    holding.eventlayout.setVisibility(View.GONE);
                    holding.imageTitleMain_circular.setVisibility(View.GONE);
                    holding.imageTitleMain.setVisibility(View.VISIBLE);
                    holding.imageTitleMain.setBackgroundResource(R.drawable.album_detail_place);
                    holding.frameimageTitleMain_album.setVisibility(View.GONE);
                }
            } else if (site_album_blog.getType().equalsIgnoreCase("Page")) {
                holding.eventlayout.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.GONE);
                holding.imageTitleMain_circular.setVisibility(View.GONE);
                holding.imageTitleMain.setVisibility(View.VISIBLE);
                if (site_album_blog.getImg() != null && !site_album_blog.getImg().isEmpty()) {
                    picasso.load(site_album_blog.getImg()).placeholder(R.drawable.content_65).transform(MyUtility.getTransformation()).config(Bitmap.Config.RGB_565).fit().centerCrop().into(holding.imageTitleMain);
                } else {
                    holding.eventlayout.setVisibility(View.GONE);
                    holding.imageTitleMain_circular.setVisibility(View.GONE);
                    holding.imageTitleMain.setVisibility(View.VISIBLE);
                    holding.imageTitleMain.setBackgroundResource(R.drawable.content_65);
                    holding.frameimageTitleMain_album.setVisibility(View.GONE);
                }
            } else if (site_album_blog.getType().equalsIgnoreCase("Site")) {
                holding.eventlayout.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.GONE);
                holding.imageTitleMain_circular.setVisibility(View.GONE);
                holding.imageTitleMain.setVisibility(View.VISIBLE);
                // The lock shows only when access is "Private" or "Unlisted", compared without
                // regard to case. Any other value, or a value that fails MyUtility.isValidString,
                // hides it.
                if (MyUtility.isValidString(site_album_blog.getAccess()) &&
                        (site_album_blog.getAccess().equalsIgnoreCase("Private") ||
                                site_album_blog.getAccess().equalsIgnoreCase("Unlisted"))) {
                    holding.ivLock.setVisibility(View.VISIBLE);
                } else {
                    holding.ivLock.setVisibility(View.GONE);
                }

                if (site_album_blog.getImg() != null && !site_album_blog.getImg().isEmpty()) {
                    picasso.load(site_album_blog.getImg()).transform(MyUtility.getTransformation()).placeholder(R.drawable.site_65).config(Bitmap.Config.RGB_565).fit().centerCrop().into(holding.imageTitleMain);
                } else {
                    holding.eventlayout.setVisibility(View.GONE);
                    holding.imageTitleMain_circular.setVisibility(View.GONE);
                    holding.imageTitleMain.setVisibility(View.VISIBLE);
                    holding.imageTitleMain.setBackgroundResource(R.drawable.site_65);
                    holding.frameimageTitleMain_album.setVisibility(View.GONE);
                }
            } else if (site_album_blog.getType().equalsIgnoreCase("BlogPost") || site_album_blog.getType().equalsIgnoreCase("blog_post")) {
                holding.eventlayout.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.GONE);
                holding.imageTitleMain_circular.setVisibility(View.GONE);
                holding.imageTitleMain.setVisibility(View.VISIBLE);
                if (site_album_blog.getImg() != null && !site_album_blog.getImg().isEmpty()) {
                    picasso.load(site_album_blog.getImg()).transform(MyUtility.getTransformation()).config(Bitmap.Config.RGB_565).fit().centerCrop().into(holding.imageTitleMain);
                } else {
                    holding.eventlayout.setVisibility(View.GONE);
                    holding.imageTitleMain_circular.setVisibility(View.GONE);
                    holding.imageTitleMain.setVisibility(View.VISIBLE);
                    holding.imageTitleMain.setBackgroundResource(R.drawable.blog_65);
                    holding.frameimageTitleMain_album.setVisibility(View.GONE);
                }
            } else if (site_album_blog.getType().equalsIgnoreCase("string")) {
                holding.eventlayout.setVisibility(View.GONE);
                holding.frameimageTitleMain_album.setVisibility(View.GONE);
                holding.imageTitleMain_circular.setVisibility(View.GONE);
                holding.imageTitleMain.setVisibility(View.VISIBLE);
                holding.imageLayout.setVisibility(View.GONE);

            }
        } else {
            holding.lLayoutOtherContent.setVisibility(View.VISIBLE);
            holding.llayoutRecentSearxh.setVisibility(View.GONE);
            holding.ivLock.setVisibility(View.GONE);
            holding.eventlayout.setVisibility(View.GONE);
            holding.frameimageTitleMain_album.setVisibility(View.GONE);
            holding.imageTitleMain_circular.setVisibility(View.GONE);
            holding.imageTitleMain.setVisibility(View.VISIBLE);
            holding.imageLayout.setVisibility(View.GONE);

        }


        // The title is only written when the name is non-empty. It applies to all three layouts.
        if (site_album_blog.getName() != null && !site_album_blog.getName().isEmpty()) {
            holding.textViewTitleMain.setText(site_album_blog.getName());
        }

        // The designation line is hidden for every row type.
        holding.textViewDesignation.setVisibility(View.GONE);


    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView asks for no rows.
        if (moviesList != null) {
            return moviesList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // All positions share one holder and one binding path, so the cast always matches what
        // onCreateViewHolder returned.
        configureViewHolder_Site_Album_BlogPost((OtherHolderType) holder, position);

    }

    /**
     * Holds the views of one row and handles taps on it. The holder itself is registered as the
     * row's click listener.
     */
    public class OtherHolderType extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageTitleMain, imageTitleMain_album, imageTitleMain_circular;
        TextView textViewTitleMain, textViewDesignation;
        TextView monthDate, monthMonth;
        LinearLayout eventlayout;
        LinearLayout llayoutRecentSearxh;
        LinearLayout lLayoutOtherContent;
        TextView textViewseemore_results;

        RelativeLayout imageLayout;

        FrameLayout frameimageTitleMain_album;
        ImageView ivLock;

        public OtherHolderType(View itemView) {
            super(itemView);

            // Sets the outer adapter's context. Because the parent's context is used, the Activity
            // casts in onClick need the RecyclerView to live in an Activity.
            context = itemView.getContext();
            itemView.setOnClickListener(this);
            imageTitleMain = (ImageView) itemView.findViewById(R.id.imageTitleMain);
            imageTitleMain_album = (ImageView) itemView.findViewById(R.id.imageTitleMain_album);
            imageTitleMain_circular = (ImageView) itemView.findViewById(R.id.imageTitleMain_circular);
            textViewTitleMain = (TextView) itemView.findViewById(R.id.textViewContentTitle);
            textViewDesignation = (TextView) itemView.findViewById(R.id.textViewDesignation);
            monthDate = (TextView) itemView.findViewById(R.id.monthDate);
            monthMonth = (TextView) itemView.findViewById(R.id.monthMonth);
            eventlayout = (LinearLayout) itemView.findViewById(R.id.eventlayout);
            // This layout holds the "see results" link and is shown only for the local "nothing"
            // row.
            llayoutRecentSearxh = (LinearLayout) itemView.findViewById(R.id.recentsearchlayout);
            lLayoutOtherContent = (LinearLayout) itemView.findViewById(R.id.othercontentlayout);
            textViewseemore_results = itemView.findViewById(R.id.textViewseemore_results);

            imageLayout = itemView.findViewById(R.id.image);
            frameimageTitleMain_album = itemView.findViewById(R.id.frameimageTitleMain_album);
            ivLock = itemView.findViewById(R.id.iv_lock);


        }


        /**
         * Branches first on MyUtility.CheckInternetConnectivity. When online, any row type can
         * navigate. When offline, only people rows respond: they open a profile fragment and save
         * an entry.
         */
        @Override
        public void onClick(View v) {
            BaseFragment fragment;
            // This is a fresh entry that is filled and saved only for local rows. Only the fields
            // needed to redisplay and reopen the item are copied from the tapped row.
            Recent_search rr = new Recent_search();
            if (MyUtility.CheckInternetConnectivity(context)) {

                // Hides the soft keyboard of whatever view has focus before navigating. If nothing
                // has focus, there is no window token to pass, so the call is skipped.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (((Activity) context).getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
                }



                // No entry is read when there is no adapter position or it is past the end of the list.
                if (getAdapterPosition() == RecyclerView.NO_POSITION || moviesList.size() <= getAdapterPosition()) {
                    return;
                }

                Recent_search orig = moviesList.get(getAdapterPosition());
                // The analytics label depends on the row flag: isRecent_orlocal() true logs
                // "autosearch" and false logs "recentsearch", with the row name as the search
                // term.
                if(orig.isRecent_orlocal()) {
                    FireBaseAnalytics.getInstance().searchEvent(orig.getName(), "autosearch");
                }else {
                    FireBaseAnalytics.getInstance().searchEvent(orig.getName(), "recentsearch");
                }
                if (orig != null) {
                    if (orig.isRecent_orlocal()) {
                        rr.setName(orig.getName());
                        rr.setType(orig.getType());
                        // The saved copy is dated at tap time, not with the original row's date.
                        rr.setDate(new Date());
                        // For people, the row's peopleId is compared without regard to case
                        // against the signed-in id in SharedPreferencesManager. A match opens
                        // SelfProfile with no id, otherwise OtherProfile receives the peopleId.
                        // These rows need a non-null peopleId.
                        if (orig.getType().equalsIgnoreCase("people")) {
                            if (orig.getPeopleId().equalsIgnoreCase(SharedPreferencesManager.getPeopleId())) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                            } else {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("peopleId", orig.getPeopleId()).putExtra("contentType", "OtherProfile"));
                            }
                            rr.setPeopleId(orig.getPeopleId());
                        } else if (orig.getType().equalsIgnoreCase("site")) {
                            rr.setSiteId(orig.getSiteId());
                            rr.setAccess(orig.getAccess());
                            context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("categoryId", "").putExtra("categoryName", "").putExtra("siteId", orig.getSiteId()).putExtra("title", "").putExtra("isAccessRequested", "").putExtra("isFeatured", ""));
                        } else if (MyUtility.isValidString(orig.getType()) && !orig.getType().equalsIgnoreCase("nothing")) {
                            FireBaseAnalytics.getInstance().setEvent_content_referral(orig.getContentId(),orig.getType(),orig.isRecent_orlocal() ? "search_auto_complete" : "recent_search","");
                            if (orig.getType().equalsIgnoreCase("Page")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("contentId", orig.getContentId()));
                            } else if (orig.getType().equalsIgnoreCase("Event")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("contentId", orig.getContentId()));
                                // startsAt is kept only for events, so a saved event row can still
                                // fill the calendar date block when it is bound later.
                                rr.setStartsAt(orig.getStartsAt());
                            } else if (orig.getType().equalsIgnoreCase("Album")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("mediaId", "").putExtra("contentId", orig.getContentId()));
                            } else if (orig.getType().equalsIgnoreCase("BlogPost") || orig.getType().equalsIgnoreCase("blog_post")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "BlogDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("contentId", orig.getContentId()));
                            }

                        } else {
                            // Rows of type "nothing", or with a type that fails isValidString,
                            // open the search results fragment with the row name as the query.
                            fragment = SearchDetailFragment.newInstance(orig.getName());
                            MyUtility.startFragment(context, false, fragment, "", "");
                        }
                        // Content id and image are copied only when non-empty. An empty string is
                        // never written into the saved copy.
                        if (orig.getContentId() != null && !orig.getContentId().isEmpty()) {
                            rr.setContentId(orig.getContentId());
                        }

                        if (orig.getImg() != null && !orig.getImg().isEmpty()) {
                            rr.setImg(orig.getImg());
                        }
                        // The combined key is name followed by type, with no separator: name
                        // "Design" with type "Page" gives "DesignPage".
                        rr.setName_type(orig.getName() + orig.getType());
                        DatabaseManager_room.getInstance().insertOrUpdateRecentSearch(rr);
                    } else {

                        // Rows without the local flag only navigate and are not saved again. Their
                        // Page, Event, Album and blog mapping matches the local branch, but no
                        // referral event is logged.
                        if (orig.getType() != null) {
                            if (orig.getType().equalsIgnoreCase("people")) {
                                if (orig.getPeopleId().equalsIgnoreCase(SharedPreferencesManager.getPeopleId())) {
                                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                                } else {
                                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("peopleId", orig.getPeopleId()).putExtra("contentType", "OtherProfile"));

                                }

                            } else if (orig.getType().equalsIgnoreCase("site")) {
                                context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("categoryId", "").putExtra("categoryName", "").putExtra("siteId", orig.getSiteId()).putExtra("title", "").putExtra("isAccessRequested", "").putExtra("isFeatured", ""));
                            } else if (orig.getType().equalsIgnoreCase("Page")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("contentId", orig.getContentId()));
                            } else if (orig.getType().equalsIgnoreCase("Event")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("contentId", orig.getContentId()));
                                rr.setStartsAt(orig.getStartsAt());
                            } else if (orig.getType().equalsIgnoreCase("Album")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("mediaId", "").putExtra("contentId", orig.getContentId()));
                            } else if (orig.getType().equalsIgnoreCase("BlogPost") || orig.getType().equalsIgnoreCase("blog_post")) {
                                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "BlogDetail").putExtra("showApprovreject", false).putExtra("title", orig.getName()).putExtra("contentId", orig.getContentId()));
                            } else {
                                fragment = SearchDetailFragment.newInstance(orig.getName());
                                MyUtility.startFragment(context, false, fragment, "", "");
                            }
                        } else {
                            // A row with a null type opens the search results fragment, using the
                            // row name as the query.
                            fragment = SearchDetailFragment.newInstance(orig.getName());
                            MyUtility.startFragment(context, false, fragment, "", "");
                        }
                    }
                }

            } else {

                // The offline path hides the keyboard the same way, but opens fragments instead of
                // activities.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (((Activity) context).getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
                }


                // getAdapterPosition() gives NO_POSITION while the row is being removed or has
                // pending adapter changes, so the tap is ignored then.
                if (getAdapterPosition() == RecyclerView.NO_POSITION || moviesList.size() <= getAdapterPosition()) {
                    return;
                }
                Recent_search orig = moviesList.get(getAdapterPosition());
                if (orig != null) {

                    // Only people rows respond offline. Any other type leaves the screen unchanged
                    // and saves nothing.
                    if (orig != null && orig.getType() != null && orig.getType().equalsIgnoreCase("people")) {
                        Recent_search rr_new = new Recent_search();
                        rr_new.setName(orig.getName());
                        rr_new.setType(orig.getType());
                        // Unlike the online copy, this one sets the local flag to true explicitly
                        // and copies the image as it is, even when empty.
                        rr_new.setRecent_orlocal(true);
                        rr_new.setDate(new Date());
                        rr_new.setImg(orig.getImg());
                        if (orig.getPeopleId().equalsIgnoreCase(SharedPreferencesManager.getPeopleId())) {

                            // An empty id makes ProfileFragmentNew show the signed-in user. Any
                            // other user's id is passed through unchanged.
                            ProfileFragmentNew profileFragmentNew = ProfileFragmentNew.Companion.newInstance("");
                            MyUtility.startFragment(context, false, profileFragmentNew, "", "");
                        } else {
                            ProfileFragmentNew profileFragmentNew = ProfileFragmentNew.Companion.newInstance(orig.getPeopleId());
                            MyUtility.startFragment(context, false, profileFragmentNew, "", "");
                        }
                        rr_new.setPeopleId(orig.getPeopleId());
                        // The key follows the same name-plus-type rule as the online path, so both
                        // paths produce the same key for the same person.
                        rr_new.setName_type(orig.getName() + orig.getType());

                        DatabaseManager_room.getInstance().insertOrUpdateRecentSearch(rr_new);

                    }

                }
            }
        }
    }
}
