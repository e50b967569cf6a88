/*
 * Maps an author object from the JSON answer with Gson, binding each field to the key in its
 * SerializedName. Every field has a getter and a setter that pass the value through unchanged, and
 * a key missing from the answer leaves its field null.
 */
package com.oblalin.aurora.Model.ContentDetails.ContentDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The author of a content item. */
public class AuthoredBy {

    /**
     * id and peopleId come from two separate keys; neither is derived from the other.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("peopleId")
    @Expose
    private String peopleId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sfUserId")
    @Expose
    private String sfUserId;

    @SerializedName("img")
    @Expose
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSfUserId() {
        return sfUserId;
    }

    public void setSfUserId(String sfUserId) {
        this.sfUserId = sfUserId;
    }
}
