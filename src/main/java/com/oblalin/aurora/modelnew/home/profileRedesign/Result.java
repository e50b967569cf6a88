/*
 * A person's profile held in public fields with no methods, read and written directly by callers.
 * Nothing checks or derives a value: a field left unset stays null, and the booleans stay false.
 * The cover image file, permissions, user category and custom fields are nested objects, and each
 * may itself be null.
 */
package com.oblalin.aurora.modelnew.home.profileRedesign;

import java.util.List;

/** A person's profile as the profile screen shows it. */
public class Result {
    public String peopleId;
    public String sfUserId;
    public String segmentId;
    public String name;
    public String title;
    public String department;
    public String location;
    public String division;
    public String company;
    public String email;
    public String phone;
    public String phoneExtension;
    public String mobile;
    public String about;
    public String img;
    public String profileImageUrl;
    public String coverImageUrl;
    public CoverImageFile coverImageFile;
    public String videoCallProvider;
    public String videoCallUsername;
    public String birthday;
    public String hireDate;
    /** Offset of the person's time zone from UTC, in milliseconds. */
    public Integer timezoneOffset;
    public String timezoneName;
    public boolean isFollowing;
    public boolean isFavorited;
    public boolean canFollow;
    public boolean isActive;
    public Permissions permissions;
    public UserCategory userCategory;
    public List<CustomFieldsModel> listOfCustomFields;

    public static class UserCategory {
        public String name;
    }
}
