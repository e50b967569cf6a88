package com.oblalin.aurora.Model.Profile.Follow_User;

import com.oblalin.aurora.Model.SimpplrModel;

/** Answer of following or unfollowing a person. */
public class Follow extends SimpplrModel {
}
