/*
 * Renders a mixed feed in a RecyclerView from the shared listLatest list. getItemViewType maps
 * each item's postType to a number, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the row to configureFeedPosts, feedGroupedContentView, groupedTimlinePost
 * or writePostUI. Clicks are handled inside the view holders: some start detail screens directly,
 * others go to the host through FeedListener. Likes, favorites, deletes and poll votes change
 * listLatest in place and update the row at once, and the host later reports the server result
 * through the upadteAdapterOn… methods. The context field is set by each view holder's
 * constructor, so binding code relies on at least one holder having been created first.
 */
package com.oblalin.aurora.Navigationdrawer.Feed;

import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.Activity.Site;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.ListOfAnswer;
import com.oblalin.aurora.Model.feed.ListOfFile;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.ListOfRecentComment;
import com.oblalin.aurora.Model.feed.MediaFileItems;
import com.oblalin.aurora.Model.feed.Poll;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.getFeedData.PostedOn;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.Model.feed.reply.Link;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.Navigationdrawer.ContentDetails.Feed.FilesAdapterFeed;
import com.oblalin.aurora.R;
import com.oblalin.aurora.album.view.AlbumViewerActivity;
import com.oblalin.aurora.enums.ContentEnum;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.network.PicassoUtility;
import com.oblalin.aurora.utils.BottomSheetUtils;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.GlideHeaders;
import com.oblalin.aurora.utils.MyTagHandler;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.PreLoadingLinearLayoutManager;
import com.oblalin.aurora.utils.Slider.SnapToBlock;
import com.oblalin.aurora.utils.TextViewWithImages;
import com.oblalin.aurora.utils.TypefaceCache;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.utils.spans.SharedPostUtility;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;
import com.oblalin.aurora.views.ProgressViewHolder;
import com.squareup.picasso.Picasso;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * RecyclerView adapter for feed rows. It is also the click target for links inside expandable post
 * text (clickedLink) and for the name and site spans built into header lines (onSharedPostClick).
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface{

    /**
     * View-type numbers. getItemViewType, onCreateViewHolder and onBindViewHolder use the same
     * literal values: 1 is grouped content, 2 the write-post row, 3 an ordinary post, 4 a timeline
     * post, 5 a campaign post and 7 a grouped timeline.
     */
    private final int FEEDPOSTCONTENT = 1, WRITEPOST = 2, FEEDPOSTS = 3, TIMELINE = 4, CAMPAIGN = 5;
    /**
     * Type 6 is returned for "loadmore" items and when the list is empty or null;
     * onCreateViewHolder gives it a ProgressViewHolder through its default branch.
     */
    private final int PROGRESS = 6;
    private final int GROUPEDTIMELINE = 7;
    /**
     * Used to request standardized event dates. The position is passed along so the caller can
     * match the result to a row.
     */
    EventStandardViewModel eventStandardViewModel;
    private RecyclerView recyclerView;
    /**
     * Shared with the caller. Removals in deleteFeedItem, deleteFeed and favoriteUnFavoriteFeed,
     * and the like, favorite and vote setters, change the caller's list too.
     */
    private List<ListOfItem> listLatest;
    /**
     * Not set by the constructor. Every view holder constructor assigns it from its item view, so
     * any bind or click code that reads it runs only after a holder exists.
     * updateLikeUnlikeOnError and the favorite updaters check it for null for this reason.
     */
    private Context context;
    /**
     * Supplies the screen width and densityDpi used to size attached images and link previews.
     */
    private Display display;
    private String siteId, originalSiteId;
    /**
     * Host callbacks for network work this adapter does not do itself: like, favorite, delete,
     * retry, preview fetch, campaign share and opening replies.
     */
    FeedListener parentfragment;
    private final Activity activity;
    private String siteDetail;
    /**
     * One shared helper for every row. It collapses post bodies to four lines with a "see more"
     * label and sends link taps back to clickedLink.
     */
    private ExpandCollapseTextView expandCollapseTextView;
    private String contentId;
    /**
     * Glide bound to the application instance, so requests follow the application lifecycle rather
     * than the hosting screen.
     */
    RequestManager glideManager;
    /**
     * One Picasso instance shared by all adapters, downloading through the app's image OkHttp client.
     */
    Picasso picasso = PicassoUtility.picasso();

    /**
     * Which listing the feed is shown in. It picks texts such as the failed-post message,
     * analytics source names, write-post extras, and removal of rows in the favorites feed.
     */
    FeedListingTypes feedComingFrom;

    /**
     * Stores references only. context is left for the view holders to set, and no rows are built
     * here.
     */
    public FeedAdapter(Activity act, EventStandardViewModel blog_Viewmodel, FeedListener parentfragment, List<ListOfItem> listLatest, RecyclerView recyclerView, Display display, String contentId, FeedListingTypes feedComingFrom, String siteDetail, String siteId, String originalSiteId) {
        this.activity = act;
        this.feedComingFrom = feedComingFrom;
        this.eventStandardViewModel = blog_Viewmodel;
        this.siteDetail = siteDetail;
        this.listLatest = listLatest;
        this.siteId = siteId;
        this.originalSiteId = originalSiteId;
        this.display = display;
        this.glideManager = Glide.with(simpplr.getInstance());
        this.parentfragment = parentfragment;
        this.recyclerView = recyclerView;
        // Collapse threshold of 4 lines with the localized "see more" label; configureFeedPosts
        // passes the same values again when it truncates a body.
        this.expandCollapseTextView = new ExpandCollapseTextView(this, 4, simpplr.getInstance().getResources().getString(R.string.common_see_more));
        this.contentId = contentId;
    }

    /**
     * Binds one post row for view types 3, 4 and 5, with isShared true for timeline and campaign
     * rows. Steps run in order: separators, body text, link or shared-content card, avatar, header
     * line, date, like state, last reply, poll, failed-post banner, attachments, campaign card and
     * finally overrides for shared rows. Each step sets visibility on both branches because
     * holders are recycled and keep the state of the previous item.
     */
    private void configureFeedPosts(Feed_ViewHolderType_Event holderType_event, int position, boolean byDefaultProgressHidden, boolean isShared) {

        // A postType of "contentItem" (any case) marks a post shown under a content detail. It
        // loses the separator and the more menu and gets an indented reply line.
        boolean isContentItem = false;
        if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null) {
            if (listLatest.get(position).getPostType().equalsIgnoreCase("contentItem")) {
                isContentItem = true;
            }
        }

        // && binds tighter than ||, so this reads as (list present and first row) or content item.
        // Either case hides the separator lines.
        if (listLatest != null && position == 0 || isContentItem) {
            holderType_event.bottomlines.setVisibility(View.GONE);
        } else {
            holderType_event.bottomlines.setVisibility(View.VISIBLE);
        }

        if (isContentItem) {
            holderType_event.morebutton.setVisibility(View.GONE);
        } else {
            holderType_event.morebutton.setVisibility(View.VISIBLE);
        }
        // A 1.5dp-high line for the last-reply divider. Content items inset it by 10dp on each
        // side; other posts reset the margins to zero so a recycled row does not keep the inset.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MyUtility.convertDpToPixel(1.5f));

        if (isContentItem) {
            holderType_event.contentGroupSeperator.setVisibility(View.VISIBLE);
            params.setMargins(MyUtility.convertDpToPixel(10f), 0, MyUtility.convertDpToPixel(10f), 0);
            holderType_event.lastReplyLine.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, 0, 0);
            holderType_event.lastReplyLine.setLayoutParams(params);
        }

        holderType_event.textViewComment.setLinksClickable(true);
        holderType_event.textViewComment.setTag(position);

        // A body that is not valid skips this whole block, so the text view keeps its old text;
        // the visibility check further down hides it in that case. isShowMoreShowing chooses the
        // truncated four-line form with "see more" over the full HTML.
        if (MyUtility.isValidString(listLatest.get(position).getBody())) {
            if (listLatest.get(position).isShowMoreShowing()) {
                expandCollapseTextView.makeTextViewResizable(context, holderType_event.textViewComment, 4, context.getResources().getString(R.string.common_see_more), true, handleBody(listLatest.get(position)), position);
            } else {
                expandCollapseTextView.setTextViewHTML(holderType_event.textViewComment, handleBody(listLatest.get(position)));
            }
        }

        // A shared-content card is shown when the post is a "link" post or a shared row and its
        // link has a type. The author date line is hidden because the card shows its own date, and
        // the external preview is hidden in favor of the card.
        if (listLatest.get(position).getPostType() != null && (listLatest.get(position).getPostType().equals("link")|| isShared) && listLatest.get(position).getLink()!=null && MyUtility.isValidString(listLatest.get(position).getLink().getType())) {
            holderType_event.textViewUserDate.setVisibility(View.GONE);
            if (listLatest.get(position).getLink() != null && listLatest.get(position).getLink().getType() != null) {
                handleSharedPost(position, listLatest.get(position), holderType_event,isShared);
            }
            holderType_event.externalLinkView.setVisibility(View.GONE);
        } else if (listLatest.get(position).getListOfLinks() != null && listLatest.get(position).getListOfLinks().size() > 0 && MyUtility.isValidString(listLatest.get(position).getListOfLinks().get(0))) {
            holderType_event.textViewUserDate.setVisibility(View.VISIBLE);
            holderType_event.sharedPost.setVisibility(View.GONE);
            externaLinkPreview(holderType_event, position, listLatest.get(position).getListOfLinks().get(0));
        } else {
            holderType_event.textViewUserDate.setVisibility(View.VISIBLE);
            holderType_event.sharedPost.setVisibility(View.GONE);
            holderType_event.externalLinkView.setVisibility(View.GONE);
        }

        // The text stays visible only if handleBody gives a non-empty string. For example, a typed
        // link with body "<p></p>" makes handleBody return "", so the text view is hidden.
        if (MyUtility.isValidString(listLatest.get(position).getBody()) && handleBody(listLatest.get(position)) != null && !handleBody(listLatest.get(position)).isEmpty()) {
            holderType_event.textViewComment.setVisibility(View.VISIBLE);
        } else {
            holderType_event.textViewComment.setVisibility(View.GONE);
        }

        // Needed so the URL and name spans inside the body react to taps.
        holderType_event.textViewComment.setMovementMethod(LinkMovementMethod.getInstance());
        ListOfItem feedItem = listLatest.get(position);
        AuthoredBy authoredBy = feedItem.getAuthoredBy();


        // Author avatar loaded through Picasso into a fitted, center-cropped view, decoded as
        // RGB_565 to halve memory per pixel.
        if (authoredBy != null && MyUtility.isValueAvailable(authoredBy.getImg())) {
            picasso.load(authoredBy.getImg()).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(holderType_event.imageUserProfile);
        } else {
            // With no avatar URL a fixed address is loaded with the same placeholder, so the
            // recycled view shows the placeholder instead of the previous author's picture.
            picasso.load("https://app.example").placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(holderType_event.imageUserProfile);

        }

        // Clears any description left by a previous bind; the header handlers below set the
        // visible text.
        holderType_event.textViewUserName.setContentDescription(null);
        if (authoredBy != null && MyUtility.isValueAvailable(authoredBy.getName())) {
            String userDateText = feedItem.getAuthoredBy().getName();

            holderType_event.textViewUserName.setVisibility(View.VISIBLE);
            holderType_event.textViewUserName.setText(userDateText);
        } else {
            holderType_event.textViewUserName.setVisibility(View.GONE);
        }

        // Picks exactly one header form by priority: site post (promoted or plain), reshare of
        // another post, post on a page or content (except in the content feed), site creation,
        // post addressed to a person, otherwise the author name alone. Each handler replaces the
        // text of textViewUserName and makes its spans clickable.
        if (listLatest.get(position).getSite() != null) {
            if (listLatest.get(position).getLink() != null && listLatest.get(position).getLink().isFromPromoteModal()) {
                handleSiteSharePromoted(listLatest.get(position), holderType_event.textViewUserName);
            } else {
                handleSiteShare(listLatest.get(position), holderType_event.textViewUserName);
            }
        } else if (listLatest.get(position).getOriginalPost() != null) {
            handlePostShare(listLatest.get(position), holderType_event.textViewUserName);
        } else if (listLatest.get(position).getPostedOn() != null && feedComingFrom != FeedListingTypes.CONTENT) {
            handlePageDetailShare(listLatest.get(position), holderType_event.textViewUserName);
        } else if (feedItem.getCreatedSite() != null) {
            handleAddedSite(feedItem, holderType_event.textViewUserName);
        } else if (feedItem.getAddressedTo() != null) {
            handleSharedWithPeople(feedItem, holderType_event.textViewUserName);
        } else {
            handleAuthor(listLatest.get(position), holderType_event.textViewUserName);
        }

        // Content items always end with the plain author header, replacing whatever the chain
        // above produced.
        if (isContentItem) {
            handleAuthor(listLatest.get(position), holderType_event.textViewUserName);
        }


        //<-----------------------------------------------filling createdAt----------------------------------------------->

        if (MyUtility.isValueAvailable(feedItem.getCreatedAt())) {
            // The date line may already be hidden for shared cards; this only sets its text or
            // hides it when there is no date.
            holderType_event.textViewUserDate.setText(MyUtility.getCommentCreatedDate(feedItem.getCreatedAt(), true, context));
        } else {
            holderType_event.textViewUserDate.setVisibility(View.GONE);
        }


        // filling like icon
        holderType_event.likeImage.setImageResource(0);
        // The tag text is the only like state handleLikeClick reads when deciding between adding
        // and removing a like, so it must change together with the icon. The image was cleared
        // just before so the wrong icon is not drawn while the choice is made.
        if (feedItem.getIsLiked()) {
            holderType_event.likeImage.setImageResource(R.drawable.likebrand);
            holderType_event.likeImage.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN);
            holderType_event.likeImage.setTag("likedAdded");
        } else {
            holderType_event.likeImage.setTag("likedempty");
            holderType_event.likeImage.setImageResource(R.drawable.like);
            holderType_event.likeImage.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }


        // filling like count
        holderType_event.likeCount.setText("" + feedItem.getLikeCount());

        // The count text is always written, but the view shows only for counts above zero, with a
        // spoken description naming the count.
        if (feedItem.getLikeCount() > 0) {
            holderType_event.likeCount.setVisibility(View.VISIBLE);
            holderType_event.likeCount.setContentDescription(context.getString(R.string.accessibility_like_count,"" + feedItem.getLikeCount()));
        } else {
            holderType_event.likeCount.setVisibility(View.GONE);
            holderType_event.likeCount.setContentDescription("");
        }

        //<-----------------------------------------------comment filling----------------------------------------------->
        if (feedItem.getRecentComments() != null && feedItem.getRecentComments().getTotal() > 0 && feedItem.getRecentComments().getListOfRecentComments().size() > 0) {
            // The last-reply preview uses the final element of the recent-comments list and shows
            // only when the server total is above zero and the list has at least one entry.
            holderType_event.lastreplyparentlayout.setVisibility(View.VISIBLE);
            ListOfRecentComment lastreply = feedItem.getRecentComments().getListOfRecentComments().get(feedItem.getRecentComments().getListOfRecentComments().size() - 1);
            AuthoredBy authoredby = lastreply.getAuthoredBy();
            // Photo only when online and a URL exists. Otherwise a 35×35 letter avatar is drawn
            // from the name in the brand color. With neither a URL nor a name, neither branch runs
            // and the image view keeps its previous content.
            if (MyUtility.isConnected() && authoredby != null && MyUtility.isValueAvailable(authoredby.getImg())) {
                //user image
                picasso.load(authoredby.getImg()).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565)
                        .fit()
                        .centerCrop()
                        .into(holderType_event.lastUserImage);

            } else if (authoredby != null && MyUtility.isValueAvailable(authoredby.getName())) {
                Drawable roundDrawable = MyUtility.letterDP_Drawable(context, 35, 35, lastreply.getAuthoredBy().getName(), SharedPreferencesManager.getBrandColor(), R.color.white, 16);
                holderType_event.lastUserImage.setImageDrawable(roundDrawable);
            }

            // reply count is capped at 999
            int repliesAvaialble = 999;
            // Totals of 999 and above show as 999. For example, 1500 gives "999" with the plural
            // word and 1 gives the singular; zero cannot reach here because of the check above.
            if (feedItem.getRecentComments().getTotal() < 999) {
                repliesAvaialble = feedItem.getRecentComments().getTotal();
            }
            if (repliesAvaialble > 1) {
                holderType_event.totalReplies.setText(repliesAvaialble + " " + context.getResources().getString(R.string.common_feed_reply_plural));
            } else {
                holderType_event.totalReplies.setText(repliesAvaialble + " " + context.getResources().getString(R.string.common_feed_reply_singular));
            }


            // A missing author or name shows as an empty name.
            holderType_event.lastUserName.setText((authoredby != null && authoredby.getName() != null ? authoredby.getName() : "") + " ");
            // The lazy pattern "<img.+?>" removes each image tag up to its own closing bracket, so
            // inline images do not show in the one-line preview. An empty body falls back to a
            // fixed "replied" message.
            if (lastreply.getBody() != null && !lastreply.getBody().isEmpty()) {
                setTextViewHTML(holderType_event.lastComment, lastreply.getBody().replaceAll("<img.+?>", ""));
            } else {
                holderType_event.lastComment.setText(context.getResources().getString(R.string.feed_replied_message));
            }

            // Name and reply text are forced to one line each and end with an ellipsis, so long
            // replies do not grow the row.
            holderType_event.lastUserName.setSingleLine(true);
            holderType_event.lastComment.setMaxLines(1);
            holderType_event.lastComment.setSingleLine(true);
            holderType_event.lastUserName.setEllipsize(TextUtils.TruncateAt.END);
            holderType_event.lastComment.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holderType_event.lastreplyparentlayout.setVisibility(View.GONE);

        }


        // Like and favorite are enabled only for items with a valid id. The failed and uploaded
        // branches below may change isValidId before it reaches handleListOfFiles.
        boolean isValidId = false;
        if (feedItem != null && MyUtility.isValidString(feedItem.getId())) {
            holderType_event.favoriteLayout.setEnabled(true);
            holderType_event.likeParentLayout.setEnabled(true);
            holderType_event.postingComment.setVisibility(View.GONE);
            isValidId = true;
        } else {
            holderType_event.favoriteLayout.setEnabled(false);
            holderType_event.likeParentLayout.setEnabled(false);
            holderType_event.postingComment.setVisibility(View.GONE);
            isValidId = false;
        }

        // Polls render into the pollnotsupported container. Voters see results and others see the
        // voting form; the "displayed" analytics event is sent on every bind of an unvoted poll.
        // getPostType is called without a null check here.
        if (feedItem.getPostType().equalsIgnoreCase("poll")) {
            holderType_event.pollnotsupported.setVisibility(View.VISIBLE);
            if (feedItem.getPoll() != null) {
                if (feedItem.getPoll().getHasVoted()) {
                    renderVotedView(holderType_event.pollnotsupported, feedItem);
                } else {
                    FireBaseAnalytics.getInstance().sendPollDisplayedEvent();
                    renderVotingView(holderType_event.pollnotsupported, feedItem);
                }
            }


        } else {
            holderType_event.pollnotsupported.setVisibility(View.GONE);
        }


        // A failed post is one whose id exists but is empty and whose postType is "postfailed". It
        // shows the retry banner, and its image taps are disabled so they do not open the album
        // viewer.
        if (feedItem != null && feedItem.getId() != null && feedItem.getId().isEmpty()
                && feedItem.getPostType().equalsIgnoreCase("postfailed")) {
            holderType_event.layoutCommentFailed.setVisibility(View.VISIBLE);
            holderType_event.postingComment.setVisibility(View.GONE);
            disableAllImageClick(holderType_event, false);
            if (feedComingFrom == FeedListingTypes.CONTENT) {
                holderType_event.commentFailed.setText(context.getResources().getString(R.string.feed_composed_comment_failed));
            } else {
                holderType_event.commentFailed.setText(context.getResources().getString(R.string.feed_composed_post_failed));
            }

        } else {
            // An "uploaded" post gets image taps back and forces isValidId true, which is passed
            // on as the file-detail flag even without a real id.
            if (feedItem.getPostType() != null && feedItem.getPostType().equalsIgnoreCase("uploaded")) {
                disableAllImageClick(holderType_event, true);
                // uploaded posts always get their files enabled
                isValidId = true;
            }
            holderType_event.layoutCommentFailed.setVisibility(View.GONE);
        }

        // isValidId is passed as the third argument, hideFileDetails, and goes on to
        // FilesAdapterFeed.
        handleListOfFiles(holderType_event, position, isValidId);

        // Campaign posts carry a Campaign object whose card is filled by
        // externaLinkPreviewCampaign; other rows hide the card.
        if (listLatest.get(position).getCampaign() != null) {
            holderType_event.externalLinkView_campaign.setVisibility(View.VISIBLE);
            externaLinkPreviewCampaign(holderType_event, listLatest.get(position));
        } else {
            holderType_event.externalLinkView_campaign.setVisibility(View.GONE);
        }


        // On shared rows whose link has a type, like, favorite and the bottom line are hidden.
        // Blog posts then show the author avatar with a "promoted" header. Other types hide both
        // avatars, load the site thumbnail into imageUserProfile_Site and take the header from
        // handleFeedTimeLine.
        if (isShared && feedItem.getLink() != null && MyUtility.isValidString(feedItem.getLink().getType())) {
            holderType_event.likeParentLayout.setVisibility(View.GONE);
            holderType_event.favoriteParentLayout.setVisibility(View.GONE);
            holderType_event.bottom_line.setVisibility(View.GONE);
            Link link = feedItem.getLink();
            if (link.getType().equalsIgnoreCase("blogpost")) {
                holderType_event.imageUserProfile.setVisibility(View.VISIBLE);
                holderType_event.imageUserProfile_Site.setVisibility(View.GONE);
                if (link != null && link.getAuthoredBy() != null) {
                    String userDateText = link.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_blogpost);
                    SharedPost sharedPost = SharedPostUtility.setProfileSpan(link.getAuthoredBy().getId());
                    SharedPostSpan sharedspan = new SharedPostSpan(sharedPost, this, context.getResources().getColor(R.color.like_replybutton));
                    SpannableString spantext = new SpannableString(userDateText);
                    // The span covers the first occurrence of the author's name in the built text,
                    // drawn bold in the reply color; tapping it reaches onSharedPostClick as a
                    // people link.
                    SharedPostUtility.setSharedPost(sharedspan, spantext, userDateText.toString().indexOf(link.getAuthoredBy().getName()), userDateText.toString().indexOf(link.getAuthoredBy().getName()) + link.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                    holderType_event.textViewUserName.setText(spantext);
                    holderType_event.textViewUserName.setMovementMethod(LinkMovementMethod.getInstance());
                }

            } else {
                holderType_event.imageUserProfile.setVisibility(View.GONE);
                holderType_event.imageUserProfile_Site.setVisibility(View.GONE);
                Site site = feedItem.getSite();
                if (site != null) {
                    holderType_event.imageUserProfile_Site.setVisibility(View.GONE);
                    picasso.load(site.getImgThumbnail()).placeholder(R.drawable.site_65).config(Bitmap.Config.RGB_565)
                            .fit()
                            .centerCrop()
                            .into(holderType_event.imageUserProfile_Site);
                    handleFeedTimeLine(feedItem, holderType_event.textViewUserName);
                }

            }
        } else {
            // Non-shared rows restore the action bar and author avatar that a recycled shared row
            // may have hidden.
            holderType_event.likeParentLayout.setVisibility(View.VISIBLE);
            holderType_event.favoriteParentLayout.setVisibility(View.VISIBLE);
            holderType_event.imageUserProfile.setVisibility(View.VISIBLE);
            holderType_event.imageUserProfile_Site.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the enabled state of all six attached-image views at once. Android does not call
     * onClick on a disabled view, so false blocks the album viewer for a failed post.
     */
    private void disableAllImageClick(Feed_ViewHolderType_Event holderType_event, boolean value) {
        disableImageClick(holderType_event.singleImageView, value);
        disableImageClick(holderType_event.firstImage, value);
        disableImageClick(holderType_event.firstImageofthree, value);
        disableImageClick(holderType_event.secondImage, value);
        disableImageClick(holderType_event.secondImageofthree, value);
        disableImageClick(holderType_event.thirdImage, value);
    }

    private void disableImageClick(ImageView view, boolean isEnabled) {
        view.setEnabled(isEnabled);
    }

    /**
     * Host-side operations. The adapter updates its own row first and expects the host to call
     * back with upadteAdapterOnLike…/Favorite… results.
     */
    public interface FeedListener {
        public void feedItemFavoriteClick(int holderPosition, String id, boolean isLiked);

        public void feedItemLikeClick(int holderPosition, String id, String itemtype, boolean isLiked);

        public void handleLinkClick(String link, int position);

        public void redirecToReply(ListOfItem feedItem, boolean isEnable);

        /**
         * The title argument receives the link URL and the articleLink argument a time-based
         * token. When the preview arrives, the host can compare the token with getUniqueId to see
         * whether the row still waits for it.
         */
        public void externalLinkApi(int position, String title, String articleLink);

        void deleteFeedItem(int position, String id);

        void retryFailedComment(int position, String body);

        void hideKeyBoard();

        /**
         * The adapter calls only this overload, from the retry dialog, passing the attached media
         * and the plain body text.
         */
        void retryFailedComment(List<MediaFileItems> mediaFileItems, int position, String body);

        void shareCampaignClicked(final Campaign campaign, final int postion);

    }

    /**
     * Shows a cached preview when the item already has an ExternalLink. Otherwise it hides the
     * card, stamps the item with the current time in milliseconds as a token and asks the host to
     * fetch the preview for the URL passed as postId. The host is expected to call this again by
     * refreshing the row once the item holds the result.
     */
    private void externaLinkPreview(final Feed_ViewHolderType_Event vh, int position, final String postId) {
        if(listLatest.get(position).getExternalLink()!=null) {
            final ExternalLink externalLinkResult = listLatest.get(position).getExternalLink();
            if (externalLinkResult != null) {
                // A type of "UNSUPPORTED" (any case) means no preview can be shown, so the card
                // stays hidden.
                if (MyUtility.isValidString(externalLinkResult.getType()) && externalLinkResult.getType().equalsIgnoreCase("UNSUPPORTED")) {
                    vh.externalLinkView.setVisibility(View.GONE);
                } else {
                    vh.externalLinkView.setVisibility(View.VISIBLE);
                    try {
                        vh. linkUrl.setText(new URL(externalLinkResult.getUrl()).getHost().toUpperCase().replaceAll("^WWW\\.", ""));
                    } catch (Exception e) {
                        BugFenderUtil.logErrorModule(e);
                        e.printStackTrace();
                    }

                    // The tag keeps the full URL for the browser branch of the click handler
                    // below.
                    vh.linkUrl.setTag(externalLinkResult.getUrl());

                    // Video links go to the stream opener when MyUtility.isDomainNameMSStream
                    // accepts the URL, to the browser for the one provider name tested, and
                    // otherwise to the in-app video screen. Any other link type opens the tagged
                    // URL in the browser.
                    vh.externalLinkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                       public void onClick(View view) {
                           if ("video".equalsIgnoreCase(externalLinkResult.getType())) {

                               if(MyUtility.isDomainNameMSStream( externalLinkResult.getUrl()))
                               {
                                   MyUtility.openMSStreamVideo(externalLinkResult.getUrl(), context);
                               }
                               else if(MyUtility.isValidString(externalLinkResult.getProviderName()) && externalLinkResult.getProviderName().equalsIgnoreCase("Panopto"))
                               {
                                   MyUtility.openLinkInBrowser(externalLinkResult.getUrl(), context);
                               }
                               else
                               {
                                   MyUtility.sendToVideoActivity(externalLinkResult, context,feedComingFrom);
                               }

                           } else {
                               MyUtility.sendToBroswer(vh.linkUrl.getTag().toString(), context);
                           }
                       }
                   });

                    // The title row is hidden when the title is not valid, so the card shows just
                    // the image or placeholder.
                    if (MyUtility.isValidString(externalLinkResult.getTitle())
                    ) {
                        vh.linkTitle.setText(externalLinkResult.getTitle());
                        vh.linearlayouttitleurl.setVisibility(View.VISIBLE);
                    } else {
                        vh.linearlayouttitleurl.setVisibility(View.GONE);
                    }


                    // With neither a thumbnail nor a title, a video shows the placeholder. Any
                    // other valid URL is tried as an image in the large single-image layout
                    // instead of the card layout.
                    if (!MyUtility.isValidString(externalLinkResult.getThumbnailUrl()) && !MyUtility.isValidString(externalLinkResult.getTitle())) {
                        //for hiding image part if there is no image
                        if ("video".equalsIgnoreCase(externalLinkResult.getType())) {
                            vh.linkImagePreview.setVisibility(View.GONE);
                            vh.placeholderlinkPreview.setVisibility(View.VISIBLE);
                            vh.videoplay_button.setVisibility(View.GONE);
                            showVideoPlayButton(externalLinkResult, vh, false);
                        } else if (MyUtility.isValidString(externalLinkResult.getUrl())) {


                            vh.completeLinkLayout.setVisibility(View.GONE);
                            vh.singleImageLayout.setVisibility(View.VISIBLE);
                            //measure screen size
                            Point point = new Point();
                            // densityDpi is used below as a pixel-width threshold: narrower images
                            // keep their own size and wider ones fill the frame.
                            display.getSize(point);

                            DisplayMetrics metrics = new DisplayMetrics();
                            display.getMetrics(metrics);
                            int densityDpi = metrics.densityDpi;


                            final RequestBuilder<Drawable> requestBuilder = glideManager
                                    .load(MyUtility.thumpUrl(externalLinkResult.getUrl()))
                                    .centerCrop();

                            // Failure hides both layouts, success shows the image view. Returning
                            // false lets Glide go on and deliver the drawable to the target below.
                            requestBuilder.addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    vh.completeLinkLayout.setVisibility(View.GONE);
                                    vh.singleImageLayout.setVisibility(View.GONE);
                                    showVideoPlayButton(externalLinkResult, vh, false);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target, DataSource dataSource,
                                                               boolean isFirstResource) {
                                    vh.linkImagePreviewImage.setVisibility(View.VISIBLE);
                                    vh.placeholderlinkPreview.setVisibility(View.GONE);
                                    showVideoPlayButton(externalLinkResult, vh, false);
                                    return false;
                                }
                            });


                            // Size the preview from the loaded image's dimensions
                            requestBuilder.into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    // The drawable's intrinsic size is read here. The layout
                                    // change is posted to the view's queue so it runs after the
                                    // current layout pass.
                                    final int imageWidth = drawable.getMinimumWidth();
                                    final int height = drawable.getMinimumHeight();
                                    vh.linkImagePreviewImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // For example, with densityDpi 420 an image 300 px
                                            // wide is below the threshold and gets
                                            // convertDpToPixel(300) as its width, treating its
                                            // pixel size as dp. A 900 px image instead fills the
                                            // parent with 10dp margins on the left, right and top.
                                            if (imageWidth < densityDpi) {
                                                vh.linkImagePreviewImage.getLayoutParams().width = MyUtility.convertDpToPixel(imageWidth, context);
                                                vh.linkImagePreviewImage.getLayoutParams().height = MyUtility.convertDpToPixel(height, context);
                                            } else {
                                                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                                layoutParams1.leftMargin = MyUtility.convertDpToPixel(10f, context);
                                                layoutParams1.rightMargin = MyUtility.convertDpToPixel(10f, context);
                                                layoutParams1.topMargin = MyUtility.convertDpToPixel(10f, context);
                                                vh.linkImagePreviewImage.setLayoutParams(layoutParams1);
                                            }
                                            vh.linkImagePreviewImage.requestLayout();
                                            showVideoPlayButton(externalLinkResult, vh, false);
                                        }
                                    });
                                    MyUtility.drawableToBitmap(drawable, vh.linkImagePreviewImage);
                                }
                            });

                        }
                        // Runs whichever branch was taken, so the play button and background match
                        // the link type even when no image was loaded.
                        showVideoPlayButton(externalLinkResult, vh, false);
                    } else {
                        // A thumbnail or a title gives the compact card layout. The thumbnail is
                        // loaded with Picasso, and its callbacks swap between image and
                        // placeholder.
                        vh.completeLinkLayout.setVisibility(View.VISIBLE);
                        vh.singleImageLayout.setVisibility(View.GONE);
                        if (MyUtility.isValidString(externalLinkResult.getThumbnailUrl())) {
                            picasso
                                    .load(MyUtility.thumpUrl(externalLinkResult.getThumbnailUrl()))

                                    .into(vh.linkImagePreview, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            vh.linkImagePreview.setVisibility(View.VISIBLE);
                                            vh.placeholderlinkPreview.setVisibility(View.GONE);
                                            // true here gives video cards a black background
                                            // behind the loaded thumbnail.
                                            showVideoPlayButton(externalLinkResult, vh, true);

                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            e.printStackTrace();
                                            vh.linkImagePreview.setVisibility(View.GONE);
                                            vh.placeholderlinkPreview.setVisibility(View.VISIBLE);
                                            showVideoPlayButton(externalLinkResult, vh, false);
                                        }
                                    });
                        } else {
                            vh.linkImagePreview.setVisibility(View.GONE);
                            vh.placeholderlinkPreview.setVisibility(View.VISIBLE);
                            showVideoPlayButton(externalLinkResult, vh, false);
                        }
                    }
                }
            }
        }else {
            vh.externalLinkView.setVisibility(View.GONE);
            String uniqueId=""+new Date().getTime();
            listLatest.get(position).setExternalLinkUniqueId(""+uniqueId);
            parentfragment.externalLinkApi(position,postId,uniqueId);
            vh.linkUrl.setTag(postId);
        }
    }

    /**
     * Fills the campaign card. The share button needs both employee advocacy enabled in
     * preferences and an active campaign. Each of the three network rows appears only when that
     * network is configured, with a marker if it was already shared. The oembed preview decides
     * whether the link card or the plain branded block is shown.
     */
    private void externaLinkPreviewCampaign(final Feed_ViewHolderType_Event vh, ListOfItem listOfItem) {
        final Campaign campaign = listOfItem.getCampaign();

        // Advocacy share button depends on 2 things
        // 1: If employee advocacy is enabled.
        // 2: If campaign is active
        if (SharedPreferencesManager.getIsEmployeeAdvocacyEnabled()) {


            if (campaign.getIsActive()) {
                vh.shareCampaignButton.setVisibility(View.VISIBLE);
            } else {
                vh.shareCampaignButton.setVisibility(View.GONE);
            }
        } else {
            vh.shareCampaignButton.setVisibility(View.GONE);
        }


        // The campaign's oembed data feeds the preview card; when it is null the branded no-image
        // block is shown instead.
        final ExternalLink externalLinkResult = campaign.getOembed();


        // Layout for showing on which platforms the campaign has been shared

        if (campaign.getNetworks() != null) {
            // Each network row is shown only when its entry exists; its "shared" marker shows only
            // when that network reports hasShared.
            if (!(campaign.getNetworks().getFacebook() == null)) {
                vh.facebook_layout.setVisibility(View.VISIBLE);
                if (campaign.getNetworks().getFacebook().isHasShared()) {
                    vh.hasSharedFacebook.setVisibility(View.VISIBLE);
                } else {
                    vh.hasSharedFacebook.setVisibility(View.GONE);
                }
            } else {
                vh.facebook_layout.setVisibility(View.GONE);
            }
            if (!(campaign.getNetworks().getTwitter() == null)) {
                vh.twitter_layout.setVisibility(View.VISIBLE);
                if (campaign.getNetworks().getTwitter().isHasShared()) {
                    vh.hasSharedTwitter.setVisibility(View.VISIBLE);
                } else {
                    vh.hasSharedTwitter.setVisibility(View.GONE);
                }
            } else {
                vh.twitter_layout.setVisibility(View.GONE);
            }
            if (!(campaign.getNetworks().getLinkedin() == null)) {
                vh.linkedin_layout.setVisibility(View.VISIBLE);
                if (campaign.getNetworks().getLinkedin().isHasShared()) {
                    vh.hasSharedlinkedin.setVisibility(View.VISIBLE);
                } else {
                    vh.hasSharedlinkedin.setVisibility(View.GONE);
                }
            } else {
                vh.linkedin_layout.setVisibility(View.GONE);
            }
        }


        if (externalLinkResult != null) {
            try {
                vh.noImageCampaignParent.setVisibility(View.GONE);
                vh.linkLayoutCampaignParent.setVisibility(View.VISIBLE);
                vh.linkUrl_campaign.setText(new URL(campaign.getUrl()).getHost().toUpperCase().replaceAll("^WWW\\.", ""));
                vh.linkLayoutCampaignParent.setTag(campaign.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                BugFenderUtil.logErrorModule(e);
                vh.linkUrl_campaign.setText("");
                vh.linkLayoutCampaignParent.setTag("");
            }

            vh.linkLayoutCampaignParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if ("video".equalsIgnoreCase(externalLinkResult.getType())) {

                        // The video branch checks the tagged campaign URL for the stream opener,
                        // but opens the oembed URL for the named provider and passes the oembed
                        // object to the video screen.
                        if(MyUtility.isDomainNameMSStream( vh.linkLayoutCampaignParent.getTag().toString()))
                        {
                            MyUtility.openMSStreamVideo(vh.linkLayoutCampaignParent.getTag().toString(), context);
                        }
                        else if(MyUtility.isValidString(externalLinkResult.getProviderName()) && externalLinkResult.getProviderName().equalsIgnoreCase("Panopto"))
                        {
                            MyUtility.openLinkInBrowser(externalLinkResult.getUrl(), context);
                        }
                        else
                        {
                            MyUtility.sendToVideoActivity(externalLinkResult, context,feedComingFrom);
                        }

                    } else {
                        MyUtility.sendToBroswer(vh.linkLayoutCampaignParent.getTag().toString(), context);
                    }
                }
            });

            // An empty string replaces a missing title so a recycled card does not show the
            // previous campaign's title.
            if (MyUtility.isValidString(externalLinkResult.getTitle())) {
                vh.linkTitle_campaign.setText(externalLinkResult.getTitle());
            } else {
                vh.linkTitle_campaign.setText("");
            }


            if (!MyUtility.isValidString(externalLinkResult.getThumbnailUrl()) && !MyUtility.isValidString(externalLinkResult.getTitle())) {

                if (MyUtility.isValidString(externalLinkResult.getUrl())) {


                    if (MyUtility.isValidString(externalLinkResult.getThumbnailUrl())) {
                        picasso
                                .load(MyUtility.thumpUrl(externalLinkResult.getThumbnailUrl()))
                                .into(vh.linkImagePreview_campaign, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        vh.linkImagePreview_campaign.setVisibility(View.VISIBLE);
                                        vh.placeholderlinkPreview_campaign.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        vh.linkImagePreview_campaign.setVisibility(View.GONE);
                                        vh.placeholderlinkPreview_campaign.setVisibility(View.VISIBLE);
                                    }
                                });
                    } else {
                        vh.linkImagePreview_campaign.setVisibility(View.GONE);
                        vh.placeholderlinkPreview_campaign.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                // A valid thumbnail loads through Picasso, with callbacks switching between image
                // and placeholder; without one the placeholder is shown.
                if (MyUtility.isValidString(externalLinkResult.getThumbnailUrl())) {
                    picasso
                            .load(MyUtility.thumpUrl(externalLinkResult.getThumbnailUrl()))
                            .into(vh.linkImagePreview_campaign, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    vh.linkImagePreview_campaign.setVisibility(View.VISIBLE);
                                    vh.placeholderlinkPreview_campaign.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    vh.linkImagePreview_campaign.setVisibility(View.GONE);
                                    vh.placeholderlinkPreview_campaign.setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    vh.linkImagePreview_campaign.setVisibility(View.GONE);
                    vh.placeholderlinkPreview_campaign.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // No oembed data: the branded no-image block replaces the link card.
            vh.noImageCampaignParent.setVisibility(View.VISIBLE);
            vh.linkLayoutCampaignParent.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a grouped-content row, where postedOn holds the content item and its recent
     * commenters. It sets the title and a "by author on date" line, a commented-by header through
     * showCommentedByOnTop, an "all comments" link, and either an event date box or a thumbnail.
     * Tablets also get the description and, for events with no user time zone, a from–to block.
     */
    private void feedGroupedContentView(int position, ListOfItem listOfItem, GroupedContent_ViewHolder viewholder) {
        PostedOn postedOn = listOfItem.getPostedOn();
        String authorName = "";
        // A missing author or name leaves authorName empty, so the "by … on" line still formats.
        if (postedOn.getAuthoredBy() != null && MyUtility.isValidString(postedOn.getAuthoredBy().getName())) {
            authorName = postedOn.getAuthoredBy().getName();
        }

        // Tablet-only extras. The spacer is hidden on the first row so the list does not start
        // with a gap.
        if (MyUtility.isTablet()) {
            viewholder.eventTimeDateUI.setVisibility(View.GONE);
            if (MyUtility.isValidString(listOfItem.getPostedOn().getDescription())) {
                viewholder.textViewDescription.setVisibility(View.VISIBLE);
                viewholder.textViewDescription.setText(listOfItem.getPostedOn().getDescription());
            } else {
                viewholder.textViewDescription.setVisibility(View.GONE);
            }

            if (position == 0) {
                viewholder.spacerLayout.setVisibility(View.GONE);
            } else {
                viewholder.spacerLayout.setVisibility(View.VISIBLE);
            }
        }

        viewholder.tvSharedPostTitle.setText(postedOn.getTitle());

        // Formats createdAt for the "by author on date" line. The event branch below may replace
        // this line or hide it.
        String date = MyUtility.getMultiDayEvent_DateFromat_new_2(postedOn.getCreatedAt());
        viewholder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_grouped_content_by_on, authorName, date));
        viewholder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);

        // Builds the clickable "X commented on …" title. Event dates are also handled there when a
        // user time zone name is set.
        if (MyUtility.isValidString(postedOn.getType()))
            showCommentedByOnTop(position, postedOn, viewholder);

        viewholder.contentGroupTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The "all comments" link shows when more posts exist than commenters listed, for example
        // postCount 5 with 3 names listed.
        if (postedOn.getPostCount() > postedOn.getListOfAutherCommented().size()) {
            viewholder.allCommentslayout.setVisibility(View.VISIBLE);


        } else {
            viewholder.allCommentslayout.setVisibility(View.GONE);
        }


        if (MyUtility.isValidString(postedOn.getType())) {
            if (postedOn.getType().equalsIgnoreCase("event")) {

                viewholder.llDateLayout.setVisibility(View.VISIBLE);
                viewholder.ivSharedPost.setVisibility(View.GONE);
                viewholder.ivSharedPost_placeholder.setVisibility(View.GONE);

                // Day and month boxes are first filled from startsAt; with a time zone name and a
                // standardized date they are filled again from that date.
                viewholder.tvDay.setText(MyUtility.getEventCalendarMonth(postedOn.getStartsAt(), true, context));
                viewholder.tvMonth.setText(MyUtility.getEventCalendarDate(postedOn.getStartsAt(), true, context));

                // With a user time zone name, a standardized date already on postedOn is shown
                // directly. Otherwise the date line is hidden and the view model is asked to
                // compute the date for this position.
                if (MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneName())) {

                    if (postedOn.getEventStandardDate() != null && MyUtility.isValidString(postedOn.getEventStandardDate().getStartDate())){
                        viewholder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);
                        viewholder.tvSharedPostCategoryandDate.setText(postedOn.getEventStandardDate().getStartDate());
                        viewholder.tvMonth.setText((MyUtility.getEventCalendarDate(postedOn.getEventStandardDate().getMonthDate())));
                        viewholder.tvDay.setText((MyUtility.getEventCalendarMonth(postedOn.getEventStandardDate().getMonthDate())));
                    }
                    else{
                        // The date line stays hidden until the view model's result arrives for
                        // this position.
                        viewholder.tvSharedPostCategoryandDate.setVisibility(View.GONE);

                        // Request the event's standard date for the events feed
                        eventStandardViewModel.getEventFeedListingTimeLine(postedOn.getTimezoneIso(), context,
                                position, postedOn.getTimezoneName(), postedOn.getTimezoneOffset(),
                                postedOn.getStartsAt(), postedOn.getEndsAt(),
                                postedOn.getIsAllDay(), postedOn.getIsMultiDay(), new LocaleManager().getLocale(simpplr.getInstance()),
                                SharedPreferencesManager.getCurrentUserTimeZone());
                    }

                } else {

                    // Without a user time zone name, tablets show a from–to block chosen by the
                    // all-day and multi-day flags. Multi-day all-day shows "start - end" with the
                    // "all day" label; single all-day shows one date; multi-day timed shows the
                    // date range and start–end times; otherwise one date and a time range. A
                    // branch writes nothing when its needed dates are missing.
                    if (MyUtility.isTablet()) {
                        viewholder.tvSharedPostCategoryandDate.setVisibility(View.GONE);
                        viewholder.textViewDescription.setVisibility(View.GONE);
                        viewholder.eventTimeDateUI.setVisibility(View.VISIBLE);

                        if (listOfItem.getPostedOn().getIsMultiDay() && listOfItem.getPostedOn().getIsAllDay()) {
                            if (MyUtility.isValidString(listOfItem.getPostedOn().getStartsAt()) && MyUtility.isValidString(listOfItem.getPostedOn().getEndsAt())) {
                                viewholder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(listOfItem.getPostedOn().getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(listOfItem.getPostedOn().getEndsAt()));
                                viewholder.bottomViewEventFromToTime.setText(context.getResources().getString(R.string.event_all_day));
                            }
                        } else if (listOfItem.getPostedOn().getIsAllDay()) {
                            if (MyUtility.isValidString(listOfItem.getPostedOn().getStartsAt())) {
                                viewholder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(listOfItem.getPostedOn().getStartsAt()));
                                viewholder.bottomViewEventFromToTime.setText(context.getResources().getString(R.string.event_all_day));
                            }
                        } else if (listOfItem.getPostedOn().getIsMultiDay()) {
                            if (MyUtility.isValidString(listOfItem.getPostedOn().getStartsAt()) && MyUtility.isValidString(listOfItem.getPostedOn().getEndsAt())) {
                                viewholder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(listOfItem.getPostedOn().getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(listOfItem.getPostedOn().getEndsAt()));
                                viewholder.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(listOfItem.getPostedOn().getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(listOfItem.getPostedOn().getEndsAt()));
                            }
                        } else {
                            if (MyUtility.isValidString(listOfItem.getPostedOn().getStartsAt()) && MyUtility.isValidString(listOfItem.getPostedOn().getEndsAt())) {
                                viewholder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(listOfItem.getPostedOn().getStartsAt()));
                                viewholder.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(listOfItem.getPostedOn().getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(listOfItem.getPostedOn().getEndsAt()));
                            }
                        }
                    }
                }


            } else {
                viewholder.llDateLayout.setVisibility(View.GONE);
                // Placeholder by content type. Types other than page, blogpost and album keep 0,
                // which clears the background.
                int placeholderResId = 0;
                if (postedOn.getType().equalsIgnoreCase("page")) {
                    placeholderResId = R.drawable.page_placeholder_content;
                } else if (postedOn.getType().equalsIgnoreCase("blogpost")) {
                    placeholderResId = R.drawable.blog_placeholder_content;
                } else if (postedOn.getType().equalsIgnoreCase("album")) {
                    placeholderResId = R.drawable.album_placeholder_content;
                }

                // A 720×480 thumbnail loads through PicassoUtility with the shared transformation.
                // On error the album placeholder is shown whatever the content type.
                if (MyUtility.isValidString(postedOn.getImgTHUMB720BY480URL())) {
                    viewholder.ivSharedPost.setVisibility(View.VISIBLE);
                    viewholder.ivSharedPost_placeholder.setVisibility(View.GONE);
                    new PicassoUtility.PicassoUtilityBuilder(postedOn.getImgTHUMB720BY480URL(), viewholder.ivSharedPost)
                            .setTransformation(MyUtility.getTransformation())
                            .setCallbacks(new PicassoUtility.PicassoLoadingCallBacks() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void error(Exception e) {
                                    viewholder.ivSharedPost.setVisibility(View.GONE);
                                    viewholder.ivSharedPost_placeholder.setVisibility(View.VISIBLE);
                                    viewholder.ivSharedPost_placeholder.setBackgroundResource(R.drawable.album_placeholder_content);
                                }
                            })
                            .build()
                            .loadImage();
                } else {
                    viewholder.ivSharedPost.setVisibility(View.GONE);
                    viewholder.ivSharedPost_placeholder.setVisibility(View.VISIBLE);
                    viewholder.ivSharedPost_placeholder.setBackgroundResource(placeholderResId);
                }
            }
        }
    }

    /**
     * Localized label for a content type when no site name is needed. Any unmatched type, blog
     * posts included, gets the blog text.
     */
    private String getContentTypeLocasized(String contentType) {
        if (contentType.equalsIgnoreCase("page")) {
            return context.getString(R.string.feed_timeline_page_site);
        } else if (contentType.equalsIgnoreCase("event")) {
            return context.getString(R.string.feed_timeline_event_site);
        }else if (contentType.equalsIgnoreCase("album")) {
            return context.getString(R.string.feed_timeline_album_site);
        } else {
            return context.getString(R.string.feed_timeline_blog);
        }
    }

    /**
     * Same mapping but with the site name formatted in; the blog text takes no site argument.
     */
    private String getContentTypeLocasizedSite(String contentType,String siteName) {
        if (contentType.equalsIgnoreCase("page")) {
            return context.getString(R.string.feed_timeline_page,siteName);
        } else if (contentType.equalsIgnoreCase("event")) {
            return context.getString(R.string.feed_timeline_event,siteName);
        }else if (contentType.equalsIgnoreCase("album")) {
            return context.getString(R.string.feed_timeline_album,siteName);
        } else {
            return context.getString(R.string.feed_timeline_blog);
        }
    }

    /**
     * Outline for the vote button: 1dp stroke in full brand color when an answer is picked, the 80
     * variant otherwise, with 2dp corners. The eight radii are x and y for each of the four
     * corners.
     */
    private GradientDrawable getGradient(boolean brandColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        if (brandColor){
            gradientDrawable.setStroke(MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.getBrandColor());
        }else{
            gradientDrawable.setStroke(MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.get80BrandColor());
        }
        gradientDrawable.setCornerRadii(new float[]{MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context)});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Works from the number shown in the text view, not the model. "7" with b true gives 8; "7"
     * with false gives 6; "0" with false stays 0. Empty or unparseable text is logged and gives 0.
     */
    private int getLikeCount(TextView textView,boolean b){
        int count = 0;
        if (textView != null && textView.getText().length() > 0){
            try{

                count = Integer.parseInt(textView.getText().toString().trim());
                if (b){
                    count = count + 1;
                }else{
                    if (count > 0){
                        count = count - 1;
                    }else{
                        count = 0;
                    }
                }
            }catch (Exception e){
                BugFenderUtil.logErrorModule(e);
            }
        }
        return count;
    }


    /**
     * Binds the horizontal strip of recently published items. Each bind sets a new
     * PreLoadingLinearLayoutManager sized to the post count and a new GroupedTimelineAdapter over
     * the item's posts; the view holder's snap helper aligns scrolling. The heading is spoken with
     * an added heading suffix.
     */
    private void groupedTimlinePost(FeedGroupedTimelineViewHolder feedGroupedTimelineViewHolder, int position) {
        if (feedComingFrom == FeedListingTypes.SITE) {
            feedGroupedTimelineViewHolder.recentPublishedTextView.setText(context.getString(R.string.site_feed_grouped_timeline_title));
        } else {
            feedGroupedTimelineViewHolder.recentPublishedTextView.setText(context.getString(R.string.home_feed_grouped_timeline_title));
        }

        feedGroupedTimelineViewHolder.recentPublishedRecyclerview.setLayoutManager(new PreLoadingLinearLayoutManager(listLatest.get(position).getListOfPost().size(), context, LinearLayoutManager.HORIZONTAL, false));
        feedGroupedTimelineViewHolder.recentPublishedRecyclerview.setVisibility(View.VISIBLE);
        GroupedTimelineAdapter groupedTimelineAdapter = new GroupedTimelineAdapter(position, eventStandardViewModel,feedComingFrom, listLatest.get(position).getListOfPost(), context);
        feedGroupedTimelineViewHolder.recentPublishedRecyclerview.setAdapter(groupedTimelineAdapter);
        feedGroupedTimelineViewHolder.recentPublishedTextView.setContentDescription(feedGroupedTimelineViewHolder.recentPublishedTextView.getText() + context.getString(R.string.accessibility_heading));
    }


    /**
     * Builds the HTML body. A typed link keeps the body, except that a bare "<p></p>" becomes "".
     * A link with a URL but no type appends an anchor, for example body "Hi" with title "T" gives
     * "Hi<p></p><a href='url'>T</a>". Any other item uses the body as is. The first branch expects
     * a non-null body.
     */
    private String handleBody(ListOfItem postData) {
        String body = "";
        if (postData.getLink() != null && postData.getLink().getType() != null){
            if (postData.getBody().equalsIgnoreCase("<p></p>")){
                body = "";
            }else {
                body = postData.getBody();
            }
        }else if (postData.getLink() != null && postData.getLink().getUrl() != null){
            body = postData.getBody() + "<p></p>" + "<a href='" + postData.getLink().getUrl() + "'>" + postData.getLink().getTitle() + "</a>";
        }else{
            body = postData.getBody();
        }
        return body;
    }

    /**
     * Handles "contentDetail" spans. With no content type the URL opens in the browser. Otherwise
     * a referral event records site or home feed, and the lower-cased type picks the detail
     * screen; unknown types open nothing.
     */
    private void handleContentDetail(SharedPost post) {
        if (post.getContentType() == null) {
            MyUtility.openLinkInBrowser(post.getUrl(), context);
        } else if (post.getContentType() != null) {
            if (feedComingFrom == FeedListingTypes.SITE) {
                FireBaseAnalytics.getInstance().setEvent_content_referral(post.getContentID(), post.getContentType(), "site_feed", "feed_post");
            } else {
                FireBaseAnalytics.getInstance().setEvent_content_referral(post.getContentID(), post.getContentType(), "home_feed", "feed_post");
            }
            switch (post.getContentType().toLowerCase()) {
                case "page":
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("contentType", "PageDetail")
                            .putExtra("showApprovreject", false)
                            .putExtra("title", post.getTitle())
                            .putExtra("contentId", post.getContentID()));
                    break;
                case "album":
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("contentType", "AlbumDetail")
                            .putExtra("showApprovreject", false)
                            .putExtra("title", post.getTitle())
                            .putExtra("mediaId", "")
                            .putExtra("contentId", post.getContentID()));
                    break;
                case "blogpost":
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("contentType", "BlogDetail")
                            .putExtra("title", post.getTitle())
                            .putExtra("contentId", post.getContentID()));
                    break;
                case "event":
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("contentType", "EventDetail")
                            .putExtra("showApprovreject", false)
                            .putExtra("title", post.getTitle())
                            .putExtra("contentId", post.getContentID()));
                    break;

            }
        }
    }

    /**
     * Splits attachments into a media grid and a file list. Images and items whose context is
     * "native_video" go to the grid and everything else to the list. The grid uses one, two or
     * three slots, with "+N" for more, and every slot opens the album viewer at its index. Each
     * part hides when empty, and all parts hide when the list is null or empty.
     */
    private void handleListOfFiles(Feed_ViewHolderType_Event feed_viewHolderType_event, final int position, boolean hideFileDetails) {
        if (listLatest.get(position).getListOfFiles() != null) {
            if (listLatest.get(position).getListOfFiles().size() > 0) {
                List<ListOfFile> imagesList = new ArrayList<>();
                List<ListOfFile> fileList = new ArrayList<>();

                // Images and native videos go to the image grid, everything else to the file list
                for (int i = 0; i < listLatest.get(position).getListOfFiles().size(); i++) {
                    // Grouping keeps the order of the original list, so slot 0 is the first media
                    // item in it.
                    if (listLatest.get(position).getListOfFiles().get(i).isImage() || (MyUtility.isValidString(listLatest.get(position).getListOfFiles().get(i).getContext()) && listLatest.get(position).getListOfFiles().get(i).getContext().equalsIgnoreCase("native_video"))) {
                        imagesList.add(listLatest.get(position).getListOfFiles().get(i));
                    } else {
                        fileList.add(listLatest.get(position).getListOfFiles().get(i));
                    }
                }

                if (imagesList.size() > 0) {
                    Point pointview = new Point();
                    display.getSize(pointview);
                    int width = pointview.x;
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    int densityDpi = metrics.densityDpi;
                    feed_viewHolderType_event.imagesParentLayout.setVisibility(View.VISIBLE);
                    // One item: the view first shows a decoded placeholder bitmap. A native video
                    // uses its thumbnail URL and shows a play badge; an image builds its URL from
                    // the file id and the version extracted from its thumbnail. A video without a
                    // thumbnail leaves url null and loads nothing.
                    if (imagesList.size() == 1) {
                        feed_viewHolderType_event.singleImageView.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.singleImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.album_detail_place_empty));
                        feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
                        feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);

                        GlideUrl url = null;
                        if (MyUtility.isValidString(imagesList.get(0).getContext()) && imagesList.get(0).getContext().equalsIgnoreCase("native_video")) {
                            feed_viewHolderType_event.singleImageViewPlay.setVisibility(View.VISIBLE);
                            if (imagesList.get(0).getThumbnail() != null){
                                url = GlideHeaders.getUrlWithHeaders(imagesList.get(0).getThumbnail());
                            }
                        } else {
                            feed_viewHolderType_event.singleImageViewPlay.setVisibility(View.GONE);
                            url = GlideHeaders.getUrlWithHeaders(MyUtility.thumbnailImageUrl(imagesList.get(0).getId(), MyUtility.extractImageVersionId(imagesList.get(0).getThumbnail())));
                        }

                        if (url != null) {
                            glideManager.load(url).centerCrop().placeholder(R.drawable.album_detail_place_empty).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    final int minimumWidth = resource.getMinimumWidth();
                                    final int minimumHeight = resource.getMinimumHeight();

                                    feed_viewHolderType_event.singleImageView.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Small images keep their own size, larger ones fill the frame with margins
                                            if (minimumWidth < densityDpi) {

                                                // Below densityDpi the image keeps its own pixel
                                                // size read as dp; otherwise it fills the frame
                                                // centered with 10dp side and top margins.
                                                feed_viewHolderType_event.singleImageView.getLayoutParams().width = MyUtility.convertDpToPixel(minimumWidth, context);
                                                feed_viewHolderType_event.singleImageView.getLayoutParams().height = MyUtility.convertDpToPixel(minimumHeight, context);

                                            } else {
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT
                                                );
                                                layoutParams.leftMargin = MyUtility.convertDpToPixel(10, context);
                                                layoutParams.rightMargin = MyUtility.convertDpToPixel(10, context);
                                                layoutParams.topMargin = MyUtility.convertDpToPixel(10, context);
                                                layoutParams.gravity = Gravity.CENTER;
                                                feed_viewHolderType_event.singleImageView.setLayoutParams(layoutParams);
                                            }

                                            feed_viewHolderType_event.singleImageView.requestLayout();
                                        }
                                    });
                                    // Handed over as soon as Glide delivers, while the size change
                                    // above waits for the posted runnable.
                                    MyUtility.drawableToBitmap(resource, feed_viewHolderType_event.singleImageView);
                                }
                            });
                        }
                    } else if (imagesList.size() == 2) {
                        feed_viewHolderType_event.singleImageViewPlay.setVisibility(View.GONE);
                        GlideUrl url1;
                        GlideUrl url2;
                        if (MyUtility.isValidString(imagesList.get(0).getContext()) && imagesList.get(0).getContext().equalsIgnoreCase("native_video")) {
                            feed_viewHolderType_event.firstImagePlay.setVisibility(View.VISIBLE);
                            url1 = GlideHeaders.getUrlWithHeaders(imagesList.get(0).getThumbnail());
                        } else {
                            feed_viewHolderType_event.firstImagePlay.setVisibility(View.GONE);
                            url1 = GlideHeaders.getUrlWithHeaders(MyUtility.thumbnailImageUrl(imagesList.get(0).getId(), MyUtility.extractImageVersionId(imagesList.get(0).getThumbnail())));
                        }

                        if (MyUtility.isValidString(imagesList.get(1).getContext()) && imagesList.get(1).getContext().equalsIgnoreCase("native_video")) {
                            feed_viewHolderType_event.secondImagePlay.setVisibility(View.VISIBLE);
                            url2 = GlideHeaders.getUrlWithHeaders(imagesList.get(1).getThumbnail());
                        } else {
                            feed_viewHolderType_event.secondImagePlay.setVisibility(View.GONE);
                            url2 = GlideHeaders.getUrlWithHeaders(MyUtility.thumbnailImageUrl(imagesList.get(1).getId(), MyUtility.extractImageVersionId(imagesList.get(1).getThumbnail())));
                        }


                        // Two square tiles share the width after a 25dp gutter. On a 1080 px
                        // screen at density 2.625, 25dp is about 65 px, so each tile is (1080 −
                        // 65) / 2 = 507 px.
                        int sizeImages = (int) MyUtility.dp2px(context, 25);
                        int width_each_image = (width - sizeImages) / 2;
                        feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
                        feed_viewHolderType_event.twoImagesParentView.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
                        feed_viewHolderType_event.firstImage.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.firstImage.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        feed_viewHolderType_event.firstImage.setMaxWidth(width_each_image);
                        feed_viewHolderType_event.firstImage.setMinimumWidth(width_each_image);
                        feed_viewHolderType_event.firstImage.setMaxHeight(width_each_image);
                        feed_viewHolderType_event.firstImage.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        feed_viewHolderType_event.secondImage.setMaxWidth(width_each_image);
                        feed_viewHolderType_event.secondImage.setMinimumWidth(width_each_image);
                        feed_viewHolderType_event.secondImage.setMaxHeight(width_each_image);
                        feed_viewHolderType_event.secondImage.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        glideManager.load(url1).centerCrop()
                                .placeholder(R.drawable.album_detail_place_empty).into(feed_viewHolderType_event.firstImage);

                        feed_viewHolderType_event.secondImage.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.secondImage.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        glideManager.load(url2).centerCrop()
                                .placeholder(R.drawable.album_detail_place_empty).into(feed_viewHolderType_event.secondImage);

                    } else {
                        feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
                        feed_viewHolderType_event.threeImagesParentView.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);
                        GlideUrl url1;
                        GlideUrl url2;
                        GlideUrl url3;

                        if (MyUtility.isValidString(imagesList.get(0).getContext()) && imagesList.get(0).getContext().equalsIgnoreCase("native_video")) {
                            feed_viewHolderType_event.firstImageofthreePlay.setVisibility(View.VISIBLE);
                            url1 = GlideHeaders.getUrlWithHeaders(imagesList.get(0).getThumbnail());
                        } else {
                            feed_viewHolderType_event.firstImageofthreePlay.setVisibility(View.GONE);
                            url1 = GlideHeaders.getUrlWithHeaders(MyUtility.thumbnailImageUrl(imagesList.get(0).getId(), MyUtility.extractImageVersionId(imagesList.get(0).getThumbnail())));
                        }

                        if (MyUtility.isValidString(imagesList.get(1).getContext()) && imagesList.get(1).getContext().equalsIgnoreCase("native_video")) {
                            feed_viewHolderType_event.secondImageofthreePlay.setVisibility(View.VISIBLE);
                            url2 = GlideHeaders.getUrlWithHeaders(imagesList.get(1).getThumbnail());
                        } else {
                            feed_viewHolderType_event.secondImageofthreePlay.setVisibility(View.GONE);
                            url2 = GlideHeaders.getUrlWithHeaders(MyUtility.thumbnailImageUrl(imagesList.get(1).getId(), MyUtility.extractImageVersionId(imagesList.get(1).getThumbnail())));
                        }

                        if (MyUtility.isValidString(imagesList.get(2).getContext()) && imagesList.get(2).getContext().equalsIgnoreCase("native_video")) {
                            feed_viewHolderType_event.thirdImagePlay.setVisibility(View.VISIBLE);
                            url3 = GlideHeaders.getUrlWithHeaders(imagesList.get(2).getThumbnail());
                        } else {
                            feed_viewHolderType_event.thirdImagePlay.setVisibility(View.GONE);
                            url3 = GlideHeaders.getUrlWithHeaders(MyUtility.thumbnailImageUrl(imagesList.get(2).getId(), MyUtility.extractImageVersionId(imagesList.get(2).getThumbnail())));
                        }


                        // Three tiles after a 30dp gutter: on the same screen (1080 − 78) / 3 =
                        // 334 px each. Only the first three media items are drawn; the rest are
                        // counted in the overlay.
                        int sizeImages = (int) MyUtility.dp2px(context, 30);
                        int width_each_image = (width - sizeImages) / 3;
                        feed_viewHolderType_event.firstImageofthree.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.firstImageofthree.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        feed_viewHolderType_event.firstImageofthree.setMaxWidth(width_each_image);
                        feed_viewHolderType_event.firstImageofthree.setMinimumWidth(width_each_image);
                        feed_viewHolderType_event.firstImageofthree.setMaxHeight(width_each_image);
                        feed_viewHolderType_event.firstImageofthree.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.firstImageofthree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        feed_viewHolderType_event.secondImageofthree.setMaxWidth(width_each_image);
                        feed_viewHolderType_event.secondImageofthree.setMinimumWidth(width_each_image);
                        feed_viewHolderType_event.secondImageofthree.setMaxHeight(width_each_image);
                        feed_viewHolderType_event.secondImageofthree.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.secondImageofthree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        feed_viewHolderType_event.thirdImage.setMaxWidth(width_each_image);
                        feed_viewHolderType_event.thirdImage.setMinimumWidth(width_each_image);
                        feed_viewHolderType_event.thirdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        feed_viewHolderType_event.thirdImage.setMaxHeight(width_each_image);
                        feed_viewHolderType_event.thirdImage.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.imageCount.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.imageCount.setMinimumWidth(width_each_image);

                        // dontAnimate avoids cross-fades when recycled tiles are refilled.
                        glideManager.load(url1).centerCrop().dontAnimate()
                                .placeholder(R.drawable.album_detail_place_empty).into(feed_viewHolderType_event.firstImageofthree);


                        feed_viewHolderType_event.secondImageofthree.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.secondImageofthree.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        glideManager.load(url2).centerCrop().dontAnimate()
                                .placeholder(R.drawable.album_detail_place_empty).into(feed_viewHolderType_event.secondImageofthree);


                        feed_viewHolderType_event.thirdImage.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.thirdImage.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        glideManager.load(url3).centerCrop().dontAnimate()
                                .placeholder(R.drawable.album_detail_place_empty).into(feed_viewHolderType_event.thirdImage);


                        // For example, 5 media items show "+2" over the third tile.
                        if (imagesList.size() > 3) {
                            feed_viewHolderType_event.imageCount.setVisibility(View.VISIBLE);
                            feed_viewHolderType_event.imageCount.setText("+" + (imagesList.size() - 3));
                        } else {
                            feed_viewHolderType_event.imageCount.setVisibility(View.GONE);
                        }

                    }
                    // Listeners are set on all six slots whatever the layout; hidden slots get no
                    // taps. Each passes its index into the full media list.
                    registerImageClick(feed_viewHolderType_event.singleImageView, 0, imagesList);
                    registerImageClick(feed_viewHolderType_event.firstImage, 0, imagesList);
                    registerImageClick(feed_viewHolderType_event.firstImageofthree, 0, imagesList);
                    registerImageClick(feed_viewHolderType_event.secondImage, 1, imagesList);
                    registerImageClick(feed_viewHolderType_event.secondImageofthree, 1, imagesList);
                    registerImageClick(feed_viewHolderType_event.thirdImage, 2, imagesList);

                } else {
                    feed_viewHolderType_event.imagesParentLayout.setVisibility(View.GONE);
                    feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
                    feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
                    feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);
                }
                if (fileList.size() > 0) {
                    feed_viewHolderType_event.fileParentLayout.setVisibility(View.VISIBLE);
                    // A new FilesAdapterFeed per bind, with the file-detail flag from
                    // configureFeedPosts.
                    FilesAdapterFeed filesAdapterFeed = new FilesAdapterFeed(fileList,feed_viewHolderType_event.filesRecyclerView, hideFileDetails);
                    feed_viewHolderType_event.filesRecyclerView.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(simpplr.getInstance());
                    feed_viewHolderType_event.filesRecyclerView.setLayoutManager(mLayoutManager);
                    feed_viewHolderType_event.filesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    feed_viewHolderType_event.filesRecyclerView.setAdapter(filesAdapterFeed);

                } else {
                    feed_viewHolderType_event.fileParentLayout.setVisibility(View.GONE);
                }
            } else {
                feed_viewHolderType_event.fileParentLayout.setVisibility(View.GONE);
                feed_viewHolderType_event.imagesParentLayout.setVisibility(View.GONE);
                feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
                feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
                feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);


            }
        } else {
            feed_viewHolderType_event.fileParentLayout.setVisibility(View.GONE);
            feed_viewHolderType_event.imagesParentLayout.setVisibility(View.GONE);
            feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
            feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
            feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);


        }
    }

    /**
     * The caller lower-cases contentType. page, blog, and album load the thumbnail with a
     * type-specific placeholder; event shows the date box instead of an image. Other types leave
     * the image view shown with whatever it held.
     */
    private void handleLoadSharedPostImage(String contentType, String id, Feed_ViewHolderType_Event feed_in_viewHolderType_event, String date) {
        feed_in_viewHolderType_event.llDateLayout.setVisibility(View.GONE);
        feed_in_viewHolderType_event.ivSharedPost.setVisibility(View.VISIBLE);

        switch (contentType) {
            case "page":
                loadSharedPostImage(R.drawable.content_65, id, feed_in_viewHolderType_event);
                break;
            case "blogpost":
            case "blog_post":
                loadSharedPostImage(R.drawable.blog_65, id, feed_in_viewHolderType_event);
                break;
            case "event":
                feed_in_viewHolderType_event.llDateLayout.setVisibility(View.VISIBLE);
                feed_in_viewHolderType_event.ivSharedPost.setVisibility(View.GONE);
                break;
            case "album":
                loadSharedPostImage(R.drawable.image_65, id, feed_in_viewHolderType_event);
                break;
        }
    }

    /**
     * Does nothing offline. The author's user id is compared with the signed-in user's, ignoring
     * case, to choose between the own-profile and other-profile screens.
     */
    private void handleProfileClick(int position) {
        if (MyUtility.isConnected()) {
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
     * Fills the shared-content card from the item's Link. The last parameter receives
     * configureFeedPosts' isShared. It sets the title, a "by/on" line, a type-specific image or
     * the event date box and, for events, a standardized date or a request for one.
     */
    private void handleSharedPost(int position, ListOfItem item, Feed_ViewHolderType_Event feedHolder, boolean is_grouped_content) {
        String feedContentAuthor = "";
        if (item.getLink().getAuthoredBy() != null) {
            feedContentAuthor = item.getLink().getAuthoredBy().getName();
        }
        feedHolder.sharedPost.setVisibility(View.VISIBLE);
        // A localized, upper-cased type label is prepared, but the label view is hidden just
        // after.
        if (item.getLink().getType().equalsIgnoreCase("blogpost"))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_blog_post).toUpperCase());
        else if (item.getLink().getType().equalsIgnoreCase(ContentEnum.ALBUM.toString()))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_album).toUpperCase());
        else if (item.getLink().getType().equalsIgnoreCase(ContentEnum.EVENT.toString()))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_event).toUpperCase());
        else if (item.getLink().getType().equalsIgnoreCase(ContentEnum.PAGE.toString()))
            feedHolder.tvSharedPostType.setText(context.getResources().getString(R.string.content_list_type_page).toUpperCase());
        else feedHolder.tvSharedPostType.setText(item.getLink().getType());
        feedHolder.tvSharedPostType.setVisibility(View.GONE);

        feedHolder.tvSharedPostTitle.setText(item.getLink().getTitle());

        String siteName = "";
        if (item.getLink().getSite() != null)
            siteName = item.getLink().getSite().getName();
        String dateToDisplay = MyUtility.getCommentCreatedDate(item.getLink().getCreatedAt(), false, context);
        // Shared rows and blog posts show "by author on date"; other types show the site name and
        // date.
        if (is_grouped_content) {
            feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_grouped_content_by_on, feedContentAuthor, dateToDisplay));
        } else if (!item.getLink().getType().toLowerCase().equalsIgnoreCase("blogpost")
                && !item.getLink().getType().toLowerCase().equalsIgnoreCase("blog_post")) {
            feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_shared_content, siteName, dateToDisplay));
        } else
            feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_grouped_content_by_on, feedContentAuthor, dateToDisplay));
        handleLoadSharedPostImage(item.getLink().getType().toLowerCase(), item.getLink().getImgTHUMB720BY480URL(), feedHolder, feedContentAuthor);
        if (item.getLink().getType().equalsIgnoreCase("event")) {
            // With a user time zone name, a standardized start date on the item is shown as is;
            // otherwise the line is hidden and the view model computes it for this position.
            // Without a time zone name the line reads "shared by author".
            if (MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneName())) {
                if (item.getStandardizedEvent() != null && MyUtility.isValidString(item.getStandardizedEvent().getStartDate())) {
                    feedHolder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);
                    feedHolder.tvSharedPostCategoryandDate.setText(item.getStandardizedEvent().getStartDate());
                    feedHolder.tvDay.setText(MyUtility.getEventCalendarDate(item.getStandardizedEvent().getMonthDate()));
                    feedHolder.tvMonth.setText(MyUtility.getEventCalendarMonth(item.getStandardizedEvent().getMonthDate()));
                } else {
                    feedHolder.tvSharedPostCategoryandDate.setVisibility(View.GONE);
                    eventStandardViewModel.getEventFeedListingLink(item.getLink().getTimezoneIso(), context, position, item.getLink().getTimezoneName(),
                            item.getLink().getTimezoneOffset(), item.getLink().getStartsAt(), item.getLink().getEndsAt(), item.getLink().isAllDay(),
                            item.getLink().isMultiDay(), new LocaleManager().getLocale(simpplr.getInstance()), SharedPreferencesManager.getCurrentUserTimeZone());
                }
            } else {
                feedHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.common_share_by, feedContentAuthor));
            }
            feedHolder.tvDay.setText(MyUtility.getEventCalendarMonth(item.getLink().getStartsAt(),true,context));
            feedHolder.tvMonth.setText(MyUtility.getEventCalendarDate(item.getLink().getStartsAt(),true,context));
        }
    }


    /**
     * Opens the shared link's content screen. Offline or without a link nothing happens. The type
     * is matched ignoring case, blog posts under either spelling; other types only log the
     * referral.
     */
    private void handleSharedPostClick(int position) {
        Link link = listLatest.get(position).getLink();
        try {
            if (MyUtility.CheckInternetConnectivity(context) && link != null) {
                if (feedComingFrom == FeedListingTypes.SITE) {
                    FireBaseAnalytics.getInstance().setEvent_content_referral(link.getId(), link.getType(), "site_feed", "feed_post");
                } else {
                    FireBaseAnalytics.getInstance().setEvent_content_referral(link.getId(), link.getType(), "home_feed", "feed_post");
                }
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

    /**
     * Opens the site screen using the site's id as chatterGroupId, landing on tab "0"; items
     * without a valid site id do nothing.
     */
    private void handleSiteClick(int position) {
        Site site = listLatest.get(position).getSite();
        if (site != null && MyUtility.isValidString(site.getId())) {
            context.startActivity(new Intent(context, SiteDetailBase_Activity.class).
                    putExtra("contentType", "SiteRequest").
                    putExtra("chatterGroupId", site.getId()).
                    putExtra("title", site.getName()).
                    putExtra("landTo", "0"));
        }
    }

    /**
     * isType is a drawable resource id used both as placeholder and error image. Without a URL
     * that drawable is shown as the background of the placeholder view.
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
            feedHolder.ivSharedPost.setVisibility(View.GONE);
            feedHolder.ivSharedPost_placeholder.setVisibility(View.VISIBLE);
            feedHolder.ivSharedPost_placeholder.setBackgroundResource(isType);
        }
    }


    /**
     * Turns names in strName into tappable profile spans. A count of 2 or 3 marks that many
     * authors and any other count marks only the first, so authorList needs at least that many
     * entries. Each span is placed at the first occurrence of the name. The optional site gets a
     * site span, and the text view gets the text, link movement and a heading description.
     */
    private Spannable makeUserClickable(final int feedAuthorCount, final Site siteDetails, List<AuthoredBy> authorList, final String strName, TextViewWithImages textView) {
        Spannable Spans = new SpannableString(strName);

        if (feedAuthorCount == 2) {

            SharedPost mLogin = SharedPostUtility.setProfileSpan(authorList.get(0).getUserId());
            SharedPost mLogin2 = SharedPostUtility.setProfileSpan(authorList.get(1).getUserId());

            SharedPostSpan sLogin = new SharedPostSpan(mLogin, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostSpan sLogin2 = new SharedPostSpan(mLogin2, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));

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
        // Private site names carry a prefix in the caller, so the site span is found by searching
        // for the bare name.
        if (siteDetails != null) {
            SharedPost mSite = SharedPostUtility.setSiteSpan(siteDetails.getName(), siteDetails.getSiteId());
            SharedPostSpan sSite = new SharedPostSpan(mSite, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
            SharedPostUtility.setSharedPost(sSite, Spans, strName.toString().indexOf(siteDetails.getName()), strName.toString().indexOf(siteDetails.getName()) + siteDetails.getName().length(), context.getResources().getColor(R.color.like_replybutton),
                    TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        }
        textView.setText(Spans);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setContentDescription(textView.getText() + context.getString(R.string.accessibility_heading));

        return Spans;
    }

    /**
     * Plain ACTION_VIEW for the URL; null or empty URLs are ignored.
     */
    private void openLinkInBrowser(String url) {
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * Logs the reply action with the feed source before the host opens the reply screen. The
     * second argument is passed through unchanged.
     */
    private void redirecToReply(ListOfItem itemVModel, boolean isGrouped_content) {
        FireBaseAnalytics.getInstance().setEvent_feed_reply_action(itemVModel.getId(), feedComingFrom);
        parentfragment.redirecToReply(itemVModel, isGrouped_content);
    }

    /**
     * Each tap sends the whole media list as JSON, plus the index to open at and the feed source,
     * to AlbumViewerActivity.
     */
    private void registerImageClick(ImageView imgpost, final int position, final List<ListOfFile> imagesList) {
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

    /**
     * Results view shown after voting. It clears the container, then adds for each answer its
     * title, a brand-colored horizontal bar and a "N votes (P%)" line, and ends with a divider
     * line.
     */
    private void renderVotedView(LinearLayout containerLayout, final ListOfItem ListOfItem) {
        Poll poll = ListOfItem.getPoll();
        containerLayout.removeAllViews();

        LinearLayout votingLayout = new LinearLayout(context);
        votingLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int paddingPixel = (int) context.getResources().getDimension(R.dimen.feed_poll_margin);
        layoutParams.setMargins(paddingPixel, paddingPixel, paddingPixel, 0);
        votingLayout.setLayoutParams(layoutParams);
        containerLayout.addView(votingLayout, layoutParams);

        for (ListOfAnswer ListOfAnswer : poll.getListOfAnswers()) {
            TextView textView = new TextView(context);
            votingLayout.addView(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(context, R.color.like_replybutton));
            textView.setText(ListOfAnswer.getTitle());


            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            Drawable horizontalProgressDrawable = progressBar.getIndeterminateDrawable();
            horizontalProgressDrawable.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressTintList(ColorStateList.valueOf(SharedPreferencesManager.getBrandColor()));
            // The bar takes the percentage cast to int, so 66.67 becomes 66.
            progressBar.setProgress((int) ListOfAnswer.getPercentage());
            progressBar.setScaleY(1.5f);
            votingLayout.addView(progressBar);

            TextView votingView = new TextView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 0, 0, 10);
            votingView.setLayoutParams(layoutParams1);
            votingLayout.addView(votingView);

            votingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            votingView.setTextColor(ContextCompat.getColor(context, R.color.mustreaddetailtext));

            String voteText;
            // A count of exactly 1 takes the singular word and 0 or more than one the plural.
            // "##.##" prints up to two decimals, for example "2 votes (66.67%)".
            if (ListOfAnswer.getVoteCount() <= 1 && ListOfAnswer.getVoteCount() != 0)
                voteText = ListOfAnswer.getVoteCount() + " " + context.getResources().getString(R.string.common_feed_vote_singular);
            else
                voteText = ListOfAnswer.getVoteCount() + " " + context.getResources().getString(R.string.common_feed_vote_plural);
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

    /**
     * Optional: the vote is sent to the host only if the FeedListener also implements this.
     */
    interface FeedPollVote {
        void updateVote(String feedID, String answerId);
    }

    /**
     * Voting form. It clears the container, adds a RadioGroup with one button per answer, and
     * inflates the vote button and total into the same container. The selected index lives in the
     * Poll model, so a re-bind restores the selection and button styling.
     */
    private void renderVotingView(LinearLayout pollingLayout, ListOfItem listofItem) {

        final Poll poll = listofItem.getPoll();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int margin = (int) context.getResources().getDimension(R.dimen.feed_poll_margin);
        layoutParams.setMargins(margin, margin, margin, 0);

        pollingLayout.removeAllViews();
        final RadioGroup rg = new RadioGroup(context);
        pollingLayout.addView(rg, layoutParams);


        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to pollingLayout and returns
        // pollingLayout, so the lookups below search the whole container.
        View v = vi.inflate(R.layout.poll_vote_layout, pollingLayout);


        TextView voteButton = (TextView) v.findViewById(R.id.tvtVoteButtom);
        TextView totalVote = (TextView) v.findViewById(R.id.tvVoteCount);

        if (poll.getTotalVotes() <= 1 && poll.getTotalVotes() != 0) {
            totalVote.setText(poll.getTotalVotes() + " " + context.getResources().getString(R.string.common_feed_vote_singular));
        } else {
            totalVote.setText(poll.getTotalVotes() + " " + context.getResources().getString(R.string.common_feed_vote_plural));
        }


        int position = 0;

        // -1 means nothing selected; the button keeps the faded outline until an answer is
        // checked.
        int votedAnswerPositionInPolling = poll.getSelectedPollPosition();
        if(votedAnswerPositionInPolling > -1) {
            voteButton.setTextColor(SharedPreferencesManager.getBrandColor());
            voteButton.setBackground(getGradient(true));
        }
        else {
            voteButton.setBackground(getGradient(false));
            voteButton.setTextColor(SharedPreferencesManager.get80BrandColor());
        }

        for (ListOfAnswer ans : poll.getListOfAnswers()) {

            final RadioButton button = new RadioButton(context);
            createRadioButtonSelector(button);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 10, 0, 0);

            button.setLayoutParams(layoutParams1);
            button.setPadding(30, 30, 30, 30);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Button ids are the answer indexes 0…n−1, so the checkedId the group reports is the
            // position in the answer list.
            button.setId(position);

            button.setBackgroundResource(R.drawable.poll_background);
            button.setText(ans.getTitle());
            rg.addView(button);
            position++;
        }
        if(poll.getSelectedPollPosition()>-1){
            rg.check(poll.getSelectedPollPosition());
        }

        // Needs an active connection and a selection. The vote is applied locally first: for
        // answers with 1 and 2 votes, total 3, picking the first gives 2 and 2 of 4, and each
        // percentage becomes 2×100/4 = 50. notifyDataSetChanged re-binds, so hasVoted switches the
        // row to the results view before the host is told.
        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtility.hasActiveInternetConnection(context)) {
                    FireBaseAnalytics.getInstance().sendPollTappedEvent();
                    int selected = poll.getSelectedPollPosition();
                    if (selected > -1) {
                        poll.setHasVoted(true);
                        poll.getListOfAnswers().get(selected).setVoteCount(poll.getListOfAnswers().get(selected).getVoteCount() + 1);
                        poll.setTotalVotes((poll.getTotalVotes() + 1));
                        for (ListOfAnswer ans : poll.getListOfAnswers()) {
                            ans.setPercentage((ans.getVoteCount() * 100) / poll.getTotalVotes());
                        }
                        notifyDataSetChanged();
                        if (null != parentfragment && parentfragment instanceof FeedPollVote) {
                            ((FeedPollVote) parentfragment).updateVote(listofItem.getId(), poll.getListOfAnswers().get(selected).getId());
                        }
                    }
                }
            }
        });

        // Any check styles the button as active and stores the index, which the vote button reads.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                voteButton.setTextColor(SharedPreferencesManager.getBrandColor());
                voteButton.setBackground(getGradient(true));
                poll.setSelectedPollPosition(checkedId);
            }
        });


    }

    /**
     * Opens the retry dialog with the current context.
     */
    private void retryFailedComment(int position) {
        retryFailedComment(context,position);
    }


    /**
     * Passes the campaign and row position to the host, which handles the share flow.
     */
    private void shareCampaignClicked(final Campaign campaign, int parentPostPosition) {

        parentfragment.shareCampaignClicked(campaign,parentPostPosition);
    }


    /**
     * Builds the "X commented on …" title for grouped content. Blog posts never show a site.
     * Pages, events and albums show the site unless the feed is the site feed, where that site is
     * implied. One, two or three commenters pick the format; with three, the first two are joined
     * as "A, B" before "C". Other counts leave the title unchanged.
     */
    private void showCommentedByOnTop(int position, PostedOn postedOn, GroupedContent_ViewHolder postGroupedViewHolder) {
        String siteName = "";
        // The site name is used only when the site reports an access value; for private sites a
        // token is added before the name.
        if (null != postedOn.getSite() && MyUtility.isValidString(postedOn.getSite().getAccess())) {
            siteName = postedOn.getSite().getName();
            if (postedOn.getSite().getAccess().equalsIgnoreCase("private")) {
                siteName = " [img src=lock/]" + "  " + postedOn.getSite().getName();
            }
        }


        if (postedOn.getType().equalsIgnoreCase("blogpost")) {
            if (postedOn.getListOfAutherCommented().size() == 1) {
                String content = context.getResources().getString(R.string.feed_grouped_commented_on_a_blog, postedOn.getListOfAutherCommented().get(0).getName());
                makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
            } else if (postedOn.getListOfAutherCommented().size() == 2) {
                String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_blog, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName());
                makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
            } else if (postedOn.getListOfAutherCommented().size() == 3) {
                String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_blog, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName());
                makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
            }
        } else if (postedOn.getType().equalsIgnoreCase("page")) {
            if (feedComingFrom != FeedListingTypes.SITE) {
                if (postedOn.getListOfAutherCommented().size() == 1) {
                    String content = context.getResources().getString(R.string.feed_grouped_commented_on_a_page_with_site, postedOn.getListOfAutherCommented().get(0).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 2) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_page_with_site, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 3) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_page_with_site, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                }
            } else {
                if (postedOn.getListOfAutherCommented().size() == 1) {
                    String content = context.getResources().getString(R.string.feed_grouped_commented_on_a_page, postedOn.getListOfAutherCommented().get(0).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 2) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_page, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 3) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_page, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                }
            }
        } else if (postedOn.getType().equalsIgnoreCase("event")) {
            // Event date handling matches feedGroupedContentView: a standardized date if present,
            // else a request to the view model, or "shared by author" when no time zone name is
            // set.
            if (MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneName())) {
                if (postedOn.getEventStandardDate() != null && MyUtility.isValidString(postedOn.getEventStandardDate().getStartDate())) {
                    postGroupedViewHolder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);
                    postGroupedViewHolder.tvSharedPostCategoryandDate.setText(postedOn.getEventStandardDate().getStartDate());
                    postGroupedViewHolder.tvDay.setText(MyUtility.getEventCalendarDate(postedOn.getEventStandardDate().getMonthDate()));
                    postGroupedViewHolder.tvMonth.setText(MyUtility.getEventCalendarMonth(postedOn.getEventStandardDate().getMonthDate()));
                } else {

                    postGroupedViewHolder.tvSharedPostCategoryandDate.setVisibility(View.GONE);
                    eventStandardViewModel.getEventFeedListingTimeLine(postedOn.getTimezoneIso(),
                            context,
                            position,
                            postedOn.getTimezoneName(),
                            postedOn.getTimezoneOffset(),
                            postedOn.getStartsAt(),
                            postedOn.getEndsAt(),
                            postedOn.getIsAllDay(),
                            postedOn.getIsMultiDay(),
                            new LocaleManager().getLocale(simpplr.getInstance()),
                            SharedPreferencesManager.getCurrentUserTimeZone());

                }
            } else {
                postGroupedViewHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.common_share_by, postedOn.getAuthoredBy() != null ? postedOn.getAuthoredBy().getName() : ""));
            }

            if (feedComingFrom != FeedListingTypes.SITE) {
                if (postedOn.getListOfAutherCommented().size() == 1) {
                    String content = context.getResources().getString(R.string.feed_grouped_commented_on_an_event_with_site, postedOn.getListOfAutherCommented().get(0).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 2) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_event_with_site, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 3) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_event_with_site, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                }
            } else {
                if (postedOn.getListOfAutherCommented().size() == 1) {
                    String content = context.getResources().getString(R.string.feed_grouped_commented_on_an_event, postedOn.getListOfAutherCommented().get(0).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 2) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_event, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 3) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_event, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                }
            }

        } else if (postedOn.getType().equalsIgnoreCase("album")) {
            if (feedComingFrom != FeedListingTypes.SITE) {
                if (postedOn.getListOfAutherCommented().size() == 1) {
                    String content = context.getResources().getString(R.string.feed_grouped_commented_on_an_album_with_site, postedOn.getListOfAutherCommented().get(0).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 2) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_album_with_site, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 3) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_album_with_site, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName(), siteName);
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), postedOn.getSite(), postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                }
            } else {
                if (postedOn.getListOfAutherCommented().size() == 1) {
                    String content = context.getResources().getString(R.string.feed_grouped_commented_on_an_album, postedOn.getListOfAutherCommented().get(0).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 2) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_album, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                } else if (postedOn.getListOfAutherCommented().size() == 3) {
                    String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_an_album, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName());
                    makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
                }
            }
        }
    }

    /**
     * For video links the preview is dimmed with a 20% black SRC_ATOP filter and the play button
     * shown. isSharedPost true gives the video area a black background. Non-video links clear the
     * background and hide the play button.
     */
    private void showVideoPlayButton(ExternalLink externalLink, Feed_ViewHolderType_Event holder, boolean isSharedPost) {
        if ("video".equalsIgnoreCase(externalLink.getType())) {
            int color = ContextCompat.getColor(simpplr.getInstance(), R.color.black_20);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.linkImagePreview.setColorFilter(colorFilter);
            holder.videoplay_button.setVisibility(View.VISIBLE);
            holder.placeholderlinkPreview.setVisibility(View.GONE);
            if (isSharedPost) {
                holder.videoLayout.setBackgroundColor(ContextCompat.getColor(simpplr.getInstance(), R.color.black));
            } else {
                holder.videoLayout.setBackgroundColor(0);
            }
        } else {
            holder.videoLayout.setBackgroundColor(0);
            holder.videoplay_button.setVisibility(View.GONE);
        }
    }

    /**
     * Puts back the favorite flag the host reports after a failed request. Only the model changes;
     * the row shows it on its next bind.
     */
    private void updateFavoriteItemOnFailure(int position, boolean isFavourite) {
        if (context != null) {
            listLatest.get(position).setIsFavorited(isFavourite);
        }
    }

    /**
     * Rolls a like back after a failed request; exceptionType is the status from before the tap.
     * The row is looked up by position and left alone if it is off screen, though the model is not
     * touched then either. The shown count is stepped again: liked 5→6 and failed with previous
     * false gives 5.
     */
    private void updateLikeUnlikeOnError(int position, boolean exceptionType) {
        if (context != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // the row may be scrolled off screen by the time the error arrives
            if (holder == null) {
                return;
            }
            ImageView thumbUpIcon = holder.itemView.findViewById(R.id.likeDImage);
            TextView likeCount = holder.itemView.findViewById(R.id.likeCount);
            int numberOfLikes = 0;
            if (exceptionType) {
                thumbUpIcon.setTag("likedAdded");
                numberOfLikes = getLikeCount(likeCount, true);
                thumbUpIcon.setImageResource(R.drawable.likebrand);
                SharedPreferencesManager.getInstance();
                thumbUpIcon.setColorFilter(SharedPreferencesManager.getBrandColor(), android.graphics.PorterDuff.Mode.SRC_IN);
                listLatest.get(position).setIsLiked(true);
            } else {
                thumbUpIcon.setTag("likedempty");
                numberOfLikes = getLikeCount(likeCount, false);
                thumbUpIcon.setImageResource(R.drawable.like);
                thumbUpIcon.setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN);
                listLatest.get(position).setIsLiked(false);
            }

            // The model count follows the stepped text value, so the text and listLatest agree
            // after the rollback.
            if (numberOfLikes > 0) {
                likeCount.setText(numberOfLikes + "");
                likeCount.setVisibility(View.VISIBLE);
            } else {
                likeCount.setText(numberOfLikes + "");
                likeCount.setVisibility(View.GONE);
            }
            listLatest.get(position).setLikeCount(numberOfLikes);
        }
    }

    /**
     * Binds the "write a post" row: placeholder text from preferences or the default string, the
     * user's photo, and a tap that opens WritePostActivity with extras for the feed type.
     */
    private void writePostUI(final Write_postViewHolderEvent vh, int position) {
        if(MyUtility.isValidString(SharedPreferencesManager.getFeedPlaceHolder()))
        {
            vh.tv_write_post.setText(SharedPreferencesManager.getFeedPlaceHolder());
        }
        else
        {
            vh.tv_write_post.setText(context.getText(R.string.common_feed_placeholder));
        }

        // Separator lines appear only in the site feed when the bordered layout is off.
        if(feedComingFrom == FeedListingTypes.SITE && !MyUtility.addTopPaddingFeed(context))
            vh.bottomlines.setVisibility(View.VISIBLE);
        else
            vh.bottomlines.setVisibility(View.GONE);
        // Online with a photo URL loads at full color depth; offline with a URL uses RGB_565; with
        // no URL a fixed address is loaded so the placeholder shows.
        if (MyUtility.isConnected() && SharedPreferencesManager.getMediumPhotoUrl() != null && !SharedPreferencesManager.getMediumPhotoUrl().isEmpty()) {
            picasso.load(SharedPreferencesManager.getMediumPhotoUrl()).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(vh.profilePic);
        } else if (MyUtility.isValueAvailable(SharedPreferencesManager.getMediumPhotoUrl())) {
            picasso.load(SharedPreferencesManager.getMediumPhotoUrl()).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565).fit().centerCrop().into(vh.profilePic);
        } else {
            picasso.load("https://intranet.example").placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565).fit().centerCrop().into(vh.profilePic);
        }

        // Extras depend on feedComingFrom: content comments pass both site ids, the site feed
        // passes the serialized site and original site id, the home feed passes empty ids.
        // contentId is added when present.
        vh.rl_write_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WritePostActivity.class);
                if(feedComingFrom == FeedListingTypes.CONTENT){
                    intent.putExtra("coming_form","comments");
                    intent.putExtra("siteId",siteId);
                    intent.putExtra("originalSiteId",originalSiteId);
                }else if(feedComingFrom == FeedListingTypes.SITE){
                    intent.putExtra("coming_form","siteFeed");
                    intent.putExtra("siteId","");
                    intent.putExtra("originalSiteId",originalSiteId);
                    intent.putExtra("siteobject",siteDetail);
                    intent.putExtra("originalSiteId",originalSiteId);
                }else if(feedComingFrom == FeedListingTypes.HOME){
                    intent.putExtra("coming_form","homefeed");
                    intent.putExtra("siteId","");
                    intent.putExtra("originalSiteId","");
                }

                if(contentId!=null && !contentId.isEmpty()){
                    intent.putExtra("content_id",contentId);
                }

                // The avatar bitmap is passed only if Picasso has set a BitmapDrawable; a
                // placeholder or other drawable sends "".
                if (!(vh.profilePic.getDrawable() instanceof BitmapDrawable)) {
                    intent.putExtra("bitmap", "");
                } else {
                    Bitmap bitmap = ((BitmapDrawable) vh.profilePic.getDrawable()).getBitmap();
                    intent.putExtra("bitmap", bitmap);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Link taps from post bodies. If the post's external link is a video, a stream URL or the
     * named provider opens externally, and otherwise only a tap on the exact preview URL opens the
     * video screen; other links in such posts do nothing. Posts without a video link pass the tap
     * to the host.
     */
    @Override
    public void clickedLink(String link, int position) {
        if (listLatest.get(position).getExternalLink() != null && "video".equalsIgnoreCase(listLatest.get(position).getExternalLink().getType())) {
            if(MyUtility.isDomainNameMSStream(listLatest.get(position).getExternalLink().getUrl())) {
                MyUtility.openMSStreamVideo(listLatest.get(position).getExternalLink().getUrl(),context);
            }else if(MyUtility.isValidString(listLatest.get(position).getExternalLink().getProviderName()) && listLatest.get(position).getExternalLink().getProviderName().equalsIgnoreCase("Panopto")){
                MyUtility.openLinkInBrowser(listLatest.get(position).getExternalLink().getUrl(), context);
            }else if (link.equalsIgnoreCase(listLatest.get(position).getExternalLink().getUrl())) {
                MyUtility.sendToVideoActivity(listLatest.get(position).getExternalLink(), context, feedComingFrom);
            }
        } else {
            parentfragment.handleLinkClick(link, position);
        }
    }

    /**
     * Builds the radio button drawable: the checked state uses the circle layer recolored with the
     * brand color and the unchecked state uses the plain drawable, each listed with and without
     * focus.
     */
    public void createRadioButtonSelector(RadioButton radioButton) {
        LayerDrawable shape = (LayerDrawable) context.getResources().getDrawable(R.drawable.radio_button_selected);
        GradientDrawable colorChangeableShape = (GradientDrawable) shape.findDrawableByLayerId(R.id.circle);
        colorChangeableShape.setColor(SharedPreferencesManager.getBrandColor());
        StateListDrawable radioSelectorDrawable = new StateListDrawable();
        radioSelectorDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_focused},
                context.getResources().getDrawable(R.drawable.radio_button_unselected));
        radioSelectorDrawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_focused},
                context.getResources().getDrawable(R.drawable.radio_button_unselected));
        radioSelectorDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_focused},
                shape);
        radioSelectorDrawable.addState(new int[]{android.R.attr.state_checked, -android.R.attr.state_focused},
                shape);

        radioButton.setButtonDrawable(radioSelectorDrawable);
    }

    /**
     * Removes only the first item whose id matches ignoring case, skipping null items and ids, and
     * notifies that single position.
     */
    public void deleteFeedItem(String postId) {
        for (int i = 0; i < listLatest.size(); i++) {
            ListOfItem item = listLatest.get(i);
            if (item == null || item.getId() == null) {
                continue;
            }
            if (item.getId().equalsIgnoreCase(postId)) {
                listLatest.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (listLatest != null)
            return listLatest.size();
        return 0;
    }

    /**
     * Maps postType, ignoring case: "content"→1, "timeline"→4, "campaign"→5, "writepost"→2,
     * "groupedtimelines"→7, "loadmore"→6, anything else→3. An empty or null list gives 6. Any
     * exception, such as a null postType, is logged and gives -1, which onCreateViewHolder turns
     * into a progress row and onBindViewHolder does not bind.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            int itemType;
            if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("content")) {
                itemType = 1;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("timeline")) {
                itemType = 4;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("campaign")) {
                itemType = 5;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("writepost")) {
                itemType = 2;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("groupedtimelines")) {
                itemType = 7;
            }
            else if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && !listLatest.get(position).getPostType().equalsIgnoreCase("loadmore")){
                itemType = 3;
            }else{
                itemType = 6;
            }
            return itemType;

        } catch (Exception e) {
            BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * True only if the row still holds the token given when its preview was requested, so a
     * preview fetched for an earlier binding can be recognized as outdated.
     */
    public boolean getUniqueId(int position, String urlUniqueId) {
        return listLatest != null && listLatest.size() > position && listLatest.get(position) != null && MyUtility.isValidString(listLatest.get(position).getExternalLinkUniqueId()) && listLatest.get(position).getExternalLinkUniqueId().equalsIgnoreCase(urlUniqueId);
    }

    /**
     * Header "Name … added site": the author span covers the start and the site span the first
     * occurrence of the site name.
     */
    public void handleAddedSite(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getCreatedSite().getName(), item.getCreatedSite().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = item.getAuthoredBy().getName() + simpplr.getInstance().getString(R.string.feed_added_site, item.getCreatedSite().getName());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(SpanTOAddress, ss1, fullTextMessage.toString().indexOf(item.getCreatedSite().getName()), fullTextMessage.toString().indexOf(item.getCreatedSite().getName()) + item.getCreatedSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Header holding only the author's name, all of it a profile span.
     */
    public void handleAuthor(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SpannableString ss1 = new SpannableString(item.getAuthoredBy().getName());
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Header for shared content on timeline rows. In the site feed it is plain text with no span.
     * Elsewhere the site name inside the localized sentence becomes a site span and the text is
     * spoken as a heading. Items whose link type is not valid are left unchanged.
     */
    public void handleFeedTimeLine(ListOfItem item, TextView tvMessage) {
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getSite().getName(), item.getSite().getId());
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        if (MyUtility.isValidString(item.getLink().getType())) {
            if(feedComingFrom == FeedListingTypes.SITE){
                tvMessage.setText(getContentTypeLocasized(item.getLink().getType()));
            }else{
                String fullTextMessage = getContentTypeLocasizedSite(item.getLink().getType(),item.getSite().getName());
                SpannableString ss1 = new SpannableString(fullTextMessage);
                int indexOf = fullTextMessage.toString().indexOf(item.getSite().getName());
                SharedPostUtility.setSharedPost(SpanTOAddress, ss1, indexOf, indexOf + item.getSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                tvMessage.setText(ss1);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setContentDescription(tvMessage.getText() + context.getString(R.string.accessibility_heading));
            }
        }
    }

    /**
     * Header "Name posted on Title": the title span opens the page or content through its id, type
     * and URL.
     */
    public void handlePageDetailShare(ListOfItem item, TextView tvMessage) {
        SharedPost pagePostSpanData = SharedPostUtility.setPageDetailSpan(item.getPostedOn().getTitle(), item.getPostedOn().getId(), item.getPostedOn().getType(), item.getPostedOn().getUrl());
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan PageSpan = new SharedPostSpan(pagePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_posted_on, item.getPostedOn().getTitle());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(PageSpan, ss1, fullTextMessage.toString().indexOf(item.getPostedOn().getTitle()), fullTextMessage.toString().indexOf(item.getPostedOn().getTitle()) + (item.getPostedOn().getTitle().length()), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reshare header: sharer span at the start, original-author span and a post span from that
     * author's name to the end. When both names are equal the search starts at index 1 to skip the
     * sharer; for "Ann shared Ann's post" the second "Ann" is marked.
     */
    public void handlePostShare(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost postedByProfileSpanData = SharedPostUtility.setProfileSpan(item.getOriginalPost().getAuthoredBy().getUserId());
        SharedPost postSpanData = SharedPostUtility.setPostSpan(item.getOriginalPost().getId());
        SharedPostSpan OriginalProfileSpan = new SharedPostSpan(postedByProfileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String SharedName=item.getAuthoredBy().getName();
        String OriginalSharedName=item.getOriginalPost().getAuthoredBy().getName();
        SharedPostSpan OriginalPostSpan = new SharedPostSpan(postSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = SharedName+context.getString(R.string.feed_shared_post, OriginalSharedName);
        int ori_ind_name=fullTextMessage.toString().indexOf(OriginalSharedName);
        if(SharedName.equals(OriginalSharedName)){
            ori_ind_name=fullTextMessage.toString().indexOf(OriginalSharedName,1);
        }
        Spannable ssb = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ssb, 0, SharedName.length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(OriginalProfileSpan, ssb, ori_ind_name, ori_ind_name + OriginalSharedName.length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(OriginalPostSpan, ssb, ori_ind_name, ssb.length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ssb);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Header "Name to Person": both names become profile spans, the addressee found at its first
     * occurrence.
     */
    public void handleSharedWithPeople(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost ArticleProfileSpanData = SharedPostUtility.setProfileSpan(item.getAddressedTo().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan ArticleProfileSpan = new SharedPostSpan(ArticleProfileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = item.getAuthoredBy().getName() + context.getString( R.string.feed_to_person, item.getAddressedTo().getName());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(ArticleProfileSpan, ss1, fullTextMessage.toString().indexOf(item.getAddressedTo().getName()), fullTextMessage.toString().indexOf(item.getAddressedTo().getName()) + (item.getAddressedTo().getName().length()), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Header "Name posted in Site" with author and site spans.
     */
    public void handleSiteShare(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getSite().getName(), item.getSite().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_posted_in_site, item.getSite().getName());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(SpanTOAddress, ss1, fullTextMessage.toString().indexOf(item.getSite().getName()), fullTextMessage.toString().indexOf(item.getSite().getName()) + item.getSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Promoted-content header: the sentence depends on the link type, and only the blog form
     * leaves out the site name. The author span is found by search because the name is not assumed
     * to be at the start.
     */
    public void handleSiteSharePromoted(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getSite().getName(), item.getSite().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage;
        if (MyUtility.isValidString(item.getLink().getType())) {
            if (item.getLink().getType().equalsIgnoreCase("page")) {
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_page, item.getSite().getName());
            }else if (item.getLink().getType().equalsIgnoreCase("album")) {
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_album, item.getSite().getName());
            } else if (item.getLink().getType().equalsIgnoreCase("event")) {
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_event, item.getSite().getName());
            } else if(item.getLink().getType().equalsIgnoreCase("blogpost")){
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_blogpost);
            }else {
                fullTextMessage ="";
            }
        }else{
            fullTextMessage = "";
        }
        SpannableString ss1 = new SpannableString(fullTextMessage);
        int indexOf = fullTextMessage.toString().indexOf(item.getAuthoredBy().getName());
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, indexOf, indexOf + item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(SpanTOAddress, ss1, fullTextMessage.toString().indexOf(item.getSite().getName()), fullTextMessage.toString().indexOf(item.getSite().getName()) + item.getSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Link span drawn in the brand color without underline. onClick is overridden with an empty
     * body, so taps on these spans open nothing.
     */
    private class URLSpanNoUnderline extends URLSpan {
        String url;

        public URLSpanNoUnderline(String url) {
            super(url);
            this.url = url;
        }

        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(SharedPreferencesManager.getBrandColor());
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Strips the underline from a URLSpan and applies the brand color to link text.
     * @param strBuilder the spannable text
     * @param span the URLSpan to modify
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Swaps the URLSpan for a URLSpanNoUnderline over the same range with the same flags, then
        // removes the original.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        URLSpanNoUnderline clickable = new URLSpanNoUnderline(span.getURL());
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Dispatches by view type. Types 4 and 5 bind as shared rows and 3 as a normal post. Progress
     * rows (6 and -1) need no binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 2:
                writePostUI((Write_postViewHolderEvent) holder, position);
                break;
            case 4:
                configureFeedPosts((Feed_ViewHolderType_Event) holder, position, false, true);
                break;
            case 3:
                configureFeedPosts((Feed_ViewHolderType_Event) holder, position, false, false);
                break;
            case 1:
                //Display grouped feed content
                feedGroupedContentView(position, listLatest.get(position), (GroupedContent_ViewHolder) holder);
                break;
            case 7:
                groupedTimlinePost((FeedGroupedTimelineViewHolder) holder, position);
                break;
            case 5:
                configureFeedPosts((Feed_ViewHolderType_Event) holder, position, false, true);
                break;
        }
    }

    /**
     * Types 3, 4 and 5 all use feed_adapter with Feed_ViewHolderType_Event; any unlisted type,
     * including 6 and -1, becomes a progress row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 2:
                View write_post_row = LayoutInflater.from(parent.getContext()).inflate(R.layout.write_post_feed, parent, false);
                vh = new Write_postViewHolderEvent(write_post_row);
                break;
            case 4:
            case 5:
                View post_row = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_adapter, parent, false);
                vh = new Feed_ViewHolderType_Event(post_row);
                break;
            case 3:
                View post_row_selfProfile = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_adapter, parent, false);
                vh = new Feed_ViewHolderType_Event(post_row_selfProfile);
                break;
            case 1:
                View post_grouped_content_Row = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_adapter_grouped_content, parent, false);
                vh = new GroupedContent_ViewHolder(post_grouped_content_Row);
                break;
            case 7:
                View rowGroupedContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_adapter_timeline_grouped_content, parent, false);
                vh = new FeedGroupedTimelineViewHolder(rowGroupedContent);
                break;
            default:
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
                vh = new ProgressViewHolder(layout);
                break;
        }
        return vh;
    }

    /**
     * Span taps from headers. "people" opens own or other profile; "contentDetail" goes to
     * handleContentDetail; "post" opens the shared post in FeedBaseActivity; "site" opens the site
     * screen. Unknown share types are ignored.
     */
    @Override
    public void onSharedPostClick(SharedPost pastItem) {
        switch (pastItem.getShareType()) {
            case "people":
                String userID = pastItem.getUserID();
                if (userID != null && userID.equalsIgnoreCase(SharedPreferencesManager.getsfUserId())) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                } else if (userID != null) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("peopleId", userID).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"));
                }
                break;
            case "contentDetail":
                handleContentDetail(pastItem);
                break;
            case "post":
                Intent intent = new Intent(context, FeedBaseActivity.class).putExtra("contentType", "ContentFeedItem_sharedpost");
                intent.putExtra("feedId", pastItem.getContentID());
                context.startActivity(intent);
                break;
            case "site":
                String chatterGroupId = pastItem.getSiteID();
                // A chatter group id is passed under "chatterGroupId"; otherwise the screen
                // receives the site id and default category, access and featured extras.
                if (MyUtility.isChattergroupId(chatterGroupId)) {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("chatterGroupId", pastItem.getSiteID()).putExtra("title", pastItem.getSiteName()).putExtra("landTo", "0"));
                } else {
                    //keys: siteId, categoryName, title, isAccessRequested, isFeatured
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("siteId", pastItem.getSiteID()).putExtra("title", pastItem.getSiteName()).putExtra("categoryName", "").putExtra("siteId", pastItem.getSiteID()).putExtra("isAccessRequested", false).putExtra("isFeatured", false));
                }
                break;
        }
    }

    /**
     * Rewrites list tags with MyTagHandler, parses the HTML (compact mode from API 24 on), then
     * replaces every URLSpan with the brand-colored, non-underlined span before setting the text.
     */
    protected void setTextViewHTML(TextView text, String html) {
        String customCSSTag = MyTagHandler.customizeListTags(html);
        CharSequence sequence = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sequence = Html.fromHtml(customCSSTag, Html.FROM_HTML_MODE_COMPACT, null, new MyTagHandler());
        } else {
            sequence = Html.fromHtml(customCSSTag, null, new MyTagHandler());
        }
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Bounds-checked entry point for a failed favorite request; restores the previous flag.
     */
    public void upadteAdapterOnFavoriteResponseFailure(int postpositionInMainList, boolean previousStatus) {
        if (listLatest.size() > postpositionInMainList) {
            updateFavoriteItemOnFailure(postpositionInMainList, previousStatus);
        }
    }

    /**
     * Clears the in-flight flag so the next tap is accepted. likeId is stored only when longer
     * than 5 characters, so an empty or short value keeps the previous id for the next unlike.
     */
    public void upadteAdapterOnLikeFavoriteResponseSuccess(int postpositionInMainList, String likeId) {
        if (listLatest.size() > postpositionInMainList) {
            listLatest.get(postpositionInMainList).setLikeUnlikeApiCallExecuting(false);
            if (likeId.length() > 5) {
                listLatest.get(postpositionInMainList).setLikeId(likeId);
            }
        }
    }

    /**
     * Clears the in-flight flag, then rolls the row and model back to the previous like state.
     */
    public void upadteAdapterOnLikeResponseFailure(int postpositionInMainList, boolean previousStatus) {
        if (listLatest.size() > postpositionInMainList) {
            listLatest.get(postpositionInMainList).setLikeUnlikeApiCallExecuting(false);
            updateLikeUnlikeOnError(postpositionInMainList, previousStatus);
        }
    }

    /**
     * Updates every item with a matching id, ignoring case, since the same post can appear more
     * than once.
     */
    public void updateFavoriteItem(String itemId, boolean status) {
        if (context != null) {
            for (int i = 0; i < listLatest.size(); i++) {
                ListOfItem listItem = listLatest.get(i);
                if (listItem != null && listItem.getId() != null) {
                    if (listItem.getId().equalsIgnoreCase(itemId)) {
                        listLatest.get(i).setIsFavorited(status);
                    }
                }
            }
        }
    }

    /**
     * Retry dialog for a failed post or comment, reusing the call/email layout with the copy
     * option and separator hidden. The context must be an Activity for the inflater cast. Retry
     * hands the attached files and plain body text to the host only when online and the body
     * exists; either way the dialog closes.
     */
    public void retryFailedComment(Context context, final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_people_call_email_dialog, null);
        TextView dialogDetailsText = mView.findViewById(R.id.usersmobile);
        if (feedComingFrom == FeedListingTypes.CONTENT) {
            dialogDetailsText.setText(context.getResources().getString(R.string.feed_composed_comment_failed));
        } else {
            dialogDetailsText.setText(context.getResources().getString(R.string.feed_composed_post_failed));
        }
        TextView copyToclipTextview = mView.findViewById(R.id.copytoclip);
        copyToclipTextview.setVisibility(View.GONE);
        mView.findViewById(R.id.speratorline).setVisibility(View.GONE);
        TextView retryText = mView.findViewById(R.id.call_email);
        retryText.setText("");
        TextView cancelText = mView.findViewById(R.id.cancel_btn);
        cancelText.setText("");

        retryText.setText(context.getResources().getString(R.string.common_try_again));
        retryText.setTextColor(SharedPreferencesManager.getBrandColor());
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyUtility.isConnected() && listLatest.get(position)!=null && listLatest.get(position).getBody()!=null) {
                    parentfragment.retryFailedComment(listLatest.get(position).getAttachedImagesFiles(), position, listLatest.get(position).getBodyRealText());
                    dialog.cancel();
                } else {
                    dialog.cancel();
                }
            }
        });

        cancelText.setText(context.getResources().getString(R.string.common_cancel));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setContentView(mView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Holder for the write-post row; it sets the adapter's shared context and switches to the
     * bordered background when the top-padding layout is on.
     */
    public class Write_postViewHolderEvent extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView profilePic;
        TextView tv_write_post;
        RelativeLayout rl_write_post;
        LinearLayout bottomlines;
        public Write_postViewHolderEvent(View view) {
            super(view);
            context = view.getContext();
            bottomlines = view.findViewById(R.id.bottomlines);
            profilePic = view.findViewById(R.id.iv_user_image);
            rl_write_post = view.findViewById(R.id.rl_write_post);
            tv_write_post = view.findViewById(R.id.tv_write_post);
            if(MyUtility.addTopPaddingFeed(context)) rl_write_post.setBackground(context.getDrawable(R.drawable.profile_borders));

        }

        @Override
        public void onClick(View v) {
            int mPosition = getAdapterPosition();
            if (mPosition == RecyclerView.NO_POSITION) {
                return;
            }
        }
    }

    /**
     * Holder for grouped-content rows. Taps on "all comments" and on the content block are routed
     * through onClick.
     */
    public class GroupedContent_ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener
    {
        TextView topViewEventFromToDate, bottomViewEventFromToTime;
        TextView textViewDescription;
        RelativeLayout eventTimeDateUI;

        ImageView ivSharedPost, ivSharedPost_placeholder;

        // internal post sharing
        TextView tvSharedPostCategoryandDate, tvSharedPostTitle;

        View llDateLayout;
        TextView tvDay, tvMonth;

        View spacerLayout ;
        RelativeLayout  contentLayout;
        TextViewWithImages contentGroupTitle;// internal content grouping title
        LinearLayout  allCommentslayout;
        TextView allComments;

        public GroupedContent_ViewHolder(final View itemView) {
            super(itemView);
            context =  itemView.getContext();
            spacerLayout   = itemView.findViewById(R.id.spacerLayout) ;
            topViewEventFromToDate = (TextView) itemView.findViewById(R.id.eventFromToDate);
            bottomViewEventFromToTime = (TextView) itemView.findViewById(R.id.eventFromToTime);
            textViewDescription = (TextView) itemView.findViewById(R.id.textViewDescription);
            eventTimeDateUI = (RelativeLayout) itemView.findViewById(R.id.eventTimeDateUI);

            ivSharedPost = (ImageView) itemView.findViewById(R.id.iv_shared_post_view);
            ivSharedPost_placeholder= (ImageView) itemView.findViewById(R.id.iv_shared_post_view_placeholder);

            ////*************** sharing post internally  ****************
            tvSharedPostCategoryandDate= (TextView) itemView.findViewById(R.id.tv_shared_post_category_and_date);
            tvSharedPostTitle= (TextView) itemView.findViewById(R.id.tv_shared_post_title);
            ////////********** date **********////
            llDateLayout= itemView.findViewById(R.id.ll_date_layout);
            tvDay= (TextView) itemView.findViewById(R.id.tv_day);
            tvMonth= (TextView) itemView.findViewById(R.id.tv_month);

            contentLayout   = (RelativeLayout) itemView.findViewById(R.id.contentLayout)  ;
            contentGroupTitle = (TextViewWithImages) itemView.findViewById(R.id.contentGroupTitle)  ;
            allCommentslayout   = (LinearLayout) itemView.findViewById(R.id.allCommentslayout) ;
            allComments = (TextView) itemView.findViewById(R.id.allComments);
            allComments.setTextColor(SharedPreferencesManager.getBrandColor());

            allCommentslayout.setOnClickListener(this);

            contentLayout.setOnClickListener(this);

            if(MyUtility.addTopPaddingFeed(context)) {
                RelativeLayout lmainLayout = (RelativeLayout) itemView.findViewById(R.id.lmainLayout);
                lmainLayout.setBackground(context.getDrawable(R.drawable.profile_borders));
                View topLineFeedadapter1 = itemView.findViewById(R.id.topLineFeedadapter1);
                topLineFeedadapter1.setVisibility(View.GONE);
            }
        }

        /**
         * Region with on Click methods
         */

        @Override
        public void onClick(View v) {
            // A holder that is being removed has no position; such taps are ignored.
            int mPosition = getAdapterPosition();
            if (mPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int  feedviewId = v.getId();

            switch (feedviewId){

                case R.id.allCommentslayout:

                    handleAllCommentsClick(mPosition);

                    break;
                case R.id.contentLayout:

                    handleContentClick(mPosition);

                    break;

            }

        }

        /**
         * Opens the comment listing in FeedBaseActivity for the grouped content's id, with empty
         * site extras.
         */
        private void handleAllCommentsClick(int mPosition){
            context.startActivity(new Intent(context, FeedBaseActivity.class)
                    .putExtra("siteIsBroadcast", false)
                    .putExtra("siteName", "")
                    .putExtra("siteId", "")
                    .putExtra("contentType", "comment")
                    .putExtra("id", listLatest.get(mPosition).getPostedOn().getId()));
        }

        /**
         * Opens the grouped content's detail screen. Offline or without postedOn nothing happens;
         * otherwise the referral is logged and the type, matched ignoring case, chooses the
         * screen.
         */
        private void handleContentClick(int mPosition){

            PostedOn postedOnData =   listLatest.get(mPosition).getPostedOn();

            try {
                if (MyUtility.CheckInternetConnectivity(context)) {
                    if (postedOnData== null) {
                        return;
                    }
                    else {
                        if(feedComingFrom ==FeedListingTypes.SITE) FireBaseAnalytics.getInstance().setEvent_content_referral(postedOnData.getId(), postedOnData.getType(), "site_feed", "feed_post"); // source_medium ~ site_feed
                        else FireBaseAnalytics.getInstance().setEvent_content_referral(postedOnData.getId(), postedOnData.getType(), "home_feed", "feed_post"); // source_medium ~ home_feed
                        if (postedOnData.getType().equalsIgnoreCase("Event")) {

                            context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", postedOnData.getTitle()).putExtra("contentId", postedOnData.getId()));

                        } else if (postedOnData.getType().equalsIgnoreCase("Album")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", postedOnData.getTitle()).putExtra("mediaId", "").putExtra("contentId", postedOnData.getId()));

                        } else if (postedOnData.getType().equalsIgnoreCase("Page")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", postedOnData.getTitle()).putExtra("contentId", postedOnData.getId()));

                        } else if (postedOnData.getType().equalsIgnoreCase("blog_post") || postedOnData.getType().equalsIgnoreCase("BlogPost")) {
                            context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "BlogDetail").putExtra("title", postedOnData.getTitle()).putExtra("contentId", postedOnData.getId()));
                        }

                    }

                }

            }catch (ArrayIndexOutOfBoundsException e)
            {
                BugFenderUtil.logErrorModule(e);
                e.printStackTrace();
            }

        }

    }

    /**
     * Holder for the grouped-timeline strip; SnapToBlock is attached to the nested list so
     * scrolling stops on item blocks.
     */
    public class FeedGroupedTimelineViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        public TextView textViewTitle;

        public TextView textViewTitleMain;
        public TextView buttonMustread, monthMonth, monthDate;
        TextView buttonPageType, textViewsubTitle;
        ImageView imageTitleMain,imageviewPlaceHolder;

        TextView recentPublishedTextView;
        RecyclerView recentPublishedRecyclerview;



        LinearLayout lmainLayout,dateLayout;
        TextView topViewEventFromToDate, bottomViewEventFromToTime;
        TextView textViewDescription;
        RelativeLayout eventTimeDateUI;

        FrameLayout frameimagePlaceHolder;

        public FeedGroupedTimelineViewHolder(final View itemView) {
            super(itemView);
            context = itemView.getContext();
            recentPublishedTextView= (TextView) itemView.findViewById(R.id.recentPublishedTextView);
            recentPublishedRecyclerview= (RecyclerView) itemView.findViewById(R.id.recentPublishedRecyclerview);
            SnapToBlock snapHelper = new SnapToBlock();
            snapHelper.attachToRecyclerView(recentPublishedRecyclerview);

            topViewEventFromToDate = (TextView) itemView.findViewById(R.id.eventFromToDate);
            bottomViewEventFromToTime = (TextView) itemView.findViewById(R.id.eventFromToTime);
            textViewDescription = (TextView) itemView.findViewById(R.id.textViewDescription);
            eventTimeDateUI = (RelativeLayout) itemView.findViewById(R.id.eventTimeDateUI);

            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewTitleMain = (TextView) itemView.findViewById(R.id.textViewContentTitle);
            buttonMustread = (TextView) itemView.findViewById(R.id.buttonMustread);
            monthMonth = (TextView) itemView.findViewById(R.id.monthMonth);
            monthDate = (TextView) itemView.findViewById(R.id.monthDate);
            imageTitleMain = (ImageView) itemView.findViewById(R.id.imageTitleMain);
            imageviewPlaceHolder = (ImageView) itemView.findViewById(R.id.imageviewPlaceHolder);
            frameimagePlaceHolder = (FrameLayout) itemView.findViewById(R.id.frameimagePlaceHolder);
            buttonPageType = (TextView) itemView.findViewById(R.id.buttonContentType);
            textViewsubTitle = (TextView) itemView.findViewById(R.id.textViewDate);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.dateLayout);
            lmainLayout= (LinearLayout) itemView.findViewById(R.id.lmainLayout);
        }

        @Override
        public void onClick(View v) {
            int mPosition = getAdapterPosition();
            if (mPosition == RecyclerView.NO_POSITION) {
                return;
            }

        }
    }

    /**
     * Holder for post, timeline and campaign rows. Its onClick routes taps by view id, and it also
     * receives the more-menu actions (delete, favorite) from BottomSheetUtils through
     * FeedPostOptionAction.
     */
    public class Feed_ViewHolderType_Event extends RecyclerView.ViewHolder implements View.OnClickListener, FeedPostOptionAction{
        ImageView singleImageViewPlay, firstImagePlay, secondImagePlay, firstImageofthreePlay, secondImageofthreePlay, thirdImagePlay;
        TextView topViewEventFromToDate, bottomViewEventFromToTime, textViewDescription;
        View externalLinkView;
        RoundedImageView linkImagePreview ;
        ImageView linkImagePreviewImage;
        RelativeLayout placeholderlinkPreview, singleImageLayout, videoLayout;
        ImageView videoplay_button;
        TextView  linkUrl, linkTitle;
        RelativeLayout eventTimeDateUI;

        LinearLayout linearlayouttitleurl;

        LinearLayout postingComment;

        LinearLayout bottomlines;
        LinearLayout linearLayoutComment;

        View linkedin_layout;
        View twitter_layout;
        View facebook_layout;
        ImageView hasSharedlinkedin;


        ImageView hasSharedTwitter;
        ImageView hasSharedFacebook;

        LinearLayout completeLinkLayout;

        TextView textViewComment;
        TextView textViewUserName,textViewUserDate;
        TextView lastComment;
        TextView lastUserName;
        TextView totalReplies,likeCount, imageCount;

        View sharedPost;

        RelativeLayout lastreplyparentlayout ;
        LinearLayout pollnotsupported;
        View externalLinkView_campaign;
        TextView linkUrl_campaign,shareCampaignButton,linkTitle_campaign;
        RoundedImageView linkImagePreview_campaign ;
        RelativeLayout placeholderlinkPreview_campaign;
        RelativeLayout linearlayouttitleurl_campaign;
        LinearLayout linkLayoutCampaignParent;
        LinearLayout noImageCampaignParent;
        ImageView campaignPlacehoder;

        View fileParentLayout;
        View imagesParentLayout;
        View contentGroupSeperator;
        RecyclerView filesRecyclerView;

        View bottom_line;
        View llDateLayout;
        TextView tvDay;
        TextView tvMonth;
        TextView commentFailed;
        View commentFailedLine;
        View lastReplyLine;

        RelativeLayout userLayout;
        RelativeLayout commentsLayout;
        LinearLayout likeParentLayout;
        LinearLayout threeImagesParentView;
        LinearLayout twoImagesParentView;
        LinearLayout lastCommentuser;
        LinearLayout layoutCommentFailed;


        ImageView likeImage, favriouiteImage, morebutton,
                imageUserProfile,imageUserProfile_Site,
        singleImageView, firstImage, secondImage,
        firstImageofthree, secondImageofthree, thirdImage,
        lastUserImage;

        // like favorite
        RelativeLayout favoriteParentLayout,favoriteLayout,lLayoutLike;

        ImageView ivSharedPost;
        ImageView ivSharedPost_placeholder;
        TextView tvSharedPostType;
        TextView tvSharedPostCategoryandDate;
        TextView tvSharedPostTitle;
        LinearLayout linearLayoutLike;

        public Feed_ViewHolderType_Event(View itemView) {
            super(itemView);


            // Sets the adapter's shared context from this row, as every holder constructor does.
            context=itemView.getContext();

            singleImageViewPlay=itemView.findViewById(R.id.singleImageViewPlay);
            firstImagePlay=itemView.findViewById(R.id.firstImagePlay);
            secondImagePlay=itemView.findViewById(R.id.secondImagePlay);
            firstImageofthreePlay=itemView.findViewById(R.id.firstImageofthreePlay);
            secondImageofthreePlay=itemView.findViewById(R.id.secondImageofthreePlay);
            thirdImagePlay=itemView.findViewById(R.id.thirdImagePlay);


            topViewEventFromToDate = itemView.findViewById(R.id.eventFromToDate);
            bottomViewEventFromToTime = itemView.findViewById(R.id.eventFromToTime);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            eventTimeDateUI=itemView.findViewById(R.id.eventTimeDateUI);


            linkUrl = itemView.findViewById(R.id.linkUrl);
            linkTitle = itemView.findViewById(R.id.linkTitle);


            externalLinkView= itemView.findViewById(R.id.linkPreview);
            linkImagePreview = itemView.findViewById(R.id.linkImagePreview);
            linkImagePreviewImage=itemView.findViewById(R.id.linkImagePreviewImage);
            videoplay_button = itemView.findViewById(R.id.videoplay_button);
            singleImageLayout = itemView.findViewById(R.id.singleImageLayout);
            placeholderlinkPreview = itemView.findViewById(R.id.placeholderlinkPreview);
            completeLinkLayout = itemView.findViewById(R.id.completeLinkLayout);



            linearlayouttitleurl = itemView.findViewById(R.id.linearlayouttitleurl);

            postingComment = itemView.findViewById(R.id.postingComment);

            bottomlines=itemView.findViewById(R.id.bottomlines);


            linearLayoutLike = itemView.findViewById(R.id.linearLayoutLike);

            linearLayoutComment = itemView.findViewById(R.id.linearLayoutComment);

            videoLayout = itemView.findViewById(R.id.videoLayout);

            twitter_layout = itemView.findViewById(R.id.twitter_layout);
            facebook_layout = itemView.findViewById(R.id.facebook_layout);
            linkedin_layout =itemView.findViewById(R.id.linkedin_layout);

            hasSharedlinkedin=itemView.findViewById(R.id.hasSharedlinkedin);


            hasSharedTwitter=itemView.findViewById(R.id.hasSharedTwitter);
            hasSharedFacebook=itemView.findViewById(R.id.hasSharedFacebook);

            externalLinkView_campaign= itemView.findViewById(R.id.linkPreview_campaign);
            shareCampaignButton=itemView.findViewById(R.id.shareCampaignButton);
            linkUrl_campaign = itemView.findViewById(R.id.linkUrl_campaign);
            linkTitle_campaign = itemView.findViewById(R.id.linkTitle_campaign);
            linkImagePreview_campaign = itemView.findViewById(R.id.linkImagePreview_campaign);
            placeholderlinkPreview_campaign = itemView.findViewById(R.id.placeholderlinkPreview_campaign);
            noImageCampaignParent=itemView.findViewById(R.id.noImageCampaignParent);
            linkLayoutCampaignParent=itemView.findViewById(R.id.linkLayout_campaign_parent);
            linearlayouttitleurl_campaign=itemView.findViewById(R.id.linearlayouttitleurl_campaign);
            campaignPlacehoder=itemView.findViewById(R.id.campaignPlacehoder);


            textViewComment = itemView.findViewById(R.id.commentTextView);
            textViewUserName = itemView.findViewById(R.id.textViewUserName);
            textViewUserDate = itemView.findViewById(R.id.textViewUserDate);
            totalReplies = itemView.findViewById(R.id.totalReplies);
            lastComment = itemView.findViewById(R.id.lastComment);
            lastUserName = itemView.findViewById(R.id.lastUserName);
            likeCount = itemView.findViewById(R.id.likeCount);
            imageCount = itemView.findViewById(R.id.imageCount);

            pollnotsupported = itemView.findViewById(R.id.pollnotsupported);

            sharedPost = itemView.findViewById(R.id.shared_post);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            llDateLayout = itemView.findViewById(R.id.ll_date_layout);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_month);

            commentFailed = itemView.findViewById(R.id.commentFailed);
            commentFailedLine = itemView.findViewById(R.id.commentFailedLine);

            lastReplyLine = itemView.findViewById(R.id.lastReplyLine);

            ivSharedPost = itemView.findViewById(R.id.iv_shared_post_view);
            ivSharedPost_placeholder = itemView.findViewById(R.id.iv_shared_post_view_placeholder);
            tvSharedPostType = itemView.findViewById(R.id.tv_shared_post_type);
            tvSharedPostCategoryandDate = itemView.findViewById(R.id.tv_shared_post_category_and_date);
            tvSharedPostTitle = itemView.findViewById(R.id.tv_shared_post_title);
            userLayout = itemView.findViewById(R.id.userLayout);

            lLayoutLike = itemView.findViewById(R.id.lLayoutLike);

            commentsLayout = itemView.findViewById(R.id.commentsLayout);

            layoutCommentFailed = itemView.findViewById(R.id.layoutCommentFailed);

            likeImage = itemView.findViewById(R.id.likeDImage);

            favriouiteImage = itemView.findViewById(R.id.favriouiteImage);
            morebutton = itemView.findViewById(R.id.morebutton);
            imageUserProfile = itemView.findViewById(R.id.imageUserProfile);

            imageUserProfile_Site = itemView.findViewById(R.id.imageUserProfile_Site);



            singleImageView = itemView.findViewById(R.id.singleImageView);
            firstImage = itemView.findViewById(R.id.firstImage);
            secondImage = itemView.findViewById(R.id.secondImage);
            firstImageofthree = itemView.findViewById(R.id.firstImageofthree);
            secondImageofthree = itemView.findViewById(R.id.secondImageofthree);
            thirdImage = itemView.findViewById(R.id.thirdImage);
            lastUserImage = itemView.findViewById(R.id.lastUserImage);

            likeParentLayout = itemView.findViewById(R.id.likeParentLayout);
            twoImagesParentView = itemView.findViewById(R.id.twoImagesParentView);

            threeImagesParentView = itemView.findViewById(R.id.threeImagesParentView);

            lastCommentuser = itemView.findViewById(R.id.lastCommentuser);


            // like favorite
            favoriteParentLayout = itemView.findViewById(R.id.favoriteParentLayout);

            favoriteLayout= itemView.findViewById(R.id.favoriteLayout);
            lastreplyparentlayout = itemView.findViewById(R.id.lastreplyparentlayout);

            imagesParentLayout = itemView.findViewById(R.id.imagesParentLayout);
            fileParentLayout = itemView.findViewById(R.id.fileParentLayout);
            contentGroupSeperator=itemView.findViewById(R.id.contentGroupSeperator);
            filesRecyclerView=itemView.findViewById(R.id.filesRecyclerView);





            layoutCommentFailed.setOnClickListener(this);

            imageUserProfile.setOnClickListener(this);
            imageUserProfile_Site.setOnClickListener(this);


            favoriteLayout.setOnClickListener(this);
            lLayoutLike.setOnClickListener(this);



            lastCommentuser.setOnClickListener(this);

            totalReplies.setOnClickListener(this);
            linearLayoutComment.setOnClickListener(this);


            lastComment.setOnClickListener(this);
            sharedPost.setOnClickListener(this);
            videoplay_button.setOnClickListener(this);

            shareCampaignButton.setOnClickListener(this);
            morebutton.setOnClickListener(this);


            // Outlined share button: 1dp brand-color stroke and 4dp corners, with brand-colored
            // text.
            GradientDrawable gd = new GradientDrawable();
            gd.setGradientType(GradientDrawable.RECTANGLE);
            gd.setStroke(MyUtility.convertDpToPixel(1,context), SharedPreferencesManager.getBrandColor()); //stroke width and color
            int round_radius = MyUtility.convertDpToPixel(4,context); //set corner radius
            gd.setCornerRadii(new float[] { round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius });
            gd.setShape(GradientDrawable.RECTANGLE);
            shareCampaignButton.setBackground(gd);
            shareCampaignButton.setTextColor(SharedPreferencesManager.getBrandColor());

            // The campaign placeholder icon is tinted white with SRC_ATOP, for use on the filled
            // brand-color block below.
            Drawable placeholderDrawable = context.getDrawable(R.drawable.socialcampaign_big);
            placeholderDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            campaignPlacehoder.setBackground(placeholderDrawable);


            // The no-image block is filled with the brand color and outlined like the share
            // button.
            GradientDrawable gd1 = new GradientDrawable();
            gd1.setGradientType(GradientDrawable.RECTANGLE);
            gd1.setStroke(MyUtility.convertDpToPixel(1,context), SharedPreferencesManager.getBrandColor()); //stroke width and color
            gd1.setCornerRadii(new float[] { round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius });
            gd1.setShape(GradientDrawable.RECTANGLE);
            gd1.setColor(SharedPreferencesManager.getBrandColor());
            noImageCampaignParent.setBackground(gd1);

            // The bordered layout replaces the top separator line with a bordered background.
            if (MyUtility.addTopPaddingFeed(context))
            {
                LinearLayout mainLayout = itemView.findViewById(R.id.lmainLayout);
                mainLayout.setBackground(context.getDrawable(R.drawable.profile_borders));
                View view = itemView.findViewById(R.id.topLineFeedadapter1);
                view.setVisibility(View.GONE);
            }

        }

        /**
         * Routes taps by view id. Reply links work only for items with a non-empty id, and the
         * comment button passes true where the others pass false. The more button checks ownership
         * by user id before opening the option sheet.
         */
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (view.getId()) {
                case R.id.totalReplies:
                    if (!listLatest.get(position).getId().isEmpty())
                        redirecToReply(listLatest.get(position), false);
                    break;
                case R.id.imageUserProfile:
                case R.id.textViewUserName:
                    handleProfileClick(position);
                    break;
                case R.id.linearLayoutComment:
                    if (!listLatest.get(position).getId().isEmpty())
                        redirecToReply(listLatest.get(position), true);
                    break;
                case R.id.lastCommentuser:
                    if (!listLatest.get(position).getId().isEmpty())
                        redirecToReply(listLatest.get(position), false);

                    break;
                case R.id.lastComment:
                    if (!listLatest.get(position).getId().isEmpty())
                        redirecToReply(listLatest.get(position), false);

                    break;
                case R.id.lLayoutLike:
                    handleLikeClick(position);
                    break;
                case R.id.favoriteLayout:
                    handleFavoriteClick(position);
                    break;
                case R.id.videoplay_button:
                    if(listLatest.get(position).getExternalLink()!=null){

                        if (MyUtility.isDomainNameMSStream(listLatest.get(position).getExternalLink().getUrl())) {
                            MyUtility.openMSStreamVideo(listLatest.get(position).getExternalLink().getUrl(),context);
                        } else {
                            if(MyUtility.isValidString(listLatest.get(position).getExternalLink().getProviderName())
                                    &&
                                    listLatest.get(position).getExternalLink().getProviderName().equalsIgnoreCase("Panopto")){
                                MyUtility.openLinkInBrowser(listLatest.get(position).getExternalLink().getUrl(),context);
                            }else {
                                MyUtility.sendToVideoActivity(listLatest.get(position).getExternalLink(), context, feedComingFrom);
                            }
                        }
                    }
                    break;
                case R.id.morebutton:
                    boolean isPostOwnedByUser = false;
                    if (listLatest.get(position).getAuthoredBy().getUserId().equalsIgnoreCase(SharedPreferencesManager.getsfUserId())) {
                        isPostOwnedByUser = true;
                    }
                    BottomSheetUtils utils = new BottomSheetUtils();
                    utils.feedPostOption(activity, this, listLatest.get(position).getIsFavorited(), position, isPostOwnedByUser,null);
                    break;
                case R.id.imageUserProfile_Site:
                    handleSiteClick(position);
                    break;
                case R.id.layoutCommentFailed:
                    retryFailedComment(position);
                    break;
                case R.id.shared_post:
                    handleSharedPostClick(position);
                    break;
                case R.id.shareCampaignButton:
                    shareCampaignClicked(listLatest.get(position).getCampaign(), position);
                    break;
            }
        }

        /**
         * Toggles the stored favorite state, only when connected.
         */
        private void handleFavoriteClick(int adapterPosition) {

            if(MyUtility.isConnected()){
                favoriteApifeedContent(adapterPosition,listLatest.get(adapterPosition).getId(),!listLatest.get(adapterPosition).getIsFavorited());
            }
        }

        /**
         * Ignored offline, for items without an id, or while a like request is already running.
         * The icon tag decides the direction: "likedempty" adds a like, anything else removes it.
         */
        private void handleLikeClick(int adapterPosition) {
            if (MyUtility.isConnected() && !(listLatest.get(adapterPosition).getId().isEmpty()) && !listLatest.get(adapterPosition).isLikeUnlikeApiCallExecuting()){
                if (likeImage.getTag().toString().equalsIgnoreCase("likedempty")) {
                    // call to add like
                    likeApifeedContent(adapterPosition,listLatest.get(adapterPosition).getLikeId(), listLatest.get(adapterPosition).getId(),true);
                } else {
                    // call to remove like
                    likeApifeedContent(adapterPosition, listLatest.get(adapterPosition).getLikeId(), listLatest.get(adapterPosition).getId(),false);
                }
            }
        }

        /**
         * Updates only the model; the menu reads it the next time it opens.
         */
        private void updateFavoriteItem(int adapterPosition,boolean isAddItemToFavorite) {

            if (context != null) {
                listLatest.get(adapterPosition).setIsFavorited(isAddItemToFavorite);
            }
        }

        /**
         * Optimistic like on this row: it flips the tag and icon, steps the displayed count with
         * getLikeCount, and stores the new state and count in the model. For example, a shown 4
         * becomes 5 when liking; a shown 0 stays 0 when unliking.
         */
        private void updateLikeUnlike(int adapterPosition, boolean isAddItemToFavorite) {

            if (context != null) {


                int likeCount;
                if (isAddItemToFavorite){

                    likeImage.setTag("likedAdded");

                     likeCount = getLikeCount(this.likeCount,true);

                    likeImage.setImageResource(R.drawable.likebrand);
                    likeImage.setColorFilter(SharedPreferencesManager.getInstance().getBrandColor(), PorterDuff.Mode.SRC_IN);

                    listLatest.get(adapterPosition).setIsLiked(true);

                }else{

                   likeImage.setTag("likedempty");


                    likeCount = getLikeCount(this.likeCount,false);

                  likeImage.setImageResource(R.drawable.like);
                  likeImage.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

                    listLatest.get(adapterPosition).setIsLiked(false);
                }

                if(likeCount > 0) {

                    this.likeCount.setText(likeCount + "");
                    this.likeCount.setVisibility(View.VISIBLE);
                    this.likeCount.setContentDescription(context.getString(R.string.accessibility_like_count,likeCount+""));

                }else {
                    this.likeCount.setText(likeCount + "");
                    this.likeCount.setVisibility(View.GONE);
                    this.likeCount.setContentDescription("");
                }

                listLatest.get(adapterPosition).setLikeCount(likeCount);

            }
        }

        /**
         * Tells the host first, while the item at that position still exists, then removes the row
         * locally. Offline or without a valid id nothing happens.
         */
        @Override
        public void deleteFeed(int adapterPosition) {

            if (MyUtility.isConnected() && MyUtility.isValidString(listLatest.get(adapterPosition).getId())) {

                parentfragment.deleteFeedItem(adapterPosition ,listLatest.get(adapterPosition).getId());
                listLatest.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
            }

        }


        /**
         * Logs analytics, applies the new favorite state locally, then asks the host to persist
         * it.
         */
        public void favoriteApifeedContent(int adapterPosition,String itemId, boolean isAddItemToFavorite) {

            FireBaseAnalytics.getInstance().setEvent_feed_item_favorite(itemId,isAddItemToFavorite,feedComingFrom);
            updateFavoriteItem(adapterPosition,isAddItemToFavorite);
            parentfragment.feedItemFavoriteClick(adapterPosition,itemId,isAddItemToFavorite);

        }

        /**
         * In the favorites feed a successful toggle while online also removes the row, since it no
         * longer belongs there.
         */
        @Override
        public void favoriteUnFavoriteFeed(int adapterPosition) {

            handleFavoriteClick(adapterPosition);
            if (feedComingFrom == FeedListingTypes.FAVORITE && MyUtility.isConnected()) {
                listLatest.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
            }

        }

        /**
         * Order matters: the row is updated, then the in-flight flag is set so further taps wait
         * until the host reports success or failure, then the host sends the request.
         */
        public void likeApifeedContent(int adapterPosition,String likeUrl, String feedID, boolean isAddItemToFavorite) {

            FireBaseAnalytics.getInstance().setEvent_feed_like(feedID,isAddItemToFavorite,feedComingFrom);
            updateLikeUnlike(adapterPosition,isAddItemToFavorite);
            listLatest.get(adapterPosition).setLikeUnlikeApiCallExecuting(true);
            parentfragment.feedItemLikeClick(adapterPosition,likeUrl,feedID,isAddItemToFavorite);

        }

    }
}
