package com.oblalin.aurora.Model.feed.fileUpload;

/** The server's answer to a file upload: the kept file's id, title and type. */
public class FileUpload {

    private String id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
