package com.oblalin.aurora.bus.event;

/**
 * Alert bar state sent on AlertEventBus: show the bar, remove it, or alerts were updated.
 */
public class AlertEvent {

    private boolean showAlert;
    private boolean alertRemoved;
    private boolean alertUpdated;

    public boolean isShowAlert() {
        return showAlert;
    }

    public void setShowAlert(boolean showAlert) {
        this.showAlert = showAlert;
    }

    public boolean isAlertRemoved() {
        return alertRemoved;
    }

    public void setAlertRemoved(boolean alertRemoved) {
        this.alertRemoved = alertRemoved;
    }

    public boolean isAlertUpdated() {
        return alertUpdated;
    }

    public void setAlertUpdated(boolean alertUpdated) {
        this.alertUpdated = alertUpdated;
    }
}
