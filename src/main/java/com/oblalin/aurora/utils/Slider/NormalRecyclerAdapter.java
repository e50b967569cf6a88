/*
 * Binds a list of carousel items into slider cards and turns taps on a card into navigation or bus
 * events. onCreateViewHolder inflates one layout, and the holder styles its share controls in the
 * brand color once. onBindViewHolder passes each position to showcaseData, which chooses a
 * campaign layout or a content layout from the item's type, then fills the image, title, date and
 * placeholders. Card taps pass through showcaseData's listener to Sliderclick, and from there to
 * CrousalClickAction, the video screen, a bus event or the browser. onSharedPostClick handles
 * shared-post span taps by opening profile, feed or site screens.
 */
package com.oblalin.aurora.utils.Slider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalItemsModel;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.Navigationdrawer.Feed.LinkVideosViewActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.ShareCampaignByCarousalEvent;
import com.oblalin.aurora.bus.eventbus.socialcampaign.SocialCampaignShareCarosual;
import com.oblalin.aurora.utils.AspectRatioImageView;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.GlideHeaders;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular;

import java.net.URL;
import java.util.List;

public class NormalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SharedPostSpan.SharedSpanClickInterface {

    /**
     * Backing items, read by position in getItemCount, showcaseData and the share button's click
     * handler; a null list counts as zero items.
     */
    private List<CarousalItemsModel> listShowcase;
    /**
     * Used to start every activity launched here and to load drawables, colors and Glide requests.
     */
    Context ctx;
    /**
     * Only used to choose the analytics referral label: a valid value gives "Site carousel",
     * otherwise "Home carousel".
     */
    String siteId;

    public NormalRecyclerAdapter(String siteId,List<CarousalItemsModel> listShowcase, Context ctx) {
        this.listShowcase = listShowcase;
        this.ctx = ctx;
        this.siteId=siteId;
    }

    /**
     * Does nothing when MyUtility.isConnected() is false. Checks run in a fixed order: type
     * "content" goes to CrousalClickAction; type "campaign" posts a share event carrying the
     * campaign; then content type "video" opens the video screen; anything else opens the content
     * URL in the browser. The type checks run before the content type, so a video of type
     * "content" follows the content path, not the video one.
     */
    private void Sliderclick(CarousalItemsModel item) {

        if (MyUtility.isConnected()) {

            if(item.getType_().equalsIgnoreCase("content")){
                CrousalClickAction(item);
            }else if(item.getType_().equalsIgnoreCase("campaign")){
                // Same event as the share button in MobileViewHolder builds, so tapping a campaign
                // card acts like pressing its share button.
                ShareCampaignByCarousalEvent shareCampaignModel=new ShareCampaignByCarousalEvent();
                shareCampaignModel.setSharedClicked(true);
                shareCampaignModel.setCampaign(item.getCampaignData());
                SocialCampaignShareCarosual.getBusInstance().sendEvent(shareCampaignModel);

            }else if(item.getContentType_().equalsIgnoreCase("video")){

                // here open the video activity

                ExternalLink carousalCampaignData=new ExternalLink();
                // Copies the campaign's HTML, provider name and URL into a new link object because
                // sendToVideoActivity only reads those fields; the same URL fills both the plain
                // URL and the separate video URL field.
                carousalCampaignData.setHtml(item.getCampaignData().getHtml());
                carousalCampaignData.setProviderName(item.getCampaignData().getProviderName());
                carousalCampaignData.setvBrickVideoUrl(item.getCampaignData().getUrl());
                carousalCampaignData.setUrl(item.getCampaignData().getUrl());

                sendToVideoActivity(carousalCampaignData);
            }else {

                Uri webpage = Uri.parse(item.getContentUrl_());
                if (!item.getContentUrl_().startsWith("http://") && !item.getContentUrl_().startsWith("https://")) {
                    webpage = Uri.parse("http://" + item.getContentUrl_());
                }
                // ACTION_VIEW hands the URI to whatever app handles it, usually a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                ctx.startActivity(intent);
            }
        }
    }

