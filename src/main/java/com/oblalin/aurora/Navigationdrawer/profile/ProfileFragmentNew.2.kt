package com.oblalin.aurora.Navigationdrawer.profile

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.HttpErrorResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BalloonUtils
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.views.cropper.CropImage
import com.oblalin.aurora.views.cropper.CropImageView
import d.e.a.f_2
import java.io.File

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    private var skeletonLayout: f_2? = null

    private var publishedContent_Layout: View? = null
    private var managerAndReports_layout: View? = null


    private var favoriteImageView: ImageView? = null

    private var profilePicAddButton: ImageView? = null
    private var profileCoverAddButtonView: ImageView? = null

    private var endorse_layout:LinearLayout?= null


    /**
     * The profile is built only when the user info part is present; without it the whole screen
     * falls back to the no-data state. Each other part hides its own section when missing.
     */
    private fun handleHTTPSuccess(result: MergedUserInfoResult) {

        if (result.userInfoResult != null) {
            setUserData(result.userInfoResult!!)

           if (result.userEndrosementResult != null){
               setEndrosementData(result.userEndrosementResult!!)
           }else{
               endorse_layout!!.visibility = View.GONE
           }

            if (result.contentResult != null){
                setContentsData(result.contentResult!!)
            }else{
                publishedContent_Layout!!.visibility = View.GONE
            }

            // The manager and reports section needs both an active user and org chart data, so an
            // inactive user never shows it, even when org chart data arrived.
            if (result.userInfoResult!!.result.isActive && result.orgChartResult != null) {

                setOrgChartData(result.orgChartResult!!)

            } else {
                managerAndReports_layout!!.visibility = View.GONE
            }



        } else {
            noDataAvailable()
        }
    }

    private fun handleProfileFollowUnfollowAPIResult(response: NetworkResponse<*>) {

        // Responses can arrive after the fragment is detached, so they are dropped unless it is
        // still added.
        if (isAdded) {
            when (response.networkResposnse){
                is APISuccessResponse<*> -> {
                    // nothing to do on success
                }
                is APIErrorResponse<*> -> {

                    handleAPIErrorFollow(response.networkResposnse as APIErrorResponse<*>)

                }
                is HttpErrorResponse<*> -> {
                    handleHttpErrorFollow(response.networkResposnse as HttpErrorResponse<*>)
                }
            }

        }
    }

    /**
     * On failure the follow state is posted again from the action and id carried in the response
     * extensions. A missing "sfUserId" becomes the text "null" through toString().
     */
    private fun handleHttpErrorFollow(networkResposnse: HttpErrorResponse<*>) {
        var action = (networkResposnse as HttpErrorResponse<*>).responseExtensions["action"] as String?
        var sfUserId = (networkResposnse as HttpErrorResponse<*>).responseExtensions["sfUserId"].toString()

        // This is true only when the action was "followUser", ignoring case. A null action
        // compares as false.
        MyUtility.postPeopleFavoriteUnfavorite(action.equals("followUser", true), sfUserId)

    }

    private fun handleAPIErrorFollow(networkResposnse: APIErrorResponse<*>) {
        var action = (networkResposnse as APIErrorResponse<*>).responseExtensions["action"] as String?
        var sfUserId = (networkResposnse as APIErrorResponse<*>).responseExtensions["sfUserId"].toString()

        MyUtility.postPeopleFavoriteUnfavorite(action.equals("followUser", true), sfUserId)
    }

    private fun handleProfileFavoriteAPIResult(response: NetworkResponse<*>) {

        if (isAdded) {
            when (response.networkResposnse){
                is APISuccessResponse<*> -> {
                    // nothing to do on success
                }
                is APIErrorResponse<*> -> {

                    handleAPIErrorFavorite(response.networkResposnse as APIErrorResponse<*>)

                }
                is HttpErrorResponse<*> -> {
                    handleHttpErrorFavorite(response.networkResposnse as HttpErrorResponse<*>)
                }
            }
        }
    }

    /**
     * The favorite path uses the opposite polarity to follow: true is posted only when the action
     * was "unFavoritePeople", ignoring case.
     */
    private fun handleHttpErrorFavorite(networkResposnse: HttpErrorResponse<*>) {

        var action = (networkResposnse as HttpErrorResponse<*>).responseExtensions["action"] as String?
        var peopleId = ((networkResposnse as HttpErrorResponse<*>).responseExtensions["peopleId"]).toString()

        MyUtility.postPeopleFavoriteUnfavorite(action.equals("unFavoritePeople", true), peopleId)
    }

    private fun handleAPIErrorFavorite(networkResposnse: APIErrorResponse<*>) {
        var action = (networkResposnse as APIErrorResponse<*>).responseExtensions["action"] as String?
        var peopleId = (networkResposnse as APIErrorResponse<*>).responseExtensions["peopleId"].toString()

        MyUtility.postPeopleFavoriteUnfavorite(action.equals("unFavoritePeople", true), peopleId)
    }

    /**
     * The tag records the current state next to the drawable, so the view itself carries "enabled"
     * or "disabled".
     */
    private fun handlePeopleFavoriteUnfavorite(fav: Boolean) {
        if (fav){
            favoriteImageView!!.tag = "enabled";
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_selected)
        }else{
            favoriteImageView!!.tag = "disabled";
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
        }
    }


    /**
     * This does nothing while offline. Tablets get an anchored balloon over a transparent overlay;
     * phones get a dialog with the same two choices.
     */
    private fun editCoverImage() {
        if (MyUtility.isConnected()) {
            if (MyUtility.isTablet()) {


                getContext()?.let {
                    val balloonUtils = BalloonUtils()
                    val edit_profile_balloon = balloonUtils.getEditProfile(it, this, com.skydoves.balloon.a.RIGHT)

                    view!!.findViewById<View>(R.id.transparent_view)
                            .setOnClickListener(EditCoverImageBalloonListener(edit_profile_balloon))

                    // Dismissing the balloon also hides the overlay that was shown for it and
                    // sends the cancel event.
                    edit_profile_balloon.I { view!!.findViewById<View>(R.id.transparent_view).visibility = View.GONE
                        FireBaseAnalytics.getInstance().sendOrgChartLayoverCancel()
                    }

                    (edit_profile_balloon.t().findViewById<View>(R.id.text2) as TextView)
                            .setOnClickListener(EditCoverCameraClickListener(edit_profile_balloon, it, this))

                    (edit_profile_balloon.t().findViewById<View>(R.id.text3) as TextView)
                            .setOnClickListener(EditCoverGalleryClickListener(edit_profile_balloon, it, this))

                    // The overlay is made visible before the balloon is shown, and neither happens
                    // if the add button is not bound.
                    profileCoverAddButtonView?.let { itI ->
                        view!!.findViewById<View>(R.id.transparent_view).visibility = View.VISIBLE
                        edit_profile_balloon.K(itI)
                    }
                }


            } else {
                val dialog = Dialog(context!!)
                dialog.setContentView(R.layout.profile_dialog)

                (dialog.findViewById<View>(R.id.text2) as TextView)
                        .setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        dialog.dismiss()

                        // Capturing needs both camera and storage read access. Without them this
                        // tap only requests both under code 100 and starts nothing.
                        if (getActivity()!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                getActivity()!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            // Permissions granted: capture a new cover photo into the external cache
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // Each capture gets a new file named by the current time in
                            // milliseconds, for example 1700000000000.png in the external cache.
                            fileCover = File(getActivity()!!.externalCacheDir,
                                    System.currentTimeMillis().toString() + ".png")
                            // The authority is the application package name plus ".provider", for
                            // example "com.example.app.provider".
                            fileCoverUri = FileProvider.e(this@ProfileFragmentNew.getContext()!!, this@ProfileFragmentNew.getContext()!!.applicationContext.packageName + ".provider", fileCover)
                            // With EXTRA_OUTPUT the camera writes the full image to this Uri
                            // rather than returning it in the result.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
                            startActivityForResult(cameraIntent, CAMERA_REQUEST)
                            dialog.dismiss()
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), 100)

                            dialog.dismiss()
                        }



                    }

                })

                (dialog.findViewById<View>(R.id.text3) as TextView)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()

                                // Without storage read access this tap only requests it under code
                                // 101.
                                if (getActivity()!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)

                                    dialog.dismiss()
                                } else {
                                    val intent = Intent()
                                    intent.type = "image/*"
                                    intent.putExtra(
                                            Intent.EXTRA_ALLOW_MULTIPLE, false)
                                    intent.action = Intent.ACTION_GET_CONTENT
                                    // A fresh cover file and Uri are set up before the chooser
                                    // opens, the same way as for the camera. The choice comes back
                                    // under request code 1234.
                                    fileCover = File(getActivity()!!.externalCacheDir,
                                            System.currentTimeMillis().toString() + ".png")
                                    fileCoverUri = FileProvider.e(this@ProfileFragmentNew.getContext()!!, this@ProfileFragmentNew.getContext()!!.applicationContext.packageName + ".provider", fileCover)
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    startActivityForResult(
                                            Intent.createChooser(intent, resources.getString(R.string.chooser_title_selectpicture)), 1234)
                                    dialog.dismiss()
                                }
                            }
                        })

                (dialog.findViewById<View>(R.id.cancel_action) as TextView)
                        .setOnClickListener(EditCoverCancelClickListener(dialog))

                // Display the dialog
                dialog.show()
            }
        }
    }

    /**
     * Mirrors editCoverImage: nothing happens offline, tablets get a balloon, and phones get a
     * dialog.
     */
    private fun editProfile() {
        if (MyUtility.isConnected()) {
            if (MyUtility.isTablet()) {
                getContext()?.let {
                    val balloonUtils = BalloonUtils()
                    val edit_profile_balloon = balloonUtils.getEditProfile(it, this,com.skydoves.balloon.a.TOP)

                    view!!.findViewById<View>(R.id.transparent_view)
                            .setOnClickListener(EditProfileBalloonListener(edit_profile_balloon))

                    edit_profile_balloon.I { view!!.findViewById<View>(R.id.transparent_view).visibility = View.GONE
                        FireBaseAnalytics.getInstance().sendOrgChartLayoverCancel()
                    }

                    (edit_profile_balloon.t().findViewById<View>(R.id.text2) as TextView)
                            .setOnClickListener(EditProfileFirstClickListener(edit_profile_balloon, it, this))

                    (edit_profile_balloon.t().findViewById<View>(R.id.text3) as TextView)
                            .setOnClickListener(EditProfileSecondClickListener(edit_profile_balloon, it, this))

                    profilePicAddButton?.let { itI ->
                        view!!.findViewById<View>(R.id.transparent_view).visibility = View.VISIBLE
                        edit_profile_balloon.J(itI)
                    }
                }
            } else {
                val dialog = Dialog(context!!)
                dialog.setContentView(R.layout.profile_dialog)

                (dialog.findViewById<View>(R.id.text2) as TextView)
                        .setOnClickListener(object : View.OnClickListener{
                            override fun onClick(p0: View?) {
                                dialog.dismiss()
                                // Both options open the cropper locked to a 1:1 rectangle. The
                                // boolean passed to start is the only difference between the two.
                                CropImage.activity()
                                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setMultiTouchEnabled(true)
                                        .setAspectRatio(1, 1)
                                        .start(this@ProfileFragmentNew.getContext()!!,  this@ProfileFragmentNew,true)
                            }

                        })

                (dialog.findViewById<View>(R.id.text3) as TextView)
                        .setOnClickListener(object : View.OnClickListener{
                            override fun onClick(p0: View?) {
                                dialog.dismiss()
                                CropImage.activity()
                                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setMultiTouchEnabled(true)
                                        .setAspectRatio(1, 1)
                                        .start(getContext()!!, this@ProfileFragmentNew,false)
                            }

                        })

                (dialog.findViewById<View>(R.id.cancel_action) as TextView)
                        .setOnClickListener(EditProfileCancelClickListener(dialog))

                // Display the dialog
                dialog.show()
            }
        }
    }

    /**
     * The response must be non-null and its request type must be a ProfileAPI, or the cast and the
     * non-null assertion throw. Profile API types other than follow and favorite are ignored.
     */
    private fun handleAPICall(response: NetworkResponse<*>?){
        when (response!!.requestType as APICallType.ProfileAPI){
            APICallType.ProfileAPI.PROFILE_FOLLOW->{
                handleProfileFollowUnfollowAPIResult(response)
            }
            APICallType.ProfileAPI.PROFILE_FAVORITE->{
                handleProfileFavoriteAPIResult(response)
            }
            else ->{

            }
        }
    }


    /**
     * This can be called before the skeleton exists or after the fragment is detached, and in both
     * cases it does nothing.
     */
    private fun hideSkeletonLayout() {
        if (skeletonLayout != null&&isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.hideShimmer()
        }
    }
}
