package com.oblalin.aurora.modelnew.sitedetail;

import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData;
import com.oblalin.aurora.modelnew.home.siteListing.ImgFile;

/**
 * A site's details in a site detail response: the site as its About tab shows it, with whether
 * only managers may post and its uploaded image.
 */
public class Result extends SiteResultData {

    private boolean isBroadcast;
    private ImgFile imgFile;

    public boolean getIsBroadcast() {
        return isBroadcast;
    }

    public ImgFile getImgFile() {
        return imgFile;
    }
}
