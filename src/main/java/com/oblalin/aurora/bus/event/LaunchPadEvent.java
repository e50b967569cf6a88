package com.oblalin.aurora.bus.event;

/**
 * Whether the launchpad drawer row is shown.
 */
public class LaunchPadEvent {

    private boolean launchpadEnable;

    public boolean isLaunchpadEnable() {
        return launchpadEnable;
    }

    public void setLaunchpadEnable(boolean launchpadEnable) {
        this.launchpadEnable = launchpadEnable;
    }
}
