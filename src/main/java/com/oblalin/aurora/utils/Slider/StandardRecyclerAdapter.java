/*
 * Binds carousel items (content, campaign, external link or video) into cards of one layout and
 * routes taps on them to detail screens, a video screen, the browser or a campaign-share bus
 * event. onBindViewHolder calls showcaseData, which calls initFirstItem. That method sends
 * campaign items through the share row, campaign image and network check marks, and every other
 * item through bindEventAndShow for the image, placeholder, event dates and attribution label.
 * Card taps go from a listener set in initFirstItem to Sliderclick and then to CrousalClickAction
 * for content items. Clickable name spans in the labels call back into onSharedPostClick.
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
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
import com.oblalin.aurora.utils.spans.SharedPostUtility;

import java.net.URL;
import java.util.List;

/**
 * The adapter passes itself to every SharedPostSpan it builds, so taps on the author or site name
 * inside a card arrive at onSharedPostClick.
 */
public class StandardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SharedPostSpan.SharedSpanClickInterface{


    /**
     * Every activity is started from this context without extra flags, and it also resolves
     * drawables, colors and strings and scopes Glide requests, so it must be able to start
     * activities.
     */
    Context ctx;
    /**
     * Holds the caller's list by reference, with no copy; positions from onBindViewHolder index
     * straight into it, so any change to it has to be followed by a notify call.
     */
    private List<CarousalItemsModel> listShowcase;
    int parentPosition;
    /**
     * Read only by CrousalClickAction: an empty or invalid value labels the analytics referral as
     * home carousel, and any other value labels it as site carousel.
     */
    String siteId;

    public StandardRecyclerAdapter(int position, String siteId,List<CarousalItemsModel> listShowcase, Context ctx) {
        this.listShowcase = listShowcase;
        this.ctx =ctx;
        this.parentPosition=position;
        this.siteId =siteId;
    }

    /**
     * Routes a tap by checking the type in this order, ignoring case: content goes to
     * CrousalClickAction, campaign posts a share event, a video content type opens the video
     * screen built from campaign data, and anything else opens the item URL in a viewing app. With
     * no connection the tap does nothing.
     */
    private void Sliderclick(CarousalItemsModel listOfItem){
        if(MyUtility.isConnected()) {
            if (listOfItem.getType_().equalsIgnoreCase("content")) {
                CrousalClickAction(listOfItem);
            } else if (listOfItem.getType_().equalsIgnoreCase("campaign")) {
                // Builds the same event the share button in campaignInit posts: the item's
                // campaign with the shared flag set.
                ShareCampaignByCarousalEvent event = new ShareCampaignByCarousalEvent();
                event.setSharedClicked(true);
                event.setCampaign(listOfItem.getCampaignData());
                SocialCampaignShareCarosual.getBusInstance().sendEvent(event);
            }  else if (listOfItem.getContentType_().equalsIgnoreCase("video")) {
                // Copies embed HTML, provider name and URL from the campaign data; the URL goes
                // into both URL fields, and sendToVideoActivity reads only the plain one.
                ExternalLink externalLink = new ExternalLink();
                externalLink.setHtml(listOfItem.getCampaignData().getHtml());
                externalLink.setProviderName(listOfItem.getCampaignData().getProviderName());
                externalLink.setvBrickVideoUrl(listOfItem.getCampaignData().getUrl());
                externalLink.setUrl(listOfItem.getCampaignData().getUrl());
                sendToVideoActivity(externalLink);
            } else {
                Uri webpage = Uri.parse(listOfItem.getContentUrl_());
                if (!(listOfItem.getContentUrl_().startsWith("http://")) && !(listOfItem.getContentUrl_().startsWith("https://"))) {
                    webpage = Uri.parse("http://" + listOfItem.getContentUrl_());
                }
                // ACTION_VIEW leaves the choice of app to the system; if no app handles the URI,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                ctx.startActivity(intent);
            }
        }
    }

