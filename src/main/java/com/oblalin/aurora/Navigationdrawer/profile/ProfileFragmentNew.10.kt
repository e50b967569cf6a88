package com.oblalin.aurora.Navigationdrawer.profile

import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.simpplr.cb.worldeconomics.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.BackendOperations.database_room.Tables.People
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.profileRedesign.Permissions
import com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.compressor.ImageCompressor
import com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Comparator

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {



    lateinit var profileId: String
    internal var viewOrgChart_layout: LinearLayout? = null
    internal var viewInOrgChartTextView: TextView? = null
    private var uploadFileAttachmentViewModel: UploadFileAttachmentViewModel? = null
    private var profileCoverImageView: ImageView? = null
    private var picasso: Picasso? = Picasso.Builder(simpplr.getInstance())
        .downloader(OkHttp3Downloader(MyUtility.imageClient())).build()

    lateinit var destinationPath: String


    fun uploadFileWithRequiredCompression(uriTarget: File?, delete: Boolean) {
        // The local file is shown as the cover preview at once, before compression and upload
        // finish. RGB_565 uses 2 bytes per pixel instead of 4, and fit() waits until the view has
        // been measured.
        picasso!!.load("file://" + uriTarget!!.absolutePath)
            .config(Bitmap.Config.RGB_565)
            .fit()
            .centerCrop()
            .into(profileCoverImageView)

        val extension: String = uriTarget.extension
        // Compression code
        destinationPath = File(activity!!.getExternalCacheDir(), System.currentTimeMillis().toString() + ".png").absolutePath
        val imageCompressor = ImageCompressor()
        // Compression runs on the io scheduler, and the result is delivered on the main thread.
        imageCompressor.compressToFileAsFlowable(uriTarget, extension, destinationPath).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ newFile: File ->
            if (uriTarget.exists() && delete) {
                uriTarget.delete()
            }
            uploadFileAttachmentViewModel!!.getUploadResponseCoverImage(newFile)


        }, { throwable: Throwable -> throwable.printStackTrace() })
    }

    var userName = ""
        get() = field




    class CustomComparator : Comparator<com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result> {

        override fun compare(
            o1: com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result,
            o2: com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result
        ): Int {

            // Sorts by count in descending order. For counts 5 and 2, compare(5, 2) returns 2 - 5
            // = -3, so the count-5 result comes first.
            return o2.count - o1.count
        }
    }


    // Loads the profile from the local database and shows it, or the no-data view if none is stored.
    inner class ProfileInOffline : AsyncTask<String?, Void?, People?>() {

        override fun doInBackground(vararg strings: String?): People?{
            val db = DatabaseManager_room.getInstance()
            // strings[0] is the profile id passed to execute(). A null database yields null, which
            // leads to the no-data view.
            return db?.getpeopleOfflineById(strings[0])
        }

        override fun onPostExecute(result: People?) {
            // A stored row without a name is treated the same as no row.
            if (result != null && result.name != null) {
                val myResult = com.oblalin.aurora.modelnew.home.profileRedesign.Result()
                myResult.name = result.name
                myResult.title = result.title
                myResult.department = result.department
                myResult.sfUserId = result.sfUserId
                myResult.phoneExtension = result.phoneExtension
                myResult.peopleId = result.peopleId
                myResult.isFollowing = result.isFollowing
                myResult.isFavorited = result.isFavorited
                myResult.phone = result.phone
                myResult.mobile = result.mobile
                myResult.email = result.email
                myResult.segmentId = result.segmentId
                myResult.img = result.mediumPhotoUrl
                myResult.isFavorited = result.isFavorited
                myResult.isFollowing = result.isFollowing
                myResult.canFollow = result.canFollow
                myResult.location = result.location
                myResult.department = result.department
                // Only the app-manager flag is stored offline, so every other permission keeps its
                // default.
                myResult.permissions = Permissions()
                myResult.coverImageFile = result.coverImageFile
                myResult.videoCallUsername = result.videoCallUsername
                myResult.videoCallProvider = result.videoCallProvider

                myResult.permissions.setIsAppManager(result.isAppManager)


                myResult.about = result.about
                if (MyUtility.isValidString(result.mediumPhotoUrl)) {
                    myResult.profileImageUrl = result.mediumPhotoUrl
                }
                myResult.isActive = result.isActivated
                val mergedResult = MergedUserInfoResult()
                val userInfo = UserInfo()
                userInfo.result = myResult
                mergedResult.userInfoResult = userInfo
                // Wrapping the row this way lets it go through the same handleHTTPSuccess path as
                // a merged user-info result.
                handleHTTPSuccess(mergedResult)
            } else {
                rLayoutComplete!!.visibility = View.GONE
                rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
            }

            super.onPostExecute(result)
            // Runs in both branches, so the skeleton never stays visible.
            hideSkeletonLayout()

        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param profileId profileId
         * @return A new instance of fragment ProfileFragmentNew.
         */

        fun newInstance(profileId: String): ProfileFragmentNew {
            val fragment = ProfileFragmentNew()
            fragment.arguments = Bundle()

            // The "profileId" key is always present, and an invalid id is replaced by an empty
            // string.
            if (MyUtility.isValidString(profileId)) {
                fragment.arguments!!.putString("profileId", profileId)
            } else {
                fragment.arguments!!.putString("profileId", "")
            }
            return fragment
        }
    }
}
