/*
 * Shares its simple name with the feed package's ListOfItem, so code using both must qualify one
 * of them. All fields are read-only; isPrivate and toShowPrivateSiteIcon are separate flags, both
 * false when absent, and imgFile uses the ImgFile type nested in Mention.
 */
package com.oblalin.aurora.Model.feed.reply.mention;

import com.oblalin.aurora.Model.feed.reply.mention.Mention.ImgFile;

/** One mention suggestion: a person, a site or a topic (listType says which). */
public class ListOfItem {

    private String listType;
    private String name;
    private String url;
    private String img;
    private String sfUserId;
    private boolean isPrivate;
    private boolean toShowPrivateSiteIcon;
    private ImgFile imgFile;

    public String getListType() {
        return listType;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getSfUserId() {
        return sfUserId;
    }

    public boolean getIsPrivate() {
        return isPrivate;
    }

    public boolean isToShowPrivateSiteIcon() {
        return toShowPrivateSiteIcon;
    }

    public ImgFile getImgFile() {
        return imgFile;
    }
}
