package com.oblalin.aurora.Navigationdrawer.Feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import java.util.List;

/**
 * Feed list adapter that also receives clicks on links in expandable text and on shared-post
 * spans.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandCollapseTextView.LinksClickInterface ,SharedPostSpan.SharedSpanClickInterface {

    private Context context;
    FeedListener parentfragment;
    private List<ListOfItem> listLatest;
    FeedListingTypes feedComingFrom;

    /**
     * Holder for one event feed row. It finds every child view once, wires the click targets, and
     * styles the campaign views with the brand color.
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


            // This sets the adapter's context field, so it holds the context of the most recently
            // created holder.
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


            linearLayoutLike = itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.linearLayoutLike);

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
            likeCount = itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.likeCount);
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
            userLayout = itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.userLayout);

            lLayoutLike = itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.lLayoutLike);

            commentsLayout = itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.commentsLayout);

            layoutCommentFailed = itemView.findViewById(R.id.layoutCommentFailed);

            likeImage = itemView.findViewById(R.id.likeDImage);

            favriouiteImage = itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.favriouiteImage);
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
            filesRecyclerView=itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.filesRecyclerView);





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


            GradientDrawable gd = new GradientDrawable();
            gd.setGradientType(GradientDrawable.RECTANGLE);
            // Outlined button: a 1dp border in the brand color with 4dp corners.
            gd.setStroke(MyUtility.convertDpToPixel(1,context), SharedPreferencesManager.getBrandColor()); //stroke width and color
            int round_radius = MyUtility.convertDpToPixel(4,context); //set corner radius
            // setCornerRadii takes eight values, an x and a y radius for each of the four corners,
            // so all four corners get the same 4dp rounding.
            gd.setCornerRadii(new float[] { round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius });
            gd.setShape(GradientDrawable.RECTANGLE);
            shareCampaignButton.setBackground(gd);
            shareCampaignButton.setTextColor(SharedPreferencesManager.getBrandColor());

            Drawable placeholderDrawable = context.getDrawable(R.drawable.socialcampaign_big);
            // SRC_ATOP draws white over the icon's own pixels only, so its shape is kept and it
            // shows on the brand-colored box below.
            placeholderDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            campaignPlacehoder.setBackground(placeholderDrawable);


            // Same border and corners as the share button, but filled with the brand color for
            // campaigns shown without an image.
            GradientDrawable gd1 = new GradientDrawable();
            gd1.setGradientType(GradientDrawable.RECTANGLE);
            gd1.setStroke(MyUtility.convertDpToPixel(1,context), SharedPreferencesManager.getBrandColor()); //stroke width and color
            gd1.setCornerRadii(new float[] { round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius, round_radius });
            gd1.setShape(GradientDrawable.RECTANGLE);
            gd1.setColor(SharedPreferencesManager.getBrandColor());
            noImageCampaignParent.setBackground(gd1);

            // On layouts that need top padding, the card draws its own border, so the separate top
            // divider line is hidden.
            if (MyUtility.addTopPaddingFeed(context))
            {
                LinearLayout mainLayout = itemView.findViewById(R.id.lmainLayout);
                mainLayout.setBackground(context.getDrawable(R.drawable.profile_borders));
                View view = itemView.findViewById(R.id.topLineFeedadapter1);
                view.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // This case and the lookup of lLayoutLike both use the
                // com.simpplr.cb.worldeconomics R class, so the view id matches. The two must
                // change together.
                case com.simpplr.cb.worldeconomics.R.id.lLayoutLike:
                    handleLikeClick(getAdapterPosition());
                    break;

                case R.id.favoriteLayout:
                    handleFavoriteClick(getAdapterPosition());
                    break;
            }
        }

        /**
         * Nothing is sent and nothing changes when offline.
         */
        private void handleFavoriteClick(int adapterPosition) {

            if(MyUtility.isConnected()){
                // Sends the opposite of the current model flag, so each tap toggles the favorite.
                favoriteApifeedContent(adapterPosition,listLatest.get(adapterPosition).getId(),!listLatest.get(adapterPosition).getIsFavorited());
            }
        }

        private void handleLikeClick(int adapterPosition) {
            // A tap is ignored when offline, when the item has no id yet, or while an earlier like
            // or unlike call for this item is still in flight, so repeated taps can't send
            // overlapping requests.
            if (MyUtility.isConnected() && !(listLatest.get(adapterPosition).getId().isEmpty()) && !listLatest.get(adapterPosition).isLikeUnlikeApiCallExecuting()){
                // The direction comes from the like icon's tag, not the model: only "likedempty"
                // means "not liked yet", and any other tag removes the like. The tag must be set
                // when the row is bound, or getTag() is null here.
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
         * Only the model flag changes here. No icon is updated in this holder.
         */
        private void updateFavoriteItem(int adapterPosition,boolean isAddItemToFavorite) {

            if (context != null) {
                listLatest.get(adapterPosition).setIsFavorited(isAddItemToFavorite);
            }
        }

        /**
         * The flag means like when true and unlike when false, despite its name. It updates the
         * icon, tag, visible count and model together.
         */
        private void updateLikeUnlike(int adapterPosition, boolean isAddItemToFavorite) {

            if (context != null) {


                int likeCount;
                if (isAddItemToFavorite){

                    // handleLikeClick reads these tag values to pick the next direction, so the
                    // strings here must match the one compared there.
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

                // A count of zero or less hides the label and clears its spoken description. The
                // text is still set, so the view never holds a stale number.
                if(likeCount > 0) {

                    this.likeCount.setText(likeCount + "");
                    this.likeCount.setVisibility(View.VISIBLE);
                    // With a count of 3 the description is the accessibility_like_count string
                    // filled with "3".
                    this.likeCount.setContentDescription(context.getString(R.string.accessibility_like_count,likeCount+""));

                }else {
                    this.likeCount.setText(likeCount + "");
                    this.likeCount.setVisibility(View.GONE);
                    this.likeCount.setContentDescription("");
                }

                // The model keeps the new count, so a row rebound after scrolling shows the same
                // number.
                listLatest.get(adapterPosition).setLikeCount(likeCount);

            }
        }

        @Override
        public void deleteFeed(int adapterPosition) {

            // Deleting needs a connection and a usable id. Otherwise the row stays and nothing is
            // sent.
            if (MyUtility.isConnected() && MyUtility.isValidString(listLatest.get(adapterPosition).getId())) {

                // The parent is told about the delete before the row is removed, while this
                // position and id still refer to the deleted item. After remove() the same
                // position points at the next item.
                parentfragment.deleteFeedItem(adapterPosition ,listLatest.get(adapterPosition).getId());
                listLatest.remove(adapterPosition);
                // The list is changed first and the adapter is notified after, so the item count
                // the RecyclerView reads already matches the list.
                notifyItemRemoved(adapterPosition);
            }

        }


        /**
         * Logs the analytics event, updates the model, then hands the network call to the parent
         * listener.
         */
        public void favoriteApifeedContent(int adapterPosition,String itemId, boolean isAddItemToFavorite) {

            FireBaseAnalytics.getInstance().setEvent_feed_item_favorite(itemId,isAddItemToFavorite,feedComingFrom);
            // The model's favorite flag changes before the parent makes the request, so a rebind
            // shows the new state straight away.
            updateFavoriteItem(adapterPosition,isAddItemToFavorite);
            parentfragment.feedItemFavoriteClick(adapterPosition,itemId,isAddItemToFavorite);

        }

        @Override
        public void favoriteUnFavoriteFeed(int adapterPosition) {

            handleFavoriteClick(adapterPosition);
            // In the favorites listing, unfavoriting takes the row out of the list, since it no
            // longer belongs there.
            if (feedComingFrom == FeedListingTypes.FAVORITE) {
                listLatest.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
            }

        }

        public void likeApifeedContent(int adapterPosition,String likeUrl, String feedID, boolean isAddItemToFavorite) {

            FireBaseAnalytics.getInstance().setEvent_feed_like(feedID,isAddItemToFavorite,feedComingFrom);
            // The icon, count and model change before the request is made, so the row reflects the
            // tap at once.
            updateLikeUnlike(adapterPosition,isAddItemToFavorite);
            // The in-flight flag is set before the parent starts the request, so handleLikeClick
            // ignores further taps on this item until the flag is cleared again.
            listLatest.get(adapterPosition).setLikeUnlikeApiCallExecuting(true);
            parentfragment.feedItemLikeClick(adapterPosition,likeUrl,feedID,isAddItemToFavorite);

        }

    }
}
