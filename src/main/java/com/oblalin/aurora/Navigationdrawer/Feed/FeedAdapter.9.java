package com.oblalin.aurora.Navigationdrawer.Feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.R;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.MediaFileItems;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.utils.BottomSheetUtils;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface {
    private Context context;
    private final Activity activity;
    FeedListingTypes feedComingFrom;

    private List<ListOfItem> listLatest;

    private class URLSpanNoUnderline extends URLSpan {
        String url;

        public URLSpanNoUnderline(String url) {
            super(url);
            this.url = url;
        }

        /**
         * Draws the link in the brand color without an underline.
         */
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(SharedPreferencesManager.getBrandColor());
            ds.setUnderlineText(false);
        }

        /**
         * Left empty, so tapping this span never opens its URL by itself.
         */
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Callbacks the host screen implements for actions raised from feed rows.
     */
    public interface FeedListener {
        void retryFailedComment(List<MediaFileItems> selectedMedia, int position, String message);

        void retryFailedComment(int position, String message);

        void redirecToReply(ListOfItem item, boolean isEnterToDo);

        void externalLinkApi(int position, String type, String value);

        void feedItemLikeClick(int likeCount, String type, String value, boolean val);

        void feedItemFavoriteClick(int likeCount, String type, boolean isFavourite);

        void deleteFeedItem(int position, String type);

        void shareCampaignClicked(Campaign campaign, int position);

        void hideKeyBoard();

        void handleLinkClick(String url,int position);
    }

    public class Feed_ViewHolderType_Event extends RecyclerView.ViewHolder implements  View.OnClickListener,
            FeedPostOptionAction{
        ImageView imageUserProfile,imageUserProfile_Site,morebutton,videoplay_button;
        TextView textViewUserName, lastComment, totalReplies,shareCampaignButton;
        LinearLayout lastCommentuser, linearLayoutComment,layoutCommentFailed;
        RelativeLayout lLayoutLike,favoriteLayout;
        public Feed_ViewHolderType_Event(View view) {
            super(view);
            imageUserProfile_Site = view.findViewById(R.id.imageUserProfile_Site);
            imageUserProfile = view.findViewById(R.id.imageUserProfile);
            textViewUserName = view.findViewById(R.id.textViewUserName);

            lLayoutLike = view.findViewById(R.id.lLayoutLike);
            linearLayoutComment = view.findViewById(R.id.linearLayoutComment);
            lastCommentuser = view.findViewById(R.id.lastCommentuser);
            lastComment = view.findViewById(R.id.lastComment);
            totalReplies = view.findViewById(R.id.totalReplies);
            videoplay_button = view.findViewById(R.id.videoplay_button);
            favoriteLayout = view.findViewById(R.id.favoriteLayout);
            morebutton = view.findViewById(R.id.morebutton);
            shareCampaignButton = view.findViewById(R.id.shareCampaignButton);
            layoutCommentFailed = view.findViewById(R.id.layoutCommentFailed);

            // Listeners are set once per holder, and every child shares this one onClick, which
            // dispatches on the view id.
            favoriteLayout.setOnClickListener(this);
            lLayoutLike.setOnClickListener(this);
            lastComment.setOnClickListener(this);
            lastCommentuser.setOnClickListener(this);
            linearLayoutComment.setOnClickListener(this);
            imageUserProfile.setOnClickListener(this);
            imageUserProfile_Site.setOnClickListener(this);
            morebutton.setOnClickListener(this);
            videoplay_button.setOnClickListener(this);
            totalReplies.setOnClickListener(this);
            layoutCommentFailed.setOnClickListener(this);
            // The shared post container is looked up only to attach the click listener and is not
            // kept as a field.
            view.findViewById(R.id.shared_post).setOnClickListener(this);
            shareCampaignButton.setOnClickListener(this);
            textViewUserName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position is read at click time, not at bind time, so a recycled holder always acts
            // on the item it currently shows. NO_POSITION comes back while the item is being
            // removed or the layout is pending, and indexing listLatest with it would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (view.getId()) {
                case R.id.totalReplies:
                    // A reply screen opens only for an item with a non-empty id. getId() must not
                    // be null here.
                    if (!listLatest.get(position).getId().isEmpty())
                        redirecToReply(listLatest.get(position), false);
                    break;
                case R.id.imageUserProfile:
                case R.id.textViewUserName:
                    handleProfileClick(position);
                    break;
                // Only the comment box passes true for isEnterToDo. Every other reply entry point
                // passes false.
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
                    // With no external link, tapping play does nothing.
                    if(listLatest.get(position).getExternalLink()!=null){

                        // Order matters here. MS Stream links go to their own opener, Panopto
                        // links (matched ignoring case) open in the browser, and anything else
                        // goes to the in-app video screen.
                        if (MyUtility.isDomainNameMSStream(listLatest.get(position).getExternalLink().getUrl())) {
                            MyUtility.openMSStreamVideo(listLatest.get(position).getExternalLink().getUrl(),context);
                        } else {
                            // isValidString is checked first so equalsIgnoreCase is never called
                            // on a missing provider name.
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
                    // Ownership is a case-insensitive match against the stored user id. The author
                    // and its user id must be non-null.
                    if (listLatest.get(position).getAuthoredBy().getUserId().equalsIgnoreCase(SharedPreferencesManager.getsfUserId())) {
                        isPostOwnedByUser = true;
                    }
                    BottomSheetUtils utils = new BottomSheetUtils();
                    // This holder is the FeedPostOptionAction callback, and the position is handed
                    // over so the chosen option can map back to this item.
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

    }

}
