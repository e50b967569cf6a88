/*
 * Read-only holder for a parsed mention reply: Result wraps the item list and ImgFile carries only
 * an id. Nothing shown assigns any field, so each getter returns null until a parsed reply fills
 * it.
 */
package com.oblalin.aurora.Model.feed.reply.mention;

import com.oblalin.aurora.Model.SimpplrModel;

import java.util.ArrayList;

/** The server's mention suggestions for a term. */
public class Mention extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private ArrayList<ListOfItem> listOfItems;

        public ArrayList<ListOfItem> getListOfItems() {
            return listOfItems;
        }
    }

    public static class ImgFile {
        private String id;

        public String getId() {
            return id;
        }
    }
}
