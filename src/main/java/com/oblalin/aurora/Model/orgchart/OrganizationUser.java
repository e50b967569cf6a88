package com.oblalin.aurora.Model.orgchart;

/** The person at an org chart node. */
public class OrganizationUser {
    private String peopleId;
    private String sfUserId;
    private String name;
    private String title;
    private String department;
    private String location;
    private String img;

    public String getPeopleId() {
        return peopleId;
    }

    public String getSfUserId() {
        return sfUserId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDepartment() {
        return department;
    }

    public String getLocation() {
        return location;
    }

    public String getImg() {
        return img;
    }
}
