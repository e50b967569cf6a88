package com.oblalin.aurora.update.model;

/**
 * What the backend asks this build to do about updating. The value is the code the backend sends
 * and the one stored as the app update code.
 */
public enum AppUpdateState {
    DoNothing(0),
    SoftUpdate(1),
    DisclamerUpdate(2),
    ForceUpdate(3),
    ForceUpdate_WITH_LOGOUT(4);

    private final int value;

    AppUpdateState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
