package com.oblalin.aurora.Navigationdrawer.Feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.ExpandCollapseTextView;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.spans.SharedPost;
import com.oblalin.aurora.utils.spans.SharedPostSpan;
import com.oblalin.aurora.utils.spans.SharedPostUtility;

import d.a.a.PlaceholderDrawable;
import d.d.a.FontLoader;
import java.util.List;

/**
 * This adapter binds feed rows whose layout depends on each item's post type string. It is also
 * the click target for the link spans and shared-post spans it builds.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandCollapseTextView.LinksClickInterface, SharedPostSpan.SharedSpanClickInterface {

    FeedListener parentfragment;
    private List<ListOfItem> listLatest;
    private Context context;
    Picasso picasso;
    private String contentId;
    FeedListingTypes feedComingFrom;
    private String originalSiteId, siteId;
    private String siteDetail;

    private void writePostUI(final Write_postViewHolderEvent vh, int position) {
        // A placeholder configured in preferences takes priority. The bundled string is used only
        // when the stored value is not a valid string.
        if(MyUtility.isValidString(SharedPreferencesManager.getFeedPlaceHolder()))
        {
            vh.tv_write_post.setText(SharedPreferencesManager.getFeedPlaceHolder());
        }
        else
        {
            vh.tv_write_post.setText(context.getText(R.string.common_feed_placeholder));
        }

        // The bottom divider shows only in a site feed when no top padding is added. It is hidden
        // everywhere else.
        if(feedComingFrom == FeedListingTypes.SITE && !MyUtility.addTopPaddingFeed(context))
            vh.bottomlines.setVisibility(View.VISIBLE);
        else
            vh.bottomlines.setVisibility(View.GONE);
        // There are three load paths. Online with a non-empty URL loads at the default bitmap
        // config. Offline with a URL available loads as RGB_565, which uses 2 bytes per pixel
        // instead of 4. With no URL, a fixed address is loaded behind the same placeholder.
        if (MyUtility.isConnected() && SharedPreferencesManager.getMediumPhotoUrl() != null && !SharedPreferencesManager.getMediumPhotoUrl().isEmpty()) {
            picasso.load(SharedPreferencesManager.getMediumPhotoUrl()).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(vh.profilePic);
        } else if (MyUtility.isValueAvailable(SharedPreferencesManager.getMediumPhotoUrl())) {
            picasso.load(SharedPreferencesManager.getMediumPhotoUrl()).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565).fit().centerCrop().into(vh.profilePic);
        } else {
            picasso.load("https://intranet.example").placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565).fit().centerCrop().into(vh.profilePic);
        }

        vh.rl_write_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WritePostActivity.class);
                // The extras depend on where the feed is shown. Content feeds pass both site ids.
                // Site feeds send an empty siteId and pass the site through "siteobject". The home
                // feed sends both ids empty.
                if(feedComingFrom == FeedListingTypes.CONTENT){
                    intent.putExtra("coming_form","comments");
                    intent.putExtra("siteId",siteId);
                    intent.putExtra("originalSiteId",originalSiteId);
                }else if(feedComingFrom == FeedListingTypes.SITE){
                    intent.putExtra("coming_form","siteFeed");
                    intent.putExtra("siteId","");
                    intent.putExtra("originalSiteId",originalSiteId);
                    intent.putExtra("siteobject",siteDetail);
                    intent.putExtra("originalSiteId",originalSiteId);
                }else if(feedComingFrom == FeedListingTypes.HOME){
                    intent.putExtra("coming_form","homefeed");
                    intent.putExtra("siteId","");
                    intent.putExtra("originalSiteId","");
                }

                // content_id is added only when it is non-empty, so the receiving screen sees no
                // extra rather than an empty one.
                if(contentId!=null && !contentId.isEmpty()){
                    intent.putExtra("content_id",contentId);
                }

                // While the profile image still shows the placeholder there is no bitmap to pass,
                // so an empty string goes in its place. Any other drawable is assumed to be a
                // BitmapDrawable, and the cast throws for other types.
                if (vh.profilePic.getDrawable() instanceof PlaceholderDrawable) {
                    intent.putExtra("bitmap", "");
                } else {
                    Bitmap bitmap = ((BitmapDrawable) vh.profilePic.getDrawable()).getBitmap();
                    intent.putExtra("bitmap", bitmap);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void clickedLink(String link, int position) {
        // Video links take their own route. MS Stream URLs go to the stream opener. Panopto videos
        // open in the browser. Other videos open the video screen only when the tapped link equals
        // the video URL. Tapping a different link in a video post does nothing. Links in posts
        // without a video go to the parent fragment.
        if (listLatest.get(position).getExternalLink() != null && listLatest.get(position).getExternalLink().getType().equalsIgnoreCase("video")) {
            if(MyUtility.isDomainNameMSStream(listLatest.get(position).getExternalLink().getUrl())) {
                MyUtility.openMSStreamVideo(listLatest.get(position).getExternalLink().getUrl(),context);
            }else if(MyUtility.isValidString(listLatest.get(position).getExternalLink().getProviderName()) && listLatest.get(position).getExternalLink().getProviderName().equalsIgnoreCase("Panopto")){
                MyUtility.openLinkInBrowser(listLatest.get(position).getExternalLink().getUrl(), context);
            }else if (link.equalsIgnoreCase(listLatest.get(position).getExternalLink().getUrl())) {
                MyUtility.sendToVideoActivity(listLatest.get(position).getExternalLink(), context, feedComingFrom);
            }
        } else {
            parentfragment.handleLinkClick(link, position);
        }
    }

    public void createRadioButtonSelector(RadioButton radioButton) {
        // The checked image is a layered drawable whose "circle" layer is tinted with the brand
        // color. Unchecked states use the plain unselected drawable.
        LayerDrawable shape = (LayerDrawable) context.getResources().getDrawable(R.drawable.radio_button_selected);
        GradientDrawable colorChangeableShape = (GradientDrawable) shape.findDrawableByLayerId(R.id.circle);
        colorChangeableShape.setColor(SharedPreferencesManager.getBrandColor());
        StateListDrawable radioSelectorDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. These four entries cover every
        // combination of checked and focused, so focus never changes the look. Only the checked
        // state does.
        radioSelectorDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_focused},
                context.getResources().getDrawable(R.drawable.radio_button_unselected));
        radioSelectorDrawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_focused},
                context.getResources().getDrawable(R.drawable.radio_button_unselected));
        radioSelectorDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_focused},
                shape);
        radioSelectorDrawable.addState(new int[]{android.R.attr.state_checked, -android.R.attr.state_focused},
                shape);

        radioButton.setButtonDrawable(radioSelectorDrawable);
    }

    public void deleteFeedItem(String postId) {
        // Only the first id that matches (ignoring case) is removed. Items that are null, or have
        // a null id, are skipped. The break is needed because remove shifts later indices down by
        // one.
        for (int i = 0; i < listLatest.size(); i++) {
            ListOfItem item = listLatest.get(i);
            if (item == null || item.getId() == null) {
                continue;
            }
            if (item.getId().equalsIgnoreCase(postId)) {
                // The list is changed before notifyItemRemoved, so getItemCount already reflects
                // the removal when the RecyclerView reacts.
                listLatest.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (listLatest != null)
            return listLatest.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            int itemType;
            // Post types map to view type codes: content=1, writepost=2, timeline=4, campaign=5,
            // groupedtimelines=7. Any other type except loadmore is 3. Loadmore or a null item is
            // 6. The specific types must be tested before the catch-all branch that returns 3, or
            // they would all become 3.
            if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("content")) {
                itemType = 1;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("timeline")) {
                itemType = 4;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("campaign")) {
                itemType = 5;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("writepost")) {
                itemType = 2;
            }else if(listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && listLatest.get(position).getPostType().equalsIgnoreCase("groupedtimelines")) {
                itemType = 7;
            }
            else if (listLatest != null && listLatest.size() > 0 && listLatest.get(position) != null && !listLatest.get(position).getPostType().equalsIgnoreCase("loadmore")){
                itemType = 3;
            }else{
                itemType = 6;
            }
            return itemType;

        } catch (Exception e) {
            BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
            return -1;
        }
    }

    public boolean getUniqueId(int position, String urlUniqueId) {
        // This returns true only when the position is in range, the item is non-null, its
        // external-link unique id is a valid string, and that id equals urlUniqueId, ignoring
        // case.
        return listLatest != null && listLatest.size() > position && listLatest.get(position) != null && MyUtility.isValidString(listLatest.get(position).getExternalLinkUniqueId()) && listLatest.get(position).getExternalLinkUniqueId().equalsIgnoreCase(urlUniqueId);
    }

    public void handleAddedSite(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getCreatedSite().getName(), item.getCreatedSite().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = item.getAuthoredBy().getName() + simpplr.getInstance().getString(R.string.feed_added_site, item.getCreatedSite().getName());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        // The site span's range comes from searching the assembled message, because the localized
        // template decides where the name appears.
        SharedPostUtility.setSharedPost(SpanTOAddress, ss1, fullTextMessage.toString().indexOf(item.getCreatedSite().getName()), fullTextMessage.toString().indexOf(item.getCreatedSite().getName()) + item.getCreatedSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        // Without a movement method the text view does not forward taps to the spans, which call
        // back into this adapter.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void handleAuthor(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SpannableString ss1 = new SpannableString(item.getAuthoredBy().getName());
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void handleFeedTimeLine(ListOfItem item, TextView tvMessage) {
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getSite().getName(), item.getSite().getId());
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        // Nothing is set on the text view when the link type is empty.
        if (MyUtility.isValidString(item.getLink().getType())) {
            // In a site feed, only the localized content type is shown, with no site span. Other
            // feeds add the site name as a bold, clickable span.
            if(feedComingFrom == FeedListingTypes.SITE){
                tvMessage.setText(getContentTypeLocasized(item.getLink().getType()));
            }else{
                String fullTextMessage = getContentTypeLocasizedSite(item.getLink().getType(),item.getSite().getName());
                SpannableString ss1 = new SpannableString(fullTextMessage);
                int indexOf = fullTextMessage.toString().indexOf(item.getSite().getName());
                SharedPostUtility.setSharedPost(SpanTOAddress, ss1, indexOf, indexOf + item.getSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
                tvMessage.setText(ss1);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                // The accessibility heading text is appended so the line is announced as a
                // heading.
                tvMessage.setContentDescription(tvMessage.getText() + context.getString(R.string.accessibility_heading));
            }
        }
    }

    public void handlePageDetailShare(ListOfItem item, TextView tvMessage) {
        SharedPost pagePostSpanData = SharedPostUtility.setPageDetailSpan(item.getPostedOn().getTitle(), item.getPostedOn().getId(), item.getPostedOn().getType(), item.getPostedOn().getUrl());
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan PageSpan = new SharedPostSpan(pagePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        // The author name always begins the message, so its span is fixed at 0 to the name's
        // length. The page title's position is searched for.
        String fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_posted_on, item.getPostedOn().getTitle());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(PageSpan, ss1, fullTextMessage.toString().indexOf(item.getPostedOn().getTitle()), fullTextMessage.toString().indexOf(item.getPostedOn().getTitle()) + (item.getPostedOn().getTitle().length()), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void handlePostShare(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        // Three spans are built: the sharer, the original author, and the original post.
        SharedPost postedByProfileSpanData = SharedPostUtility.setProfileSpan(item.getOriginalPost().getAuthoredBy().getUserId());
        SharedPost postSpanData = SharedPostUtility.setPostSpan(item.getOriginalPost().getId());
        SharedPostSpan OriginalProfileSpan = new SharedPostSpan(postedByProfileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String SharedName=item.getAuthoredBy().getName();
        String OriginalSharedName=item.getOriginalPost().getAuthoredBy().getName();
        SharedPostSpan OriginalPostSpan = new SharedPostSpan(postSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = SharedName+context.getString(R.string.feed_shared_post, OriginalSharedName);
        int ori_ind_name=fullTextMessage.toString().indexOf(OriginalSharedName);
        if(SharedName.equals(OriginalSharedName)){
            // If the sharer and the original author have the same name, the first match is the
            // sharer's name at index 0. Searching from index 1 skips it and finds the copy inside
            // the localized suffix. For example, if the message reads "Ann shared Ann's post", the
            // first search gives 0 and the second gives 11.
            ori_ind_name=fullTextMessage.toString().indexOf(OriginalSharedName,1);
        }
        Spannable ssb = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ssb, 0, SharedName.length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(OriginalProfileSpan, ssb, ori_ind_name, ori_ind_name + OriginalSharedName.length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        // This post span starts where the original author's name starts and runs to the end of the
        // message. It overlaps the original author's profile span, so both are applied over the
        // same start index.
        SharedPostUtility.setSharedPost(OriginalPostSpan, ssb, ori_ind_name, ssb.length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ssb);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void handleSharedWithPeople(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost ArticleProfileSpanData = SharedPostUtility.setProfileSpan(item.getAddressedTo().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan ArticleProfileSpan = new SharedPostSpan(ArticleProfileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        // The addressed person's profile span uses getAddressedTo().getId() as the user id.
        String fullTextMessage = item.getAuthoredBy().getName() + context.getString( R.string.feed_to_person, item.getAddressedTo().getName());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(ArticleProfileSpan, ss1, fullTextMessage.toString().indexOf(item.getAddressedTo().getName()), fullTextMessage.toString().indexOf(item.getAddressedTo().getName()) + (item.getAddressedTo().getName().length()), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void handleSiteShare(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getSite().getName(), item.getSite().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_posted_in_site, item.getSite().getName());
        SpannableString ss1 = new SpannableString(fullTextMessage);
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, 0, item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(SpanTOAddress, ss1, fullTextMessage.toString().indexOf(item.getSite().getName()), fullTextMessage.toString().indexOf(item.getSite().getName()) + item.getSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void handleSiteSharePromoted(ListOfItem item, TextView tvMessage) {
        SharedPost profileSpanData = SharedPostUtility.setProfileSpan(item.getAuthoredBy().getUserId());
        SharedPost sitePostSpanData = SharedPostUtility.setSiteSpan(item.getSite().getName(), item.getSite().getId());
        SharedPostSpan ProfileSpan = new SharedPostSpan(profileSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        SharedPostSpan SpanTOAddress = new SharedPostSpan(sitePostSpanData, FeedAdapter.this, context.getResources().getColor(R.color.like_replybutton));
        String fullTextMessage;
        // Page, album and event messages include the site name. The blogpost message has no site
        // name. Unknown or empty link types produce an empty message.
        if (MyUtility.isValidString(item.getLink().getType())) {
            if (item.getLink().getType().equalsIgnoreCase("page")) {
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_page, item.getSite().getName());
            }else if (item.getLink().getType().equalsIgnoreCase("album")) {
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_album, item.getSite().getName());
            } else if (item.getLink().getType().equalsIgnoreCase("event")) {
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_event, item.getSite().getName());
            } else if(item.getLink().getType().equalsIgnoreCase("blogpost")){
                fullTextMessage = item.getAuthoredBy().getName() + context.getString(R.string.feed_promoted_blogpost);
            }else {
                fullTextMessage ="";
            }
        }else{
            fullTextMessage = "";
        }
        SpannableString ss1 = new SpannableString(fullTextMessage);
        // Here the author's span position is searched for rather than fixed at 0, matching how the
        // site name is located.
        int indexOf = fullTextMessage.toString().indexOf(item.getAuthoredBy().getName());
        SharedPostUtility.setSharedPost(ProfileSpan, ss1, indexOf, indexOf + item.getAuthoredBy().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        SharedPostUtility.setSharedPost(SpanTOAddress, ss1, fullTextMessage.toString().indexOf(item.getSite().getName()), fullTextMessage.toString().indexOf(item.getSite().getName()) + item.getSite().getName().length(), context.getResources().getColor(R.color.like_replybutton), FontLoader.getInstance(context).getTypeface("Roboto-Bold.ttf"));
        tvMessage.setText(ss1);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
