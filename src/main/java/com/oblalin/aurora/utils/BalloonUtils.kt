/*
 * Builds popup balloons anchored to views with the Balloon library: the composer's attachment
 * menu, a contact action card, a social campaign action menu, and three balloons that are returned
 * unshown for callers to fill and show. Each balloon shown here follows the same steps. It is
 * built from a layout, its rows are looked up through getContentView() and wired to the listener
 * factories near the bottom of the class, and an optional overlay view is made visible, then
 * hidden again by the dismiss listener. Attachment rows report back through callBackDialogUtil,
 * contact rows launch intents through start(), and campaign rows open screens or a confirm dialog
 * that calls the sync server.
 */
package com.oblalin.aurora.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientation
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.Model.feed.campaign.Campaign
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.InfoCampaignActivity
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager

/**
 * Holds per-instance state: the attachment callback and the last contact card. One instance can
 * open several balloons, but dismiss() reaches only the contact card.
 */
class BalloonUtils {
    /**
     * Receives the attachment menu's actions. It is lateinit, so it must be assigned before any
     * camera, video, photo or file row is tapped, or Kotlin throws
     * UninitializedPropertyAccessException. Listeners read it when tapped, so assigning it after
     * the menu opens still works.
     */
    lateinit var callBackDialogUtil: DialogUtil.CallBackDialogUtil

    /** The balloon profileCallEmailPhoneSkypeActions showed last; dismiss() closes it. */
    private var shownBalloon: Balloon? = null

    /**
     * Does nothing while no contact card has been shown, since the field starts as null.
     */
    fun dismiss() {
        shownBalloon?.dismiss()
    }

