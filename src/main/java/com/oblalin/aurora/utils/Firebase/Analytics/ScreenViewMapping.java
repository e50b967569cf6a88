package com.oblalin.aurora.utils.Firebase.Analytics;

/**
 * Screen names for analytics screen views, grouped by area. A constant's name is the screen name
 * that FireBaseAnalytics.setScreenView records.
 */
public class ScreenViewMapping {

    public enum Login {
        Login
    }

    public enum VerifyEmail {
        VerifyEmail
    }

    public enum SegmentScreen {
        Segment_Screen
    }

    public enum SiteDetails {
        PrivateSite_Request,
        Site_Detail_404
    }

    public enum UserProfileScreen {
        User_Profile
    }

    public enum GlobaSearchscreen {
        GlobalSearch_Content,
        GlobalSearch_People,
        GlobalSearch_Site
    }

    public enum FileAttachmentscreen {
        Attachment_File
    }

    public enum FileAttachmentScreenRemote {
        Folder_AllFiles,
        Folder_OwnedByMe
    }

    public enum ImageViewer {
        ImageViewer
    }
}
