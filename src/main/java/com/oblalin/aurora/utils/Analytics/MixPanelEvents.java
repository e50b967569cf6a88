package com.oblalin.aurora.utils.Analytics;

/**
 * Events sent to Mixpanel. MixpanelManager tracks each under its constant name.
 */
public enum MixPanelEvents {
    loginStatus,
    videoPlayStatus,
    videoViews,
    contentView,
    contentLike,
    contentFavorite
}
