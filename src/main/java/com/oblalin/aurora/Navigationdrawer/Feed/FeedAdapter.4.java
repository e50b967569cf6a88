package com.oblalin.aurora.Navigationdrawer.Feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.Activity.Site;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.ListOfAnswer;
import com.oblalin.aurora.Model.feed.ListOfFile;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.Poll;
import com.oblalin.aurora.Model.feed.reply.Link;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.album.view.AlbumViewerActivity;
import com.oblalin.aurora.enums.ContentEnum;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.network.PicassoUtility;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.TextViewWithImages;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.utils.spans.SharedPostUtility;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;

import d.d.a.TypefaceCache;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter for feed items. It also receives the clicks from expandable text links and from
 * shared-post spans, which it creates with itself as the callback.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface {
    private List<ListOfItem> listLatest;
    private Context context;

    FeedListener parentfragment;

    FeedListingTypes feedComingFrom;
    EventStandardViewModel eventStandardViewModel;

    private void handleProfileClick(int position) {
        if (MyUtility.isConnected()) {
            // User ids are compared ignoring case. The self profile opens without a peopleId
            // extra. When offline, the tap does nothing.
            if (listLatest.get(position).getAuthoredBy().getUserId().equalsIgnoreCase(SharedPreferencesManager.getsfUserId())) {
                // check if the selected profile is self
                context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
            } else {
                context.startActivity(
                        new Intent(context, DetailActivity_All.class).
                                putExtra("comingFrom", "contentFeed").
                                putExtra("peopleId", listLatest.get(position).getAuthoredBy().getUserId()).
                                putExtra("contentType", "OtherProfile"));
            }
        }
    }

    /**
     * item.getLink() and its type must be non-null, because both are dereferenced without checks.
     * The author is optional and becomes an empty string.
     */
    private void handleSharedPost(int position, ListOfItem item, Feed_ViewHolderType_Event feedHolder, boolean is_grouped_content) {
        String feedContentAuthor = "";
        if (item.getLink().getAuthoredBy() != null) {
            feedContentAuthor = item.getLink().getAuthoredBy().getName();
        }
        feedHolder.sharedPost.setVisibility(View.VISIBLE);
        if (item.getLink().getType().equalsIgnoreCase("blogpost"))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_blog_post).toUpperCase());
        else if (item.getLink().getType().equalsIgnoreCase(ContentEnum.ALBUM.toString()))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_album).toUpperCase());
        else if (item.getLink().getType().equalsIgnoreCase(ContentEnum.EVENT.toString()))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_event).toUpperCase());
        else if (item.getLink().getType().equalsIgnoreCase(ContentEnum.PAGE.toString()))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_page).toUpperCase());
        else feedHolder.tvSharedPostType.setText(item.getLink().getType());
        // The type label is filled in but then hidden, so it never shows in this layout.
        feedHolder.tvSharedPostType.setVisibility(View.GONE);

        feedHolder.tvSharedPostTitle.setText(item.getLink().getTitle());

        // The site is optional too; an empty name is used when it is absent.
        String siteName = "";
        if (item.getLink().getSite() != null)
            siteName = item.getLink().getSite().getName();
        String dateToDisplay = MyUtility.getCommentCreatedDate(item.getLink().getCreatedAt(), false, context);
        // Grouped content and blog posts ("blogpost" or "blog_post") show author and date. Every
        // other type shows site and date. The event branch below may overwrite this text again.
        if (is_grouped_content) {
            feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_grouped_content_by_on, feedContentAuthor, dateToDisplay));
        } else if (!item.getLink().getType().toLowerCase().equalsIgnoreCase("blogpost")
                && !item.getLink().getType().toLowerCase().equalsIgnoreCase("blog_post")) {
            feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_shared_content, siteName, dateToDisplay));
        } else
            feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_grouped_content_by_on, feedContentAuthor, dateToDisplay));
        handleLoadSharedPostImage(item.getLink().getType().toLowerCase(), item.getLink().getImgTHUMB720BY480URL(), feedHolder, feedContentAuthor);
        if (item.getLink().getType().equalsIgnoreCase("event")) {
            // Event dates depend on the user's timezone. Without a timezone name, the line falls
            // back to the shared-by text.
            if (MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneName())) {
                if (item.getStandardizedEvent() != null && MyUtility.isValidString(item.getStandardizedEvent().getStartDate())) {
                    feedHolder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);
                    feedHolder.tvSharedPostCategoryandDate.setText(item.getStandardizedEvent().getStartDate());
                    feedHolder.tvDay.setText(MyUtility.getEventCalendarDate(item.getStandardizedEvent().getMonthDate()));
                    feedHolder.tvMonth.setText(MyUtility.getEventCalendarMonth(item.getStandardizedEvent().getMonthDate()));
                } else {
                    feedHolder.tvSharedPostCategoryandDate.setVisibility(View.GONE);
                    // Without a standardized start date, the date line stays hidden and the view
                    // model is given the item's position along with the link's raw timing fields.
                    eventStandardViewModel.getEventFeedListingLink(item.getLink().getTimezoneIso(), context, position, item.getLink().getTimezoneName(),
                            item.getLink().getTimezoneOffset(), item.getLink().getStartsAt(), item.getLink().getEndsAt(), item.getLink().isAllDay(),
                            item.getLink().isMultiDay(), new LocaleManager().getLocale(simpplr.getInstance()), SharedPreferencesManager.getCurrentUserTimeZone());
                }
            } else {
                feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.common_share_by, feedContentAuthor));
            }
            // These lines run for every event after the branch above, so they replace whatever
            // tvDay and tvMonth were given from the standardized event.
            feedHolder.tvDay.setText(MyUtility.getEventCalendarMonth(item.getLink().getStartsAt(),true,context));
            feedHolder.tvMonth.setText(MyUtility.getEventCalendarDate(item.getLink().getStartsAt(),true,context));
        }
    }


    private void handleSharedPostClick(int position) {
        Link link = listLatest.get(position).getLink();
        // Only array index failures are caught and logged here; any other exception propagates to
        // the caller.
        try {
            if (MyUtility.CheckInternetConnectivity(context) && link != null) {
                // Only the site feed reports "site_feed"; every other listing source reports
                // "home_feed".
                if (feedComingFrom == FeedListingTypes.SITE) {
                    FireBaseAnalytics.getInstance().setEvent_content_referral(link.getId(), link.getType(), "site_feed", "feed_post");
                } else {
                    FireBaseAnalytics.getInstance().setEvent_content_referral(link.getId(), link.getType(), "home_feed", "feed_post");
                }
                // Types are matched ignoring case. Blog accepts both "blog_post" and "BlogPost".
                // Any other type records the referral but opens nothing.
                if (link.getType().equalsIgnoreCase("Event")) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).
                            putExtra("contentType", "EventDetail").
                            putExtra("showApprovreject", false).
                            putExtra("title", link.getTitle()).
                            putExtra("contentId", link.getId()));
                } else if (link.getType().equalsIgnoreCase("Album")) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).
                            putExtra("contentType", "AlbumDetail").
                            putExtra("showApprovreject", false).
                            putExtra("title", link.getTitle()).
                            putExtra("mediaId", "").
                            putExtra("contentId", link.getId()));
                } else if (link.getType().equalsIgnoreCase("Page")) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).
                            putExtra("contentType", "PageDetail").
                            putExtra("showApprovreject", false).
                            putExtra("title", link.getTitle()).
                            putExtra("contentId", link.getId()));
                } else if (link.getType().equalsIgnoreCase("blog_post") || link.getType().equalsIgnoreCase("BlogPost")) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).
                            putExtra("contentType", "BlogDetail").
                            putExtra("title", link.getTitle()).
                            putExtra("contentId", link.getId()));
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
        }
    }

    private void handleSiteClick(int position) {
        Site site = listLatest.get(position).getSite();
        // A site without a non-empty id is not opened. landTo "0" is passed as a string, not an
        // int.
        if (site != null && MyUtility.isValidString(site.getId())) {
            context.startActivity(new Intent(context, SiteDetailBase_Activity.class).
                    putExtra("contentType", "SiteRequest").
                    putExtra("chatterGroupId", site.getId()).
                    putExtra("title", site.getName()).
                    putExtra("landTo", "0"));
        }
    }

    /**
     * isType is a drawable resource id. It serves as the loading placeholder and the error image,
     * and as the background of the placeholder view when there is no URL.
     */
    private void loadSharedPostImage(int isType, String URL, Feed_ViewHolderType_Event feedHolder) {
        if (MyUtility.isValidString(URL)) {
            feedHolder.ivSharedPost.setVisibility(View.VISIBLE);
            feedHolder.ivSharedPost_placeholder.setVisibility(View.GONE);
            new PicassoUtility.PicassoUtilityBuilder(URL, feedHolder.ivSharedPost)
                    .setPlaceholderResId(isType)
                    .setTransformation(MyUtility.getTransformation())
                    .setErrorImageId(isType)
                    .build()
                    .loadImage();
        } else {
            // With no usable URL, the static placeholder view replaces the image view entirely.
            feedHolder.ivSharedPost.setVisibility(View.GONE);
            feedHolder.ivSharedPost_placeholder.setVisibility(View.VISIBLE);
            feedHolder.ivSharedPost_placeholder.setBackgroundResource(isType);
        }
    }


    private Spannable makeUserClickable(final int feedAuthorCount, final Site siteDetails, List<AuthoredBy> authorList, final String strName, TextViewWithImages textView) {
        Spannable Spans = new SpannableString(strName);

        // authorList must hold at least feedAuthorCount entries. Any count other than 2 or 3,
        // including 1 and counts above 3, links only the first author, so the list must never be
        // empty.
        if (feedAuthorCount == 2) {

            SharedPost mLogin = SharedPostUtility.setProfileSpan(authorList.get(0).getUserId());
            SharedPost mLogin2 = SharedPostUtility.setProfileSpan(authorList.get(1).getUserId());

            SharedPostSpan sLogin = new SharedPostSpan(mLogin, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostSpan sLogin2 = new SharedPostSpan(mLogin2, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));

            // Each span starts at the first occurrence of the author's name in strName. If two
            // authors share a name, both spans cover the same range. A name that is missing from
            // strName gives a start of -1.
            SharedPostUtility.setSharedPost(sLogin, Spans, strName.toString().indexOf(authorList.get(0).getName()), strName.toString().indexOf(authorList.get(0).getName()) + authorList.get(0).getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
            SharedPostUtility.setSharedPost(sLogin2, Spans, strName.toString().indexOf(authorList.get(1).getName()), strName.toString().indexOf(authorList.get(1).getName()) + authorList.get(1).getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        } else if (feedAuthorCount == 3) {

            SharedPost mLogin = SharedPostUtility.setProfileSpan(authorList.get(0).getUserId());
            SharedPost mLogin2 = SharedPostUtility.setProfileSpan(authorList.get(1).getUserId());
            SharedPost mLogin3 = SharedPostUtility.setProfileSpan(authorList.get(2).getUserId());

            SharedPostSpan sLogin = new SharedPostSpan(mLogin, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostSpan sLogin2 = new SharedPostSpan(mLogin2, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostSpan sLogin3 = new SharedPostSpan(mLogin3, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));

            SharedPostUtility.setSharedPost(sLogin, Spans, strName.toString().indexOf(authorList.get(0).getName()), strName.toString().indexOf(authorList.get(0).getName()) + authorList.get(0).getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
            SharedPostUtility.setSharedPost(sLogin2, Spans, strName.toString().indexOf(authorList.get(1).getName()), strName.toString().indexOf(authorList.get(1).getName()) + authorList.get(1).getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
            SharedPostUtility.setSharedPost(sLogin3, Spans, strName.toString().indexOf(authorList.get(2).getName()), strName.toString().indexOf(authorList.get(2).getName()) + authorList.get(2).getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        } else {
            SharedPost mLogin = SharedPostUtility.setProfileSpan(authorList.get(0).getUserId());
            SharedPostSpan sLogin = new SharedPostSpan(mLogin, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostUtility.setSharedPost(sLogin, Spans, strName.toString().indexOf(authorList.get(0).getName()), strName.toString().indexOf(authorList.get(0).getName()) + authorList.get(0).getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        }
        // The site span also relies on the site name appearing in strName, and it is located the
        // same way as the author names.
        if (siteDetails != null) {
            SharedPost mSite = SharedPostUtility.setSiteSpan(siteDetails.getName(), siteDetails.getSiteId());
            SharedPostSpan sSite = new SharedPostSpan(mSite, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostUtility.setSharedPost(sSite, Spans, strName.toString().indexOf(siteDetails.getName()), strName.toString().indexOf(siteDetails.getName()) + siteDetails.getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        }
        // The link movement method is what makes the clickable spans react to taps inside the
        // TextView.
        textView.setText(Spans);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The accessibility heading text is appended to the visible text, not substituted for it.
        textView.setContentDescription(textView.getText() + context.getString(R.string.accessibility_heading));

        return Spans;
    }

    private void openLinkInBrowser(String url) {
        // A null or empty URL is ignored, so no browser intent is started.
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * The analytics event is recorded before the parent fragment takes over the navigation.
     */
    private void redirecToReply(ListOfItem itemVModel, boolean isGrouped_content) {
        FireBaseAnalytics.getInstance().setEvent_feed_reply_action(itemVModel.getId(), feedComingFrom);
        parentfragment.redirecToReply(itemVModel, isGrouped_content);
    }

    private void registerImageClick(ImageView imgpost, final int position, final List<ListOfFile> imagesList) {
        // The viewer gets the whole image list as JSON together with the position captured when
        // the listener was registered, not the list's current state.
        imgpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, AlbumViewerActivity.class).
                        putExtra("IS_SCREEN_FEED_REPLY", true).
                        putExtra("myjsons", new Gson().toJson(imagesList)).
                        putExtra("comingFrom", MyUtility.feedSourceType(feedComingFrom)).
                        putExtra("position", position));
            }
        });
    }

    private void renderVotedView(LinearLayout containerLayout, final ListOfItem ListOfItem) {
        Poll poll = ListOfItem.getPoll();
        // The container is rebuilt on every call. Clearing it first keeps repeated binds from
        // stacking several copies of the poll.
        containerLayout.removeAllViews();

        LinearLayout votingLayout = new LinearLayout(context);
        votingLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The same feed_poll_margin value sets the side and top margins of the voting block and
        // the gap above the divider line. The block has no bottom margin.
        int paddingPixel = (int) context.getResources().getDimension(R.dimen.feed_poll_margin);
        layoutParams.setMargins(paddingPixel, paddingPixel, paddingPixel, 0);
        votingLayout.setLayoutParams(layoutParams);
        containerLayout.addView(votingLayout, layoutParams);

        for (ListOfAnswer ListOfAnswer : poll.getListOfAnswers()) {
            TextView textView = new TextView(context);
            votingLayout.addView(textView);
            // Text sizes are in sp, so they follow the user's font scale setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(context, R.color.like_replybutton));
            textView.setText(ListOfAnswer.getTitle());


            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // The indeterminate drawable and the progress tint both get the brand colour, so the
            // bar matches the brand in either mode.
            Drawable horizontalProgressDrawable = progressBar.getIndeterminateDrawable();
            horizontalProgressDrawable.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressTintList(ColorStateList.valueOf(SharedPreferencesManager.getBrandColor()));
            // The cast truncates rather than rounds, so 66.67% fills the bar to 66 while the label
            // below still reads "66.67%".
            progressBar.setProgress((int) ListOfAnswer.getPercentage());
            // Scaling makes the bar look thicker without changing the height it takes up in the
            // layout.
            progressBar.setScaleY(1.5f);
            votingLayout.addView(progressBar);

            TextView votingView = new TextView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so this gap is 10 px whatever the screen density.
            layoutParams1.setMargins(0, 0, 0, 10);
            votingView.setLayoutParams(layoutParams1);
            votingLayout.addView(votingView);

            votingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            votingView.setTextColor(ContextCompat.getColor(context, R.color.mustreaddetailtext));

            String voteText;
            // Only a count of exactly 1 (or a negative one) takes the singular string; 0 and
            // anything from 2 up take the plural.
            if (ListOfAnswer.getVoteCount() <= 1 && ListOfAnswer.getVoteCount() != 0)
                voteText = ListOfAnswer.getVoteCount() + " " + context.getResources().getString(R.string.common_feed_vote_singular);
            else
                voteText = ListOfAnswer.getVoteCount() + " " + context.getResources().getString(R.string.common_feed_vote_plural);
            // "##.##" keeps at most two fraction digits and never pads, so 33.3333 shows as
            // "33.33" and 50.0 as "50". The integer part is not cut off, so 100 stays "100".
            DecimalFormat df = new DecimalFormat("##.##");
            votingView.setText(voteText + " (" + df.format(ListOfAnswer.getPercentage()) + "%)");
        }

        View lineView = new View(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.line_height));
        layoutParams2.setMargins(0, paddingPixel, 0, 0);
        lineView.setLayoutParams(layoutParams2);
        lineView.setBackgroundColor(Color.parseColor("#E5E5EA"));
        containerLayout.addView(lineView);
    }

}
