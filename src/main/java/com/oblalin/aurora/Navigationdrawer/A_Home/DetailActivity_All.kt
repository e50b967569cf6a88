package com.oblalin.aurora.Navigationdrawer.A_Home

import android.os.Bundle
import com.oblalin.aurora.Navigationdrawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.Navigationdrawer.profile.ProfileFragmentNew
import com.oblalin.aurora.R

/**
 * The detail host (page, blog, event, album, profile and file detail by its "contentType" extra),
 * as far as the drawer's profile picture and name open it. Stands in for DetailActivity_All.java
 * while that file is out of the build (its fragments are not in yet): delete this file when the
 * Java one comes in. The contentTypes whose fragments are built are hosted as the Java one does.
 */
class DetailActivity_All : NavigationDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getStringExtra("contentType")) {
            "SelfProfile" -> supportFragmentManager.beginTransaction().add(R.id.container_layout, ProfileFragmentNew.newInstance("")).commit()
            "OtherProfile" -> intent.getStringExtra("peopleId")?.let {
                supportFragmentManager.beginTransaction().add(R.id.container_layout, ProfileFragmentNew.newInstance(it)).commit()
            }
            "FileDetail" -> supportFragmentManager.beginTransaction().add(R.id.container_layout, Files_Detail_Activity.newInstance(
                intent.getStringExtra("fileid"), intent.getStringExtra("context"), intent.getStringExtra("location"),
                intent.getStringExtra("rootDirectory") ?: "", intent.getStringExtra("Directory") ?: "", intent.getStringExtra("SiteID") ?: "")).commit()
        }
    }
}
