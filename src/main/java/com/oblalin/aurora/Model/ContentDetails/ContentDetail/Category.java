/*
 * Binds the categoryId and name keys of a category object with Gson; the getters and setters pass
 * values through unchanged, and a missing key leaves its field null.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A site category. */
public class Category {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("name")
    @Expose
    private String name;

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
}
