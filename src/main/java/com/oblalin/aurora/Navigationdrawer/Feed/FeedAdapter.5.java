package com.oblalin.aurora.Navigationdrawer.Feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.feed.ListOfAnswer;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.MediaFileItems;
import com.oblalin.aurora.Model.feed.Poll;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.getFeedData.PostedOn;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.R;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;
import java.util.List;

/**
 * Adapter for feed rows of several layouts. It forwards user actions to the host through
 * FeedListener and keeps listLatest in step with optimistic updates.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandCollapseTextView.LinksClickInterface,
        SharedPostSpan.SharedSpanClickInterface {

    /**
     * Adapter positions index directly into this list. The error handlers below write to it by
     * position.
     */
    private List<ListOfItem> listLatest;

    FeedListingTypes feedComingFrom;
    EventStandardViewModel eventStandardViewModel;
    FeedListener parentfragment;
    private Context context;
    private RecyclerView recyclerView;


    /**
     * Callbacks to the hosting screen for actions that need network calls or navigation. Positions
     * passed through it are adapter positions.
     */
    public interface FeedListener {
        void redirecToReply(ListOfItem listOfItem, boolean reply);

        void hideKeyBoard();

        void feedItemLikeClick(int position, String feedId, String likeCount, boolean isLiked);

        void externalLinkApi(int position, String feedId, String apiendPoint);

        void feedItemFavoriteClick(int position, String feedId, boolean isFavourite);

        void deleteFeedItem(int position, String feedId);

        void retryFailedComment(int position, String commentId);

        void handleLinkClick(String url, int position);

        void shareCampaignClicked(Campaign campaign,int position);

        /**
         * Overload for retrying a failed post together with its media, identified by the parent
         * post's position and feed id.
         */
        void retryFailedComment(List<MediaFileItems> postImages, int parentPostPosition, String feedId);
    }

    /**
     * This is an optional callback. The adapter checks whether parentfragment implements it before
     * calling it.
     */
    interface FeedPollVote {
        void updateVote(String feedID, String answerId);
    }


    private void renderVotingView(LinearLayout pollingLayout, ListOfItem listofItem) {

        final Poll poll = listofItem.getPoll();
        // The margins are on the left, top and right only, so the vote row inflated below sits
        // directly under the answers.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int margin = (int) context.getResources().getDimension(R.dimen.feed_poll_margin);
        layoutParams.setMargins(margin, margin, margin, 0);

        // Rows are rebound on recycled holders, so old poll views are cleared first. Without this,
        // each bind would stack another radio group.
        pollingLayout.removeAllViews();
        final RadioGroup rg = new RadioGroup(context);
        pollingLayout.addView(rg, layoutParams);


        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to pollingLayout and returns
        // pollingLayout itself. The lookups below therefore search the whole poll container, which
        // now holds the radio group followed by the vote row.
        View v = vi.inflate(R.layout.poll_vote_layout, pollingLayout);


        TextView voteButton = (TextView) v.findViewById(R.id.tvtVoteButtom);
        TextView totalVote = (TextView) v.findViewById(R.id.tvVoteCount);

        // Only a total of exactly 1 takes the singular label. Zero uses the plural, as in "0
        // votes".
        if (poll.getTotalVotes() <= 1 && poll.getTotalVotes() != 0) {
            totalVote.setText(poll.getTotalVotes() + " " + context.getResources().getString(R.string.common_feed_vote_singular));
        } else {
            totalVote.setText(poll.getTotalVotes() + " " + context.getResources().getString(R.string.common_feed_vote_plural));
        }


        int position = 0;

        // A value of -1 means no answer is selected. The vote button keeps the dimmed brand color
        // until a selection exists.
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
            // These margins, padding values and setTextSize use different units. Margins and
            // padding are raw pixels, while the text size is in sp.
            layoutParams1.setMargins(0, 10, 0, 0);

            button.setLayoutParams(layoutParams1);
            button.setPadding(30, 30, 30, 30);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Each button's id is its index in the answer list. rg.check, the checked listener and
            // the vote click all treat that id as the answer index, so don't replace it with
            // generated ids.
            button.setId(position);

            button.setBackgroundResource(R.drawable.poll_background);
            button.setText(ans.getTitle());
            rg.addView(button);
            position++;
        }
        // The selection is restored before the listener is attached below, so restoring a vote on
        // rebind does not run the listener.
        if(poll.getSelectedPollPosition()>-1){
            rg.check(poll.getSelectedPollPosition());
        }

        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an active connection the tap does nothing and no feedback is shown.
                if (MyUtility.hasActiveInternetConnection(context)) {
                    FireBaseAnalytics.getInstance().sendPollTappedEvent();
                    int selected = poll.getSelectedPollPosition();
                    if (selected > -1) {
                        // The vote is applied locally before updateVote reaches the host, and
                        // notifyDataSetChanged rebinds every row with the new counts. Nothing is
                        // rolled back here if the later call fails.
                        poll.setHasVoted(true);
                        poll.getListOfAnswers().get(selected).setVoteCount(poll.getListOfAnswers().get(selected).getVoteCount() + 1);
                        poll.setTotalVotes((poll.getTotalVotes() + 1));
                        for (ListOfAnswer ans : poll.getListOfAnswers()) {
                            // Percentages use integer division, so they truncate and may not sum
                            // to 100. With votes 1 and 2 out of 3, the answers get 33 and 66. The
                            // total is incremented first, so the divisor is at least 1 here.
                            ans.setPercentage((ans.getVoteCount() * 100) / poll.getTotalVotes());
                        }
                        notifyDataSetChanged();
                        // The host gets the vote only if it also implements FeedPollVote.
                        // Otherwise the change stays local.
                        if (null != parentfragment && parentfragment instanceof FeedPollVote) {
                            ((FeedPollVote) parentfragment).updateVote(listofItem.getId(), poll.getListOfAnswers().get(selected).getId());
                        }
                    }
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                voteButton.setTextColor(SharedPreferencesManager.getBrandColor());
                voteButton.setBackground(getGradient(true));
                // This stores the checked button id, which is the answer index, as the poll's
                // selection. The vote click reads it back from the poll, not from the group.
                poll.setSelectedPollPosition(checkedId);
            }
        });


    }

    private void retryFailedComment(int position) {
        retryFailedComment(context,position);
    }


    /**
     * parentfragment is used without a null check, so it must be set before a campaign share can
     * be tapped.
     */
    private void shareCampaignClicked(final Campaign campaign, int parentPostPosition) {

        parentfragment.shareCampaignClicked(campaign,parentPostPosition);
    }


    /**
     * Fills the grouped-content header for blogpost, page, event and album types. Only 1 to 3
     * commenters are handled; any other count, or any other type, leaves the title as it was. The
     * type and the commenter list must be non-null.
     */
    private void showCommentedByOnTop(int position, PostedOn postedOn, GroupedContent_ViewHolder postGroupedViewHolder) {
        String siteName = "";
        // siteName stays empty unless the site exists and has a valid access value. For private
        // sites, the lock image marker is placed before the name.
        if (null != postedOn.getSite() && MyUtility.isValidString(postedOn.getSite().getAccess())) {
            siteName = postedOn.getSite().getName();
            if (postedOn.getSite().getAccess().equalsIgnoreCase("private")) {
                siteName = " [img src=lock/]" + "  " + postedOn.getSite().getName();
            }
        }


        // Blog post headers never include the site, in any listing.
        if (postedOn.getType().equalsIgnoreCase("blogpost")) {
            if (postedOn.getListOfAutherCommented().size() == 1) {
                String content = context.getResources().getString(R.string.feed_grouped_commented_on_a_blog, postedOn.getListOfAutherCommented().get(0).getName());
                makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
            } else if (postedOn.getListOfAutherCommented().size() == 2) {
                String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_blog, postedOn.getListOfAutherCommented().get(0).getName(), postedOn.getListOfAutherCommented().get(1).getName());
                makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
            } else if (postedOn.getListOfAutherCommented().size() == 3) {
                // For three commenters, the first two names are joined with ", " into the first
                // placeholder. This lets the two-name string be reused, for example "A, B" and
                // "C".
                String content = context.getResources().getString(R.string.feed_grouped_multiple_user_commented_on_a_blog, (postedOn.getListOfAutherCommented().get(0).getName() + ", " + postedOn.getListOfAutherCommented().get(1).getName()), postedOn.getListOfAutherCommented().get(2).getName());
                makeUserClickable(postedOn.getListOfAutherCommented().size(), null, postedOn.getListOfAutherCommented(), content, postGroupedViewHolder.contentGroupTitle);
            }
        } else if (postedOn.getType().equalsIgnoreCase("page")) {
            // On a site's own feed the site name is left out and no site is passed to
            // makeUserClickable. Everywhere else the "_with_site" strings carry it.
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
            // When the user has a timezone name and a preformatted start date is present, that
            // date is shown. Otherwise the date line is hidden and the view model is asked to
            // build it. The row position is passed so the result can be matched back to this row.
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
                // Without a user timezone, the date line shows who shared the item instead of a
                // date.
                postGroupedViewHolder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.common_share_by, postedOn.getAuthoredBy().getName()));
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
     * For video links, the preview is dimmed with a black_20 SRC_ATOP filter, the play button is
     * shown and the placeholder hidden. Shared posts also get a black backdrop.
     */
    private void showVideoPlayButton(ExternalLink externalLink, Feed_ViewHolderType_Event holder, boolean isSharedPost) {
        if (externalLink.getType().equalsIgnoreCase("video")) {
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
            // Holders are reused across items, so a non-video link must reset the background and
            // hide a play button left from an earlier bind.
            holder.videoLayout.setBackgroundColor(0);
            holder.videoplay_button.setVisibility(View.GONE);
        }
    }

    /**
     * Only the model flag is reverted; the visible row is not touched. Does nothing when context
     * is null.
     */
    private void updateFavoriteItemOnFailure(int position, boolean isFavourite) {
        if (context != null) {
            listLatest.get(position).setIsFavorited(isFavourite);
        }
    }

    /**
     * Restores the like state after a failed like or unlike. When exceptionType is true the item
     * goes back to liked, and when false back to unliked. The icon, its tag, the count and the
     * model item are all updated.
     */
    private void updateLikeUnlikeOnError(int position, boolean exceptionType) {
        if (context != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // the row may be scrolled off screen by the time the error arrives
            if (holder == null) {
                return;
            }
            ImageView thumbUpIcon = holder.itemView.findViewById(R.id.likeDImage);
            TextView likeCount = holder.itemView.findViewById(com.simpplr.cb.worldeconomics.R.id.likeCount);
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

            // A count of zero or less hides the count view. The text is still set so it matches
            // the stored count.
            if (numberOfLikes > 0) {
                likeCount.setText(numberOfLikes + "");
                likeCount.setVisibility(View.VISIBLE);
            } else {
                likeCount.setText(numberOfLikes + "");
                likeCount.setVisibility(View.GONE);
            }
            // The model is updated as well as the view, so the next bind shows the restored count.
            listLatest.get(position).setLikeCount(numberOfLikes);
        }
    }

}