    /**
     * A vbrick provider (any case) always gets the raw URL. Other providers get the URL parsed
     * from the iframe HTML when it has one, and the raw URL otherwise.
     */
    private void sendToVideoActivity(ExternalLink external) {


        if("vbrick".equalsIgnoreCase(external.getProviderName())){
            ctx.startActivity(new Intent(ctx, LinkVideosViewActivity.class).putExtra("url", external.getUrl())
                    .putExtra("comingFrom", "carousal")
                    .putExtra("provider",external.getProviderName()));
        }else {

            // The iframe is parsed once for this test and parsed again below to fill the extra.
            if (MyUtility.isValidString(MyUtility.parseVideoUrlFromIframe(external.getHtml()))) {
                ctx.startActivity(new Intent(ctx, LinkVideosViewActivity.class)
                        .putExtra("provider",external.getProviderName())
                        .putExtra("comingFrom", "carousal")
                        .putExtra("url", MyUtility.parseVideoUrlFromIframe(external.getHtml())));
            } else

            {
                ctx.startActivity(new Intent(ctx, LinkVideosViewActivity.class)
                        .putExtra("provider",external.getProviderName())
                        .putExtra("comingFrom", "carousal")
                        .putExtra("url", external.getUrl()));
            }
        }
    }



    /**
     * Holds the views of one slider card. All lookups, the share click handler and the brand-color
     * styling happen once here at creation, not on each bind.
     */
    public class MobileViewHolder extends RecyclerView.ViewHolder {
        AspectRatioImageView carousalImageView;
        ImageView videoplay_button;
        ImageView carousalPlacehoder,campaignPlacehoder;
        TextView title;
        TextView date, shareCampaignButton;
        View twitter_layout, facebook_layout, linkedin_layout;
        ImageView hasSharedlinkedin, hasSharedTwitter, hasSharedFacebook;
        RelativeLayout campaignShareLayout,eventDayDateLayout;
        View views;
        CustomTextView_Regular carousalEventDate,carousalEventDay;

