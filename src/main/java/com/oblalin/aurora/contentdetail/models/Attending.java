package com.oblalin.aurora.contentdetail.models;

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AuthoredBy;

/** A person who answered yes to an event. */
public class Attending extends AuthoredBy {
}
