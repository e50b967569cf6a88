package com.oblalin.aurora.Model.feed.campaign;

/**
 * The networks a campaign can be shared to. A network the campaign does not offer is null.
 */
public class Networks {

    private SocialNetwork facebook;
    private SocialNetwork twitter;
    private SocialNetwork linkedin;

    public SocialNetwork getFacebook() {
        return facebook;
    }

    public SocialNetwork getTwitter() {
        return twitter;
    }

    public SocialNetwork getLinkedin() {
        return linkedin;
    }
}
