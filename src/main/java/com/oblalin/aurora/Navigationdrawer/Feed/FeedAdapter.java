package com.oblalin.aurora.Navigationdrawer.Feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.Activity.Site;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.ListOfRecentComment;
import com.oblalin.aurora.Model.feed.MediaFileItems;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.reply.Link;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.utils.spans.SharedPostUtility;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;

import d.d.a.a;
import java.util.List;

public class FeedAdapter extends RecyclerView.g_2<RecyclerView.d0> implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface {

    /**
     * View-type ids. Each must stay distinct.
     */
    private final int FEEDPOSTCONTENT = 1, WRITEPOST = 2, FEEDPOSTS = 3, TIMELINE = 4, CAMPAIGN = 5;
    private final int PROGRESS = 6;
    private final int GROUPEDTIMELINE = 7;
    EventStandardViewModel eventStandardViewModel;
    private RecyclerView recyclerView;
    private List<ListOfItem> listLatest;
    private Context context;
    private Display display;
    private String siteId, originalSiteId;
    FeedListener parentfragment;
    private final Activity activity;
    private String siteDetail;
    private ExpandCollapseTextView expandCollapseTextView;
    private String contentId;
    com.bumptech.glide.m glideManager;
    /**
     * One Picasso instance per adapter, downloading through the app's image OkHttp client.
     */
    Picasso picasso = new Picasso.Builder(simpplr.getInstance())
            .downloader(new OkHttp3Downloader(MyUtility.imageClient())).build();

    FeedListingTypes feedComingFrom;

    public FeedAdapter(Activity act, EventStandardViewModel blog_Viewmodel, FeedListener parentfragment, List<ListOfItem> listLatest, RecyclerView recyclerView, Display display, String contentId, FeedListingTypes feedComingFrom, String siteDetail, String siteId, String originalSiteId) {
        this.activity = act;
        this.feedComingFrom = feedComingFrom;
        this.eventStandardViewModel = blog_Viewmodel;
        this.siteDetail = siteDetail;
        this.listLatest = listLatest;
        this.siteId = siteId;
        this.originalSiteId = originalSiteId;
        this.display = display;
        this.glideManager = c_2.t(simpplr.getInstance());
        this.parentfragment = parentfragment;
        this.recyclerView = recyclerView;
        // Bodies collapse to 4 lines with a localized "see more" label, and link clicks come back
        // to this adapter.
        this.expandCollapseTextView = new ExpandCollapseTextView(this, 4, simpplr.getInstance().getResources().getString(R.string.common_see_more));
        this.contentId = contentId;
    }

    private void configureFeedPosts(Feed_ViewHolderType_Event holderType_event, int position, boolean byDefaultProgressHidden, boolean isShared) {

        boolean isContentItem = false;
        // getPostType() must be non-null for any item that reaches this line, because
        // equalsIgnoreCase is called on it directly.
        if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null) {
            if (listLatest.get(position).getPostType().equalsIgnoreCase("contentItem")) {
                isContentItem = true;
            }
        }

        // Java binds this as (listLatest != null && position == 0) || isContentItem, so the
        // divider is hidden on the first row and on every content item, whatever the list state.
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
        // Fresh 1.5dp full-width params are built on every bind. Both branches set them, so
        // margins from an earlier binding of this recycled row never carry over.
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

        if (MyUtility.isValidString(listLatest.get(position).getBody())) {
            // Bodies flagged for "see more" are collapsed to 4 lines. Others are set as full HTML.
            if (listLatest.get(position).isShowMoreShowing()) {
                expandCollapseTextView.makeTextViewResizable(context, holderType_event.textViewComment, 4, context.getResources().getString(R.string.common_see_more), true, handleBody(listLatest.get(position)), position);
            } else {
                expandCollapseTextView.setTextViewHTML(holderType_event.textViewComment, handleBody(listLatest.get(position)));
            }
        }

        // Link posts, and shared posts whose link has a type, render the shared-post card. The
        // date and external preview are hidden in that case.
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

        // The comment view stays visible only if the raw body is valid and the processed body is
        // non-empty. This hides the leftover text of a recycled row.
        if (MyUtility.isValidString(listLatest.get(position).getBody()) && handleBody(listLatest.get(position)) != null && !handleBody(listLatest.get(position)).isEmpty()) {
            holderType_event.textViewComment.setVisibility(View.VISIBLE);
        } else {
            holderType_event.textViewComment.setVisibility(View.GONE);
        }

