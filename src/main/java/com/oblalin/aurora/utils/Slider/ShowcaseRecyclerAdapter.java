/*
 * Shows a list of carousel items as cards in a RecyclerView, with three card layouts: a large
 * first card, a large second card when the list has exactly two items, and a small card otherwise.
 * onCreateViewHolder inflates a layout for the code from getItemViewType, and the
 * ShowcaseViewHolder constructor sizes the image box once from the screen width and the layout's
 * tag. onBindViewHolder sends every item to initFirstItem, which draws campaign items itself and
 * hands other items to clickHandlers for the picture and to typeChecks for the caption. A tap on a
 * card goes through Sliderclick, and a tap on a caption span comes back through onSharedPostClick.
 * All of these share listShowcase and context, and context must be an Activity because the holder
 * casts it to read the display size.
 */
package com.oblalin.aurora.utils.Slider;

import com.oblalin.aurora.network.PicassoUtility;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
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
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.utils.spans.SharedPostUtility;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.net.URL;
import java.util.List;

/**
 * Implements SharedSpanClickInterface because typeChecks passes this adapter into every
 * SharedPostSpan it builds, so taps on author or site names in a caption arrive in
 * onSharedPostClick.
 */
public class ShowcaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SharedPostSpan.SharedSpanClickInterface
{

    /**
     * Only used to choose the analytics label in CrousalClickAction: a valid string gives "Site
     * carousel", anything else gives "Home carousel".
     */
    String siteId;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value, such as the -1 returned on error, produces a progress-bar holder.
     */
    private final int CONTENT50 = 0;
    private final int CONTENT50_2 = 2;
    private final int CONTENT25 = 1;
    /**
     * Held by reference as given; getItemCount treats null as an empty list, while
     * onBindViewHolder and the click listener index into it directly.
     */
    private List<CarousalItemsModel> listShowcase ;
    Context context;
    /**
     * Shared by all adapter instances; used only by clickHandlers to load pictures for
     * non-campaign items, while campaign pictures go through Glide.
     */
    static Picasso picasso=PicassoUtility.picasso();

    /**
     * Keeps references only; nothing is inflated or measured until RecyclerView asks for holders.
     */
    public ShowcaseRecyclerAdapter(String siteId,List<CarousalItemsModel> listShowcase , Context context) {
      this.listShowcase=listShowcase;
      this.context=context;
      this.siteId=siteId;

    }

    /**
     * Inner (non-static) class so the constructor and click listener can reach listShowcase,
     * context, getItemCount and Sliderclick of the enclosing adapter.
     */
    public class ShowcaseViewHolder extends RecyclerView.ViewHolder
    {

        RelativeLayout eventDayDateLayout;
        TextView carousalEventDay;
        TextView carousalEventDate;
        TextView topViewEventFromToDate;
        TextView bottomViewEventFromToTime;
        RelativeLayout eventTimeDateUI;
        TextView siteLink_content;
        TextView linkUrl_campaign;
        LinearLayout linkLayout_campaign;
        /**
         * The tag on this view ("50", "50_2" or "25") is how the holder knows which layout it was
         * built from; each inflated layout must set a String tag here, because the sizing code and
         * initFirstItem call getTag().equals on it directly.
         */
        View twitter_layout;
        View facebook_layout;
        View linkedin_layout;
        ImageView hasSharedlinkedin;
        ImageView hasSharedTwitter;
        ImageView hasSharedFacebook;
        TextView shareCampaignButton;
        RoundedImageView carousalImageView;
        ImageView carousalPlacehoder;
        ImageView campaignPlacehoder;
        ImageView videoplay_button;
        RelativeLayout campaignShareLayout;
        TextView title;
        RelativeLayout parentLayout;

