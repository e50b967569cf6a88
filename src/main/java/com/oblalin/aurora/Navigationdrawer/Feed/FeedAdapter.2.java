package com.oblalin.aurora.Navigationdrawer.Feed;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.k;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.m;
import com.bumptech.glide.t.f_2;
import com.bumptech.glide.t.l.g_2;
import com.bumptech.glide.t.l.i_2;
import com.bumptech.glide.t.m.d_2;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.getFeedData.PostedOn;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.R;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.network.PicassoUtility;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;

import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the feed list. It binds link previews, campaign cards and grouped-content rows into
 * view holders, and hands data requests to the hosting fragment or the event view model.
 */
public class FeedAdapter extends RecyclerView.g_2<RecyclerView.d0> implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface{

    // Listener implemented by the hosting fragment
    FeedListener parentfragment;

    // List of feed items
    private List<ListOfItem> listLatest;
    // context is for having a wrapper to global information about an application environment
    private Context context;

    FeedListingTypes feedComingFrom;
    Picasso picasso;


    EventStandardViewModel eventStandardViewModel;

    private Display display;
    m glideManager;


    /**
     * Binds the link preview of the item at position. If the item has no external link yet, the
     * card is hidden and the fragment is asked to fetch it. The request is tagged with a unique id
     * so a late reply can be matched to this item.
     */
    private void externaLinkPreview(final Feed_ViewHolderType_Event vh, int position, final String postId) {
        if(listLatest.get(position).getExternalLink()!=null) {
            final ExternalLink externalLinkResult = listLatest.get(position).getExternalLink();
            if (externalLinkResult != null) {
                // A link typed "UNSUPPORTED" (any case) hides the whole preview, and nothing else
                // is bound for it.
                if (MyUtility.isValidString(externalLinkResult.getType()) && externalLinkResult.getType().equalsIgnoreCase("UNSUPPORTED")) {
                    vh.externalLinkView.setVisibility(View.GONE);
                } else {
                    vh.externalLinkView.setVisibility(View.VISIBLE);
                    try {
                        vh. linkUrl.setText(new URL(externalLinkResult.getUrl()).getHost().toUpperCase().replaceAll("WWW.", ""));
                    } catch (Exception e) {
                        BugFenderUtil.logErrorModule(e);
                        e.printStackTrace();
                    }

                    // The raw URL is kept as the tag because the non-video click path reads it
                    // back from there.
                    vh.linkUrl.setTag(externalLinkResult.getUrl());

                    vh.externalLinkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                       public void onClick(View view) {
                           // Video routing: Microsoft Stream URLs go to their own opener, and the
                           // "Panopto" provider opens in the browser. Any other video goes to the
                           // in-app video screen. Non-video links open the URL held in the tag.
                           if (externalLinkResult.getType().equalsIgnoreCase("video")) {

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

                    // The title row is shown only when the title is a valid string.
                    if (MyUtility.isValidString(externalLinkResult.getTitle())
                    ) {
                        vh.linkTitle.setText(externalLinkResult.getTitle());
                        vh.linearlayouttitleurl.setVisibility(View.VISIBLE);
                    } else {
                        vh.linearlayouttitleurl.setVisibility(View.GONE);
                    }


                    // This branch runs when there is neither a thumbnail nor a title. Videos fall
                    // back to the placeholder. Other links with a URL try to render an image made
                    // from the link URL itself, in the single-image layout.
                    if (!MyUtility.isValidString(externalLinkResult.getThumbnailUrl()) && !MyUtility.isValidString(externalLinkResult.getTitle())) {
                        //for hiding image part if there is no image
                        if (externalLinkResult.getType().equalsIgnoreCase("video")) {
                            vh.linkImagePreview.setVisibility(View.GONE);
                            vh.placeholderlinkPreview.setVisibility(View.VISIBLE);
                            vh.videoplay_button.setVisibility(View.GONE);
                            showVideoPlayButton(externalLinkResult, vh, false);
                        } else if (MyUtility.isValidString(externalLinkResult.getUrl())) {


                            // The layout is switched before the load starts, so the single-image
                            // view is on screen when the callbacks run.
                            vh.completeLinkLayout.setVisibility(View.GONE);
                            vh.singleImageLayout.setVisibility(View.VISIBLE);
                            //measure screen size
                            Point point = new Point();
                            display.getSize(point);

                            DisplayMetrics metrics = new DisplayMetrics();
                            display.getMetrics(metrics);
                            // densityDpi is used below as the width threshold that decides between
                            // natural size and full width.
                            int densityDpi = metrics.densityDpi;


                            // The image is built from thumpUrl of the link URL itself, not from a
                            // thumbnail URL, since none exists on this path.
                            final k requestBuilder = glideManager
                                    .j(MyUtility.thumpUrl(externalLinkResult.getUrl()))
                                    .c();

                            requestBuilder.B0(new f_2<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            i_2<Drawable> target,
                                                            boolean isFirstResource) {
                                    // On failure both layouts are hidden, so nothing is shown for
                                    // the link. Returning false lets Glide go on with its usual
                                    // failure handling.
                                    vh.completeLinkLayout.setVisibility(View.GONE);
                                    vh.singleImageLayout.setVisibility(View.GONE);
                                    showVideoPlayButton(externalLinkResult, vh, false);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               i_2<Drawable> target, com.bumptech.glide.load.a dataSource,
                                                               boolean isFirstResource) {
                                    // Returning false lets the target below receive the same
                                    // resource. The sizing is done there.
                                    vh.linkImagePreviewImage.setVisibility(View.VISIBLE);
                                    vh.placeholderlinkPreview.setVisibility(View.GONE);
                                    showVideoPlayButton(externalLinkResult, vh, false);
                                    return false;
                                }
                            });


                            // Size the preview from the loaded image's dimensions
                            requestBuilder.w0(new g_2<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, d_2<? super Drawable> transition) {
                                    // The drawable's minimum size is taken as the image's own
                                    // size.
                                    final int imageWidth = drawable.getMinimumWidth();
                                    final int height = drawable.getMinimumHeight();
                                    // Posted to the view's queue so the layout change runs on the
                                    // UI thread, after the current pass.
                                    vh.linkImagePreviewImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Narrow images keep their own size, converted with
                                            // convertDpToPixel. For example, with densityDpi 320,
                                            // an image 200 wide takes this branch. An image 480
                                            // wide fills the parent, with 10dp margins on the
                                            // left, right and top.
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
                                            // Needed because the params above are changed in
                                            // place, which does not trigger a layout by itself.
                                            vh.linkImagePreviewImage.requestLayout();
                                            showVideoPlayButton(externalLinkResult, vh, false);
                                        }
                                    });
                                    MyUtility.drawableToBitmap(drawable, vh.linkImagePreviewImage);
                                }
                            });

                        }
                        // This runs on every path of this branch, while any load is still pending.
                        // It always passes false, so no play button is shown here.
                        showVideoPlayButton(externalLinkResult, vh, false);
                    } else {
                        // A thumbnail or a title exists, so the full card layout is used. The play
                        // button gets true only after the thumbnail has loaded.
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
            // No link data yet. The id is the current time in milliseconds. It is stored on the
            // item before the request, so the fragment can match the reply to it.
            vh.externalLinkView.setVisibility(View.GONE);
            String uniqueId=""+new Date().getTime();
            listLatest.get(position).setExternalLinkUniqueId(""+uniqueId);
            parentfragment.externalLinkApi(position,postId,uniqueId);
            // Until the link arrives, the tag holds the post id instead of a URL.
            vh.linkUrl.setTag(postId);
        }
    }

    /**
     * Binds a campaign card from the item's campaign and its oEmbed data. The campaign must be
     * non-null, since it is dereferenced directly.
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


        final ExternalLink externalLinkResult = campaign.getOembed();


        // Layout for showing on which platforms the campaign has been shared

        if (campaign.getNetworks() != null) {
            // Each network row is shown only when that network is present. Its shared mark is
            // shown only when isHasShared is true.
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
                vh.linkUrl_campaign.setText(new URL(campaign.getUrl()).getHost().toUpperCase().replaceAll("WWW.", ""));
                vh.linkLayoutCampaignParent.setTag(campaign.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                BugFenderUtil.logErrorModule(e);
                // If parsing fails, both the label and the tag become empty strings, so a recycled
                // view keeps no earlier URL.
                vh.linkUrl_campaign.setText("");
                vh.linkLayoutCampaignParent.setTag("");
            }

            vh.linkLayoutCampaignParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // This is the same routing as the feed preview. The Stream check and the
                    // browser fallback use the campaign URL from the tag. The Panopto and
                    // video-screen paths use the oEmbed URL.
                    if (externalLinkResult.getType().equalsIgnoreCase("video")) {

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

            if (MyUtility.isValidString(externalLinkResult.getTitle())) {
                vh.linkTitle_campaign.setText(externalLinkResult.getTitle());
            } else {
                // The title is cleared, not hidden, so a recycled view never shows an earlier
                // title.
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
            // With no oEmbed data, the no-image layout replaces the link layout.
            vh.noImageCampaignParent.setVisibility(View.VISIBLE);
            vh.linkLayoutCampaignParent.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a grouped-content row. postedOn and its list of commenters must be non-null.
     */
    private void feedGroupedContentView(int position, ListOfItem listOfItem, GroupedContent_ViewHolder viewholder) {
        PostedOn postedOn = listOfItem.getPostedOn();
        String authorName = "";
        if (postedOn.getAuthoredBy() != null && MyUtility.isValidString(postedOn.getAuthoredBy().getName())) {
            authorName = postedOn.getAuthoredBy().getName();
        }

        if (MyUtility.isTablet()) {
            viewholder.eventTimeDateUI.setVisibility(View.GONE);
            if (MyUtility.isValidString(listOfItem.getPostedOn().getDescription())) {
                viewholder.textViewDescription.setVisibility(View.VISIBLE);
                viewholder.textViewDescription.setText(listOfItem.getPostedOn().getDescription());
            } else {
                viewholder.textViewDescription.setVisibility(View.GONE);
            }

            // On tablets the spacer is hidden for the first row only, so the list starts without a
            // gap.
            if (position == 0) {
                viewholder.spacerLayout.setVisibility(View.GONE);
            } else {
                viewholder.spacerLayout.setVisibility(View.VISIBLE);
            }
        }

        viewholder.tvSharedPostTitle.setText(postedOn.getTitle());

        String date = MyUtility.getMultiDayEvent_DateFromat_new_2(postedOn.getCreatedAt());
        // The byline takes the author name, which is empty when missing, and the creation date.
        viewholder.tvSharedPostCategoryandDate.setText(context.getResources().getString(R.string.feed_grouped_content_by_on, authorName, date));
        viewholder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);

        if (MyUtility.isValidString(postedOn.getType()))
            showCommentedByOnTop(position, postedOn, viewholder);

        viewholder.contentGroupTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The all-comments row shows only when there are more posts than listed commenters. For
        // example, 5 posts with 3 commenters shows it.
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

                // tvDay receives the month text and tvMonth the date, in that crossed order. Both
                // may be overwritten below.
                viewholder.tvDay.setText(MyUtility.getEventCalendarMonth(postedOn.getStartsAt(), true, context));
                viewholder.tvMonth.setText(MyUtility.getEventCalendarDate(postedOn.getStartsAt(), true, context));

                // When the user has a timezone name, a server-formatted standard date is
                // preferred. If it is missing, the byline is hidden and the view model is asked
                // for it. The position is passed so the result can be mapped back to this row.
                if (MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneName())) {

                    if (postedOn.getEventStandardDate() != null && MyUtility.isValidString(postedOn.getEventStandardDate().getStartDate())){
                        viewholder.tvSharedPostCategoryandDate.setVisibility(View.VISIBLE);
                        viewholder.tvSharedPostCategoryandDate.setText(postedOn.getEventStandardDate().getStartDate());
                        viewholder.tvMonth.setText((MyUtility.getEventCalendarDate(postedOn.getEventStandardDate().getMonthDate())));
                        viewholder.tvDay.setText((MyUtility.getEventCalendarMonth(postedOn.getEventStandardDate().getMonthDate())));
                    }
                    else{
                        viewholder.tvSharedPostCategoryandDate.setVisibility(View.GONE);

                        // Request the event's standard date for the events feed
                        eventStandardViewModel.getEventFeedListingTimeLine(postedOn.getTimezoneIso(), context,
                                position, postedOn.getTimezoneName(), postedOn.getTimezoneOffset(),
                                postedOn.getStartsAt(), postedOn.getEndsAt(),
                                postedOn.getIsAllDay(), postedOn.getIsMultiDay(), new LocaleManager().getLocale(simpplr.getInstance()),
                                SharedPreferencesManager.getCurrentUserTimeZone());
                    }

                } else {

                    // Without a timezone name, only tablets show the start/end block. There are
                    // four cases: multi-day all-day, single all-day, multi-day timed and single
                    // timed. A case whose required times are missing leaves the texts as they
                    // were.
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
                // Types other than page, blogpost and album keep 0. Passing 0 to
                // setBackgroundResource removes the placeholder background.
                int placeholderResId = 0;
                if (postedOn.getType().equalsIgnoreCase("page")) {
                    placeholderResId = R.drawable.page_placeholder_content;
                } else if (postedOn.getType().equalsIgnoreCase("blogpost")) {
                    placeholderResId = R.drawable.blog_placeholder_content;
                } else if (postedOn.getType().equalsIgnoreCase("album")) {
                    placeholderResId = R.drawable.album_placeholder_content;
                }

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
                                    // A failed load always falls back to the album placeholder,
                                    // whatever the content type.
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
}
