/*
 * A site category with plain getters and setters and no logic. siteCount has no setter, so a
 * Category built in code, such as the progress row, keeps its count at 0.
 */
package com.oblalin.aurora.modelnew.home.siteListing;

/** A site category; itemType "progress" marks the loading row a paged list appends. */
public class Category {

    private String categoryId;
    private String name;
    private int siteCount;
    private String itemType;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSiteCount() {
        return siteCount;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
