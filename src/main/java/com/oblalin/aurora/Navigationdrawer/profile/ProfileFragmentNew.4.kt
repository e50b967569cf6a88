package com.oblalin.aurora.Navigationdrawer.profile

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.eventbus.AlertEventBus
import com.oblalin.aurora.bus.eventbus.EndorseEventBus
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.PeopleFavoriteEventBus
import com.oblalin.aurora.bus.eventbus.follow_unfollow.PeopleFollowUnfollowEventBus
import com.oblalin.aurora.bus.eventbus.other.ActivityResultEventBus
import com.oblalin.aurora.contentdetail.page.viewmodel.getPicasso
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BalloonUtils
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    private var picasso: Picasso = Picasso.Builder(simpplr.getInstance()).downloader(OkHttp3Downloader(MyUtility.imageClient())).build()


    private var profileImageView: ImageView? = null
    internal var directReportyCount: TextView? = null
    internal var directReportyTitle: TextView? = null
    internal var imageViewDirectReporty: ImageView? = null
    internal var listofmembers: FrameLayout? = null

    internal var customFieldsAdapter: ProfileCustomFieldsAdapter? = null
    private var skeletonLayout: ShimmerFrameLayout? = null
    private var rLayoutComplete: ScrollView? = null
    internal var btnFollow: TextView? = null
    internal var favoriteImageView: ImageView? = null
    internal var followLayout: RelativeLayout? = null
    internal var aboutTextView: TextView? = null
    internal var editAboutTextView: TextView? = null
    internal var about_layout: LinearLayout? = null
    internal var endorseTextView: TextView? = null
    internal var endorse_layout: LinearLayout? = null
    internal var coverLayout: ConstraintLayout? = null
    internal var call_email_message_layout: LinearLayout? = null
    internal var lineBelowManagerView: View? = null
    internal var edit_about_layout: LinearLayout? = null


    var eventStandardViewModel: EventStandardViewModel? = null

    internal var fileObserver: Observer<NetworkResponse<*>>? = null

    internal var imageResultData: Intent? = null

    internal var dialogUtil: DialogUtil = DialogUtil()


    internal val balloonUtils = BalloonUtils()

    lateinit var nameLetter: Drawable

    // on EventBus Events
    private var compositeDisposable = CompositeDisposable()

    lateinit var fileCover: File
    lateinit var destinationPath: String
    lateinit var fileCoverUri: Uri
    var CAMERA_REQUEST = 2230
    var contentVersionID: String = ""


    private fun registerAlertEvent() {
        compositeDisposable.add(
                AlertEventBus.getBusInstance().toObservable().subscribe({ alertEvent ->
                    if (isAdded) {
                        // Removal is checked first, so an event flagged both removed and updated
                        // hides the snackbar.
                        if (alertEvent.isAlertRemoved) {
                            (activity as NavigationDrawerActivity?)!!.hideSnackBar()
                        } else if (alertEvent.isAlertUpdated) {
                            (activity as NavigationDrawerActivity?)!!.showSnackBar()
                        } else if (alertEvent.isShowAlert) {
                            (activity as NavigationDrawerActivity?)!!.showSnackBar()
                        }
                    }
                }, { throwable -> throwable.printStackTrace() })
        )
    }



    private fun registerEndorseChangedEventBus() {
        compositeDisposable.add(
                EndorseEventBus.getBusInstance().toObservable().subscribe { singleEndorseObj ->
                    if (isAdded) {
                        setEndorseMentResult(singleEndorseObj!!.endorseList)
                    }
                }

        )
    }

    private fun registerFavoriteUnfavoriteBus() {
        compositeDisposable.add(
                PeopleFavoriteEventBus.getBusInstance().toObservable().subscribe { favoriteEvent ->
                    if (isAdded) {
                        // The bus is shared by all profiles; only events for the profile on screen
                        // change the favourite icon.
                        if (favoriteEvent!!.id == profileId) {
                            handlePeopleFavoriteUnfavorite(favoriteEvent.isMarkingFavorite)
                        }
                    }
                }
        )
    }

    private fun registerFollowUnfollowBus() {
        compositeDisposable.add(
                PeopleFollowUnfollowEventBus.getBusInstance().toObservable().subscribe { followUnfollowEvent ->
                    if (isAdded) {
                        if (followUnfollowEvent!!.id == profileId) {
                            if (followUnfollowEvent.isFollowed) {
                                buttonFollowState()
                            } else {
                                buttonFollowingState()
                            }
                        }
                    }
                }
        )
    }

    private fun renderTheSelectedImage(picturePath: String?) {
        // A null path shows the unsupported-file toast, but a path whose file is missing is
        // ignored without feedback.
        if (picturePath != null) {
            var selectedImageFile = File(picturePath)
            if (selectedImageFile.exists()) {
                uploadFileWithRequiredCompression(selectedImageFile, false)
            }
        } else {
            fileNotSupported()
        }

    }



    private fun scrollToView(view: View) {
        val scrollTo = MyUtility.convertDpToPixel(750f)
        // Scroll down until the visible area reaches at least 750dp into the content
        val mRect = Rect()
        rLayoutComplete?.getDrawingRect(mRect)
        // The drawing rect is in scroll coordinates, so its bottom is the scroll offset plus the
        // visible height.
        val lineHeight = mRect.bottom
        // Already at or past the 750dp mark means no scroll; at a bottom of 600px against a 1000px
        // target, it scrolls 400px down.
        if (lineHeight < scrollTo) {
            rLayoutComplete?.scrollBy(0, scrollTo - lineHeight)
        }
    }

    private fun showReporties(reporties_modelList: List<OrganizationChild>) {
        listofmembers?.removeAllViews()
        // At most eight direct-report avatars are drawn; with 12 reports only the first eight are
        // shown.
        var imagcount = if (reporties_modelList.size <= 8) reporties_modelList.size else 8
        // Views are added in reverse so the first report is added last and sits on top of the
        // overlapping stack.
        for (model in reporties_modelList.subList(0, imagcount).reversed()) {
            // The count is decremented before the margin is set, so the view added first gets the
            // rightmost slot and the last one added gets slot 0.
            imagcount--
            val iv = CircleImageView(context)
            getPicasso().load(model.user.img).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(iv)
            val dp = MyUtility.convertDpToPixel(50f)
            val params = FrameLayout.LayoutParams(dp, dp)
            // Each slot starts four fifths of an avatar width after the previous one, so
            // neighbours overlap by a fifth. If 50dp is 100px, the step is 80px and slot 7 starts
            // at 560px.
            params.setMargins((dp - ((dp / 5))) * imagcount, 0, 0, 0)
            iv.layoutParams = params
            iv.borderColor = Color.WHITE
            iv.borderWidth = MyUtility.convertDpToPixel(4f)
            listofmembers?.addView(iv)
            if (imagcount == 0) {
                break
            }
            // With more than eight reports, the "more" circle reuses slot 7's margin and is added
            // after that avatar, so it covers the eighth picture.
            if (imagcount == 7 && reporties_modelList.size > 8) {
                val relativeLayout = RelativeLayout(context)
                val imageview = ImageView(context)
                val moreParam = MyUtility.convertDpToPixel(50f)
                val moreParams = FrameLayout.LayoutParams(moreParam, moreParam)
                moreParams.setMargins((moreParam - ((moreParam / 5))) * imagcount, 0, 0, 0)
                imageview.setBackgroundResource(R.drawable.more_attendies)
                imageview.setScaleType(ImageView.ScaleType.CENTER)
                relativeLayout.gravity = Gravity.CENTER
                relativeLayout.layoutParams = moreParams
                relativeLayout.background = context!!.getDrawable(R.drawable.relativelayoutcircle)
                relativeLayout.addView(imageview)
                LinearLayout(context).layoutParams = moreParams
                listofmembers!!.addView(relativeLayout)
            }
        }
    }

    private fun showSkeletonLayout() {
        // Does nothing before the view is bound or after the fragment is detached.
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.showShimmer(true)
        }
    }

    private fun subscribeActivityResult() {
        compositeDisposable.add(
                ActivityResultEventBus.getBusInstance().toObservable().subscribe {
                    if (isAdded) {
                        // About-text changes are applied directly; every other result is replayed
                        // through onActivityResult so bus-delivered results take the same path as
                        // normal ones.
                        if (it!!.isAboutChanged) {
                            updateAboutText(it.aboutText)
                        } else {
                            val requestCode = it.requestCode
                            val resultCode = it.resultCode
                            val data = it.getData()
                            onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
        )
    }

    private fun updateAboutText(aboutText: String) {
        // An invalid or empty about text hides the text view and turns the edit label into "add".
        if (MyUtility.isValidString(aboutText)) {
            aboutTextView!!.visibility = View.VISIBLE
            aboutTextView!!.setText(aboutText)
            editAboutTextView!!.setText(getString(R.string.profile_about_edit))
        } else {
            aboutTextView!!.text = ""
            aboutTextView!!.visibility = View.GONE
            editAboutTextView!!.text = getString(R.string.common_alert_add)
        }
    }

    private fun updateUserProfilePic(profilePic: String) {
        try {
            picasso.load(profilePic).fit().centerCrop().placeholder(R.drawable.profile_redesign_placeholder).into(profileImageView, object : Callback {
                override fun onSuccess() {
                }

                override fun onError(e: Exception) {
                }
            })
            // The host activity is matched by class-name substring to also refresh its header
            // avatar; any other host only updates the fragment's own image.
            if (activity!!.getLocalClassName().contains("Home_BaseActivity")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as Home_BaseActivity?)!!.imgprofile)
            } else if (activity!!.getLocalClassName().contains("DetailActivity_All")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as DetailActivity_All?)!!.imgprofile)
            } else if (activity!!.getLocalClassName().contains("SearchDetailBase_Activity")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as SearchDetailBase_Activity?)!!.imgprofile)
            } else if (activity!!.getLocalClassName().contains("SiteDetailBase_Activity")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as SiteDetailBase_Activity?)!!.imgprofile)
            }

        } catch (e: Exception) {
            BugFenderUtil.logErrorModule(e)
            e.printStackTrace()
        }
    }

    fun fileNotSupported() {
        Toast.makeText(activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
    }

    override fun clickedLink(link: String, position: Int) {
        var webpage = Uri.parse(link)
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            webpage = Uri.parse("http://$link")
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = webpage
        // Throws when the fragment has no activity rather than silently dropping the click.
        activity?.startActivity(intent) ?: throw NullPointerException()
    }
}
