package com.oblalin.aurora.modelnew.home

/** A profile's endorsements, published content and org chart, loaded together. */
class MergedUserInfoResult
