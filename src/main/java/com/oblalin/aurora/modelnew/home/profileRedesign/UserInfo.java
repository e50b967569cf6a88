package com.oblalin.aurora.modelnew.home.profileRedesign;

/** Answer of the profile request: one person's details. */
public class UserInfo {
    public String status;
    public Result result;
}
