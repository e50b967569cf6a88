/*
 * A mutable holder for one person row. peopleId, name, profileImg and owner_member have setters,
 * so lists can fill or change them, while title and department are read-only once loaded.
 */
package com.oblalin.aurora.modelnew.home.peopleListing;

/** A person as the people lists and the search show them. */
public class ListOfItem {

    private String peopleId;
    private String name;
    private String title;
    private String department;
    private String profileImg;
    /**
     * The snake_case name is kept as is, and its getter and setter follow it.
     */
    private String owner_member;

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

    public String getTitle() {
        return title;
    }

    public String getDepartment() {
        return department;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getOwner_member() {
        return owner_member;
    }

    public void setOwner_member(String owner_member) {
        this.owner_member = owner_member;
    }
}