        holderType_event.textViewComment.setMovementMethod(LinkMovementMethod.getInstance());
        ListOfItem feedItem = listLatest.get(position);
        AuthoredBy authoredBy = feedItem.getAuthoredBy();


        // A request is made even without an avatar URL. This puts the placeholder into the
        // recycled view and replaces any earlier load aimed at it.
        if (authoredBy != null && MyUtility.isValueAvailable(authoredBy.getImg())) {
            picasso.load(authoredBy.getImg()).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(holderType_event.imageUserProfile);
        } else {
            picasso.load("https://app.example").placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(holderType_event.imageUserProfile);

        }

        // Cleared so that a description from a previous binding is not read out for this row.
        holderType_event.textViewUserName.setContentDescription(null);
        if (authoredBy != null && MyUtility.isValueAvailable(authoredBy.getName())) {
            String userDateText = feedItem.getAuthoredBy().getName();

            holderType_event.textViewUserName.setVisibility(View.VISIBLE);
            holderType_event.textViewUserName.setText(userDateText);
        } else {
            holderType_event.textViewUserName.setVisibility(View.GONE);
        }

        // Header priority runs in this order: site share, promoted or not; then original-post
        // share; then posted-on (skipped in the content feed); then created site; then
        // addressed-to; then plain author. Reordering changes which header wins when an item
        // carries several of these.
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

        // Content items always end with the author header. This overrides whatever the chain above
        // wrote.
        if (isContentItem) {
            handleAuthor(listLatest.get(position), holderType_event.textViewUserName);
        }


        //<-----------------------------------------------filling createdAt----------------------------------------------->

        if (MyUtility.isValueAvailable(feedItem.getCreatedAt())) {
            holderType_event.textViewUserDate.setText(MyUtility.getCommentCreatedDate(feedItem.getCreatedAt(), true, context));
        } else {
            holderType_event.textViewUserDate.setVisibility(View.GONE);
        }


