/*
 * Wraps the endorsement list by reference: setEndorseList stores the caller's list without copying
 * it, so later changes to that list show through getEndorseList.
 */
package com.oblalin.aurora.bus.event;

import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result;

import java.util.List;

/** A person's endorsements changed on the expertise screen. */
public class EndorseResultEvent {
    private List<Result> endorseList;

    public List<Result> getEndorseList() {
        return endorseList;
    }

    public void setEndorseList(List<Result> endorseList) {
        this.endorseList = endorseList;
    }
}
