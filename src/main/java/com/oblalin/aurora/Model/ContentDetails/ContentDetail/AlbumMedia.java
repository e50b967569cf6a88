package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

/** One photo or video of an album, as the album viewer receives it. */
public class AlbumMedia {

    private String videoId;
    private String videoProvider;
    private boolean isVideo;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