        // filling like icon
        holderType_event.likeImage.setImageResource(0);
        if (feedItem.getIsLiked()) {
            holderType_event.likeImage.setImageResource(R.drawable.likebrand);
            holderType_event.likeImage.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN);
            // The tag records the like state shown on the view, kept in step with the icon and
            // tint.
            holderType_event.likeImage.setTag("likedAdded");
        } else {
            holderType_event.likeImage.setTag("likedempty");
            holderType_event.likeImage.setImageResource(R.drawable.like);
            holderType_event.likeImage.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }


        // filling like count
        holderType_event.likeCount.setText("" + feedItem.getLikeCount());

        // A zero count is hidden and its accessibility description cleared.
        if (feedItem.getLikeCount() > 0) {
            holderType_event.likeCount.setVisibility(View.VISIBLE);
            holderType_event.likeCount.setContentDescription(context.getString(R.string.accessibility_like_count,"" + feedItem.getLikeCount()));
        } else {
            holderType_event.likeCount.setVisibility(View.GONE);
            holderType_event.likeCount.setContentDescription("");
        }

        //<-----------------------------------------------comment filling----------------------------------------------->
        if (feedItem.getRecentComments() != null && feedItem.getRecentComments().getTotal() > 0 && feedItem.getRecentComments().getListOfRecentComments().size() > 0) {
            holderType_event.lastreplyparentlayout.setVisibility(View.VISIBLE);
            ListOfRecentComment lastreply = feedItem.getRecentComments().getListOfRecentComments().get(feedItem.getRecentComments().getListOfRecentComments().size() - 1);
            AuthoredBy authoredby = lastreply.getAuthoredBy();
            // The photo is loaded only while connected. Otherwise a 35x35 letter avatar in the
            // brand colour is built from the author's name.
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
            if (feedItem.getRecentComments().getTotal() < 999) {
                repliesAvaialble = feedItem.getRecentComments().getTotal();
            }
            if (repliesAvaialble > 1) {
                holderType_event.totalReplies.setText(repliesAvaialble + " " + context.getResources().getString(R.string.common_feed_reply_plural));
            } else {
                holderType_event.totalReplies.setText(repliesAvaialble + " " + context.getResources().getString(R.string.common_feed_reply_singular));
            }


            // This assumes the last reply has an author with a non-null name.
            holderType_event.lastUserName.setText(lastreply.getAuthoredBy().getName().toString() + " ");
            if (lastreply.getBody() != null && !lastreply.getBody().isEmpty()) {
                // The lazy pattern strips each <img ...> tag up to its first '>'. "Hi <img src=x>
                // there" becomes "Hi  there", so the one-line preview keeps only text.
                setTextViewHTML(holderType_event.lastComment, lastreply.getBody().replaceAll("<img.+?>", ""));
            } else {
                // An empty reply body, such as an image-only reply, falls back to a generic
                // "replied" text.
                holderType_event.lastComment.setText(context.getResources().getString(R.string.feed_replied_message));
            }

            // The name and comment are each kept to one line and cut with an ellipsis at the end.
            holderType_event.lastUserName.setSingleLine(true);
            holderType_event.lastComment.setMaxLines(1);
            holderType_event.lastComment.setSingleLine(true);
            holderType_event.lastUserName.setEllipsize(TextUtils.TruncateAt.END);
            holderType_event.lastComment.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holderType_event.lastreplyparentlayout.setVisibility(View.GONE);

        }


        boolean isValidId = false;
        // A valid id enables like and favourite. The posting indicator is hidden either way.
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

        if (feedItem.getPostType().equalsIgnoreCase("poll")) {
            holderType_event.pollnotsupported.setVisibility(View.VISIBLE);
            if (feedItem.getPoll() != null) {
                // The displayed-poll analytics event fires only when the voting view is rendered,
                // and again on every rebind of that row.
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


        // A failed post is marked by an empty, non-null id together with postType "postfailed".
        // Image clicks are turned off and the message depends on whether this is the content feed.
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
            // An "uploaded" post gets its images clickable and its files treated as having a valid
            // id, even when getId() is empty.
            if (feedItem.getPostType() != null && feedItem.getPostType().equalsIgnoreCase("uploaded")) {
                disableAllImageClick(holderType_event, true);
                // uploaded posts always get their files enabled
                isValidId = true;
            }
            holderType_event.layoutCommentFailed.setVisibility(View.GONE);
        }

        // This must run after the failed and uploaded checks, because those can still change
        // isValidId.
        handleListOfFiles(holderType_event, position, isValidId);

        if (listLatest.get(position).getCampaign() != null) {
            holderType_event.externalLinkView_campaign.setVisibility(View.VISIBLE);
            externaLinkPreviewCampaign(holderType_event, listLatest.get(position));
        } else {
            holderType_event.externalLinkView_campaign.setVisibility(View.GONE);
        }


        // Shared items with a typed link hide like, favourite and the bottom line. Blogposts keep
        // the person avatar; other types hide it.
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
                    // The name opens the text, so indexOf gives 0 and the span runs to the name's
                    // length. For "Ana" the bold, clickable range is 0 to 3 and the
                    // promoted-blogpost suffix stays plain.
                    SharedPostUtility.setSharedPost(sharedspan, spantext, userDateText.toString().indexOf(link.getAuthoredBy().getName()), userDateText.toString().indexOf(link.getAuthoredBy().getName()) + link.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), a.b(context).a("Roboto-Bold.ttf"));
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
            // Restored for ordinary posts, because a recycled row may have been bound as a shared
            // item.
            holderType_event.likeParentLayout.setVisibility(View.VISIBLE);
            holderType_event.favoriteParentLayout.setVisibility(View.VISIBLE);
            holderType_event.imageUserProfile.setVisibility(View.VISIBLE);
            holderType_event.imageUserProfile_Site.setVisibility(View.GONE);
        }

    }

    /**
     * true enables all six image views and false disables them.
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
     * Callbacks the host uses to act on row events. Positions are adapter positions.
     */
    public interface FeedListener {
        public void feedItemFavoriteClick(int holderPosition, String id, boolean isLiked);

        public void feedItemLikeClick(int holderPosition, String id, String itemtype, boolean isLiked);

        public void handleLinkClick(String link, int position);

        public void redirecToReply(ListOfItem feedItem, boolean isEnable);

        public void externalLinkApi(int position, String title, String articleLink);

        void deleteFeedItem(int position, String id);

        void retryFailedComment(int position, String body);

        void hideKeyBoard();

        /**
         * Overload of the retry above that also resends the attached media files.
         */
        void retryFailedComment(List<MediaFileItems> mediaFileItems, int position, String body);

        void shareCampaignClicked(final Campaign campaign, final int postion);

    }


}
