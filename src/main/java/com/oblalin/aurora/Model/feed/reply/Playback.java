package com.oblalin.aurora.Model.feed.reply;

/**
 * One playback of a hosted video: its format (e.g. HLS) and URL.
 */
public class Playback {

    private String videoFormat;
    private String url;


    public String getVideoFormat() {
        return videoFormat;
    }

    public String getUrl() {
        return url;
    }
}