    /**
     * Wires the share button to post a ShareCampaignByCarousalEvent for this campaign and paints
     * the share row in the brand color. Only initFirstItem calls it, once per bind of a campaign
     * card, so the listener and backgrounds are replaced each time the card is bound.
     */
    private void campaignInit(final StandardViewHolder holder, final Campaign listOfItem) {

        holder.shareCampaignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareCampaignByCarousalEvent event = new ShareCampaignByCarousalEvent();
                event.setSharedClicked(true);
                // The listener keeps this Campaign object; putting a different item into the list
                // has no effect on it until the card is bound again.
                event.setCampaign(listOfItem);
                SocialCampaignShareCarosual.getBusInstance().sendEvent(event);

            }
        });

        //Change color of campaign share button
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // Both sizes go through convertDpToPixel because GradientDrawable takes its stroke width
        // and corner radii in pixels.
        int cornerRadius = MyUtility.convertDpToPixel(4,ctx);
        int borderSize = MyUtility.convertDpToPixel(1,ctx);
        gradientDrawable.setStroke(borderSize, SharedPreferencesManager.getBrandColor());
        // The eight values are x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, all equal here so every corner is rounded alike. No fill color is set, so
        // the button shows only the brand-colored outline.
        gradientDrawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        holder.shareCampaignButton.setBackground(gradientDrawable);
        holder.shareCampaignButton.setTextColor(SharedPreferencesManager.getBrandColor());

        // One Drawable instance, tinted with the brand color through SRC_ATOP (the color replaces
        // the icon's pixels where they are opaque), becomes the background of all three check
        // marks, so a later change to its filter shows on all three.
        Drawable socialIcon = ctx.getDrawable(R.drawable.check_social);
        socialIcon.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
        holder.hasSharedTwitter.setBackground(socialIcon);
        holder.hasSharedFacebook.setBackground(socialIcon);
        holder.hasSharedlinkedin.setBackground(socialIcon);
    }

    /**
     * Binds one card. It sets the title and description, then takes either the campaign path or
     * bindEventAndShow, then sets the tap routing and schedules a height match between the
     * description area and the image. showcaseData calls it for every position.
     */
    private void initFirstItem(int position,CarousalItemsModel showcaseItemsModel,final  StandardViewHolder holder) {

        // Campaign data is read below without a null check, so every bound item must carry it,
        // whatever its type.
        final Campaign campaignData = showcaseItemsModel.getCampaignData();
        holder.title.setText(showcaseItemsModel.getTitle_());

        // The description comes from the excerpt first, then from the embed description, and the
        // view is hidden when neither has text.
        if(MyUtility.isValidString(campaignData.getExcerpt())){
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(campaignData.getExcerpt());
        }else if(campaignData.getOembed() != null && MyUtility.isValidString(campaignData.getOembed().getDescription())){
            holder.description.setText(campaignData.getOembed().getDescription());
        }else{
            holder.description.setVisibility(View.GONE);
        }

        // For campaigns, both title and description are limited to four lines, whichever of them
        // has text.
        if(showcaseItemsModel.getType_().equalsIgnoreCase("campaign")){
            if(MyUtility.isValidString(holder.description.getText().toString())){
                holder.title.setMaxLines(4);
            }else{
                holder.title.setMaxLines(4);
            }
            if(MyUtility.isValidString(holder.title.getText().toString())){
                holder.description.setMaxLines(4);
            }else{
                holder.description.setMaxLines(4);
            }
            holder.campaignShareLayout.setVisibility(View.VISIBLE);
            campaignInit(holder, campaignData);
            // The image is requested only when it is a valid string and not the one hard-coded URL
            // excluded here; otherwise the campaign placeholder stays.
            if(MyUtility.isValidString(showcaseItemsModel.getImage_()) && !"https://company.example".equals(showcaseItemsModel.getImage_()) ){
                // The placeholder is drawn before the request, so the card has a background and
                // icon while loading. onResourceReady hides it and onLoadFailed draws it again.
                setEmptyCarousalCampaignImage(showcaseItemsModel,holder.carousalImageView, holder.campaignPlacehoder);
                RequestBuilder glideReqbuilder = (RequestBuilder) Glide.with(ctx).load(MyUtility.thumpUrl(showcaseItemsModel.getImage_())).centerCrop();
                glideReqbuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setEmptyCarousalCampaignImage(showcaseItemsModel,holder.carousalImageView, holder.campaignPlacehoder);
                        // Returning false lets Glide go on with its usual failure handling; true
                        // would mark the failure as handled here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.campaignPlacehoder.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into the image view as
                        // usual.
                        return false;
                    }
                });
                glideReqbuilder.into(holder.carousalImageView);
            } else {
                setEmptyCarousalCampaignImage(showcaseItemsModel,holder.carousalImageView, holder.campaignPlacehoder);
            }
            setCampaignData(holder, campaignData);
        }else {
            // The holder layout is shared by all item types, so non-campaign cards hide the share
            // row explicitly.
            holder.campaignShareLayout.setVisibility(View.GONE);
            bindEventAndShow(position, showcaseItemsModel, holder);
        }

        // Tap order: a URL passing isDomainNameMSStream opens through openMSStreamVideo, a
        // provider name equal to the literal here (ignoring case) opens in the browser, and
        // everything else goes to Sliderclick.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(MyUtility.isDomainNameMSStream(showcaseItemsModel.getContentUrl_())){
                    MyUtility.openMSStreamVideo(showcaseItemsModel.getContentUrl_(),ctx);
                }else if(MyUtility.isValidString(showcaseItemsModel.getCampaignData().getProviderName())
                        && showcaseItemsModel.getCampaignData().getProviderName().equalsIgnoreCase("Panopto") ){
                    MyUtility.openLinkInBrowser(showcaseItemsModel.getContentUrl_(),ctx);
                } else{
                    Sliderclick(showcaseItemsModel);
                }

            }
        });

        //fix height of description layout inside crousal

       new Handler().post(new Runnable()
        {
            @Override
            public void run() {

                // The height is read in a posted task that runs after the current bind returns,
                // because a view not yet laid out reports a height of 0. If layout still has not
                // happened by then, 0 is copied into the description area.
                ViewGroup.LayoutParams layoutParams = holder.description_layout.getLayoutParams();
                layoutParams.height = holder.carousalImageView.getHeight();
                holder.description_layout.setLayoutParams(layoutParams);


            }
        });

    }

    /**
     * For vbrick the stored URL is used as is. Otherwise the video URL is taken from the embed
     * HTML when it has one, and from the stored URL when it has none.
     */
    private void sendToVideoActivity(ExternalLink externalLink){
        // The provider is compared with the literal on the left, so a null provider falls through
        // to the next branch instead of throwing.
        if("vbrick".equalsIgnoreCase(externalLink.getProviderName())){
            // All three branches send the same extras: url, comingFrom set to carousal, and
            // provider. Only the url value differs between them.
            ctx.startActivity(new Intent(ctx, LinkVideosViewActivity.class)
                    .putExtra("url",externalLink.getUrl()).putExtra("comingFrom","carousal")
                    .putExtra("provider",externalLink.getProviderName()));
        }else if(MyUtility.isValidString(MyUtility.parseVideoUrlFromIframe(externalLink.getHtml()))){
            ctx.startActivity(new Intent(ctx, LinkVideosViewActivity.class).
                    putExtra("provider",externalLink.getProviderName()).putExtra("comingFrom","carousal").putExtra("url",MyUtility.parseVideoUrlFromIframe(externalLink.getHtml())));
        } else{

            ctx.startActivity(new Intent(ctx, LinkVideosViewActivity.class).
                    putExtra("provider",externalLink.getProviderName()).putExtra("comingFrom","carousal")
                    .putExtra("url",externalLink.getUrl()));

        }

    }

    /**
     * Shows one row for each social network present in the campaign, and that row's check mark
     * only when the network has been shared to. A null network set changes nothing, so the rows
     * keep what the layout gives them.
     */
    private void setCampaignData(StandardViewHolder holder, Campaign campaign) {

        if(campaign.getNetworks()!=null){
            if(campaign.getNetworks().getFacebook()!=null){
                holder.facebook_layout.setVisibility(View.VISIBLE);
                if(campaign.getNetworks().getFacebook().isHasShared()) {
                    holder.hasSharedFacebook.setVisibility(View.VISIBLE);
                }else{
                    holder.hasSharedFacebook.setVisibility(View.GONE);
                }

            }else{
                holder.facebook_layout.setVisibility(View.GONE);
            }

            if(campaign.getNetworks().getTwitter()!=null){
                holder.twitter_layout.setVisibility(View.VISIBLE);
                if(campaign.getNetworks().getTwitter().isHasShared()) {
                    holder.hasSharedTwitter.setVisibility(View.VISIBLE);
                }else{
                    holder.hasSharedTwitter.setVisibility(View.GONE);
                }
            }else{
                holder.twitter_layout.setVisibility(View.GONE);
            }

            if(campaign.getNetworks().getLinkedin()!=null){
                holder.linkedin_layout.setVisibility(View.VISIBLE);
                if(campaign.getNetworks().getLinkedin().isHasShared()) {
                    holder.hasSharedlinkedin.setVisibility(View.VISIBLE);
                }else{
                    holder.hasSharedlinkedin.setVisibility(View.GONE);
                }
            }else{
                holder.linkedin_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives a campaign card without a usable image a rounded, brand-filled background and a
     * visible placeholder icon. If the nested item has an embed, the fill switches to the neutral
     * placeholder color and the album icon is shown; otherwise the social campaign icon is shown
     * in white on the brand fill.
     */
    private void setEmptyCarousalCampaignImage(CarousalItemsModel showcaseItemsModel, AspectRatioImageView carouselImageView, ImageView campaignPlaceholder) {
        //Create rounded background
        int cornerRadius = MyUtility.convertDpToPixel(4,ctx);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(MyUtility.convertDpToPixel(1,ctx), SharedPreferencesManager.getBrandColor());
        gradientDrawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Fill and stroke use the same brand color, so the border blends into the fill until the
        // embed branch changes the fill.
        gradientDrawable.setColor(SharedPreferencesManager.getBrandColor());

        carouselImageView.setBackground(gradientDrawable);
        campaignPlaceholder.setVisibility(View.VISIBLE);

        // getListOfItem().getItem() is dereferenced here, so callers must pass items that have
        // this nested item set.
        if(showcaseItemsModel.getListOfItem().getItem().getOembed() != null){
            // The drawable is already the background, so setColor changes it in place; setting it
            // again makes the view pick up the change.
            gradientDrawable.setColor(ctx.getColor(R.color.placeholderback));
            carouselImageView.setBackground(gradientDrawable);
            campaignPlaceholder.setBackground(ctx.getDrawable(R.drawable.albums_carousal));
        }else{
            Drawable wrappedDrawable = ctx.getDrawable(R.drawable.socialcampaign_big);
            // SRC_ATOP with white turns every opaque pixel of the icon white and keeps its shape.
            wrappedDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            campaignPlaceholder.setBackground(wrappedDrawable);
        }
    }

    /**
     * Binds the item at position, then widens the side margins of the final card: the last one
     * when the list has two or more items, or the only one when it has one. Other cards keep the
     * layout's margins. Holders are never recycled, so margins set here stay with this position
     * only.
     */
    private void showcaseData(final StandardViewHolder holder, int position){

        initFirstItem(position,listShowcase.get(position), holder);

        if(listShowcase.size()>1 && position==listShowcase.size()-1){
            // The cast requires layoutFirst to be the item's root view, whose params come from
            // RecyclerView; a nested view would hold its parent's params type and the cast would
            // throw.
            ViewGroup.MarginLayoutParams layoutParams=(RecyclerView.LayoutParams)holder.layoutFirst.getLayoutParams();
            // Left and right get 20 dp and top and bottom 0. For example, in a three-item list
            // only position 2 gets them, and in a one-item list position 0 does.
            layoutParams.setMargins(MyUtility.convertDpToPixel(20),0,MyUtility.convertDpToPixel(20),0);
            holder.layoutFirst.setLayoutParams(layoutParams);
        } else if(listShowcase.size()==1){
            ViewGroup.MarginLayoutParams layoutParams=(RecyclerView.LayoutParams)holder.layoutFirst.getLayoutParams();
            layoutParams.setMargins(MyUtility.convertDpToPixel(20),0,MyUtility.convertDpToPixel(20),0);
            holder.layoutFirst.setLayoutParams(layoutParams);
        }

    }


    /* Opens the detail screen of a content item clicked in the carousel */

    public void CrousalClickAction(CarousalItemsModel carousalModel) {

        // The content id and title are passed as extras to DetailActivity_All for every content
        // type this method recognizes.
        final String Id = carousalModel.getContentid_();
        String title = carousalModel.getTitle_();

        // Nothing happens when offline or when the content type is null. The null return comes
        // before the analytics call, so such taps are not logged.
        if (MyUtility.CheckInternetConnectivity(ctx)) {
            String crousalContentType=carousalModel.getContentType_();
            if(crousalContentType==null)
            {
                return;
            }
            // The referral source is home carousel when siteId is empty or invalid and site
            // carousel otherwise; the last argument is always an empty string.
            FireBaseAnalytics.getInstance().setEvent_content_referral(Id,carousalModel.getContentType_(),(!MyUtility.isValidString(siteId)? "Home carousel":"Site carousel"),"");
            // A switch on a String is case-sensitive: only Album, Event, Page, BlogPost and
            // blog_post match. Any other value, including another letter case of these, starts
            // nothing.
            switch (crousalContentType){

                case "Album":
                    Intent Intent_Album=new Intent(ctx, DetailActivity_All.class);
                    Intent_Album.putExtra("contentType", "AlbumDetail");
                    Intent_Album.putExtra("showApprovreject", false);
                    Intent_Album.putExtra("title", title);
                    // Of the four intents, only the album one carries a mediaId extra, and it is
                    // empty.
                    Intent_Album.putExtra("mediaId", "");
                    Intent_Album.putExtra("contentId", Id);
                    ctx.startActivity(Intent_Album);
                    break;

                case "Event":
                    Intent Intent_Event=new Intent(ctx, DetailActivity_All.class);
                    Intent_Event.putExtra("contentType", "EventDetail");
                    Intent_Event.putExtra("showApprovreject", false);
                    Intent_Event.putExtra("title", title);
                    Intent_Event.putExtra("contentId", Id);
                    ctx.startActivity(Intent_Event);
                    break;

                case "Page":
                    Intent Intent_Page=new Intent(ctx, DetailActivity_All.class);
                    Intent_Page.putExtra("contentType", "PageDetail");
                    Intent_Page.putExtra("showApprovreject", false);
                    Intent_Page.putExtra("title", title);
                    Intent_Page.putExtra("contentId", Id);
                    ctx.startActivity(Intent_Page);
                    break;

                // Both spellings of the blog type open BlogDetail. Unlike the other cases, no
                // showApprovreject extra is set.
                case "BlogPost":
                case "blog_post":
                    Intent Intent_Blog=new Intent(ctx, DetailActivity_All.class);
                    Intent_Blog.putExtra("contentType", "BlogDetail");
                    Intent_Blog.putExtra("title", title);
                    Intent_Blog.putExtra("contentId", Id);
                    ctx.startActivity(Intent_Blog);
                    break;
            }
        }


    }


    /**
     * Fills the image area and the label below it for non-campaign items in three passes. The
     * first loads the image or picks a placeholder, the second adds the play button for videos,
     * and the third sets the type-specific label (link domain, author, event dates or sharing
     * site). A later pass overrides views an earlier one set, so the order matters.
     */
    protected void bindEventAndShow(int position,CarousalItemsModel showcaseItemsModel,StandardViewHolder holder) {

        // The literal noImageUrlFound marks a missing image in the same way as null.
        if(showcaseItemsModel.getImage_()!=null && !showcaseItemsModel.getImage_().equalsIgnoreCase("noImageUrlFound")){



            if(showcaseItemsModel.getType_().equalsIgnoreCase("external")){
                try {
                    holder.linkLayout_campaign.setVisibility(View.VISIBLE);
                    String domain =new URL(showcaseItemsModel.getCampaignData().getUrl()).getHost().toUpperCase().replaceAll("^WWW\\.","");
                    holder.linkUrl_campaign.setText(domain);
                    // The full URL is kept as the view tag, separate from the domain shown.
                    holder.linkUrl_campaign.setTag(showcaseItemsModel.getCampaignData().getUrl());

                } catch (Exception e) {
                    e.printStackTrace();
                    BugFenderUtil.logErrorModule(e);
                    holder.linkUrl_campaign.setText("");
                    holder.linkUrl_campaign.setTag("");
                }
                // External and campaign images load through thumpUrl. Other types load through
                // GlideHeaders.getUrlWithHeaders with animation turned off by dontAnimate.
                RequestBuilder glideReqbuilder = (RequestBuilder) Glide.with(ctx).load(MyUtility.thumpUrl(showcaseItemsModel.getImage_())).centerCrop();
                glideReqbuilder.into(holder.carousalImageView);
            } else if(showcaseItemsModel.getType_().equalsIgnoreCase("campaign")){
                RequestBuilder glideReqbuilder = (RequestBuilder) Glide.with(ctx).load(MyUtility.thumpUrl(showcaseItemsModel.getImage_())).centerCrop();
                glideReqbuilder.into(holder.carousalImageView);

            } else{
                RequestBuilder glideReqbuilder = (RequestBuilder) Glide.with(ctx).load(GlideHeaders.getUrlWithHeaders(showcaseItemsModel.getImage_())).centerCrop();
                ((RequestBuilder) glideReqbuilder.dontAnimate()).into(holder.carousalImageView);
            }

        }else{
            // With no image, the play button is hidden first; only the video case here and the
            // second pass turn it back on.
            holder.videoplay_button.setVisibility(View.GONE);
            if(showcaseItemsModel.getContentType_().equalsIgnoreCase("page")){

                holder.carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.page_carousal));

            }else if(showcaseItemsModel.getContentType_().equalsIgnoreCase("album")){

                holder.carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.albums_carousal));

            }else if(showcaseItemsModel.getContentType_().equalsIgnoreCase("event")){

                // Event uses setBackgroundResource and the other types use setBackground with a
                // resolved drawable; either way the view's background is set.
                holder.carousalPlacehoder.setBackgroundResource(R.drawable.calendar_carousal);

            }else if(showcaseItemsModel.getContentType_().equalsIgnoreCase("blog_post")||
                    showcaseItemsModel.getContentType_().equalsIgnoreCase("BlogPost")){

                holder.carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.blog_carousal));

            }else if(showcaseItemsModel.getContentType_().equalsIgnoreCase("video")){
                // A video card without an image shows only the play button over the empty image
                // area.
                holder.carousalPlacehoder.setVisibility(View.GONE);
                holder.videoplay_button.setVisibility(View.VISIBLE);

            }else
            {
                // Content types that match none of the checks above, which ignore case, get the
                // external placeholder and are made visible explicitly.
                holder.carousalPlacehoder.setVisibility(View.VISIBLE);
                holder.carousalPlacehoder.setBackground(ctx.getDrawable(R.drawable.external_carousal));
            }
        }


        // Second pass: video items, and albums flagged as video, get the play button and the
        // black_20 color laid over the image through SRC_ATOP. The color is resolved through
        // simpplr.getInstance() rather than ctx.
        if(showcaseItemsModel.getContentType_().equalsIgnoreCase("video")){
            holder.carousalPlacehoder.setVisibility(View.GONE);
            holder.videoplay_button.setVisibility(View.VISIBLE);
            int color = androidx.core.content.ContextCompat.getColor(simpplr.getInstance(), R.color.black_20);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.carousalImageView.setColorFilter(colorFilter);

        }else if(showcaseItemsModel.getContentType_().equalsIgnoreCase("album") && showcaseItemsModel.isVideo_()){
            holder.carousalPlacehoder.setVisibility(View.GONE);
            holder.videoplay_button.setVisibility(View.VISIBLE);
            int color = androidx.core.content.ContextCompat.getColor(simpplr.getInstance(), R.color.black_20);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.carousalImageView.setColorFilter(colorFilter);
        }

        // Third pass: for external items, the domain label is set again in the same way as in the
        // first pass, so it is also filled when the image was missing, and the site label is
        // hidden.
        if(showcaseItemsModel.getType_().equalsIgnoreCase("external")){
            try {
                holder.linkLayout_campaign.setVisibility(View.VISIBLE);
                String domain =new URL(showcaseItemsModel.getCampaignData().getUrl()).getHost().toUpperCase().replaceAll("^WWW\\.","");
                holder.linkUrl_campaign.setText(domain);
                holder.linkUrl_campaign.setTag(showcaseItemsModel.getCampaignData().getUrl());

            } catch (Exception e) {
                e.printStackTrace();
                BugFenderUtil.logErrorModule(e);
                holder.linkUrl_campaign.setText("");
                holder.linkUrl_campaign.setTag("");
            }
            holder.siteLink_content.setVisibility(View.GONE);
        } else if(showcaseItemsModel.getType_().equalsIgnoreCase("content")){

            // Blog posts show a shared-by line in which the author's name is a clickable profile
            // span. The span covers the first occurrence of the name in the formatted text. Author
            // data must be present, since it is dereferenced without a check.
            if(showcaseItemsModel.getContentType_().equalsIgnoreCase("blog_post") || showcaseItemsModel.getContentType_().equalsIgnoreCase("BlogPost")){
                holder.siteLink_content.setVisibility(View.VISIBLE);
                String fromText = ctx.getString(R.string.common_share_by, showcaseItemsModel.getCampaignData().getAuthoredBy().getName());
                SpannableString share = new SpannableString(fromText);
                SharedPost profile = SharedPostUtility.setProfileSpan(showcaseItemsModel.getCampaignData().getAuthoredBy().getUserId());
                SharedPostUtility.setSharedPost(
                        new SharedPostSpan(profile,this, SharedPreferencesManager.getBrandColor()),
                        share,
                        fromText.toString().indexOf(showcaseItemsModel.getCampaignData().getAuthoredBy().getName()), fromText.toString().indexOf(showcaseItemsModel.getCampaignData().getAuthoredBy().getName())
                                + showcaseItemsModel.getCampaignData().getAuthoredBy().getName().length(),
                        ctx.getResources().getColor(R.color.like_replybutton),
                        com.oblalin.aurora.utils.TypefaceCache.getInstance(ctx).getTypeface("Roboto-Bold.ttf"));
                holder.siteLink_content.setText(share);
                // LinkMovementMethod is what makes the clickable span in a TextView respond to
                // taps.
                holder.siteLink_content.setMovementMethod(LinkMovementMethod.getInstance());
            }else if(showcaseItemsModel.getContentType_().equalsIgnoreCase("event")){

                if(showcaseItemsModel.getImage_() == null || showcaseItemsModel.getImage_().equalsIgnoreCase("noImageUrlFound")){
                    // Events without an image get a date tile instead of a placeholder. It shows
                    // the day name and date from startsAt; with no valid startsAt, the tile is
                    // shown with whatever text it already holds.
                    holder.carousalPlacehoder.setVisibility(View.GONE);
                    //Create background rounded on the left side
                    int cornerRadius = MyUtility.convertDpToPixel(4,ctx);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                    gradientDrawable.setStroke(MyUtility.convertDpToPixel(1,ctx), SharedPreferencesManager.getBrandColor());
                    // Radii run in pairs for top-left, top-right, bottom-right and bottom-left.
                    // Only the first and last pairs are non-zero, so just the two left corners are
                    // rounded.
                    gradientDrawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, 0, 0,0,0,cornerRadius,cornerRadius});
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(SharedPreferencesManager.getBrandColor());
                    holder.carousalImageView.setBackground(gradientDrawable);
                    holder.eventDayDateLayout.setVisibility(View.VISIBLE);

                    if(MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) ) {

                        holder.carousalEventDay.setText(MyUtility.getFullDayNameEventCarousal(showcaseItemsModel.getCampaignData().getStartsAt()));
                        holder.carousalEventDate.setText(MyUtility.getDateEventCarousal(showcaseItemsModel.getCampaignData().getStartsAt()));

                    }
                }

                // With a time zone name, the standardized event drives the display: the time row
                // is hidden and the standardized start date goes into the site label. The tile's
                // day and date are then rewritten from the standardized month-date, but only when
                // startsAt is also valid.
                if(MyUtility.isValidString(showcaseItemsModel.getCampaignData().getTimezoneName())){
                    holder.eventTimeDateUI.setVisibility(View.GONE);

                    if(showcaseItemsModel.getCampaignData().getStandardizedEvent()!=null && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStandardizedEvent().getStartDate())){
                        holder.siteLink_content.setVisibility(View.VISIBLE);
                        holder.siteLink_content.setText(showcaseItemsModel.getCampaignData().getStandardizedEvent().getStartDate());

                        if(MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) ) {

                            holder.carousalEventDay.setText(MyUtility.getFullDayNameEventCarousalStandardDay(showcaseItemsModel.getCampaignData().getStandardizedEvent().getMonthDate()));
                            holder.carousalEventDate.setText(MyUtility.getFullDayNameEventCarousalStandardDate(showcaseItemsModel.getCampaignData().getStandardizedEvent().getMonthDate()));

                        }
                    }
                }else{
                    // Without a time zone name, the time row uses one of four formats, chosen in
                    // this order: multi-day all-day, all-day, multi-day, single timed. For
                    // example, a timed one-day event shows the start date above and start time -
                    // end time below, and a multi-day all-day event shows start without year - end
                    // date above and the all-day string below.
                    holder.eventTimeDateUI.setVisibility(View.VISIBLE);
                    //multi-day all-day event
                    if(showcaseItemsModel.getCampaignData().getIsMultiDay() && showcaseItemsModel.getCampaignData().getIsAllDay()){
                        // Range formats need both startsAt and endsAt; if either is missing, the
                        // row's text is left unchanged.
                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getEndsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getEndsAt()));
                            holder.bottomViewEventFromToTime.setText(ctx.getResources().getString(R.string.event_all_day));
                        }
                    }else if(showcaseItemsModel.getCampaignData().getIsAllDay()){
                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getStartsAt()));
                            holder.bottomViewEventFromToTime.setText(ctx.getResources().getString(R.string.event_all_day));
                        }
                    }else if(showcaseItemsModel.getCampaignData().getIsMultiDay()){
                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getEndsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getEndsAt()));
                            holder.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getEndsAt()));
                        }
                    }else{
                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getEndsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getStartsAt()));
                            holder.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getEndsAt()));
                        }
                    }
                    // The site label is hidden in this branch, so only the time row shows under
                    // the card.
                    holder.siteLink_content.setVisibility(View.GONE);
                }

            } else{
                //show share feed label
                holder.siteLink_content.setVisibility(View.VISIBLE);

                // build the shared content label with a clickable site name
                String fromText = ctx.getResources().getString(R.string.feed_shared_content, showcaseItemsModel.getCampaignData().getSite().getName(), MyUtility.hireDateFormat(showcaseItemsModel.getCampaignData().getCreatedAt()));
                // The clickable site name starts at its first occurrence in the formatted text,
                // which also holds the creation date from hireDateFormat. Site data must be
                // present, since getSite() is dereferenced without a check.
                SpannableString share = new SpannableString(fromText);
                SharedPost site = SharedPostUtility.setSiteSpan(showcaseItemsModel.getCampaignData().getSite().getName(), showcaseItemsModel.getCampaignData().getSite().getId());
                SharedPostUtility.setSharedPost(
                        new SharedPostSpan(site,this, SharedPreferencesManager.getBrandColor()),
                        share,
                        fromText.toString().indexOf(showcaseItemsModel.getCampaignData().getSite().getName()), fromText.toString().indexOf(showcaseItemsModel.getCampaignData().getSite().getName())
                                + showcaseItemsModel.getCampaignData().getSite().getName().length(),
                        ctx.getResources().getColor(R.color.like_replybutton),
                        com.oblalin.aurora.utils.TypefaceCache.getInstance(ctx).getTypeface("Roboto-Bold.ttf"));

                holder.siteLink_content.setText(share);
                holder.siteLink_content.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero items until a list is given.
        if (listShowcase != null) {
            return listShowcase.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position. The binding code sets visibility, color filters and margins only in some
        // branches, so each new holder starts from the inflated layout rather than from another
        // card's state.
        holder.setIsRecyclable(false);
        // The cast holds because onCreateViewHolder creates only StandardViewHolder; viewType is
        // ignored.
        showcaseData((StandardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still gives the root RecyclerView.LayoutParams built from the layout's sizes, which
        // showcaseData casts to.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item_view_standard, parent, false);
        return new StandardViewHolder(v);
    }
    @Override
    public void onSharedPostClick(SharedPost sharedPost) {
        // Handles taps on the name spans built in bindEventAndShow by share type: site, people or
        // post; any other type does nothing. A null share type throws NullPointerException, as any
        // switch on a null String does.
        switch (sharedPost.getShareType()){

            case "site":
                // Chatter group ids open the site screen keyed by chatterGroupId with landTo set
                // to 0. Other ids are keyed by siteId, with an empty category and both access
                // flags false.
                if(MyUtility.isChattergroupId(sharedPost.getSiteID())) {
                    ctx.startActivity(new Intent(ctx, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("chatterGroupId", sharedPost.getSiteID()).putExtra("title", sharedPost.getSiteName())
                            .putExtra("landTo", "0"));
                }else{
                    ctx.startActivity(new Intent(ctx, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("siteId", sharedPost.getSiteID()).putExtra("title", sharedPost.getSiteName())
                            .putExtra("categoryName", "").putExtra("siteId", sharedPost.getSiteID()).putExtra("isAccessRequested", false).putExtra("isFeatured", false));
                }

                break;
            case "people":
                // An id equal to the stored user id, ignoring case, opens the viewer's own
                // profile; any other id opens that person's profile; a null id opens nothing.
                if(sharedPost.getUserID()!=null && sharedPost.getUserID().equalsIgnoreCase(SharedPreferencesManager.getsfUserId())) {
                    ctx.startActivity(new Intent(ctx, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                }else if(sharedPost.getUserID()!=null){
                    ctx.startActivity(new Intent(ctx, DetailActivity_All.class).putExtra("peopleId", sharedPost.getUserID()).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"));
                }
                break;
            case "post":
                // A post opens the feed screen with the shared post's content id passed as feedId.
                Intent intent_contentfeed = new Intent(ctx, FeedBaseActivity.class);
                intent_contentfeed.putExtra("contentType", "ContentFeedItem_sharedpost");
                intent_contentfeed.putExtra("feedId", sharedPost.getContentID());
                ctx.startActivity(intent_contentfeed);
                break;
        }
    }

    /**
     * Looks up every view of the card layout once, when the holder is created; the binding methods
     * then write to these fields directly instead of searching the view tree on each bind.
     */
    public class StandardViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;
        RelativeLayout layoutFirst,eventDayDateLayout,eventTimeDateUI,description_layout;
        TextView siteLink_content,carousalEventDay,carousalEventDate, topViewEventFromToDate,bottomViewEventFromToTime;
        LinearLayout linkLayout_campaign;
        TextView linkUrl_campaign,shareCampaignButton;
        /**
         * The three check marks share one tinted drawable set in campaignInit. campaignPlacehoder
         * is the campaign icon over the image, separate from carousalPlacehoder, which the other
         * item types use.
         */
        ImageView  hasSharedlinkedin, hasSharedTwitter, hasSharedFacebook, campaignPlacehoder;
        View parentView, twitter_layout, facebook_layout, linkedin_layout;
        AspectRatioImageView carousalImageView;
        ImageView carousalPlacehoder, videoplay_button;
        RelativeLayout imageLayout;
        RelativeLayout campaignShareLayout;

        public StandardViewHolder(View parentView) {
            super(parentView);
            this.parentView=parentView;
            description_layout=parentView.findViewById(R.id.description_layout);
            layoutFirst=parentView.findViewById(R.id.layoutFirst);
            eventDayDateLayout=(RelativeLayout) parentView.findViewById(R.id.eventDayDateLayout);
            carousalEventDay=(TextView)parentView.findViewById(R.id.carousalEventDay);
            carousalEventDate=(TextView)parentView.findViewById(R.id.carousalEventDate);
            topViewEventFromToDate=(TextView) parentView.findViewById(R.id.eventFromToDate);
            bottomViewEventFromToTime=(TextView) parentView.findViewById(R.id.eventFromToTime);
            eventTimeDateUI=(RelativeLayout) parentView.findViewById(R.id.eventTimeDateUI);
            siteLink_content=parentView.findViewById(R.id.siteLink_content);
            linkUrl_campaign=parentView.findViewById(R.id.linkUrl_campaign);
            linkLayout_campaign=(LinearLayout) parentView.findViewById(R.id.linkLayout_campaign);
            twitter_layout=  parentView.findViewById(R.id.twitter_layout);
            facebook_layout=parentView.findViewById(R.id.facebook_layout);
            linkedin_layout=parentView.findViewById(R.id.linkedin_layout);
            hasSharedlinkedin = parentView.findViewById(R.id.hasSharedlinkedin);
            hasSharedTwitter = parentView.findViewById(R.id.hasSharedTwitter);
            hasSharedFacebook = parentView.findViewById(R.id.hasSharedFacebook);
            shareCampaignButton = parentView.findViewById(R.id.shareCampaignButton);
            // The image view here receives every Glide load, background and color filter the
            // binding methods apply.
            carousalImageView = parentView.findViewById(R.id.daimajia_slider_image);
            carousalPlacehoder= parentView.findViewById(R.id.carousalPlacehoder);
            campaignPlacehoder= parentView.findViewById(R.id.campaignPlacehoder);
            imageLayout= parentView.findViewById(R.id.imageLayout);
            videoplay_button= parentView.findViewById(R.id.videoplay_button);
            campaignShareLayout= parentView.findViewById(R.id.campaignShareLayout);
            title =( TextView)parentView.findViewById(com.oblalin.aurora.R.id.title);
            description =( TextView)parentView.findViewById(R.id.description);
        }
    }
}
