package com.oblalin.aurora.modelnew.home.profileRedesign.endorsement;

import java.util.List;

/** Answer of the endorsements request: the topics a person is endorsed for. */
public class UserEndrosement {
    public String status;
    public List<Result> result;
}
