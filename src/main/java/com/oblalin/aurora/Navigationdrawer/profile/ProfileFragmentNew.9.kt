package com.oblalin.aurora.Navigationdrawer.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager

import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {
    var sfUserId = ""
    var contentVersionID = ""
    lateinit var profileId: String
    private var userName = ""

    private var title: TextView? = null
    private var textViewDesignation: TextView? = null
    private var textViewLocation: TextView? = null
    private var textViewTitle: TextView? = null
    private var profileImageView: ImageView? = null
    private var profileCoverImageView: ImageView? = null
    private var profilePicAddButton: ImageView? = null
    private var profileCoverAddButtonView: ImageView? = null
    private var profilePicImageLayout: RelativeLayout? = null

    private var profileMobileButton: ImageView? = null
    private var profileLandlineButton: ImageView? = null
    private var profileEmailButton: ImageView? = null
    internal var btnFollow: TextView? = null
    private var rLayoutComplete: ScrollView? = null
    internal var favoriteImageView: ImageView? = null
    internal var aboutTextView: TextView? = null
    private var editAboutTextView: TextView? = null
    private var profileVideoCallButtonSkype: ImageView? = null
    private var profileVideoCallButtonZoom: ImageView? = null

    lateinit var nameLetter: Drawable
    internal var rootView: WeakReference<View>? = null

    private var call_email_message_layout: LinearLayout? = null
    private var about_layout: LinearLayout? = null
    private var edit_about_layout: LinearLayout? = null

    private var coverLayout: ConstraintLayout? = null
    private var followLayout: RelativeLayout? = null
    /**
     * One Picasso instance per fragment, built on the shared image OkHttp client, so cover and
     * avatar requests go through that client instead of Picasso's default downloader.
     */
    private var picasso: Picasso? = Picasso.Builder(simpplr.getInstance()).downloader(OkHttp3Downloader(MyUtility.imageClient())).build()

    private var isSelfProfile = true

    /** Binds the loaded user data to the profile views and wires their click listeners. */
    fun setUserData(userInfoResult: UserInfo) {
        rLayoutComplete!!.visibility = View.VISIBLE
        val userResult = userInfoResult.result

        // sfUserId is replaced only by a valid value, so otherwise the previous value stays.
        if (MyUtility.isValidString(userResult.sfUserId)) {
            sfUserId = userResult.sfUserId
        }

        profileId = userResult.peopleId
        userName = userResult.name
        title!!.text = userResult.name

        setCustomFields(userResult)

        nameLetter = MyUtility.letterDP_Drawable(context, 120, 120, userResult.name, SharedPreferencesManager.getBrandColor(), R.color.white,60)

        var profileCoverUrl: String? = userResult.coverImageUrl
        run {
            // A cover file with a valid id wins over coverImageUrl: its thumbnail URL is rebuilt
            // from that id. Otherwise coverImageUrl is loaded as is, even when null or empty.
            if (userResult.coverImageFile != null && MyUtility.isValidString(userResult.coverImageFile.id)) {
                contentVersionID = userResult.coverImageFile.id
                profileCoverUrl = MyUtility.sitethumbnailImageUrl(contentVersionID)
                coverLayout!!.visibility = View.VISIBLE
                profileCoverImageView!!.visibility = View.VISIBLE

                // The -30dp top margin pulls the avatar up so it overlaps the bottom of the cover;
                // 12dp keeps space below it.
                val params = profilePicImageLayout!!.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, MyUtility.convertDpToPixel(-30f), 0, MyUtility.convertDpToPixel(12f))

                profilePicImageLayout!!.layoutParams = params

                // The click rebuilds the thumbnail URL from contentVersionID when tapped, so it
                // uses the property's value at click time, not the value at bind time.
                profileCoverImageView!!.setOnClickListener {
                    if (MyUtility.isValidString(profileCoverUrl)) {
                        val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                        intent.putExtra("imageUrl", MyUtility.sitethumbnailImageUrl(contentVersionID))
                        intent.putExtra("type", "cover")
                        startActivity(intent)
                    }
                }
            } else {
                //if no cover default layout will be shown
                if (!isSelfProfile) {
                //user's profile,if no cover hide cover
                    coverLayout!!.visibility = View.GONE
                    val params = profilePicImageLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, MyUtility.convertDpToPixel(20f), 0, MyUtility.convertDpToPixel(11f))
                    profilePicImageLayout!!.layoutParams = params
                }
                else {
                    //self profile show add layout for adding cover
                    coverLayout!!.visibility = View.VISIBLE
                    profileCoverImageView!!.visibility = View.VISIBLE
                    val params = profilePicImageLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, MyUtility.convertDpToPixel(-30f), 0, MyUtility.convertDpToPixel(12f))
                    profilePicImageLayout!!.layoutParams = params
                }
            }
        }
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha. fit() waits until the
        // target view has been measured.
        picasso!!.load(profileCoverUrl)
                .config(Bitmap.Config.RGB_565).fit().centerCrop()
                .into(profileCoverImageView)

        // The avatar opens full screen only when the URL is valid and differs from this fixed URL;
        // otherwise no click listener is attached here.
        if (MyUtility.isValidString(userResult.profileImageUrl) && userResult.profileImageUrl != "http://vendor.example") {
            profileImageView!!.setOnClickListener {
                if (MyUtility.isValidString(userResult.profileImageUrl)) {
                    val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                    intent.putExtra("imageUrl", userResult.profileImageUrl)
                    intent.putExtra("type", "profile")
                    startActivity(intent)
                }
            }

        }
        // Loaded even when the URL is invalid, so the placeholder is what shows in that case.
        picasso!!.load(userResult.profileImageUrl)
                .placeholder(R.drawable.profile_redesign_placeholder)
                .config(Bitmap.Config.RGB_565)
                .fit().centerCrop()
                .into(profileImageView)

        if (userResult.permissions.isAppManager) {
            textViewDesignation!!.visibility = View.VISIBLE
            textViewDesignation!!.text = getString(R.string.profile_role).toUpperCase()
        } else {
            textViewDesignation!!.visibility = View.GONE
        }

        textViewTitle!!.text = userResult.name

        // Title and department are joined first, e.g. "Engineer" and "Platform" give "Engineer,
        // Platform", then formatted with the location. If none of the three is valid,
        // textViewLocation keeps its current text and visibility.
        if (MyUtility.isValidString(userResult.title)) {
            var mTitle = userResult.title
            if (MyUtility.isValidString(userResult.department))
                mTitle = userResult.title + ", " + userResult.department

            textViewLocation!!.visibility = View.VISIBLE
            textViewLocation!!.text = getString(R.string.peopleListing_profileTitle_in_department, mTitle, userResult.location)


        } else if (MyUtility.isValidString(userResult.department)) {
            textViewLocation!!.text = getString(R.string.peopleListing_profileTitle_in_department, userResult.department, userResult.location)
            textViewLocation!!.visibility = View.VISIBLE
        } else if (MyUtility.isValidString(userResult.location)) {
            textViewLocation!!.text = userResult.location
            textViewLocation!!.visibility = View.VISIBLE
        }

        // fav should be disabled for current user
        if (isSelfProfile) {
            favoriteImageView!!.visibility = View.GONE
            followLayout!!.visibility = View.GONE
            profilePicAddButton!!.visibility = View.VISIBLE
            profileCoverAddButtonView!!.visibility = View.VISIBLE
            if (SharedPreferencesManager.getisAboutEditible() && MyUtility.isConnected()) edit_about_layout!!.visibility = View.VISIBLE
            else {
                // rootView and its referent must still exist here, or the double !! throws.
                if (MyUtility.addTopPadding(context)) {
                    val view = rootView!!.get()!!.findViewById<View>(R.id.aboutLastline)
                    view.visibility = View.GONE
                }
                edit_about_layout!!.visibility = View.GONE
            }

        } else {
            favoriteImageView!!.visibility = View.VISIBLE
            followLayout!!.visibility = View.VISIBLE
            profilePicAddButton!!.visibility = View.GONE
            profileCoverAddButtonView!!.visibility = View.GONE
            edit_about_layout!!.visibility = View.GONE
        }

        // The tag holds the current favourite state. The click handler below reads it to pick
        // favourite or unfavourite, so these strings must match the ones compared there.
        if (userResult.isFavorited) {
            favoriteImageView!!.tag = "enabled"
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_selected)
        } else {
            favoriteImageView!!.tag = "disabled"
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
        }
        // When the user cannot be followed, the whole follow row is hidden, not just the button.
        if (userResult.canFollow) {
            btnFollow!!.visibility = View.VISIBLE
            if (userResult.isFollowing)
                buttonFollowingState()
            else
                buttonFollowState()
        }
        else {
            btnFollow!!.visibility = View.GONE
            followLayout!!.visibility = View.GONE
        }

        btnFollow!!.setOnClickListener {
            if (MyUtility.isConnected()) {
                val params = WeakHashMap<String, String>()
                params["sfUserId"] = userResult.sfUserId
                // Only the tag "follow" sends followUser; any other tag sends unFollowUser.
                if (btnFollow!!.tag.toString() == "follow") {
                    params["action"] = "followUser"
                    // The follow event is posted before the view model request is made, so
                    // listeners hear of it whether or not the request succeeds.
                    MyUtility.postPeopleFolowUnFollowEvent(true, profileId)
                    profileFollowFavoriteViewModel!!.markFollowUnfollow(params)
                } else {
                    params["action"] = "unFollowUser"
                    MyUtility.postPeopleFolowUnFollowEvent(false, profileId)
                    profileFollowFavoriteViewModel!!.markFollowUnfollow(params)
                }
            } else
                dialogUtil.offlineProfileNoInternet(activity, false)
        }


        //)Call,email,landline..
        if (!MyUtility.isValidString(userResult.mobile) &&
                !MyUtility.isValidString(userResult.phone) &&
                !MyUtility.isValidString(userResult.email) && !MyUtility.isValidString(userResult.videoCallProvider)) {
            call_email_message_layout!!.visibility = View.GONE
        } else {
            call_email_message_layout!!.visibility = View.VISIBLE
            if (MyUtility.isValidString(userResult.mobile))
                profileMobileButton!!.visibility = View.VISIBLE
            else
                profileMobileButton!!.visibility = View.GONE

            if (MyUtility.isValidString(userResult.phone))
                profileLandlineButton!!.visibility = View.VISIBLE
            else
                profileLandlineButton!!.visibility = View.GONE

            if (MyUtility.isValidString(userResult.email))
                profileEmailButton!!.visibility = View.VISIBLE
            else
                profileEmailButton!!.visibility = View.GONE

            // A video button needs both a provider and a username. The provider must be exactly
            // "zoom" or "skype"; any other value hides both buttons.
            if (MyUtility.isValidString(userResult.videoCallProvider) && MyUtility.isValidString(userResult.videoCallUsername))
                when (userResult.videoCallProvider) {
                    "zoom" -> {
                        profileVideoCallButtonZoom!!.visibility = View.VISIBLE
                        profileVideoCallButtonSkype!!.visibility = View.GONE
                    }
                    "skype" -> {
                        profileVideoCallButtonZoom!!.visibility = View.GONE
                        profileVideoCallButtonSkype!!.visibility = View.VISIBLE
                    }
                    else -> {
                        profileVideoCallButtonZoom!!.visibility = View.GONE
                        profileVideoCallButtonSkype!!.visibility = View.GONE
                    }
                }
            else {
                profileVideoCallButtonZoom!!.visibility = View.GONE
                profileVideoCallButtonSkype!!.visibility = View.GONE
            }
        }

        //)About..
        if (SharedPreferencesManager.getisAboutMeDisplayOn() && (isSelfProfile || MyUtility.isValidString(userResult.about))) {
            about_layout!!.visibility = View.VISIBLE
            if (MyUtility.isValidString(userResult.about)) {
                editAboutTextView!!.text = getString(R.string.profile_about_edit)
                aboutTextView!!.visibility = View.VISIBLE
                aboutTextView!!.text = userResult.about
            } else {
                editAboutTextView!!.text = getString(R.string.common_alert_add)
                aboutTextView!!.visibility = View.GONE
                aboutTextView!!.text = ""
            }
        } else {
            about_layout!!.visibility = View.GONE
        }


        favoriteImageView!!.setOnClickListener {
            if (MyUtility.isConnected()) {
                val params = WeakHashMap<String, String>()
                params["peopleId"] = profileId
                // Same rule as the follow button: the tag is the only source of the current state,
                // and the event is posted before the request.
                if (favoriteImageView!!.tag == "enabled") {
                    params["action"] = "unFavoritePeople"
                    MyUtility.postPeopleFavoriteUnfavorite(false, profileId)
                    profileFollowFavoriteViewModel!!.markFavorite(params)
                } else {
                    params["action"] = "favoritePeople"
                    MyUtility.postPeopleFavoriteUnfavorite(true, profileId)
                    profileFollowFavoriteViewModel!!.markFavorite(params)
                }
            } else
                dialogUtil.offlineProfileNoInternet(activity, false)
        }

        edit_about_layout!!.setOnClickListener {
            // When offline, tapping does nothing.
            if (MyUtility.isConnected()) {
                val newFragment = AboutDetail_Fragment.newInstance(aboutTextView!!.text.toString())
                val transaction = activity!!.supportFragmentManager
                        .n()

                // The text currently shown is passed to the editor and also saved to preferences
                // before the transaction runs.
                SharedPreferencesManager.getInstance().saveUserAboutText(aboutTextView!!.text.toString())
                transaction.b(R.id.container_layout, newFragment!!)
                transaction.g("selfProfile")
                transaction.i()
            }
        }

        //)Click listeners for call,email,landline..
        profileMobileButton!!.setOnClickListener {
            // On tablets the action appears as a balloon anchored to the tapped button. The page
            // scrolls to the button first, and transparent_view is passed along when present.
            // Phones get a dialog instead.
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Mobile", userResult.mobile, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Mobile", userResult.mobile)
        }
        profileLandlineButton!!.setOnClickListener {
            // The extension is appended after a localized separator, e.g. "5551234", separator,
            // "12". Without an extension the bare phone number is used.
            val phoneExtension =
                    if (MyUtility.isValidString(userResult.phoneExtension)) {
                        userResult.phone + getString(R.string.profile_landline_extension) + userResult.phoneExtension
                    } else {
                        userResult.phone
                    }
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Landline", phoneExtension, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Landline", phoneExtension)
        }
        profileEmailButton?.setOnClickListener {
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Email", userResult.email, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Email", userResult.email)
        }

        profileVideoCallButtonZoom!!.setOnClickListener {
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Zoom", userResult.videoCallUsername, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Zoom", userResult.videoCallUsername)
        }
        profileVideoCallButtonSkype!!.setOnClickListener {
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Skype", userResult.videoCallUsername, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Skype", userResult.videoCallUsername)
        }

    }

}
