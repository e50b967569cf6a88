package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

/** An organizer of an event: a person as the author is. */
public class ListOfOrganizer extends AuthoredBy {
}
