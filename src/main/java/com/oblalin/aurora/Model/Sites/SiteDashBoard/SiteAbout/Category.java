package com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout;

/**
 * The category of a site, as the site's details carry it.
 */
public class Category {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
