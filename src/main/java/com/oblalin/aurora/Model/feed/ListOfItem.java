/*
 * Holds one feed row in two layers: fields read from the feed data, and transient fields the app
 * keeps only in memory for display and request state. Nesting is recursive: originalPost,
 * listOfPost and result are ListOfItem themselves, so a shared post, the posts grouped under a
 * content item and a returned post all reuse this shape. Like state lives in isLiked, likeId and
 * likeCount, which have setters so a like or unlike can update the row in place. Each getter
 * returns the field itself, so a list it hands out is the same list the item holds.
 */
package com.oblalin.aurora.Model.feed;

import com.oblalin.aurora.Model.Activity.Site;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.getFeedData.PostedOn;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.Model.feed.reply.Link;
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;
import java.util.List;

/**
 * One feed item: a post (text, files, link, poll, campaign), a content item with the posts made on it, or a timeline of
 * newly published content. postType says which; "writepost" and "loadmore" rows are added by the app.
 */
public class ListOfItem {

    private String id;
    /**
     * Has a setter, unlike most feed fields, so rows the app creates itself can be given a type.
     */
    private String postType;
    private String body;
    private String createdAt;
    private AuthoredBy authoredBy;
    private Site site;
    private Site createdSite;
    private AuthoredBy addressedTo;
    /**
     * Same type as the enclosing item, so a shared post's original is a full item and may itself
     * carry further nesting.
     */
    private ListOfItem originalPost;
    private PostedOn postedOn;
    private Link link;
    private List<String> listOfLinks;
    private ExternalLink externalLink;
    /**
     * Transient, so it is left out of serialization; together with ExternalLink's uniqueId it can
     * match a link preview answer to this item.
     */
    private transient String externalLinkUniqueId;
    private boolean isLiked;
    /**
     * Id of the user's own like, kept beside isLiked and likeCount; all three have setters, so a
     * like or unlike can be reflected without a new fetch.
     */
    private String likeId;
    private int likeCount;
    private boolean isFavorited;
    private RecentComments recentComments;
    private Poll poll;
    private List<ListOfFile> listOfFiles;
    private Campaign campaign;
    /**
     * Posts grouped under a content item, each a full ListOfItem.
     */
    private List<ListOfItem> listOfPost;
    /**
     * Transient, so it is filled only by setStandardizedEvent and is null until then.
     */
    private transient EventDetailDateModel standardizedEvent;
    /**
     * The only field with an initializer: it starts true whenever an item is built through the
     * no-argument constructor, and no setter in this class changes it.
     */
    private transient boolean showMoreShowing = true;
    /**
     * Transient request flag, false by default, set and cleared through its setter.
     */
    private transient boolean likeUnlikeApiCallExecuting;
    private transient String bodyRealText;
    private transient List<MediaFileItems> attachedImagesFiles;
    // The outcome of a new post, as WritePostRepository hands it to the feeds.
    private transient String response;
    /**
     * Transient like the rest of this block, so feedListingTypes, contentId, chattergroupSiteId,
     * result and requestId are null or 0 until set through their setters.
     */
    private transient com.oblalin.aurora.utils.FeedListingTypes feedListingTypes;
    private transient String contentId;
    private transient String chattergroupSiteId;
    /**
     * A ListOfItem nested in a ListOfItem, held in memory only; not to be confused with
     * originalPost, which comes from feed data.
     */
    private transient ListOfItem result;
    /**
     * Plain int, so 0 doubles as unset.
     */
    private transient int requestId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public void setAuthoredBy(AuthoredBy authoredBy) {
        this.authoredBy = authoredBy;
    }

    public Site getSite() {
        return site;
    }

    public Site getCreatedSite() {
        return createdSite;
    }

    public AuthoredBy getAddressedTo() {
        return addressedTo;
    }

    public ListOfItem getOriginalPost() {
        return originalPost;
    }

    public PostedOn getPostedOn() {
        return postedOn;
    }

    public Link getLink() {
        return link;
    }

    public List<String> getListOfLinks() {
        return listOfLinks;
    }

    public ExternalLink getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(ExternalLink externalLink) {
        this.externalLink = externalLink;
    }

    public String getExternalLinkUniqueId() {
        return externalLinkUniqueId;
    }

    public void setExternalLinkUniqueId(String externalLinkUniqueId) {
        this.externalLinkUniqueId = externalLinkUniqueId;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public RecentComments getRecentComments() {
        return recentComments;
    }

    public Poll getPoll() {
        return poll;
    }

    public List<ListOfFile> getListOfFiles() {
        return listOfFiles;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public List<ListOfItem> getListOfPost() {
        return listOfPost;
    }

    public EventDetailDateModel getStandardizedEvent() {
        return standardizedEvent;
    }

    public void setStandardizedEvent(EventDetailDateModel standardizedEvent) {
        this.standardizedEvent = standardizedEvent;
    }

    public boolean isShowMoreShowing() {
        return showMoreShowing;
    }

    public boolean isLikeUnlikeApiCallExecuting() {
        return likeUnlikeApiCallExecuting;
    }

    public void setLikeUnlikeApiCallExecuting(boolean likeUnlikeApiCallExecuting) {
        this.likeUnlikeApiCallExecuting = likeUnlikeApiCallExecuting;
    }

    public String getBodyRealText() {
        return bodyRealText;
    }

    public void setBodyRealText(String bodyRealText) {
        this.bodyRealText = bodyRealText;
    }

    public List<MediaFileItems> getAttachedImagesFiles() {
        return attachedImagesFiles;
    }

    public void setAttachedImagesFiles(List<MediaFileItems> attachedImagesFiles) {
        this.attachedImagesFiles = attachedImagesFiles;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public com.oblalin.aurora.utils.FeedListingTypes getFeedListingTypes() {
        return feedListingTypes;
    }

    public void setFeedListingTypes(com.oblalin.aurora.utils.FeedListingTypes feedListingTypes) {
        this.feedListingTypes = feedListingTypes;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getChattergroupSiteId() {
        return chattergroupSiteId;
    }

    public void setChattergroupSiteId(String chattergroupSiteId) {
        this.chattergroupSiteId = chattergroupSiteId;
    }

    public ListOfItem getResult() {
        return result;
    }

    public void setResult(ListOfItem result) {
        this.result = result;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
