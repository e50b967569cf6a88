package com.oblalin.aurora.BackendOperations.database_room.Tables;

import java.util.Date;

/**
 * A row of the people list: a person, or the list's own rows told apart by itemType
 * ("peopleCount" with the total in peopleCount, "loadmore"). date is when the person was opened
 * from the people search.
 */
public class PeopleTabModel extends People {
    public String itemType = "";
    public int peopleCount;
    public Date date;
}
