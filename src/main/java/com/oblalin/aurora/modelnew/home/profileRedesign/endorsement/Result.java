package com.oblalin.aurora.modelnew.home.profileRedesign.endorsement;

/** A topic a person is endorsed for, how many endorse it, and whether the signed-in user does. */
public class Result {
    public Topic topic;
    public Integer count;
    public Boolean isEndorsed;

    public static class Topic {
        public String id;
        public String name;
    }
}
