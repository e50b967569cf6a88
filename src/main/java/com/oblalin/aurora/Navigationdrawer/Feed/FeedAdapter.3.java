package com.oblalin.aurora.Navigationdrawer.Feed;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n;
import com.bumptech.glide.load.w.c0;
import com.bumptech.glide.m;
import com.bumptech.glide.t.l.g_2;
import com.bumptech.glide.t.m.d_2;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.feed.ListOfFile;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.ContentDetails.Feed.FilesAdapterFeed;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.GlideHeaders;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.PreLoadingLinearLayoutManager;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;
import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.g_2<RecyclerView.d0> implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface {

    /**
     * Compared ignoring case. Any type other than page, event or album gets the blog string, and a
     * null contentType throws.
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
     * Same mapping with the site name filled in; the blog fallback does not use siteName.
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
     * Source of the screen width and density used to size the image tiles.
     */
    private Display display;
    private Context context;
    m glideManager;
    private List<ListOfItem> listLatest;
    EventStandardViewModel eventStandardViewModel;
    /**
     * SITE selects the site-feed title and the "site_feed" referral source; any other value uses
     * the home ones.
     */
    FeedListingTypes feedComingFrom;

    /**
     * Builds a 1 dp outline in the brand colour, or in get80BrandColor when brandColor is false,
     * with every corner rounded by 2 dp.
     */
    private GradientDrawable getGradient(boolean brandColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        if (brandColor){
            gradientDrawable.setStroke(MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.getBrandColor());
        }else{
            gradientDrawable.setStroke(MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.get80BrandColor());
        }
        // setCornerRadii takes eight values, an x and a y radius for each of the four corners, so
        // all eight carry the same 2 dp.
        gradientDrawable.setCornerRadii(new float[]{MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context), MyUtility.convertDpToPixel(2, context)});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Reads the number shown in textView and returns it plus one when b is true, or minus one but
     * never below zero when b is false. For example, "12" gives 13 or 11, and "0" gives 1 or 0. A
     * null or empty view gives 0, and text that is not an integer is logged and also gives 0.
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
     * Shows the item's posts as a horizontal row under a title chosen by feedComingFrom. A new
     * layout manager and adapter are made on every bind.
     */
    private void groupedTimlinePost(FeedGroupedTimelineViewHolder feedGroupedTimelineViewHolder, int position) {
        if (feedComingFrom == FeedListingTypes.SITE) {
            feedGroupedTimelineViewHolder.recentPublishedTextView.setText(context.getString(R.string.site_feed_grouped_timeline_title));
        } else {
            feedGroupedTimelineViewHolder.recentPublishedTextView.setText(context.getString(R.string.home_feed_grouped_timeline_title));
        }

        // The layout manager is given the number of posts in this item.
        feedGroupedTimelineViewHolder.recentPublishedRecyclerview.setLayoutManager(new PreLoadingLinearLayoutManager(listLatest.get(position).getListOfPost().size(), context, LinearLayoutManager.HORIZONTAL, false));
        feedGroupedTimelineViewHolder.recentPublishedRecyclerview.setVisibility(View.VISIBLE);
        GroupedTimelineAdapter groupedTimelineAdapter = new GroupedTimelineAdapter(position, eventStandardViewModel,feedComingFrom, listLatest.get(position).getListOfPost(), context);
        feedGroupedTimelineViewHolder.recentPublishedRecyclerview.setAdapter(groupedTimelineAdapter);
        // Reads the title set just above, so it must stay after those setText calls. The
        // accessibility heading text is appended to it.
        feedGroupedTimelineViewHolder.recentPublishedTextView.setContentDescription(feedGroupedTimelineViewHolder.recentPublishedTextView.getText() + context.getString(R.string.accessibility_heading));
    }


    /**
     * Builds the HTML body for a post. With a typed link the body is used as is, except that a
     * body equal to "<p></p>" in any case becomes empty. With only a URL, the link is appended as
     * an anchor after an empty paragraph. With no link, the body is returned unchanged.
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
            // For example, body "<p>Hi</p>" with URL U and title T gives "<p>Hi</p><p></p><a
            // href='U'>T</a>".
            body = postData.getBody() + "<p></p>" + "<a href='" + postData.getLink().getUrl() + "'>" + postData.getLink().getTitle() + "</a>";
        }else{
            body = postData.getBody();
        }
        return body;
    }

    /**
     * Opens the detail screen for a shared post's content type, or the post URL in the browser
     * when the post has no content type.
     */
    private void handleContentDetail(SharedPost post) {
        if (post.getContentType() == null) {
            MyUtility.openLinkInBrowser(post.getUrl(), context);
        } else if (post.getContentType() != null) {
            // The referral is logged before navigation for every non-null type, including types
            // the switch below does not handle. The source label comes from feedComingFrom.
            if (feedComingFrom == FeedListingTypes.SITE) {
                FireBaseAnalytics.getInstance().setEvent_content_referral(post.getContentID(), post.getContentType(), "site_feed", "feed_post");
            } else {
                FireBaseAnalytics.getInstance().setEvent_content_referral(post.getContentID(), post.getContentType(), "home_feed", "feed_post");
            }
            // The type is lower-cased first, so "Page" and "page" match alike. Only "blogpost" is
            // matched here, not "blog_post", and any other type starts no screen.
            switch (post.getContentType().toLowerCase()) {
                case "page":
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("contentType", "PageDetail")
                            .putExtra("showApprovreject", false)
                            .putExtra("title", post.getTitle())
                            .putExtra("contentId", post.getContentID()));
                    break;
                case "album":
                    // Album detail is started with an empty mediaId next to the content id.
                    context.startActivity(new Intent(context, DetailActivity_All.class)
                            .putExtra("contentType", "AlbumDetail")
                            .putExtra("showApprovreject", false)
                            .putExtra("title", post.getTitle())
                            .putExtra("mediaId", "")
                            .putExtra("contentId", post.getContentID()));
                    break;
                case "blogpost":
                    // Blog detail is the only one started without a showApprovreject extra.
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

    private void handleListOfFiles(Feed_ViewHolderType_Event feed_viewHolderType_event, final int position, boolean hideFileDetails) {
        // A null or empty file list hides every media and file section, so a recycled holder shows
        // none of the previous post's attachments.
        if (listLatest.get(position).getListOfFiles() != null) {
            if (listLatest.get(position).getListOfFiles().size() > 0) {
                List<ListOfFile> imagesList = new ArrayList<>();
                List<ListOfFile> fileList = new ArrayList<>();

                // Images and native videos go to the image grid, everything else to the file list
                for (int i = 0; i < listLatest.get(position).getListOfFiles().size(); i++) {
                    // isValidString guards the context check. The "native_video" test ignores
                    // case.
                    if (listLatest.get(position).getListOfFiles().get(i).isImage() || (MyUtility.isValidString(listLatest.get(position).getListOfFiles().get(i).getContext()) && listLatest.get(position).getListOfFiles().get(i).getContext().equalsIgnoreCase("native_video"))) {
                        imagesList.add(listLatest.get(position).getListOfFiles().get(i));
                    } else {
                        fileList.add(listLatest.get(position).getListOfFiles().get(i));
                    }
                }

                if (imagesList.size() > 0) {
                    // The display's pixel width drives the tile sizes, and densityDpi feeds the
                    // single-image size check.
                    Point pointview = new Point();
                    display.getSize(pointview);
                    int width = pointview.x;
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    int densityDpi = metrics.densityDpi;
                    feed_viewHolderType_event.imagesParentLayout.setVisibility(View.VISIBLE);
                    // One image uses the single view, two share a row, and three or more use the
                    // three-tile layout. The unused layouts are hidden on each bind because
                    // holders are recycled.
                    if (imagesList.size() == 1) {
                        feed_viewHolderType_event.singleImageView.setVisibility(View.VISIBLE);
                        // The placeholder bitmap goes in before any load, so a recycled holder
                        // does not keep the previous post's image while the new one loads or when
                        // no URL is found.
                        feed_viewHolderType_event.singleImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.album_detail_place_empty));
                        feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
                        feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);

                        // url stays null for a native video without a thumbnail. In that case
                        // nothing is requested and the placeholder remains.
                        c0 url = null;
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
                            glideManager.i(url).c().j(R.drawable.album_detail_place_empty).w0(new g_2<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, d_2<? super Drawable> transition) {
                                    // The drawable's own minimum size, in pixels, decides which
                                    // sizing branch below runs.
                                    final int minimumWidth = resource.getMinimumWidth();
                                    final int minimumHeight = resource.getMinimumHeight();

                                    // The size is read in the callback but applied in a posted
                                    // Runnable, so the layout change runs on the view's message
                                    // queue after the current pass.
                                    feed_viewHolderType_event.singleImageView.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Small images keep their own size, larger ones fill the frame with margins
                                            if (minimumWidth < densityDpi) {

                                                // Width and height go through the same conversion,
                                                // so a small image keeps its own proportions.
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

                                            // Writing width and height straight into the existing
                                            // LayoutParams does not start a new layout pass. This
                                            // request is what makes the small branch's size take
                                            // effect.
                                            feed_viewHolderType_event.singleImageView.requestLayout();
                                        }
                                    });
                                    MyUtility.drawableToBitmap(resource, feed_viewHolderType_event.singleImageView);
                                }
                            });
                        }
                    } else if (imagesList.size() == 2) {
                        // The holder is reused across posts, so the single image's play badge is
                        // hidden here, where it does not apply.
                        feed_viewHolderType_event.singleImageViewPlay.setVisibility(View.GONE);
                        c0 url1;
                        c0 url2;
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


                        int sizeImages = (int) MyUtility.dp2px(context, 25);
                        // Two square tiles share the screen width less a 25 dp gutter. For
                        // example, on a 1080 px wide screen where dp2px gives 75 for 25, each tile
                        // is (1080 - 75) / 2 = 502 px, with the half pixel dropped by integer
                        // division.
                        int width_each_image = (width - sizeImages) / 2;
                        feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
                        feed_viewHolderType_event.twoImagesParentView.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.threeImagesParentView.setVisibility(View.GONE);
                        feed_viewHolderType_event.firstImage.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.firstImage.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        // Matching max and min for both width and height pins each tile to a
                        // square of width_each_image.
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
                        glideManager.i(url1).c()
                                .j(R.drawable.album_detail_place_empty).z0(feed_viewHolderType_event.firstImage);

                        feed_viewHolderType_event.secondImage.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.secondImage.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        glideManager.i(url2).c()
                                .j(R.drawable.album_detail_place_empty).z0(feed_viewHolderType_event.secondImage);

                    } else {
                        feed_viewHolderType_event.singleImageView.setVisibility(View.GONE);
                        feed_viewHolderType_event.threeImagesParentView.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.twoImagesParentView.setVisibility(View.GONE);
                        c0 url1;
                        c0 url2;
                        c0 url3;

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


                        int sizeImages = (int) MyUtility.dp2px(context, 30);
                        // Same rule for three tiles with a 30 dp gutter. With dp2px giving 90 on a
                        // 1080 px screen, each tile is (1080 - 90) / 3 = 330 px.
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
                        // The count overlay gets the tile's size so it matches the third tile.
                        feed_viewHolderType_event.imageCount.setMinimumHeight(width_each_image);
                        feed_viewHolderType_event.imageCount.setMinimumWidth(width_each_image);

                        glideManager.i(url1).c().k()
                                .j(R.drawable.album_detail_place_empty).z0(feed_viewHolderType_event.firstImageofthree);


                        feed_viewHolderType_event.secondImageofthree.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.secondImageofthree.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        glideManager.i(url2).c().k()
                                .j(R.drawable.album_detail_place_empty).z0(feed_viewHolderType_event.secondImageofthree);


                        feed_viewHolderType_event.thirdImage.setVisibility(View.VISIBLE);
                        feed_viewHolderType_event.thirdImage.setBackground(context.getDrawable(R.drawable.album_detail_place_empty));
                        glideManager.i(url3).c().k()
                                .j(R.drawable.album_detail_place_empty).z0(feed_viewHolderType_event.thirdImage);


                        // Only the first three images are shown and the rest appear as a count.
                        // For example, five images give "+2".
                        if (imagesList.size() > 3) {
                            feed_viewHolderType_event.imageCount.setVisibility(View.VISIBLE);
                            feed_viewHolderType_event.imageCount.setText("+" + (imagesList.size() - 3));
                        } else {
                            feed_viewHolderType_event.imageCount.setVisibility(View.GONE);
                        }

                    }
                    // Listeners go on the views of every layout, not just the visible one. The
                    // index is the position in imagesList that each view shows, so the first tile
                    // of any layout maps to item 0.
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
                    // hideFileDetails is passed through unchanged. The file list gets a new
                    // adapter and layout manager on every bind.
                    FilesAdapterFeed filesAdapterFeed = new FilesAdapterFeed(fileList,feed_viewHolderType_event.filesRecyclerView, hideFileDetails);
                    feed_viewHolderType_event.filesRecyclerView.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(simpplr.getInstance());
                    feed_viewHolderType_event.filesRecyclerView.setLayoutManager(mLayoutManager);
                    feed_viewHolderType_event.filesRecyclerView.setItemAnimator(new n());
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

    private void handleLoadSharedPostImage(String contentType, String id, Feed_ViewHolderType_Event feed_in_viewHolderType_event, String date) {
        // Date hidden and image shown first, so every type starts from the same state on a
        // recycled holder; only "event" reverses them.
        feed_in_viewHolderType_event.llDateLayout.setVisibility(View.GONE);
        feed_in_viewHolderType_event.ivSharedPost.setVisibility(View.VISIBLE);

        // Matching is exact and case-sensitive, and a null contentType throws. A type with no case
        // keeps the image view shown without calling loadSharedPostImage.
        switch (contentType) {
            case "page":
                loadSharedPostImage(R.drawable.content_65, id, feed_in_viewHolderType_event);
                break;
            case "blogpost":
            // Both spellings of the blog type share the blog icon.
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

}
