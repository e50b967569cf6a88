package com.oblalin.aurora.modelnew.home.profileRedesign;

/** One labelled line of a profile's details; url is set when the value links somewhere. */
public class CustomFieldsModel {
    public String name;
    public String value;
    public boolean isUrl;
    public String url;

    public CustomFieldsModel(String name, String value, boolean isUrl, String url) {
        this.name = name;
        this.value = value;
        this.isUrl = isUrl;
        this.url = url;
    }
}
