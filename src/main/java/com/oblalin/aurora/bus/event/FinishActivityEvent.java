package com.oblalin.aurora.bus.event;

/**
 * Asks open screens to finish when finish is set.
 */
public class FinishActivityEvent {

    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
