package com.oblalin.aurora.Navigationdrawer.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.UserEndrosement
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Comparator

class ProfileFragmentNew : BaseFragment() , ExpandCollapseTextView.LinksClickInterface {

    private var endorseTextView: TextView? = null
    private var eventStandardViewModel: EventStandardViewModel? = null


    /**
     * Held weakly, so get() can return null once the view is gone. Callers here dereference it
     * with !!.
     */
    internal var rootView: WeakReference<View>? = null
    private var mRefreshLayout: PullRefreshLayout? = null
    /**
     * Chooses the "self" endorsement strings; when false, the user strings are used and take
     * userName as their first argument.
     */
    private var isSelfProfile: Boolean = true
    private var listofmembers: FrameLayout? = null
    private var managerProfilePic: ImageView? = null
    private var followLayout: RelativeLayout? = null
    private var endorse_layout: LinearLayout? = null
    private var managerLayout: RelativeLayout? = null
    private var lineBelowManagerView: View? = null
    private var managerAndReports_layout: View? = null
    private var managerAndReportsTitle: TextView? = null
    private var imageViewDirectReporty: ImageView? = null
    private var favoriteImageView: ImageView? = null
    /**
     * Inserted into the other-user endorsement strings, so it should be set before
     * setEndorseMentResult runs for another profile.
     */
    private var userName: String = ""




    companion object {
        /**
         * The profileId key is always present in the arguments. Ids failing isValidString are
         * stored as an empty string, so a reader never gets null for this key.
         */
        fun newInstance(profileId: String): ProfileFragmentNew {
            val profileFragmentNew = ProfileFragmentNew()
            profileFragmentNew.arguments = Bundle()
            if (MyUtility.isValidString(profileId)) {
                profileFragmentNew.arguments!!.putString("profileId", profileId)
            } else {
                profileFragmentNew.arguments!!.putString("profileId","")
            }
            return profileFragmentNew
        }
    }


    // Orders endorsement results by count, highest first
    class CustomComparator : Comparator<Result> {
        override fun compare(o1: Result, o2: Result): Int {
            // Descending by count: counts 5 and 2 give 2 - 5 = -3, so the entry with 5 sorts
            // first.
            return o2.count - o1.count
        }
    }




