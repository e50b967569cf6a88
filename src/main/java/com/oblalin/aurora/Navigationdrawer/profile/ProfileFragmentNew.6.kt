package com.oblalin.aurora.Navigationdrawer.profile

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.modelnew.home.profileRedesign.CustomFieldsModel
import com.oblalin.aurora.modelnew.home.profileRedesign.Result
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel
import com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import java.lang.ref.WeakReference

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {
    /**
     * Held through a WeakReference, so get() returns null once the view has been collected;
     * callers here dereference it with !!.
     */
    private var rootView: WeakReference<View>? = null
    internal var isSelfProfile: Boolean = true
    var contentVersionID: String = ""
    lateinit var profileId: String
    lateinit var destinationPath: String
    var CAMERA_REQUEST: Int = 2230
    internal var dialogUtil: DialogUtil = DialogUtil()
    private val customFieldsList = ArrayList<CustomFieldsModel>()

    internal var aboutTextView: TextView? = null
    internal var about_layout: LinearLayout? = null
    internal var btnFollow: TextView? = null
    internal var coverLayout: ConstraintLayout? = null
    internal var call_email_message_layout: LinearLayout? = null
    internal var directReportyCount: TextView? = null
    internal var directReportyTitle: TextView? = null
    internal var editAboutTextView: TextView? = null
    internal var edit_about_layout: LinearLayout? = null
    private var publishedContent_Layout: View? = null
    private var publishedContentTitle: TextView? = null
    private var publishedContentRecyclerView: RecyclerView? = null
    private var showAllContentLayout: LinearLayout? = null
    private var profileFields_layout: View? = null

    private var eventStandardViewModel: EventStandardViewModel? = null
    private var profileViewModel: ProfileRedesignViewModel? = null
    private var profileFollowFavoriteViewModel: ProfileRedesignFollowFavoriteViewModel? = null
    private var uploadFileAttachmentViewModel: UploadFileAttachmentViewModel? = null
    private var fileObserver: Observer<NetworkResponse<*>>? = null

    internal var customFieldsAdapter: ProfileCustomFieldsAdapter? = null

    companion object {
        /**
         * An invalid profileId is stored as "" so the "profileId" argument is always present in
         * the bundle.
         */
        fun newInstance(profileId: String): ProfileFragmentNew {
            val profileFragmentNew = ProfileFragmentNew()
            profileFragmentNew.arguments = Bundle()
            if (MyUtility.isValidString(profileId)) profileFragmentNew.arguments!!.putString("profileId", profileId) else profileFragmentNew.arguments!!.putString("profileId", "")
            return profileFragmentNew
        }
    }

    fun registerUploadFileAttachmentViewModel() {
        // Scoped to this fragment, so the same view model instance comes back on later calls for
        // the fragment's lifetime.
        uploadFileAttachmentViewModel = ViewModelProviders.of(this, BaseViewModelFactory("uploadFileAttachmentRepository")).get(UploadFileAttachmentViewModel::class.java)
        // the observer has to exist before it is attached to the upload results
        registerFileObserver()
        // Observed with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started.
        uploadFileAttachmentViewModel!!.fetchValueFromRepository().observe(this, fileObserver!!)
    }

    fun registerViewModel(){
        // Both view models are scoped to this fragment, each built from its own repository key.
        profileViewModel = ViewModelProviders.of(this, BaseViewModelFactory("profileRepository")).get(ProfileRedesignViewModel::class.java)
        profileFollowFavoriteViewModel = ViewModelProviders.of(this, BaseViewModelFactory("profileFollowFavoriteRepository"))[ProfileRedesignFollowFavoriteViewModel::class.java]
    }

    /**
     * Fills the published-content section from one listing; a null or empty item list hides the
     * section and nothing else is touched.
     */
    fun setContentsData(contentResult: ContentListing) {

        if(contentResult.result?.listOfItem == null || contentResult.result!!.listOfItem.isEmpty()) {
            publishedContent_Layout!!.visibility = View.GONE
            return
        }
        publishedContent_Layout!!.visibility = View.VISIBLE
        val contentAdapter : ContentAdapter
        // only the first four items are shown here, the rest through "show all"
        if(contentResult.result!!.listOfItem.size > 4) {
            // subList is a view over the original list; copying it gives the adapter its own list
            // of at most four items, e.g. 10 items show 4.
            val latestItem : List<Latest> = contentResult.result!!.listOfItem.subList(0,4)
            val contentListCopy = ArrayList<Latest>(latestItem)
            contentAdapter =  ContentAdapter(eventStandardViewModel, publishedContentRecyclerView, contentListCopy, activity, "", null, 0, isSelfProfile)
            showAllContentLayout!!.visibility = View.VISIBLE
            showAllContentLayout!!.setOnClickListener {
                // "Show all" passes the full item list and the next-page token, not the four-item
                // copy.
                val profilePublishedContent = ProfilePublishedContent.newInstance(profileId, contentResult.result!!.blogNextPageToken, contentResult.result!!.listOfItem as ArrayList<Latest?>, isSelfProfile)
                val fragmentManager = activity!!.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // add() keeps this fragment underneath, and the back-stack entry returns to it on
                // back.
                fragmentTransaction.add(R.id.container_layout, profilePublishedContent!!)
                fragmentTransaction.addToBackStack("profilepublishedContent")
                fragmentTransaction.commit()
            }
            if (MyUtility.addTopPadding(context)) {
                rootView!!.get()!!.findViewById<View>(R.id.linemanagerAndReports).visibility = View.GONE
            }
        } else  {
            contentAdapter = ContentAdapter(eventStandardViewModel, publishedContentRecyclerView, contentResult.result!!.listOfItem, activity, "", null, 0, isSelfProfile)
            showAllContentLayout!!.visibility = View.GONE
            if (MyUtility.addTopPadding(context)) {
                rootView!!.get()!!.findViewById<View>(R.id.lineShowAll_publishecontentBelow).visibility = View.GONE
            }
        }

        // A new observer is bound to this listing and adapter on every call.
        eventStandardViewModel!!.dateListing.observe(this, ContentsDataObserver(this, contentResult, contentAdapter))

        // A non-zero total is appended in a colour as "(n)", e.g. "(12)"; zero shows the plain
        // title.
        if (contentResult.result!!.totalRecordsPublishedContent != 0) {
            // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) publishedContentTitle!!.text = Html.fromHtml(getString(R.string.profile_published_content) + " <font color='" + context!!.getColor(R.color.email_verification_screen_text_color) + "'> (" + contentResult.result!!.totalRecordsPublishedContent + ")</font>", Html.FROM_HTML_MODE_LEGACY) else publishedContentTitle!!.text = Html.fromHtml(getString(R.string.profile_published_content) + " <font color='" + context!!.getColor(R.color.email_verification_screen_text_color) + "'> (" + contentResult.result!!.totalRecordsPublishedContent + ")</font>")
        }  else publishedContentTitle!!.text = getString(R.string.profile_published_content)
        publishedContentRecyclerView!!.adapter = contentAdapter
    }



    /**
     * Rebuilds the details list in display order: custom fields, category, birthday, hire date,
     * local time, location, division, company.
     */
    fun setCustomFields(userResult: Result) {

        // Cleared first so repeated calls do not duplicate rows.
        customFieldsList.clear()
        if (userResult.listOfCustomFields != null && userResult.listOfCustomFields.isNotEmpty()) {

            for (model in userResult.listOfCustomFields) {
                // Custom fields without a valid value are dropped.
                if (MyUtility.isValidString(model.value)) customFieldsList.add(model)
            }
        }

        if (userResult.userCategory != null && MyUtility.isValidString(userResult.userCategory.name)) { //for category
            customFieldsList.add(CustomFieldsModel(SharedPreferencesManager.getInstance().peopleCategorySingular, userResult.userCategory.name, false, ""))
        }


        if(MyUtility.isValidString(userResult.birthday))
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_birthday), MyUtility.birtdayFormat(userResult.birthday), false, ""))  //for birthday

        if(MyUtility.isValidString(userResult.hireDate)){
              customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_hire_date),  MyUtility.hireDateFormat(userResult.hireDate), false, ""))  //for hireDate
        }

        // Local time is only shown when an offset is known, since it is derived from it.
        if (userResult.timezoneOffset != null) { //for local time
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_local_time), getLocalTime(userResult), false, ""))
        }

        if(MyUtility.isValidString(userResult.location)) //for location
            customFieldsList.add(CustomFieldsModel(getString(R.string.common_location), userResult.location, false, ""))

        if(MyUtility.isValidString(userResult.division)) //for division
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_division), userResult.division, false, ""))

        if(MyUtility.isValidString(userResult.company)) //for company
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_company), userResult.company, false, ""))

        // The section is hidden when no field survived the filters.
        if (customFieldsList.isNotEmpty()) profileFields_layout!!.visibility = View.VISIBLE
        else profileFields_layout!!.visibility = View.GONE
        // Called after the list is fully rebuilt, including when it ends up empty.
        customFieldsAdapter!!.notifyDataSetChanged()
    }


}
