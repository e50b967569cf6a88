package com.oblalin.aurora.modelnew.home;

/**
 * The current user's info merged with the home answers.
 */
public class MergedUserInfoResult {
}