    /**
     * Preconditions: endorse_layout and endorseTextView must be injected through their setters
     * first, since both are dereferenced with !!.
     */
    @SuppressLint("NewApi")
    fun setEndorseMentResult(result: List<Result>) {
        if (!result.isEmpty()) {
            // Sorts the given list in place, so the caller's list and the one later handed to the
            // expertise screen share this highest-first order.
            Collections.sort(result, CustomComparator())
            endorse_layout!!.visibility = VISIBLE
            // The divider above About is shown only when MyUtility.addTopPadding says the layout
            // needs the extra top spacing.
            if(MyUtility.addTopPadding(context)){
                val aboutLineabove=rootView!!.get()!!.findViewById<View>(R.id.aboutLastline)
                aboutLineabove.visibility = VISIBLE
            }
            // On another user's profile, the dividers below About are hidden and a single divider
            // above the endorsements takes their place.
            if (!isSelfProfile) {
                val parent_linesbelowAbout = view!!.findViewById<LinearLayout>(R.id.linesbelowAbout)
                parent_linesbelowAbout.visibility = GONE

                val v = view!!.findViewById<View>(R.id.lineEndorseAbove)
                v.visibility = VISIBLE
            }

            // Only the first entry's topic is null-checked; the branches below also read the topic
            // names of entries 1 and 2 directly.
            if (result[0].topic != null) {
                if (MyUtility.isValidString(result[0].topic.name)) {
                    // More than three topics shows the top three in bold plus a count of the rest.
                    // With 5 results the count is 5 - 3 = 2.
                    if (result.size > 3) {
                        val topic1 =
                            "<b>" + result[0].topic.name + ", " + result[1].topic.name + ", " + result[2].topic.name + "</b>"
                        val allExpertiseText = context!!.getString(R.string.profile_view_all_expertise)
                        // Wraps the "view all" label in a font tag with the brand color; it is
                        // passed as the format string's last argument.
                        val htmlOpenTag =
                            "<font color=" + SharedPreferencesManager.getBrandColor() + ">" + allExpertiseText
                        // onClick is empty. The span gets default link styling, and the tap is
                        // handled by the text view's click listener set after the size branches.
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                            }
                        }
                        val obj: SpannableString
                        obj = if (isSelfProfile) {
                            // The fromHtml overload with flags exists only from API 24; older
                            // devices use the single-argument form. The two branches must format
                            // the same string with the same arguments.
                            if (Build.VERSION.SDK_INT >= 24) {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_self_endorse_for_and_more, topic1,
                                            "" + (result.size - 3), htmlOpenTag
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                                )
                            } else {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_self_endorse_for_and_more, topic1,
                                            "" + (result.size - 3), htmlOpenTag
                                        )
                                    )
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and_more,
                                            userName, topic1, "" + (result.size - 3), htmlOpenTag
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                                )
                            } else {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and_more,
                                            userName, topic1, "" + (result.size - 3), htmlOpenTag
                                        )
                                    )
                                )
                            }
                        }
                        // The span bounds come from the first case-sensitive match of the label in
                        // the rendered plain text. The label must survive HTML rendering, or
                        // indexOf returns -1 and setSpan throws.
                        obj.setSpan(
                            clickableSpan,
                            obj.toString().indexOf(allExpertiseText, 0, false),
                            obj.toString().indexOf(allExpertiseText, 0, false) + allExpertiseText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // SPANNABLE keeps the span attached. LinkMovementMethod is what lets a
                        // ClickableSpan receive taps.
                        endorseTextView!!.setText(obj, TextView.BufferType.SPANNABLE)
                        endorseTextView!!.movementMethod = LinkMovementMethod.getInstance()
                    } else if (result.size == 3) {
                        val topic1 = "<b>" + result[0].topic.name + ", " + result[1].topic.name + "</b>"
                        val topic2 = "<b>" + result[2].topic.name + "</b>"
                        if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(R.string.profile_self_endorse_for_and, topic1, topic2),
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_self_endorse_for_and, topic1, topic2))
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and,
                                            userName,
                                            topic1, topic2
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, topic1, topic2))
                            }
                        }
                    } else if (result.size == 2) {
                        val topic1 = "<b>" + result[0].topic.name + "</b>"
                        val topic2 = "<b>" + result[1].topic.name + "</b>"
                        if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(R.string.profile_self_endorse_for_and, topic1, topic2),
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_self_endorse_for_and, topic1, topic2))
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and,
                                            userName,
                                            topic1, topic2
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, topic1, topic2))
                            }
                        }
                    } else if (result.size == 1 && result[0].topic != null) {
                        if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_self_endorse_for, "<b>" + result[0].topic.name + "</b>"),
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_self_endorse_for, "<b>" + result[0].topic.name + "</b>")
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_user_endorse_for, userName, "<b>" + result[0].topic.name + "</b>"),
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_user_endorse_for, userName, "<b>" + result[0].topic.name + "</b>")
                                )
                            }
                        }
                    } else {
                        endorse_layout!!.visibility = GONE
                    }
                } else {
                    // A blank first topic name hides the whole endorsement section, even if later
                    // entries have names.
                    endorse_layout!!.visibility = GONE
                }
            } else {
                endorse_layout!!.visibility = GONE
            }

            // Set on every call and replaces any earlier listener. It is installed even when the
            // section was just hidden above, and it opens the expertise screen with the full
            // sorted list.
            endorseTextView!!.setOnClickListener { view: View ->
                if (!result.isEmpty()) {
                    val profileExpertiseFragment = ProfileExpertiseFragment.newInstance(sfUserId,result)
                    val fagmentManager = activity!!.supportFragmentManager
                    val mFragmentTransaction = fagmentManager.n()
                    mFragmentTransaction.b(R.id.container_layout, profileExpertiseFragment!!)
                    mFragmentTransaction.g("profilepublishedContent")
                    mFragmentTransaction.i()
                }
            }
        } else {
            endorse_layout!!.visibility = GONE
        }
    }

    /**
     * Views arrive through these setters rather than being looked up here. Fields left null make
     * the !! accesses in the setData methods throw.
     */
    internal fun setEndorseTextView(endorseTextView: TextView?) {
        this.endorseTextView = endorseTextView
    }

    internal fun setEndorse_layout(endorse_layout: LinearLayout?) {
        this.endorse_layout = endorse_layout
    }
    @SuppressLint("NewApi")
    fun setEndrosementData(userEndrosementResult: UserEndrosement) {
        // A null or empty result hides the endorsement section instead of passing it on.
        if (userEndrosementResult.result != null && !userEndrosementResult.result.isEmpty()) {
            setEndorseMentResult(userEndrosementResult.result)
        } else {
            endorse_layout!!.visibility = GONE
        }
    }

    fun setEventStandardViewModel(eventStandardViewModel: EventStandardViewModel?) {
        this.eventStandardViewModel = eventStandardViewModel
    }

    internal fun setFavoriteImageView(favoriteImageView: ImageView?) {
        this.favoriteImageView = favoriteImageView
    }

    /**
     * lateinit: reading either before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fileCover: File
    lateinit var fileCoverUri: Uri

    private var fileObserver: androidx.lifecycle.v<NetworkResponse<*>>? = null

    internal fun setFileObserver(fileObserver: androidx.lifecycle.v<NetworkResponse<*>>?) {
        this.fileObserver = fileObserver
    }

    internal fun setFollowLayout(followLayout: RelativeLayout?) {
        this.followLayout = followLayout
    }

    private var imageResultData: Intent? = null

    internal fun setImageResultData(imageResultData: Intent?) {
        this.imageResultData = imageResultData
    }

    internal fun setImageViewDirectReporty(imageViewDirectReporty: ImageView?) {
        this.imageViewDirectReporty = imageViewDirectReporty
    }

    internal fun setLineBelowManagerView(lineBelowManagerView: View?) {
        this.lineBelowManagerView = lineBelowManagerView
    }

    internal fun setListofmembers(listofmembers: FrameLayout?) {
        this.listofmembers = listofmembers
    }

    internal fun setMRefreshLayout(mRefreshLayout: PullRefreshLayout?) {
        this.mRefreshLayout = mRefreshLayout
    }

    internal fun setManagerAndReportsTitle(managerAndReportsTitle: TextView?) {
        this.managerAndReportsTitle = managerAndReportsTitle
    }

    internal fun setManagerAndReports_layout(managerAndReports_layout: View?) {
        this.managerAndReports_layout = managerAndReports_layout
    }

    internal fun setManagerLayout(managerLayout: RelativeLayout?) {
        this.managerLayout = managerLayout
    }

    internal fun setManagerProfilePic(managerProfilePic: ImageView?) {
        this.managerProfilePic = managerProfilePic
    }

    /**
     * Picks the heading from whether a manager and a list of reports are present. If both are
     * null, the current title is left unchanged.
     */
    fun setManagerTitle(orgChartResult: OrgChart) {
        // A manager with at least one report uses the combined heading, plural only when there are
        // two or more reports.
        if (orgChartResult.result.parent != null && orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty()) {
            if (orgChartResult.result.childrenList.size > 1) {
                managerAndReportsTitle?.text = getString(R.string.profile_manager_direct_reports)
            } else {
                managerAndReportsTitle?.text = getString(R.string.profile_manager_direct_report)
            }
        } else if (orgChartResult.result.parent != null) {
            managerAndReportsTitle!!.text = getString(R.string.profile_details_manager)
        } else if (orgChartResult.result.childrenList != null) {
            managerAndReportsTitle!!.text = getString(R.string.profile_manager_direct_report)
            // No manager: a list of two or more gets the plural heading. A list of zero or one
            // gets the singular one.
            if (orgChartResult.result.childrenList.size > 1) {
                managerAndReportsTitle!!.text = getString(R.string.profile_direct_reports)
            } else {
                managerAndReportsTitle!!.text = getString(R.string.profile_direct_report)
            }
        }
    }

    lateinit var nameLetter: Drawable




}
