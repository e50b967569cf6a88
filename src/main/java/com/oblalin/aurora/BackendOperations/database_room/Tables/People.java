/*
 * Holds a person's profile fields. DatabaseManager_room stores it as Gson JSON in the people
 * table, keyed by peopleId.
 */
package com.oblalin.aurora.BackendOperations.database_room.Tables;

import com.oblalin.aurora.modelnew.home.profileRedesign.CoverImageFile;

/** A person as kept for offline viewing, keyed by peopleId. */
public class People {
    public String peopleId;
    public String sfUserId;
    public String segmentId;
    public String name;
    public String title;
    public String department;
    public String location;
    public String email;
    public String phone;
    public String phoneExtension;
    public String mobile;
    public String about;
    public String mediumPhotoUrl;
    public CoverImageFile coverImageFile;
    public String videoCallProvider;
    public String videoCallUsername;
    /**
     * Not strings, so mergePeopleOffline keeps the stored values of these flags and
     * coverImageFile; only savePeopleOffline replaces them.
     */
    public boolean isFollowing;
    public boolean isFavorited;
    public boolean canFollow;
    public boolean isAppManager;
    public boolean isActivated;
}
