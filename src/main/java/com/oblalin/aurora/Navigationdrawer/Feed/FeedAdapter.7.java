package com.oblalin.aurora.Navigationdrawer.Feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.getFeedData.PostedOn;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyTagHandler;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.Slider.SnapToBlock;
import com.oblalin.aurora.utils.TextViewWithImages;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.views.ProgressViewHolder;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface {
    private Context context;
    private List<ListOfItem> listLatest;
    FeedListingTypes feedComingFrom;

    FeedListener parentfragment ;

    private class URLSpanNoUnderline extends URLSpan {
        String url;
        public URLSpanNoUnderline(String url) {
            super(url);
            this.url = url;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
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
        // The replacement span takes the original's start, end and flags. It then sits over
        // exactly the same text and grows or shrinks with edits the same way.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        URLSpanNoUnderline clickable = new URLSpanNoUnderline(span.getURL());
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type codes here must match onCreateViewHolder, because each case casts the
        // holder to the class created for that code. A mismatch throws ClassCastException. Types 4
        // and 5 bind the same way with the last flag true; type 3 shares their layout but binds
        // with it false. Progress rows have no case and are never bound.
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type not listed, 6 included, falls to the progress-bar row. Types 3, 4 and 5
        // inflate the same layout and holder, so only the flags passed in onBindViewHolder tell
        // them apart.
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

    @Override
    public void onSharedPostClick(SharedPost pastItem) {
        // A switch on a String throws NullPointerException when the value is null, so getShareType
        // must return non-null. Share types not listed do nothing.
        switch (pastItem.getShareType()) {
            case "people":
                String userID = pastItem.getUserID();
                // The id is matched against the signed-in user ignoring case. A match opens the
                // self profile without a peopleId extra. A null id opens nothing.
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
                // Chatter group ids and site ids reach the same screen under different extra keys,
                // so the id has to be classified before the intent is built.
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
     * Custom list tags are rewritten before parsing. From API 24 the compact mode and flags
     * overload is used; older versions only have the overload without flags. Each URLSpan is then
     * restyled through makeLinkClickable.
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
        // getSpans returns an array, so swapping spans inside the loop does not disturb the
        // iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to clickable spans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Positions at or past the current list size are ignored, so a response for a row that is no
     * longer there changes nothing.
     */
    public void upadteAdapterOnFavoriteResponseFailure(int postpositionInMainList, boolean previousStatus) {
        if (listLatest.size() > postpositionInMainList) {
            updateFavoriteItemOnFailure(postpositionInMainList, previousStatus);
        }
    }

    /**
     * The executing flag is cleared whatever the result. A like id is stored only when it is
     * longer than 5 characters; anything shorter keeps the id already on the item. likeId must not
     * be null.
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
     * The executing flag is cleared before the like state is reverted to previousStatus.
     */
    public void upadteAdapterOnLikeResponseFailure(int postpositionInMainList, boolean previousStatus) {
        if (listLatest.size() > postpositionInMainList) {
            listLatest.get(postpositionInMainList).setLikeUnlikeApiCallExecuting(false);
            updateLikeUnlikeOnError(postpositionInMainList, previousStatus);
        }
    }

    /**
     * Every item whose id equals itemId, ignoring case, is updated, not just the first. Items with
     * a null id are skipped. No notify call is made, so visible rows show the new state only once
     * they are rebound.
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
     * context is cast to Activity to get its inflater, so it must be an Activity context. The
     * message is the comment variant for CONTENT feeds and the post variant otherwise.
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
                // Retry happens only when connected and the item and its body are non-null. In
                // every other case the dialog just closes. The retry needs parentfragment to be
                // set.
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

        // The view is set with explicit match-parent width and wrap-content height so the dialog
        // spans the window width.
        dialog.setContentView(mView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    interface FeedPollVote {
        void updateVote(String pollId, String optionId);
    }

    public class Write_postViewHolderEvent extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView profilePic;
        TextView tv_write_post;
        RelativeLayout rl_write_post;
        LinearLayout bottomlines;
        public Write_postViewHolderEvent(View view) {
            super(view);
            // Every holder constructor overwrites the adapter's context field, so it holds
            // whichever context the most recently created holder was inflated with. Until a holder
            // exists it stays null, which is what updateFavoriteItem tests.
            context = view.getContext();
            bottomlines = view.findViewById(R.id.bottomlines);
            profilePic = view.findViewById(R.id.iv_user_image);
            rl_write_post = view.findViewById(R.id.rl_write_post);
            tv_write_post = view.findViewById(R.id.tv_write_post);
            // When addTopPaddingFeed is true, the write-post row gets the bordered background.
            if(MyUtility.addTopPaddingFeed(context)) rl_write_post.setBackground(context.getDrawable(R.drawable.profile_borders));

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder was removed or is waiting for a layout pass, so there
            // is no item to act on.
            int mPosition = getAdapterPosition();
            if (mPosition == RecyclerView.NO_POSITION) {
                return;
            }
        }
    }

    public class Feed_ViewHolderType_Event extends RecyclerView.ViewHolder implements View.OnClickListener, FeedPostOptionAction
    {

        TextView topViewEventFromToDate, bottomViewEventFromToTime;
        TextView textViewDescription;
        RelativeLayout eventTimeDateUI;
        ImageView singleImageViewPlay,firstImagePlay,secondImagePlay,firstImageofthreePlay,secondImageofthreePlay,thirdImagePlay;
        TextView linkUrl;
        TextView linkTitle;
        RoundedImageView linkImagePreview;
        View externalLinkView;
    }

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
            spacerLayout   = (View) itemView.findViewById(R.id.spacerLayout) ;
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
            llDateLayout= (View) itemView.findViewById(R.id.ll_date_layout);
            tvDay= (TextView) itemView.findViewById(R.id.tv_day);
            tvMonth= (TextView) itemView.findViewById(R.id.tv_month);

            contentLayout   = (RelativeLayout) itemView.findViewById(R.id.contentLayout)  ;
            contentGroupTitle = (TextViewWithImages) itemView.findViewById(R.id.contentGroupTitle)  ;
            allCommentslayout   = (LinearLayout) itemView.findViewById(R.id.allCommentslayout) ;
            allComments = (TextView) itemView.findViewById(R.id.allComments);
            allComments.setTextColor(SharedPreferencesManager.getBrandColor());

            allCommentslayout.setOnClickListener(this);

            contentLayout.setOnClickListener(this);

            // When addTopPaddingFeed is true, the row gets the bordered background and its top
            // divider is hidden.
            if(MyUtility.addTopPaddingFeed(context)) {
                RelativeLayout lmainLayout = (RelativeLayout) itemView.findViewById(R.id.lmainLayout);
                lmainLayout.setBackground(context.getDrawable(R.drawable.profile_borders));
                View topLineFeedadapter1 = (View) itemView.findViewById(R.id.topLineFeedadapter1);
                topLineFeedadapter1.setVisibility(View.GONE);
            }
        }

        /**
         * Region with on Click methods
         */

        @Override
        public void onClick(View v) {
            // Both clickable areas share this listener and are told apart by view id.
            int mPosition = getAdapterPosition();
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
         * The comments screen is opened for the posted-on item's id, with empty site fields and
         * broadcast set to false.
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
         * Nothing happens when offline or when the item has no posted-on data.
         */
        private void handleContentClick(int mPosition){

            PostedOn postedOnData =   listLatest.get(mPosition).getPostedOn();

            try {
                if (MyUtility.CheckInternetConnectivity(context)) {
                    if (postedOnData== null) {
                        return;
                    }
                    else {
                        // The referral source is site_feed for site feeds and home_feed for every
                        // other listing.
                        if(feedComingFrom ==FeedListingTypes.SITE) FireBaseAnalytics.getInstance().setEvent_content_referral(postedOnData.getId(), postedOnData.getType(), "site_feed", "feed_post"); // source_medium ~ site_feed
                        else FireBaseAnalytics.getInstance().setEvent_content_referral(postedOnData.getId(), postedOnData.getType(), "home_feed", "feed_post"); // source_medium ~ home_feed
                        // Type names are compared ignoring case, and blogs are accepted under both
                        // spellings. Any other type still logs the referral but opens no screen.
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
            // The snap helper is attached in the constructor so it happens once per holder rather
            // than on every bind.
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
            // NO_POSITION means the holder is no longer tied to an item, so the click is ignored.
            if (mPosition == RecyclerView.NO_POSITION) {
                return;
            }

        }
    }

}
