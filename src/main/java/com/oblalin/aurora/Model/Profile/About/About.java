package com.oblalin.aurora.Model.Profile.About;

import com.oblalin.aurora.Model.SimpplrModel;

/** Answer of saving a person's about text. */
public class About extends SimpplrModel {
}