        public MobileViewHolder(View itemView) {
            super(itemView);
            views = itemView;
            carousalImageView = itemView.findViewById(R.id.daimajia_slider_image);
            carousalPlacehoder = itemView.findViewById(R.id.carousalPlacehoder);
            campaignPlacehoder = itemView.findViewById(R.id.campaignPlacehoder);
            videoplay_button = itemView.findViewById(R.id.videoplay_button);
            campaignShareLayout = itemView.findViewById(R.id.campaignShareLayout);

            title = itemView.findViewById(com.oblalin.aurora.R.id.title);
            date = itemView.findViewById(R.id.publishedDate);
            twitter_layout = itemView.findViewById(R.id.twitter_layout);
            facebook_layout = itemView.findViewById(R.id.facebook_layout);
            linkedin_layout = itemView.findViewById(R.id.linkedin_layout);
            hasSharedlinkedin = itemView.findViewById(R.id.hasSharedlinkedin);
            hasSharedTwitter = itemView.findViewById(R.id.hasSharedTwitter);
            hasSharedFacebook = itemView.findViewById(R.id.hasSharedFacebook);
            eventDayDateLayout = itemView.findViewById(R.id.eventDayDateLayout);
            carousalEventDate = itemView.findViewById(R.id.carousalEventDate);
            carousalEventDay = itemView.findViewById(R.id.carousalEventDay);

            shareCampaignButton = itemView.findViewById(R.id.shareCampaignButton);
            // The item is read at click time through getAdapterPosition(), not captured at bind
            // time, so the event carries the campaign of the card's current position.
            shareCampaignButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareCampaignByCarousalEvent shareCampaignModel=new ShareCampaignByCarousalEvent();
                    shareCampaignModel.setSharedClicked(true);
                    shareCampaignModel.setCampaign(listShowcase.get(getAdapterPosition()).getCampaignData());
                    SocialCampaignShareCarosual.getBusInstance().sendEvent(shareCampaignModel);
                }
            });


            // Builds a rectangle with a 1dp brand-color stroke and all four corners rounded by
            // 4dp. The eight radii are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. No fill color is set, so only the outline shows behind the share button
            // text.
            GradientDrawable gradientDrawable= new GradientDrawable();
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            int radius=MyUtility.convertDpToPixel(4,ctx);
            gradientDrawable.setStroke(MyUtility.convertDpToPixel(1,ctx), SharedPreferencesManager.getBrandColor());
            gradientDrawable.setCornerRadii(new float[] {radius,radius,radius,radius,radius,radius,radius,radius});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);


            shareCampaignButton.setBackground(gradientDrawable);
            shareCampaignButton.setTextColor(SharedPreferencesManager.getBrandColor());

            // One tinted drawable is set as the background of all three "already shared" check
            // marks. setColorFilter changes that drawable, so every check mark shows the brand
            // color.
            Drawable loadDrawable=ctx.getDrawable(R.drawable.check_social);
            loadDrawable.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
            hasSharedTwitter.setBackground(loadDrawable);
            hasSharedFacebook.setBackground(loadDrawable);
            hasSharedlinkedin.setBackground(loadDrawable);



        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list so RecyclerView sees an empty adapter instead of failing.
        if(listShowcase != null){
            return listShowcase.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is one view type, so every position uses slider_item_view and MobileViewHolder;
        // viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_item_view, parent, false);

        return new MobileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Marks the holder as not recyclable. showcaseData and bindEventAndShow set visibility,
        // backgrounds and a color filter only in some branches and never reset them, so a reused
        // holder would carry one item's state onto another.
        holder.setIsRecyclable(false);
        final MobileViewHolder vh = (MobileViewHolder) holder;
        showcaseData(vh,position);
    }


    /**
     * Nothing happens when the networks object is null, and the three rows keep their layout
     * state. For each of the three networks, a non-null entry shows its row and its check mark
     * shows only when that entry reports isHasShared(); a null entry hides the whole row.
     */
    private void setCampaignData(MobileViewHolder vh, Campaign campaignData) {


            if (campaignData.getNetworks() != null) {

                if (campaignData.getNetworks().getFacebook() != null) {
                    vh.facebook_layout.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getFacebook().isHasShared()) {
                        vh.hasSharedFacebook.setVisibility(View.VISIBLE);
                    } else {
                        vh.hasSharedFacebook.setVisibility(View.GONE);
                    }
                } else {
                    vh.facebook_layout.setVisibility(View.GONE);
                }


                if (campaignData.getNetworks().getTwitter() != null) {
                    vh.twitter_layout.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getTwitter().isHasShared()) {
                        vh.hasSharedTwitter.setVisibility(View.VISIBLE);
                    } else {
                        vh.hasSharedTwitter.setVisibility(View.GONE);
                    }
                } else {
                    vh.twitter_layout.setVisibility(View.GONE);
                }

                if (campaignData.getNetworks().getLinkedin() != null) {
                    vh.linkedin_layout.setVisibility(View.VISIBLE);
                    if (campaignData.getNetworks().getLinkedin().isHasShared()) {
                        vh.hasSharedlinkedin.setVisibility(View.VISIBLE);
                    } else {
                        vh.hasSharedlinkedin.setVisibility(View.GONE);
                    }
                } else {
                    vh.linkedin_layout.setVisibility(View.GONE);

                }

            }

    }




    /**
     * Fallback picture for a campaign card with no usable image or a failed load. It first fills
     * the image background in the brand color and shows the placeholder icon. With an oembed link,
     * the same drawable is refilled with placeholderback and set again, and the album icon is
     * used; without one, a white-tinted campaign icon sits on the brand fill.
     */
    private void setEmptyCarousalCampaignImage(ExternalLink externalLink, AspectRatioImageView carousalImageView, ImageView campaignPlacehoder) {
        int radius=MyUtility.convertDpToPixel(4,ctx);
        GradientDrawable gradientDrawable= new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(MyUtility.convertDpToPixel(1,ctx), SharedPreferencesManager.getBrandColor());
        gradientDrawable.setCornerRadii(new float[] {radius,radius,radius,radius,radius,radius,radius,radius});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(SharedPreferencesManager.getBrandColor());


        carousalImageView.setBackground(gradientDrawable);
        campaignPlacehoder.setVisibility(View.VISIBLE);
        if(externalLink!=null){
            // The GradientDrawable is already the background, but it is set again after setColor
            // so the view picks up the new fill.
            gradientDrawable.setColor(ctx.getColor(R.color.placeholderback));
            carousalImageView.setBackground(gradientDrawable);
            campaignPlacehoder.setBackground(ctx.getDrawable(R.drawable.albums_carousal));
        }else {

            Drawable loadDrawable=ctx.getDrawable(R.drawable.socialcampaign_big);
            loadDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            campaignPlacehoder.setBackground(loadDrawable);
        }
    }

    /**
     * Fills one card from the item at poss. The campaign path uses one title line and the share
     * row, hides the date and loads the image with a failure fallback. The content path uses two
     * title lines, hides the share row, sets the date text and lets bindEventAndShow handle the
     * image. Both paths end by attaching the card's click listener.
     */
    private void showcaseData(final MobileViewHolder vh, int poss) {

        final CarousalItemsModel data = listShowcase.get(poss);

        if (MyUtility.isValidString(data.getTitle_())) {
            vh.title.setVisibility(View.VISIBLE);
            vh.title.setText(data.getTitle_());
        } else
            vh.title.setVisibility(View.GONE);

        // Hidden for every item here; only bindEventAndShow shows it again, for image-less events.
        vh.eventDayDateLayout.setVisibility(View.GONE);

        if (MyUtility.isValidString(data.getType_()) && data.getType_().equalsIgnoreCase("campaign")) {
            vh.title.setMaxLines(1);
            vh.campaignShareLayout.setVisibility(View.VISIBLE);
            vh.date.setVisibility(View.GONE);


            // An image equal to this fixed URL is treated like a missing image and gets the
            // placeholder instead of a Glide load.
            if (MyUtility.isValidString(data.getImage_()) && !"https://vendor.example".equals(data.getImage_())) {


                RequestBuilder<Drawable> requestBuilder = Glide.with(ctx).load(MyUtility.thumpUrl(data.getImage_())).centerCrop();

                // Both callbacks return false, so Glide still sets the loaded drawable, or its own
                // failure result, on the target. The listener only adds the placeholder handling.
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the same fallback as the no-image case runs, choosing the
                        // icon from whether the campaign has an oembed link.
                        setEmptyCarousalCampaignImage(data.getCampaignData().getOembed(), vh.carousalImageView, vh.campaignPlacehoder);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides the campaign placeholder only once a real image has arrived, so
                        // the placeholder shows while loading.
                        vh.campaignPlacehoder.setVisibility(View.GONE);
                        return false;
                    }
                });
                requestBuilder.into(vh.carousalImageView);
            } else {

                setEmptyCarousalCampaignImage(data.getCampaignData().getOembed(), vh.carousalImageView, vh.campaignPlacehoder);
            }

            // Runs after the image setup and sets the per-network share rows from the campaign
            // data.
            setCampaignData(vh,data.getCampaignData());

        } else {
            vh.title.setMaxLines(2);
            vh.campaignShareLayout.setVisibility(View.GONE);

            // Event content whose campaign data has a timezone name shows the standardized start
            // date as plain text. When that date is missing, the date view's visibility and text
            // are left unchanged.
            if (MyUtility.isValidString(data.getContentType_())
                    && data.getContentType_().equalsIgnoreCase("event")&& MyUtility.isValidString(data.getCampaignData().getTimezoneName())) {
                if(data.getCampaignData().getStandardizedEvent()!=null && MyUtility.isValidString(data.getCampaignData().getStandardizedEvent().getStartDate())) {
                    vh.date.setVisibility(View.VISIBLE);
                    vh.date.setText(data.getCampaignData().getStandardizedEvent().getStartDate());
                }

            } else {

                // All other content shows the date view, formatted from both publish and modified
                // times, or empty text when either time is null.
                vh.date.setVisibility(View.VISIBLE);
                if (data.getCampaignData().getPublishAt() != null && data.getCampaignData().getModifiedAt() != null) {
                    vh.date.setText(MyUtility.formatToYesterdayOrToday_New_FullModel(data.getCampaignData().getPublishAt(), data.getCampaignData().getModifiedAt(), ctx, false));
                } else {
                    vh.date.setText("");
                }
            }
            bindEventAndShow(data, vh.videoplay_button, vh.carousalPlacehoder, vh.views, vh.carousalImageView, vh.eventDayDateLayout,vh.carousalEventDay,vh.carousalEventDate);
        }

        // Tap routing is checked in order: a content URL that MyUtility.isDomainNameMSStream
        // accepts opens in its own handler; then a provider named "Panopto" (any case) opens the
        // content URL in a browser; everything else goes to Sliderclick.
        vh.views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(MyUtility.isDomainNameMSStream(data.getContentUrl_())){
                    MyUtility.openMSStreamVideo(data.getContentUrl_(),ctx);

                }else if (MyUtility.isValidString(data.getCampaignData().getProviderName())&&data.getCampaignData().getProviderName().equalsIgnoreCase("Panopto")){
                    MyUtility.openLinkInBrowser(data.getContentUrl_(),ctx);
                }else {
                    Sliderclick(data);
                }

            }
        });
    }

    /**
     * Opens the detail screen for a content item. It runs only when CheckInternetConnectivity
     * passes and the content type is non-null. The analytics referral is logged before the switch,
     * so it is recorded even for types the switch does not match.
     */
    public void CrousalClickAction(CarousalItemsModel crousalItemsModel) {


        String contentID = crousalItemsModel.getContentid_();
        String title = crousalItemsModel.getTitle_();


        if (MyUtility.CheckInternetConnectivity(ctx)) {

            if (crousalItemsModel.getContentType_() != null) {

                    FireBaseAnalytics.getInstance().setEvent_content_referral(contentID, crousalItemsModel.getContentType_(), MyUtility.isValidString(siteId) ? "Site carousel" : "Home carousel", "");




                // The String switch is case-sensitive: "BlogPost" and "blog_post" both open the
                // blog detail, but "page", "event" or "album" in lowercase match no case and open
                // nothing.
                switch (crousalItemsModel.getContentType_()) {

                    case "BlogPost":

                        ctx.startActivity(new Intent(ctx, DetailActivity_All.class)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", title)
                                .putExtra("contentId", contentID));

                        break;

                    // Same target and extras as "BlogPost"; both spellings of the blog type are
                    // accepted.
                    case "blog_post":

                        ctx.startActivity(new Intent(ctx, DetailActivity_All.class)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", title)
                                .putExtra("contentId", contentID));

                        break;

                    case "Page":

                        // Page, event and album details also pass showApprovreject as false; the
                        // blog cases pass no such extra.
                        ctx.startActivity(new Intent(ctx, DetailActivity_All.class)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", title)
                                .putExtra("contentId", contentID));

                        break;

                    case "Event":

                        ctx.startActivity(new Intent(ctx, DetailActivity_All.class)
                                .putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", title)
                                .putExtra("contentId", contentID));

                        break;


                    case "Album":

                        // Albums also pass an empty mediaId next to the content ID.
                        ctx.startActivity(new Intent(ctx, DetailActivity_All.class)
                                .putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", title)
                                .putExtra("mediaId", "")
                                .putExtra("contentId", contentID));

                        break;


                }

            }
        }
    }


    /**
     * Sets the image or placeholder for a non-campaign card and then adds the play overlay for
     * video items. It returns at once when there is no image view. An image counts as present when
     * it is non-null and not the literal "noImageUrlFound", compared ignoring case.
     */
    protected void bindEventAndShow(final CarousalItemsModel carouselItemOld, ImageView videoplay_button, ImageView carousalPlacehoder, View views, AspectRatioImageView carousalImageView,RelativeLayout carousalEventDayDateLayout,CustomTextView_Regular carousalEventDay,CustomTextView_Regular carousalEventDate) {
        if (carousalImageView == null) {
            return;
        }


        if (carouselItemOld.getImage_() != null && !carouselItemOld.getImage_().equalsIgnoreCase("noImageUrlFound")) {

            if ("external".equalsIgnoreCase(carouselItemOld.getType_())) {
                final TextView linkUrl = views.findViewById(R.id.linkUrl_campaign);
                final LinearLayout linkLayout = views.findViewById(R.id.linkLayout_campaign);
                try {
                    linkLayout.setVisibility(View.VISIBLE);
                    URL linkUrlString = new URL(carouselItemOld.getCampaignData().getUrl());
                    linkUrl.setText(linkUrlString.getHost().toUpperCase().replaceAll("^WWW\\.", ""));
                    linkUrl.setTag(carouselItemOld.getCampaignData().getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    BugFenderUtil.logErrorModule(e);

                    linkUrl.setText("");
                    linkUrl.setTag("");
                }

                RequestBuilder<Drawable> requestBuilder = Glide.with(ctx).load(MyUtility.thumpUrl(carouselItemOld.getImage_())).centerCrop();
                requestBuilder.into(carousalImageView);


            } else if ("campaign".equalsIgnoreCase(carouselItemOld.getType_())) {

                RequestBuilder<Drawable> requestBuilder = Glide.with(ctx).load(MyUtility.thumpUrl(carouselItemOld.getImage_())).centerCrop();
                requestBuilder.into(carousalImageView);

            } else {


                // Content images load through GlideHeaders.getUrlWithHeaders without a fade, while
                // external and campaign images load the MyUtility.thumpUrl thumbnail.
                RequestBuilder<Drawable> requestBuilder = Glide.with(ctx).load(GlideHeaders.getUrlWithHeaders(carouselItemOld.getImage_())).centerCrop().dontAnimate();
                requestBuilder.into(carousalImageView);
            }
        } else {

            // With no image, the play button is hidden first and the placeholder is chosen by
            // content type, compared ignoring case. The video branch below shows the play button
            // again.
            videoplay_button.setVisibility(View.GONE);
            if (carouselItemOld.getContentType_().equalsIgnoreCase("page")) {
                carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.page_carousal));
            } else if (carouselItemOld.getContentType_().equalsIgnoreCase("album")) {
                carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.albums_carousal));
            }else if (carouselItemOld.getContentType_().equalsIgnoreCase("event")) {
                // An image-less event shows a brand-filled box instead of an icon. Radii
                // {r,r,r,r,0,0,0,0} round only the top-left and top-right corners, with square
                // bottom corners. The day name and date come from startsAt when it is valid;
                // otherwise the two text views keep their current text.
                carousalPlacehoder.setVisibility(View.GONE);
                int radius=MyUtility.convertDpToPixel(4,ctx);
                GradientDrawable gradientDrawableStroke= new GradientDrawable();
                gradientDrawableStroke.setGradientType(GradientDrawable.RECTANGLE);
                gradientDrawableStroke.setStroke(MyUtility.convertDpToPixel(1,ctx), SharedPreferencesManager.getBrandColor());
                gradientDrawableStroke.setCornerRadii(new float[] {radius,radius,radius,radius,0,0,0,0});
                gradientDrawableStroke.setShape(GradientDrawable.RECTANGLE);
                gradientDrawableStroke.setColor(SharedPreferencesManager.getBrandColor());


                carousalImageView.setBackground(gradientDrawableStroke);
                carousalEventDayDateLayout.setVisibility(View.VISIBLE);
                if(MyUtility.isValidString(carouselItemOld.getCampaignData().getStartsAt())){
                    carousalEventDay.setText(MyUtility.getFullDayNameEventCarousal(carouselItemOld.getCampaignData().getStartsAt()));
                    carousalEventDate.setText(MyUtility.getDateEventCarousal(carouselItemOld.getCampaignData().getStartsAt()));
                }
            } else if (carouselItemOld.getContentType_().equalsIgnoreCase("BlogPost")||carouselItemOld.getContentType_().equalsIgnoreCase("blog_post")) {
                carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.blog_carousal));
            } else {

                // The video check inside the fallback shows the play button instead of the
                // external icon; every other unmatched type gets the external icon.
                if(carouselItemOld.getContentType_().equalsIgnoreCase("video")){
                    carousalPlacehoder.setVisibility(View.GONE);
                    videoplay_button.setVisibility(View.VISIBLE);
                }else {
                    carousalPlacehoder.setVisibility(View.VISIBLE);
                carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.external_carousal));
                }
            }
        }


        // Runs after the image choice whether or not an image was present. Videos, and albums
        // whose isVideo_ flag is set, hide the placeholder, show the play button and draw the
        // black_20 color over the image with SRC_ATOP. That color is read through the application
        // instance rather than ctx.
        if(carouselItemOld.getContentType_().equalsIgnoreCase("video")){
            carousalPlacehoder.setVisibility(View.GONE);
            videoplay_button.setVisibility(View.VISIBLE);


            int color = androidx.core.content.ContextCompat.getColor(simpplr.getInstance(),R.color.black_20);
            carousalImageView.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_ATOP));

        }else  if(carouselItemOld.getContentType_().equalsIgnoreCase("album") && carouselItemOld.isVideo_()){
            carousalPlacehoder.setVisibility(View.GONE);
            videoplay_button.setVisibility(View.VISIBLE);

            int color = androidx.core.content.ContextCompat.getColor(simpplr.getInstance(),R.color.black_20);
            carousalImageView.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_ATOP));
        }
    }

    @Override
    public void onSharedPostClick(SharedPost sharedPost) {
        switch (sharedPost.getShareType())
        {
            case "people":
                // The user ID is compared with the stored signed-in ID ignoring case. A match
                // opens the user's own profile, any other non-null ID opens that person's profile,
                // and a null ID opens nothing.
                if(sharedPost.getUserID()!=null && sharedPost.getUserID().equalsIgnoreCase(SharedPreferencesManager.getsfUserId())){
                    ctx.startActivity(new Intent(ctx, DetailActivity_All.class)
                            .putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                }
                else if(sharedPost.getUserID()!=null) {
                    ctx.startActivity(new Intent(ctx, DetailActivity_All.class).putExtra("peopleId", sharedPost.getUserID())
                            .putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"));
                }

                break;
            case "post":
                Intent intent2 = new Intent(ctx, FeedBaseActivity.class)
                        .putExtra("contentType", "ContentFeedItem_sharedpost")
                        .putExtra("feedId", sharedPost.getContentID());
                ctx.startActivity(intent2);
                break;
            case "site":

                // Site IDs that MyUtility.isChattergroupId accepts are passed as chatterGroupId
                // with landTo "0". Other IDs are passed as siteId, along with an empty category
                // name and false access-requested and featured flags.
                if(MyUtility.isChattergroupId(sharedPost.getSiteID())){
                    ctx.startActivity(new Intent(ctx, SiteDetailBase_Activity.class)
                            .putExtra("contentType","SiteRequest")
                            .putExtra("chatterGroupId",sharedPost.getSiteID())
                            .putExtra("title",sharedPost.getSiteName())
                            .putExtra("landTo","0"));
                }else {
                    // The siteId extra is put twice with the same value; the second put replaces
                    // the first with the same string, so one value reaches the screen.
                    ctx.startActivity(new Intent(ctx, SiteDetailBase_Activity.class)
                            .putExtra("contentType","SiteRequest")
                            .putExtra("siteId",sharedPost.getSiteID())
                            .putExtra("title",sharedPost.getSiteName())
                            .putExtra("categoryName","")
                            .putExtra("siteId",sharedPost.getSiteID())
                            .putExtra("isAccessRequested",false)
                            .putExtra("isFeatured",false));
                }

                break;

            default:
                break;
        }
    }
}
