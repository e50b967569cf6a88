package com.oblalin.aurora.Model.feed.addPost;

import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.feed.ListOfItem;

/** The answer to a new feed post: the post as the feed shows it, or an error message. */
public class PostComment extends SimpplrModel {

    private String message;
    private ListOfItem result;

    public String getMessage() {
        return message;
    }

    public ListOfItem getResult() {
        return result;
    }
}