        /**
         * Looks up every child view once, installs the card tap listener, then fixes the image box
         * size for the layout variant.
         */
        public ShowcaseViewHolder(View itemView)
        {
            super(itemView);
            this.eventDayDateLayout = (RelativeLayout) itemView.findViewById(R.id.eventDayDateLayout);
            this.carousalEventDay = (TextView)  itemView.findViewById(R.id.carousalEventDay);
            this.carousalEventDate = (TextView)  itemView.findViewById(R.id.carousalEventDate);
            this.topViewEventFromToDate = (TextView)  itemView.findViewById(R.id.eventFromToDate);
            this.bottomViewEventFromToTime = (TextView)  itemView.findViewById(R.id.eventFromToTime);
            this.eventTimeDateUI = (RelativeLayout)  itemView.findViewById(R.id.eventTimeDateUI);
            this.siteLink_content = (TextView) itemView.findViewById(R.id.siteLink_content);
            this.linkUrl_campaign = (TextView) itemView.findViewById(R.id.linkUrl_campaign);
            this.linkLayout_campaign = (LinearLayout) itemView.findViewById(R.id.linkLayout_campaign);
            this.twitter_layout = itemView.findViewById(R.id.twitter_layout);
            this.facebook_layout = itemView.findViewById(R.id.facebook_layout);
            this.linkedin_layout = itemView.findViewById(R.id.linkedin_layout);
            this.hasSharedlinkedin =(ImageView) itemView.findViewById(R.id.hasSharedlinkedin);
            this.hasSharedTwitter = (ImageView) itemView.findViewById(R.id.hasSharedTwitter);
            this.hasSharedFacebook = (ImageView) itemView.findViewById(R.id.hasSharedFacebook);
            this.shareCampaignButton = (TextView)itemView.findViewById(R.id.shareCampaignButton);
            this.carousalImageView=(RoundedImageView) itemView.findViewById(R.id.daimajia_slider_image);
            this.carousalPlacehoder = (ImageView)itemView.findViewById(R.id.carousalPlacehoder);
            this.campaignPlacehoder = (ImageView) itemView.findViewById(R.id.campaignPlacehoder);
            this.videoplay_button = (ImageView)itemView.findViewById(R.id.videoplay_button);
            this.campaignShareLayout  =(RelativeLayout) itemView.findViewById(R.id.campaignShareLayout);
            this.title = (TextView )itemView.findViewById(com.oblalin.aurora.R.id.title);
            this.parentLayout = ( RelativeLayout ) itemView.findViewById(R.id.layotFirstChild);


            itemView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Reads the item at the holder's position at tap time, so the list must still
                    // contain that position when the user taps.
                    CarousalItemsModel showcaseItemsModel=listShowcase.get(getPosition());
                    // Checked in order: a URL that MyUtility.isDomainNameMSStream accepts goes to
                    // openMSStreamVideo, a provider named "Panopto" opens in the browser, and only
                    // the rest reach Sliderclick's type-based routing.
                    if (MyUtility.isDomainNameMSStream(showcaseItemsModel.getContentUrl_()))
                    {
                        MyUtility.openMSStreamVideo(showcaseItemsModel.getContentUrl_(),context);
                    }
                    else if(MyUtility.isValidString(showcaseItemsModel.getCampaignData().getProviderName()) && showcaseItemsModel.getCampaignData().getProviderName().equalsIgnoreCase("Panopto")) {
                        MyUtility.openLinkInBrowser(showcaseItemsModel.getContentUrl_(),context);
                    }
                    else
                    {
                        Sliderclick(showcaseItemsModel);
                    }
                }
            });


            // The cast to Activity is why the adapter must be built with an Activity context; an
            // application context would fail here when the first holder is created.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // The margin-adjusted width from MyUtility is capped at the real display width so the
            // box is never wider than the device.
            int screenWidth = MyUtility.getScreenWidthMargin();
            int deviceWidth = displayMetrics.widthPixels;
            if (screenWidth > deviceWidth) {
                screenWidth = deviceWidth;
            }

            // Size the image box (16:9) according to the layout variant stored in the tag
            if (this.carousalImageView != null) {
                int width =0,height =0;
                // Large cards take half of the width left after a margin. For example, a 1080 px
                // screen at density 3 with margin 60 dp (180 px) gives width (1080 - 180) / 2 =
                // 450 and height 450 * 9 / 16 = 253; with exactly two items the 50 dp margin gives
                // 465 by 261.
                if (this.facebook_layout.getTag().equals("50") || this.facebook_layout.getTag().equals("50_2")) {
                    int margin = 60;
                    // getItemCount here is the adapter's method, so the narrower margin applies to
                    // every large card only when the whole list has two items.
                    if(getItemCount()==2) {
                         margin = 50;
                    }
                    width = (screenWidth - (int)MyUtility.dp2px(context, margin)) / 2;
                    height = width*9/16;
                }
                else if(this.facebook_layout.getTag().equals("25")){
                    int halfWidth = (screenWidth - (int)MyUtility.dp2px(context, 60)) / 2;
                    width = (screenWidth - (int)MyUtility.dp2px(context, 60)) / 4;
                    height = halfWidth*9/16;
                }
                // The casts require the image view to sit in a RelativeLayout and the parentLayout
                // view to sit in a LinearLayout; both get the same height so the card and its
                // image line up.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.carousalImageView.getLayoutParams();
                lp.height=height;
                this.carousalImageView.setMinimumWidth(width);
                this.carousalImageView.setMinimumHeight(height);
                this.carousalImageView.setLayoutParams(lp);
                this.carousalImageView.requestLayout();

                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)this.parentLayout.getLayoutParams();
                lp1.height=height;
                this.parentLayout.setMinimumWidth(width);
                this.parentLayout.setMinimumHeight(height);
                this.parentLayout.setLayoutParams(lp1);
                this.parentLayout.requestLayout();

            }


        }
    }

    /**
     * Does nothing while MyUtility.isConnected() is false. The item's type is tested before its
     * content type, so a campaign whose content type is "video" raises the share event rather than
     * opening the player.
     */
    private void Sliderclick(CarousalItemsModel model)
    {
        if(MyUtility.isConnected())
        {
            if (model.getType_().equalsIgnoreCase("content"))
            {
                CrousalClickAction(model);
            }
            else if (model.getType_().equalsIgnoreCase("campaign"))
            {
                // The share flow is not handled here: an event carrying the campaign is posted on
                // the SocialCampaignShareCarosual bus, and whoever listens there opens the share
                // screen.
                ShareCampaignByCarousalEvent event = new ShareCampaignByCarousalEvent();
                event.setSharedClicked(true);
                event.setCampaign(model.getCampaignData());
                SocialCampaignShareCarosual.getBusInstance().sendEvent(event);
            }
            else if (model.getContentType_().equalsIgnoreCase("video")) {
                // The campaign URL is copied into both the vBrick URL and the plain URL so
                // sendToVideoActivity finds it in either branch.
                ExternalLink externalLink = new ExternalLink();
                externalLink.setHtml(model.getCampaignData().getHtml());
                externalLink.setProviderName(model.getCampaignData().getProviderName());
                externalLink.setvBrickVideoUrl(model.getCampaignData().getUrl());
                externalLink.setUrl(model.getCampaignData().getUrl());
                sendToVideoActivity(externalLink);
            } else {
                Uri webpage;
                if (!model.getContentUrl_().startsWith("http://") && !model.getContentUrl_().startsWith("https://"))
                {
                    webpage = Uri.parse("http://" + model.getContentUrl_());
                } else {
                    webpage = Uri.parse(model.getContentUrl_());
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webpage);
                context.startActivity(intent);
            }
        }

    }





    /**
     * Binds every position, not only the first. It hides four optional views before choosing a
     * branch so each card starts from a known state, then the chosen branch shows what that item
     * needs.
     */
    private void initFirstItem(int position, final CarousalItemsModel showcaseItemsModel, ShowcaseViewHolder holder)
    {

        final Campaign listOfItem = showcaseItemsModel.getCampaignData();
        holder.title.setText(showcaseItemsModel.getTitle_());
        holder.campaignShareLayout.setVisibility(View.GONE);
        holder.campaignPlacehoder.setVisibility(View.GONE);
        holder.eventDayDateLayout.setVisibility(View.GONE);
        holder.videoplay_button.setVisibility(View.GONE);


        // Campaign items are drawn entirely here, with the share button, network icons and Glide
        // image; every other type goes to clickHandlers and typeChecks in the else branch.
        if (showcaseItemsModel.getType_().equalsIgnoreCase("campaign")) {
            holder.campaignShareLayout.setVisibility(View.VISIBLE);
            // The listener captures listOfItem, so the event carries the campaign that was bound
            // to this card even if the list changes later.
            holder.shareCampaignButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareCampaignByCarousalEvent event = new ShareCampaignByCarousalEvent();
                    event.setSharedClicked(true);
                    event.setCampaign(listOfItem);
                    SocialCampaignShareCarosual.getBusInstance().sendEvent(event);
                }
            });

            // Outlined button: a 1 dp stroke in the brand colour with all eight radius values (x
            // and y for each of four corners) set to 4 dp, and no fill colour.
            GradientDrawable shape = new GradientDrawable();
            shape.setGradientType(GradientDrawable.RECTANGLE);
            int dpVal = MyUtility.convertDpToPixel(4, context);
            shape.setStroke(MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.getBrandColor());
            shape.setCornerRadii(new float[]{dpVal, dpVal, dpVal, dpVal, dpVal, dpVal, dpVal, dpVal});
            shape.setShape(GradientDrawable.RECTANGLE);
            holder.shareCampaignButton.setBackground(shape);

            holder.shareCampaignButton.setTextColor(SharedPreferencesManager.getBrandColor());
            // One drawable instance is tinted with the brand colour and set as the background of
            // all three "already shared" check marks.
            Drawable drawable = context.getDrawable(R.drawable.check_social);
            drawable.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_ATOP);

            holder.hasSharedTwitter.setBackground(drawable);
            holder.hasSharedFacebook.setBackground(drawable);
            holder.hasSharedlinkedin.setBackground(drawable);


            // A picture is loaded only when the image string is valid and is not that fixed URL;
            // otherwise the placeholder is drawn and no request is made.
            if (MyUtility.isValidString(showcaseItemsModel.getImage_()) && !showcaseItemsModel.getImage_().equals("https://company.example")) {


                // The placeholder is drawn before the request so the card has a brand-coloured box
                // while Glide loads. On success only the placeholder icon is hidden; on failure
                // the placeholder is drawn again. Both callbacks return false so Glide still does
                // its normal target handling.
                setEmptyCarousalCampaignImage(showcaseItemsModel, holder.carousalImageView, holder.campaignPlacehoder);
                RequestBuilder requestBuilder = Glide.with(context).load(MyUtility.thumpUrl(showcaseItemsModel.getImage_())).centerCrop() ;
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setEmptyCarousalCampaignImage(showcaseItemsModel, holder.carousalImageView, holder.campaignPlacehoder);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.campaignPlacehoder.setVisibility(View.GONE);
                        return false;
                    }
                });
                requestBuilder.into(holder.carousalImageView);

            } else {
                setEmptyCarousalCampaignImage(showcaseItemsModel, holder.carousalImageView, holder.campaignPlacehoder);
            }


            // Network icons are handled only on large cards; small "25" cards skip this block and
            // keep whatever their layout declares. Each network row is shown when the campaign has
            // that network, and its check mark is shown only when isHasShared() is true.
            if (listOfItem.getNetworks() != null && !holder.facebook_layout.getTag().equals("25")) {

                if (listOfItem.getNetworks().getFacebook() != null) {
                    holder.facebook_layout.setVisibility(View.VISIBLE);

                    if (listOfItem.getNetworks().getFacebook().isHasShared()) {
                        holder.hasSharedFacebook.setVisibility(View.VISIBLE);
                    } else {
                        holder.hasSharedFacebook.setVisibility(View.GONE);
                    }
                } else {
                    holder.facebook_layout.setVisibility(View.GONE);
                }

                if (listOfItem.getNetworks().getTwitter() != null && !holder.twitter_layout.getTag().equals("25")) {
                    holder.twitter_layout.setVisibility(View.VISIBLE);

                    if (listOfItem.getNetworks().getTwitter().isHasShared()) {
                        holder.hasSharedTwitter.setVisibility(View.VISIBLE);
                    } else {
                        holder.hasSharedTwitter.setVisibility(View.GONE);
                    }

                } else {
                    holder.twitter_layout.setVisibility(View.GONE);
                }

                if (listOfItem.getNetworks().getLinkedin() != null && !holder.linkedin_layout.getTag().equals("25")) {
                    holder.linkedin_layout.setVisibility(View.VISIBLE);

                    if (listOfItem.getNetworks().getLinkedin().isHasShared()) {
                        holder.hasSharedlinkedin.setVisibility(View.VISIBLE);
                    } else {
                        holder.hasSharedlinkedin.setVisibility(View.GONE);
                    }

                } else {
                    holder.linkedin_layout.setVisibility(View.GONE);
                }
            }


        } else {
            // clickHandlers runs first and sets the picture or placeholder, then typeChecks fills
            // the caption and event overlays; typeChecks can hide or restyle what clickHandlers
            // set for events.
            clickHandlers(showcaseItemsModel, holder.videoplay_button, holder.carousalPlacehoder, holder.carousalImageView);
            typeChecks(position, showcaseItemsModel, holder);
        }

    }

    /**
     * vbrick links pass their URL straight through. Otherwise
     * an iframe in the html supplies the URL, falling back to the plain URL. Every launch is
     * marked as coming from "carousal".
     */
    private void sendToVideoActivity(ExternalLink externalLink) {


        // All three branches start LinkVideosViewActivity with the same extra keys, "url",
        // "comingFrom" and "provider", so the receiving screen reads the same keys whichever way
        // the URL was chosen.
        if ("vbrick".equalsIgnoreCase(externalLink.getProviderName())) {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class)
                    .putExtra("url", externalLink.getUrl())
                    .putExtra("comingFrom", "carousal")
                    .putExtra("provider", externalLink.getProviderName()));

        }
        else if (MyUtility.isValidString(MyUtility.parseVideoUrlFromIframe(externalLink.getHtml()))) {

            context.startActivity(new Intent(context, LinkVideosViewActivity.class)
                    .putExtra("provider", externalLink.getProviderName())
                    .putExtra("comingFrom", "carousal")
                    .putExtra("url", MyUtility.parseVideoUrlFromIframe(externalLink.getHtml())));
        }
        else {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class)
                    .putExtra("provider", externalLink.getProviderName())
                    .putExtra("comingFrom", "carousal")
                    .putExtra("url", externalLink.getUrl()));
        }


    }

    /**
     * Draws the empty-image state for a campaign card. The radius array sets 4 dp on the top-left
     * and top-right corners and 0 on the bottom two, so only the top of the box is rounded.
     */
    private void setEmptyCarousalCampaignImage(CarousalItemsModel showcaseItemsModel, RoundedImageView carousalImageView, ImageView campaignPlacehoder) {

        GradientDrawable gd = new GradientDrawable();
        gd.setGradientType(GradientDrawable.RECTANGLE);
        int dpVal = MyUtility.convertDpToPixel(4, context);
        gd.setCornerRadii(new float[]{dpVal, dpVal, dpVal, dpVal, 0, 0, 0, 0});
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(SharedPreferencesManager.getBrandColor());
        carousalImageView.setBackground(gd);
        // The placeholder is made visible before choosing its icon; callers such as
        // onResourceReady hide it again once a real picture arrives.
        campaignPlacehoder.setVisibility(View.VISIBLE);
        // Needs getListOfItem().getItem() to be non-null. An oEmbed item switches the fill from
        // the brand colour to the placeholder colour and uses the album icon; gd is re-set as the
        // background after recolouring.
        if(showcaseItemsModel.getListOfItem().getItem().getOembed()!= null) {
            gd.setColor(context.getColor(R.color.placeholderback));
            carousalImageView.setBackground(gd);
            campaignPlacehoder.setBackground(context.getDrawable((R.drawable.albums_carousal)));
        }

        else {

            // Any other campaign gets the social campaign icon painted solid white with SRC_ATOP,
            // so it shows against the brand-coloured fill set above.
            Drawable drawable = context.getDrawable(R.drawable.socialcampaign_big);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            campaignPlacehoder.setBackground(drawable);
        }
    }
    /**
     * Fills the caption area by item type: "external" shows the link's host, "content" shows an
     * author line, event date and time, or a site line. Other types get no caption.
     */
    private void typeChecks(int position, CarousalItemsModel showcaseItemsModel, ShowcaseViewHolder holder)
    {
        if (showcaseItemsModel.getType_().equalsIgnoreCase("external")) {

            try {
                holder.linkLayout_campaign.setVisibility(View.VISIBLE);
                holder.linkUrl_campaign.setText(new URL(showcaseItemsModel.getCampaignData().getUrl()).getHost().toUpperCase().replaceAll("^WWW\\.",""));
            } catch (Exception e) {
                e.printStackTrace();

                BugFenderUtil.logErrorModule(e);

                holder.linkUrl_campaign.setText("");

            }


        } else if (showcaseItemsModel.getType_().equalsIgnoreCase("content")) {

            // Both the "blog_post" and "BlogPost" spellings are accepted. The author name is
            // formatted into common_share_by and then located with indexOf, so the bold clickable
            // span covers the first place the name appears in the formatted text.
            if (showcaseItemsModel.getContentType_().equalsIgnoreCase("blog_post") || showcaseItemsModel.getContentType_().equalsIgnoreCase("BlogPost"))
            {
                String postText = "";
                holder.siteLink_content.setVisibility(View.VISIBLE);
                postText = context.getString(R.string.common_share_by, showcaseItemsModel.getCampaignData().getAuthoredBy().getName());
                SpannableString ss2 = new SpannableString(postText);

                SharedPost temp2 = SharedPostUtility.setProfileSpan(showcaseItemsModel.getCampaignData().getAuthoredBy().getUserId());

                // The span is built from setProfileSpan with the author's user id and reports taps
                // to this adapter's onSharedPostClick.
                SharedPostUtility.setSharedPost(new SharedPostSpan(temp2, this, SharedPreferencesManager.getBrandColor()), ss2,
                        postText.toString().indexOf(showcaseItemsModel.getCampaignData().getAuthoredBy().getName()),
                        postText.toString().indexOf(showcaseItemsModel.getCampaignData().getAuthoredBy().getName()) + showcaseItemsModel.getCampaignData().getAuthoredBy().getName().length(),
                        context.getResources().getColor(R.color.like_replybutton),
                        com.oblalin.aurora.utils.TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                holder.siteLink_content.setText(ss2);
                // Without LinkMovementMethod the TextView would not pass taps to the span, and the
                // author name would not open anything.
                holder.siteLink_content.setMovementMethod(LinkMovementMethod.getInstance());

            }
            else  if (showcaseItemsModel.getContentType_().equalsIgnoreCase("event")) {




                // An event with no picture (null or the "noImageUrlFound" marker) becomes a
                // brand-coloured box with a 1 dp brand stroke and 4 dp top corners, and the day
                // and date overlay is shown in place of the picture.
                if (showcaseItemsModel.getImage_() == null || showcaseItemsModel.getImage_().equalsIgnoreCase("noImageUrlFound")) {


                    holder.carousalPlacehoder.setVisibility(View.GONE);
                    int pixels = MyUtility.convertDpToPixel(4,context);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setGradientType(GradientDrawable.RECTANGLE);
                    gd.setStroke( MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.getBrandColor());
                    gd.setCornerRadii(new float[]{pixels, pixels, pixels, pixels, 0, 0, 0, 0});
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(SharedPreferencesManager.getBrandColor());
                    holder.carousalImageView.setBackground(gd);
                    holder.eventDayDateLayout.setVisibility(View.VISIBLE);

                    // The day and date come from startsAt only when it is a valid string;
                    // otherwise the overlay keeps its layout text.
                    if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) ){

                        holder.carousalEventDay.setText(MyUtility.getFullDayNameEventCarousal(showcaseItemsModel.getCampaignData().getStartsAt()));
                        holder.carousalEventDate.setText(MyUtility.getDateEventCarousal(showcaseItemsModel.getCampaignData().getStartsAt()));


                    }
                }

                // A timezone name switches to the standardized event data: the time and date block
                // is hidden, and when a start date exists it is shown as the caption and the day
                // and date overlay is overwritten from getMonthDate().
                if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getTimezoneName())) {


                    holder.eventTimeDateUI.setVisibility(View.GONE);
                    if (showcaseItemsModel.getCampaignData().getStandardizedEvent() != null && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStandardizedEvent().getStartDate())) {
                        holder.siteLink_content.setVisibility(View.VISIBLE);
                        holder.siteLink_content.setText(showcaseItemsModel.getCampaignData().getStandardizedEvent().getStartDate());

                        holder.carousalEventDay.setText(MyUtility.getFullDayNameEventCarousalStandardDay(showcaseItemsModel.getCampaignData().getStandardizedEvent().getMonthDate()));
                        holder.carousalEventDate.setText(MyUtility.getFullDayNameEventCarousalStandardDate(showcaseItemsModel.getCampaignData().getStandardizedEvent().getMonthDate()));


                    }


                }

                else {
                    // Without a timezone name the four cases are tested in order. The combined
                    // multi-day and all-day case must come first because the single all-day and
                    // single multi-day tests would otherwise catch it; each case writes text only
                    // when the start (and end, where used) strings are valid.
                    holder.eventTimeDateUI.setVisibility(View.VISIBLE);




                    // Multi-day all-day events show "start - end" dates, with the start formatted
                    // without the year, and the all-day label in place of times.
                    if (showcaseItemsModel.getCampaignData().getIsMultiDay() && showcaseItemsModel.getCampaignData().getIsAllDay()) {

                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getEndsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getEndsAt()));
                            holder.bottomViewEventFromToTime.setText(context.getResources().getString(R.string.event_all_day));
                        }
                    } else if (showcaseItemsModel.getCampaignData().getIsAllDay()) {

                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) ) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getStartsAt()));
                            holder.bottomViewEventFromToTime.setText(context.getResources().getString(R.string.event_all_day));
                        }
                    } else if (showcaseItemsModel.getCampaignData().getIsMultiDay()) {
                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getEndsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getEndsAt()));
                            holder.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getEndsAt()));
                        }
                    } else {
                        if (MyUtility.isValidString(showcaseItemsModel.getCampaignData().getStartsAt()) && MyUtility.isValidString(showcaseItemsModel.getCampaignData().getEndsAt())) {
                            holder.topViewEventFromToDate.setText(MyUtility.getMultiDayEvent_DateFromat_new_2(showcaseItemsModel.getCampaignData().getStartsAt()));
                            holder.bottomViewEventFromToTime.setText(MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getStartsAt()) + " - " + MyUtility.getTime_new_withoutOffset(showcaseItemsModel.getCampaignData().getEndsAt()));
                        }
                    }
                }
            }

            else {

                // Any other content type shows a site line built from feed_shared_content with the
                // site name and the created date formatted by hireDateFormat.
                String siteTxt = "";
                holder.siteLink_content.setVisibility(View.VISIBLE);

                if (showcaseItemsModel.getCampaignData().getSite().getIsPrivate()) {
                    siteTxt = context.getResources().getString(R.string.feed_shared_content, showcaseItemsModel.getCampaignData().getSite().getName(), MyUtility.hireDateFormat(showcaseItemsModel.getCampaignData().getCreatedAt()));
                } else {
                    siteTxt = context.getResources().getString(R.string.feed_shared_content, showcaseItemsModel.getCampaignData().getSite().getName(), MyUtility.hireDateFormat(showcaseItemsModel.getCampaignData().getCreatedAt()));
                }
                SpannableString ss1 = new SpannableString(siteTxt);

                // The span covers the first occurrence of the site name in the formatted text and,
                // through setSiteSpan, carries the site id that onSharedPostClick uses to open the
                // site.
                SharedPost temp1 = SharedPostUtility.setSiteSpan(showcaseItemsModel.getCampaignData().getSite().getName(), showcaseItemsModel.getCampaignData().getSite().getId());

                SharedPostUtility.setSharedPost(new SharedPostSpan(temp1, this, SharedPreferencesManager.getBrandColor()), ss1,
                        siteTxt.toString().indexOf(showcaseItemsModel.getCampaignData().getSite().getName()), siteTxt.toString().indexOf(showcaseItemsModel.getCampaignData().getSite().getName()) + showcaseItemsModel.getCampaignData().getSite().getName().length(),
                        context.getResources().getColor(R.color.like_replybutton),
                        com.oblalin.aurora.utils.TypefaceCache.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                holder.siteLink_content.setText(ss1);
                holder.siteLink_content.setMovementMethod(LinkMovementMethod.getInstance());

            }

        }

    }


    /**
     * Opens the detail screen for a content item. The null check on the content type is needed
     * because a switch on a null String throws. Analytics are logged before the switch, so
     * unmatched types are still recorded.
     */
    public void CrousalClickAction(CarousalItemsModel showcaseItemsModel) {
            String contentid = showcaseItemsModel.getContentid_();
            String title = showcaseItemsModel.getTitle_();
            if (MyUtility.CheckInternetConnectivity(context) && showcaseItemsModel.getContentType_() != null) {

                FireBaseAnalytics.getInstance().setEvent_content_referral(contentid, showcaseItemsModel.getContentType_(),
                        MyUtility.isValidString(siteId) ? "Site carousel" : "Home carousel", "");
                // Matching is exact and case-sensitive, unlike the equalsIgnoreCase tests
                // elsewhere: "BlogPost" and "blog_post" both open BlogDetail, "Album", "Event" and
                // "Page" open their detail screens, and any other spelling (for example "page" or
                // "video") opens nothing.
                switch (showcaseItemsModel.getContentType_()) {
                    case "BlogPost":
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "BlogDetail").putExtra("title", title).putExtra("contentId", contentid));
                        break;
                    case "Album":
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", false).putExtra("title", title).putExtra("mediaId", "").
                                        putExtra("contentId", contentid));
                        break;
                    case "Event":
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", false).putExtra("title", title).
                                        putExtra("contentId", contentid));
                        break;
                    case "Page":
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", false).putExtra("title", title).
                                        putExtra("contentId", contentid));
                        break;
                    case "blog_post":
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("contentType", "BlogDetail").putExtra("title", title).putExtra("contentId", contentid));
                        break;
                    default:
                        break;
                }
            }
    }


    /**
     * Sets the card's picture or placeholder for non-campaign items, and the video overlay; it
     * installs no listeners. A picture is loaded only for "external" items (through thumpUrl) or
     * "content" items (raw URL); other types with an image load nothing and show no placeholder.
     */
    protected void clickHandlers(final CarousalItemsModel slider,ImageView videoplay_button,ImageView carousalPlacehoder,RoundedImageView carousalImageView) {

        if ((slider.getImage_()!=null) && (!slider.getImage_().equalsIgnoreCase("noImageUrlFound"))){
            if (slider.getType_().equalsIgnoreCase("external")) {
                picasso.load(MyUtility.thumpUrl(slider.getImage_())).fit().centerCrop().into(carousalImageView);

            } else if (slider.getType_().equalsIgnoreCase("content")) {
                picasso.load(slider.getImage_()).fit().centerCrop().into(carousalImageView);

            }


        } else {
            // With no picture, the placeholder icon depends on the content type. Events set the
            // calendar icon and then hide it, because typeChecks draws the day and date box for
            // them instead.
            videoplay_button.setVisibility(View.GONE);
            carousalPlacehoder.setVisibility(View.VISIBLE);
            if (slider.getContentType_().equalsIgnoreCase("page")) {
                carousalPlacehoder.setBackground(context.getDrawable(R.drawable.page_carousal));
            } else if (slider.getContentType_().equalsIgnoreCase("album")) {
                carousalPlacehoder.setBackground(context.getDrawable(R.drawable.albums_carousal));
            } else if (slider.getContentType_().equalsIgnoreCase("event")) {
                carousalPlacehoder.setBackgroundResource(R.drawable.calendar_carousal);
                carousalPlacehoder.setVisibility(View.GONE);
            } else if (slider.getContentType_().equalsIgnoreCase("blog_post") || slider.getContentType_().equalsIgnoreCase("BlogPost")) {
                carousalPlacehoder.setBackground(context.getDrawable(R.drawable.blog_carousal));
            } else if (slider.getContentType_().equalsIgnoreCase("video")) {
                carousalPlacehoder.setVisibility(View.GONE);
                videoplay_button.setVisibility(View.VISIBLE);
            }
            else {
                carousalPlacehoder.setVisibility(View.VISIBLE);
                carousalPlacehoder.setBackground(context.getDrawable(R.drawable.external_carousal));
            }
        }


        // Runs whether or not a picture was loaded, so every video item, and every album whose
        // isVideo_() is true, shows the play button and has the picture darkened with the black_20
        // colour filter.
        if (slider.getContentType_().equalsIgnoreCase("video")) {
            carousalPlacehoder.setVisibility(View.GONE);
            videoplay_button.setVisibility(View.VISIBLE);
            int color = androidx.core.content.ContextCompat.getColor(
                    simpplr.getInstance(),R.color.black_20);
            carousalImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }

        else if (slider.getContentType_().equalsIgnoreCase("album")) {
            if(slider.isVideo_()) {
                carousalPlacehoder.setVisibility(View.GONE);
                videoplay_button.setVisibility(View.VISIBLE);
                int color = androidx.core.content.ContextCompat.getColor(
                        simpplr.getInstance(), R.color.black_20);
                carousalImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            }

        }

    }


    /**
     * Returns 0 for a null list so RecyclerView never calls bind methods on it.
     */
    @Override
    public int getItemCount()
    {
        if (listShowcase != null) {
            return listShowcase.size();

        } else {
            return 0;
        }
    }

    /**
     * Position 0 is always the large card; later positions are CONTENT50_2 only when the list has
     * exactly two items. For example, 3 items give types 0, 1, 1, 2 items give 0, 2, and 1 item
     * gives 0. A null entry falls through to CONTENT25.
     */
    @Override
    public int getItemViewType(int position)
    {
        int viewType = CONTENT25;
        try {
            if(listShowcase!=null && listShowcase.size()>0)
            {
                if (listShowcase.get(position) != null)
                {
                    if (position == 0 ) {
                        return CONTENT50;
                    }else if(listShowcase.size()==2){
                        return CONTENT50_2;
                    }else{
                        return CONTENT25;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            BugFenderUtil.logErrorModule(ex);
            return -1;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are never recycled, so each bind starts from freshly inflated views. This is why
        // views that initFirstItem does not reset, such as linkLayout_campaign, still show their
        // layout defaults, and why sizing once in the constructor is enough.
        holder.setIsRecyclable(false);
        // The cast assumes getItemViewType produced one of the three showcase codes for this
        // position; a progress-bar holder would not fit it.
        initFirstItem(position,listShowcase.get(position),(ShowcaseViewHolder)holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each showcase layout gets the same holder class; the holder tells the layouts apart by
        // the tag on facebook_layout, so the three layouts must keep tags that match these cases.
        switch (viewType) {

            case CONTENT50:

                View v_content50 = LayoutInflater.from(parent.getContext()).inflate(R.layout.showcase_item_50, parent, false);
                return new ShowcaseViewHolder(v_content50);

            case CONTENT25:

                View v_content25 = LayoutInflater.from(parent.getContext()).inflate(R.layout.showcase_item_25, parent, false);
                return new ShowcaseViewHolder(v_content25);

            case CONTENT50_2:

                View v_content50_2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.showcase_item_50_2, parent, false);
                return new ShowcaseViewHolder(v_content50_2);

            default:

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
                return new ProgressViewHolder(v);

        }
    }





    /**
     * Handles taps on caption spans by share type. "post" opens the feed item, "people" opens the
     * user's own profile when the id matches the signed-in user and someone else's profile
     * otherwise, and a null user id does nothing. Unknown types are ignored.
     */
    @Override
    public void onSharedPostClick(SharedPost sharedPost)
    {
        switch(sharedPost.getShareType()) {
            case "post":
                Intent myIntent = new Intent(context, FeedBaseActivity.class);
                myIntent.putExtra("contentType", "ContentFeedItem_sharedpost");
                myIntent.putExtra("feedId", sharedPost.getContentID());
                context.startActivity(myIntent);
                break;
            case "people":
                String userID = sharedPost.getUserID();
                if (userID != null && userID.equalsIgnoreCase(SharedPreferencesManager.getsfUserId())) {
                    context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed").
                            putExtra("contentType", "SelfProfile"));
                } else {
                    if (userID != null) {
                        context.startActivity(new Intent(context, DetailActivity_All.class).putExtra("peopleId", userID)
                                .putExtra("comingFrom", "contentFeed").
                                        putExtra("contentType", "OtherProfile"));
                    }
                }
                break;
            case "site":
                // Site ids that MyUtility.isChattergroupId accepts are passed as "chatterGroupId"
                // with landTo "0"; all other ids are passed as "siteId", with the category cleared
                // and the access-requested and featured flags set to false.
                if (MyUtility.isChattergroupId(sharedPost.getSiteID())) {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class).
                            putExtra("contentType", "SiteRequest").
                            putExtra("chatterGroupId", sharedPost.getSiteID()).
                            putExtra("title", sharedPost.getSiteName())
                            .putExtra("landTo","0"));
                } else {
                    context.startActivity(new Intent(context, SiteDetailBase_Activity.class)
                            .putExtra("contentType", "SiteRequest").putExtra("siteId", sharedPost.getSiteID()).
                            putExtra("title", sharedPost.getSiteName()).
                            putExtra("categoryName", "").putExtra("siteId", sharedPost.getSiteID()).
                            putExtra("isAccessRequested", false).
                            putExtra("isFeatured", false));
                }
                break;
        }


    }
}