    /**
     * Shows the composer's attachment menu to the right of anchorView, with the overlay behind it.
     * The camera and video rows need both CAMERA and READ_EXTERNAL_STORAGE. Without them, a tap
     * only requests them, with code 100 or 200 delivered to the activity's permission result
     * callback, so the user must tap again after granting. The keyboard of postCommentEditText is
     * hidden before either of these rows acts.
     */
    @TargetApi(16)
    fun attachmentDialog(activity: Activity, postCommentEditText: EditText, lifecycleOwner: LifecycleOwner, anchorView: View, transparentView: View) {
        val builder = Balloon.Builder(activity)
        builder.setLayout(R.layout.feed_attachement_dialog)
        builder.setArrowOrientation(ArrowOrientation.LEFT)
        builder
                .setWidthRatio(0.75f)
                .setCornerRadius(2.0f)
                .setBackgroundColor(
                        ContextCompat.getColor(activity,
                                R.color.white_20))
                .setDismissWhenTouchOutside(true)
                .setLifecycleOwner(lifecycleOwner)
        // Built once per opening; every listener below closes over this instance.
        val currentTheme = builder.build()
        // A tap on the overlay closes the balloon, and the dismiss listener set further down then
        // hides the overlay.
        transparentView.setOnClickListener(attachmentTransparentClickListener(currentTheme))
        val sharedUserPreferencesManager: SharedUserPreferencesManager = SharedUserPreferencesManager.getInstance()
        // Read once per opening, so a later change to the preference affects only the next menu.
        val isNativeVideoEnabled: Boolean = sharedUserPreferencesManager.nativeVideoEnabled
        val takepic = currentTheme.getContentView().findViewById<TextView>(R.id.takepictureid)
        if (isNativeVideoEnabled) {
            takepic.text = activity.getString(R.string.common_attached_from_camera)
        } else {
            takepic.text = activity.getString(R.string.common_attached_from_camera)
        }
        takepic.setOnClickListener(View.OnClickListener {
            MyUtility.hideKeyBoard(postCommentEditText)
            // Both permissions must be granted. If either one is missing, both are requested again
            // together and the camera is not started on this tap.
            if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callBackDialogUtil.startCameraIntent()
            } else {
                activity.requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 100
                )
            }
            // Runs in both branches, so a permission request also closes the menu.
            currentTheme.dismiss()
        })
        val takevideo = currentTheme.getContentView().findViewById<TextView>(R.id.takeVideo);
        // The video row appears only when native video is on; the upload check below can still
        // hide it.
        if (isNativeVideoEnabled) {
            takevideo.setVisibility(View.VISIBLE);
        } else {
            takevideo.setVisibility(View.GONE);
        }
        takevideo.setOnClickListener(View.OnClickListener {
            MyUtility.hideKeyBoard(postCommentEditText)
            if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callBackDialogUtil.startCameraVideoIntent()
            } else {
                activity.requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 200
                )
            }
            currentTheme.dismiss()
        })
        val selectphotos = currentTheme.getContentView().findViewById<TextView>(R.id.selectphotosid);
        // Runs after the video row's visibility is set, so its GONE wins. When allowFileUpload
        // equals "none" in any letter case and the user is not an app manager, the camera, photo
        // and video rows are hidden. For example, "NONE" for a non-manager leaves only the attach
        // file row.
        if (sharedUserPreferencesManager.allowFileUpload.equals("none", ignoreCase = true) && !SharedPreferencesManager.getIsAppManager()) {
            takepic.visibility = View.GONE
            selectphotos.visibility =View.GONE
            takevideo.visibility = View.GONE
        }
        // With native video on, the gallery row offers photos and videos, matching the
        // selectPhotosVideo path in PhotosClickListener.
        if (isNativeVideoEnabled) {
            selectphotos.text = activity.getString(R.string.feed_compose_attach_photo_video_from_photos)
        } else {
            selectphotos.text = activity.getString(R.string.feed_composed_attach_from_photos)
        }
        // Gets this instance rather than the callback itself, so callBackDialogUtil is looked up
        // at tap time.
        selectphotos.setOnClickListener(PhotosClickListener(this, activity, isNativeVideoEnabled, currentTheme))
        val attachfile = currentTheme.getContentView().findViewById<TextView>(R.id.attachfileid)
        attachfile.setOnClickListener(View.OnClickListener {
            callBackDialogUtil.attachFiles()
            currentTheme.dismiss()
        })
        // Hide the overlay once the balloon is dismissed
        currentTheme.setOnBalloonDismissListener { transparentView.setVisibility(View.GONE) }
        // Shown just before the balloon appears and hidden only by the dismiss listener above.
        transparentView.setVisibility(View.VISIBLE)
        currentTheme.showAlignRight(anchorView)


    }

    /**
     * Returns a built but unshown balloon on the profile_dialog layout, half the screen width by
     * ratio; the caller fills and shows it. A tap on the balloon closes it, as does a touch
     * outside.
     */
    fun getEditProfile(context: Context, lifecycleOwner: LifecycleOwner, orientation: ArrowOrientation): Balloon {
        val builder = Balloon.Builder(context)
        builder.setLayout(R.layout.profile_dialog)
        builder.setArrowOrientation(orientation)
        builder
                .setWidthRatio(0.5f)
                .setCornerRadius(4.0f)
                .setBackgroundColor(
                        ContextCompat.getColor(context,
                                R.color.white_20))
                .setDismissWhenClicked(true)
                .setDismissWhenTouchOutside(true)
                .setLifecycleOwner(lifecycleOwner)
        return builder.build()
    }

    /**
     * Same settings as getEditProfile, but with the org chart layout and the arrow always on top.
     */
    fun getOrgChartBalloon(context: Context, lifecycleOwner: LifecycleOwner): Balloon {
        val builder = Balloon.Builder(context)
        builder.setLayout(R.layout.org_chart_profile_bottom_sheet)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder
                .setWidthRatio(0.5f)
                .setCornerRadius(4.0f)
                .setBackgroundColor(
                        ContextCompat.getColor(context,
                                R.color.white_20
                        )
                )
                .setDismissWhenClicked(true)
                .setDismissWhenTouchOutside(true)
                .setLifecycleOwner(lifecycleOwner)
        return builder.build()
    }

    /**
     * The width ratio comes from the caller, and the fragment is the lifecycle owner, so the
     * balloon follows that fragment's lifecycle.
     */
    fun getSiteMembership(width_ratio:Float,context: Context, fragment: SiteListingFragment, orientation: ArrowOrientation): Balloon {
        val builder = Balloon.Builder(context)
        builder.setLayout(R.layout.site_membership_layout)
        builder.setArrowOrientation(orientation)
        builder
            .setWidthRatio(width_ratio)
            .setCornerRadius(4.0f)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_20
                )
            )
            .setDismissWhenClicked(true)
            .setLifecycleOwner(fragment)
            .setDismissWhenTouchOutside(true)
        return builder.build()
    }

    /**
     * Shows a contact card below anchorView for one contact field. type picks the heading and the
     * main action; value is what is displayed, called, mailed or copied. Matching on type is exact
     * and case sensitive. For null or any other string no branch runs, the card keeps its layout's
     * own texts, and only Copy and the overlay respond. transparentView may be null, in which case
     * only an outside touch or a row closes the card.
     */
    fun profileCallEmailPhoneSkypeActions(context: Context, type:String?, value:String, lifecycleOwner: LifecycleOwner, anchorView: View, transparentView: View?){
        val builder = Balloon.Builder(context)
        builder.setLayout(R.layout.profile_call_skype_zoom_actions_layout)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder
            .setWidthRatio(0.5f)
            .setCornerRadius(4.0f)
            .setBackgroundColor(
                ContextCompat.getColor(context,
                    R.color.white_20
                )
            )
            .setDismissWhenTouchOutside(true)
            .setLifecycleOwner(lifecycleOwner)
        val currentTheme = builder.build()
        shownBalloon = currentTheme
        if(transparentView!=null) {
            transparentView.setOnClickListener(profileTransparentClickListener(currentTheme))
        }

        val contactinfo_type = currentTheme.getContentView().findViewById<TextView>(R.id.type)
        val contactinfo_value = currentTheme.getContentView().findViewById<TextView>(R.id.value)
        val contactinfo_type_action = currentTheme.getContentView().findViewById<TextView>(R.id.clickAction)
        // Each action label takes the brand colour from preferences, so the labels match the
        // configured colour.
        contactinfo_type_action.setTextColor(SharedPreferencesManager.getBrandColor())
        val sendactionlayout = currentTheme.getContentView().findViewById<LinearLayout>(R.id.sendActionLayout)
        val addtocontactlayout = currentTheme.getContentView().findViewById<LinearLayout>(R.id.addtoContactLayout)
        val  addtocontact= currentTheme.getContentView().findViewById<TextView>(R.id.addToContactAction)
        addtocontact.setTextColor(SharedPreferencesManager.getBrandColor())
        val  sendactionhelp= currentTheme.getContentView().findViewById<TextView>(R.id.sendAction)
        sendactionhelp.setTextColor(SharedPreferencesManager.getBrandColor())
        val copyaction = currentTheme.getContentView().findViewById<TextView>(R.id.copyAction)
        copyaction.setTextColor(SharedPreferencesManager.getBrandColor())
        // Copy is wired before the type switch, so it works for every type, including unmatched
        // ones.
        copyaction.setOnClickListener {
            copyTextToClipBoard(context, value)
            currentTheme.dismiss()
        }

        // Landline and Mobile get the same three actions: call via tel:, add contact and SMS. They
        // differ only in the action label. Zoom, Email and Skype hide the add-contact and send
        // rows and keep a single action.
        when (type) {
            "Landline" -> {
                // Landline, Email and Mobile show the raw type string as the heading; Zoom and
                // Skype use localized headings instead.
                contactinfo_type.text = type
                contactinfo_value.text = value
                contactinfo_type_action.setOnClickListener(landlineCallListener(value, context, currentTheme))
                contactinfo_type_action.text = context.getString(R.string.profile_call_landline)
                // The whole row layout, not only its label, takes the tap for add-contact and
                // send.
                addtocontactlayout.setOnClickListener(landlineAddContactListener(value, context, currentTheme))
                sendactionlayout.setOnClickListener(landlineSendListener(context, value, currentTheme))
            }
            "Zoom" -> {
                contactinfo_type.text = context.getString(R.string.profile_zoom_personal_meeting_id)
                contactinfo_value.text = value
                sendactionlayout.visibility = View.GONE
                contactinfo_type_action.setOnClickListener(zoomListener(value, context, currentTheme))
                addtocontactlayout.visibility = View.GONE
                contactinfo_type_action.text = context.getString(R.string.profile_call_zoom)
            }
            "Email" -> {
                contactinfo_type.text = type
                contactinfo_value.text = value
                sendactionlayout.visibility = View.GONE
                contactinfo_type_action.setOnClickListener(emailListener(value, context, currentTheme))
                addtocontactlayout.visibility = View.GONE
                contactinfo_type_action.text = context.getString(R.string.profile_email)
            }
            "Mobile" -> {
                contactinfo_type.text = type
                contactinfo_value.text = value
                contactinfo_type_action.setOnClickListener(mobileCallListener(value, context, currentTheme))
                contactinfo_type_action.text = context.getString(R.string.profile_call_mobile)
                addtocontactlayout.setOnClickListener(mobileAddContactListener(value, context, currentTheme))
                sendactionlayout.setOnClickListener(mobileSendListener(context, value, currentTheme))
            }
            "Skype" -> {
                contactinfo_type.text = context.getString(R.string.profile_skype_id)
                contactinfo_value.text = value
                sendactionlayout.visibility = View.GONE
                contactinfo_type_action.setOnClickListener(skypeListener(context, value, currentTheme))
                addtocontactlayout.visibility = View.GONE
                contactinfo_type_action.text = context.getString(R.string.profile_call_skype)
            }
        }

        // Hides the overlay on any dismissal: a row, an outside touch, the overlay itself, or
        // dismiss().
        currentTheme.setOnBalloonDismissListener { if(transparentView!=null) {
            transparentView.setVisibility(View.GONE)
        }
        }
        if(transparentView!=null) {
            transparentView.setVisibility(View.VISIBLE)
        }
        // Places the card under the anchor, matching the TOP arrow set above.
        currentTheme.showAlignBottom(anchorView)
    }

    /**
     * Shows the campaign action menu to the left of anchorView. Share and info rows are always
     * present; expire and delete rows appear only when managerShouldSeeMenu is true. context must
     * be an Activity, because the expire and delete rows cast it, and otherwise the tap throws
     * ClassCastException.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun socialCampaignActionsSheet(context: Context, campaign:Campaign, lifecycleOwner: LifecycleOwner, anchorView: View, transparentView: View?, displayExpireDelete:Boolean,managerShouldSeeMenu: Boolean) {
        // For example, a manager with displayExpireDelete true gets 0.5 and one with false gets
        // 0.2. A non-manager gets 0.3 whatever displayExpireDelete is.
        val widthRatio = if(managerShouldSeeMenu){
            if(displayExpireDelete) 0.5f else 0.2f
        }else{
            0.3f
        }
        val builder = Balloon.Builder(context)
        builder.setLayout(R.layout.social_actions_layout)
        builder.setArrowOrientation(ArrowOrientation.RIGHT)
        builder
                .setWidthRatio(widthRatio)
                .setCornerRadius(2.0f)
                .setBackgroundColor(
                        ContextCompat.getColor(context,
                                R.color.white_20))
                .setDismissWhenTouchOutside(true)
                .setLifecycleOwner(lifecycleOwner)
        val currentTheme = builder.build()
        if (currentTheme.isShowing) {
            currentTheme.dismiss()
        }
        if(transparentView!=null) {
            transparentView.setOnClickListener(socialTransparentClickListener(currentTheme))
        }
        val share = currentTheme.getContentView().findViewById<TextView>(R.id.shareAction)
        val expirecampaignlayout = currentTheme.getContentView().findViewById<LinearLayout>(R.id.expireCampaignLayout)
        val deletecampaignlayout = currentTheme.getContentView().findViewById<LinearLayout>(R.id.deleteCampaignLayout)
        val preview = currentTheme.getContentView().findViewById<TextView>(R.id.infoAction)
        val expire = currentTheme.getContentView().findViewById<TextView>(R.id.expireAction)
        val delete = currentTheme.getContentView().findViewById<TextView>(R.id.deleteAction)

        share.setTextColor(SharedPreferencesManager.getBrandColor())
        preview.setTextColor(SharedPreferencesManager.getBrandColor())
        // Row visibility depends only on managerShouldSeeMenu; displayExpireDelete affects only
        // the width.
        if (managerShouldSeeMenu) {
            expire.setTextColor(SharedPreferencesManager.getBrandColor())
            delete.setTextColor(SharedPreferencesManager.getBrandColor())
            expirecampaignlayout.visibility = View.VISIBLE
            deletecampaignlayout.visibility = View.VISIBLE
        } else {
            expirecampaignlayout.visibility = View.GONE
            deletecampaignlayout.visibility = View.GONE
        }

        share.setOnClickListener(socialShareListener(campaign, context, currentTheme))
        preview.setOnClickListener(socialInfoListener(context, campaign, currentTheme))
        // The menu closes right after the confirm dialog opens, and the dialog stays up on its
        // own.
        expirecampaignlayout.setOnClickListener{
            expireDeleteAction(context as Activity, true, campaign.campaignId)
            currentTheme.dismiss()
        }
        deletecampaignlayout.setOnClickListener{
            expireDeleteAction(context as Activity, false, campaign.campaignId)
            currentTheme.dismiss()
        }
        currentTheme.setOnBalloonDismissListener { if(transparentView!=null) {
            transparentView.setVisibility(View.GONE)
        }
        }
        if(transparentView!=null) {
            transparentView.setVisibility(View.VISIBLE)
        }
        // Placing the menu left of the anchor lets the RIGHT arrow point back at it.
        currentTheme.showAlignLeft(anchorView)
    }

    /**
     * Asks for confirmation before expiring a campaign (expire true) or deleting it. The dialog
     * cannot be cancelled by back or an outside touch, so only its buttons close it. The positive
     * button passes the same flag and id to the sync server; cancel only dismisses.
     */
    private fun expireDeleteAction(activity: Activity, expire: Boolean, campaignId: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // First holds the HTML message, then is reused for the positive button's label once the
        // message has been set.
        var messageTag:String
        if(expire){
            builder.setTitle(activity.getString(R.string.action_expire_social_campaign_title))
            messageTag = activity.getString(R.string.action_expire_social_campaign_message)
            builder.setMessage(getSpannedText(messageTag))
            messageTag = activity.getString(R.string.action_expire)
        }else{
            builder.setTitle(activity.getString(R.string.action_delete_social_campaign_title))
            messageTag = activity.getString(R.string.action_delete_social_campaign_message)
            builder.setMessage(getSpannedText(messageTag))
            messageTag = activity.getString(R.string.action_delete)
        }

        builder.setCancelable(false)
        // The dialog is dismissed before the server call is made.
        builder.setPositiveButton("" + messageTag, DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
            SyncServerOperations.getInstance().campaignExpired_Deleted(campaignId, expire)
        })
        builder.setNegativeButton("" + activity.resources.getString(R.string.common_cancel), expireDeleteCancelListener)
        val alertDialog = builder.create()
        alertDialog.show()
        // getButton finds the button only after show(), so the red colour has to be applied after
        // the dialog is shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
    }

    /**
     * Parses the message as HTML so markup in the string resource shows as styled text. API 24 and
     * up use the compact mode flag; older versions use the single-argument form.
     */
    private fun getSpannedText(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else Html.fromHtml(text)
    }

    /**
     * Uses the application instance's clipboard service rather than the given context's, then
     * shows the toast through context. Setting text replaces whatever the clipboard held.
     */
    private fun copyTextToClipBoard(context: Context, data: String) {
        val clipboard = simpplr.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = data
        Toast.makeText(context, context.resources.getString(R.string.MyUtility_copy_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    // ---- What the balloons' rows do. Each row closes its balloon once it has started its action.

    private fun attachmentTransparentClickListener(balloon: Balloon) = View.OnClickListener { balloon.dismiss() }

    /**
     * Like the attachment overlay listener, it closes only the balloon it was built with. Setting
     * a new listener on the same overlay replaces the old one.
     */
    private fun profileTransparentClickListener(balloon: Balloon) = View.OnClickListener { balloon.dismiss() }

    private fun socialTransparentClickListener(balloon: Balloon) = View.OnClickListener { balloon.dismiss() }

    /**
     * The gallery row: asks for storage access first (request code 101), otherwise opens the photo
     * picker, or the photo and video picker when native video is on.
     */
    private class PhotosClickListener(val balloonUtils: BalloonUtils, val activity: Activity, val isNativeVideoEnabled: Boolean, val balloon: Balloon) : View.OnClickListener {
        /**
         * The balloon closes on every path. When storage access is missing, this tap only makes
         * the request and opens no picker.
         */
        override fun onClick(v: View?) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            } else if (isNativeVideoEnabled) {
                balloonUtils.callBackDialogUtil.selectPhotosVideo()
            } else {
                balloonUtils.callBackDialogUtil.selectFromPhotos()
            }
            balloon.dismiss()
        }
    }

    /**
     * Shared launcher for the contact rows and the info row. It closes the balloon first, then
     * starts the intent; if no app can handle it, the exception is printed and nothing else
     * happens.
     */
    private fun start(context: Context, intent: Intent, balloon: Balloon) = View.OnClickListener {
        balloon.dismiss()
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Uri.fromParts encodes the number as the scheme-specific part, so spaces or symbols in a
     * phone number are escaped rather than breaking the URI.
     */
    private fun callListener(number: String, context: Context, balloon: Balloon) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.fromParts("tel", number, null)), balloon)

    /**
     * Opens a new-contact form with the phone number filled in and an empty name.
     */
    private fun addContactListener(number: String, context: Context, balloon: Balloon) =
        start(context, Intent(Intent.ACTION_INSERT).setType(ContactsContract.Contacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, "").putExtra(ContactsContract.Intents.Insert.PHONE, number), balloon)

    /**
     * Uses the same encoding as the call listener but with the sms scheme, handed to whatever app
     * views sms URIs.
     */
    private fun sendListener(context: Context, number: String, balloon: Balloon) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)), balloon)

    /**
     * Landline and mobile wrappers forward unchanged to the shared listeners, so both kinds of
     * number behave the same.
     */
    private fun landlineCallListener(number: String, context: Context, balloon: Balloon) = callListener(number, context, balloon)

    private fun mobileCallListener(number: String, context: Context, balloon: Balloon) = callListener(number, context, balloon)

    private fun landlineAddContactListener(number: String, context: Context, balloon: Balloon) = addContactListener(number, context, balloon)

    private fun mobileAddContactListener(number: String, context: Context, balloon: Balloon) = addContactListener(number, context, balloon)

    private fun landlineSendListener(context: Context, number: String, balloon: Balloon) = sendListener(context, number, balloon)

    private fun mobileSendListener(context: Context, number: String, balloon: Balloon) = sendListener(context, number, balloon)

    /**
     * The meeting id is appended to the configured base by plain concatenation, with no encoding,
     * before parsing.
     */
    private fun zoomListener(meetingId: String, context: Context, balloon: Balloon) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.zoomUrl + meetingId)), balloon)

    private fun skypeListener(context: Context, skypeId: String, balloon: Balloon) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://" + AppConstants.skypeUrl + skypeId)), balloon)

    /**
     * SENDTO with a bare mailto: URI targets mail apps; the address is passed in EXTRA_EMAIL as a
     * one-item array rather than in the URI.
     */
    private fun emailListener(address: String, context: Context, balloon: Balloon) =
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(address)), balloon)

    /** Opens the share screen with the campaign as JSON in "sharedData", when it has a network to share to. */
    private fun socialShareListener(campaign: Campaign, context: Context, balloon: Balloon) = View.OnClickListener {
        // Closes before the network check, so the menu closes even when no share screen opens.
        balloon.dismiss()
        if (MyUtility.isValidCampaignNetwork(campaign)) {
            context.startActivity(Intent(context, ShareCampaignActivity::class.java).putExtra("sharedData", Gson().toJson(campaign)))
        }
    }

    /**
     * The info screen gets the same "sharedData" JSON as the share screen, but it opens with no
     * network check and goes through start().
     */
    private fun socialInfoListener(context: Context, campaign: Campaign, balloon: Balloon) =
        start(context, Intent(context, InfoCampaignActivity::class.java).putExtra("sharedData", Gson().toJson(campaign)), balloon)

    /**
     * One listener shared by every expire or delete dialog. It only dismisses, so cancelling sends
     * nothing to the server.
     */
    private val expireDeleteCancelListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
