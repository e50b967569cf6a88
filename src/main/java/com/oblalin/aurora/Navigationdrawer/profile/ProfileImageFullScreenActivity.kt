/*
 * Shows one profile image full screen, loading the URL from the "imageUrl" extra with Picasso
 * while a brand-tinted spinner runs, and hides the spinner when the load succeeds or fails. The
 * "type" extra chooses the view: "cover" goes to the TouchImageView, and any other value goes to
 * the CircleImageView. Pinch-zoom is wired only to the circular view, through onTouch, the
 * ScaleGestureDetector and ScaleListener, which share mScaleFactor. onResume makes the window
 * immersive full screen and lets the sensor rotate it, while onPause and onDestroy set orientation
 * back to portrait.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.CircleImageView
import com.oblalin.aurora.views.TouchImageView

class ProfileImageFullScreenActivity : BaseActivity(), View.OnTouchListener {

    internal var picasso: Picasso?
    internal var intent: Intent? = null
    internal var glideManager: RequestManager? = null
    private var activityContext: Context? = null
    /**
     * Scale is cumulative across gestures because it is never reset. For example, 1.0 × 1.5 gives
     * 1.5, and a later pinch of 0.05 gives 0.075, which is clamped up to 0.1.
     */
    var mScaleFactor = 1.0f
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    internal var imageViewFullScreen: TouchImageView? = null
    internal var imageViewFullScreenCircular: CircleImageView? = null
    internal var progressBar: ProgressBar? = null
    private var lLayoutCloseAlbumDetail: LinearLayout? = null


    /**
     * The app's one Picasso, so image downloads go through the client from
     * MyUtility.imageClient().
     */
    init {
        this.picasso = PicassoUtility.picasso()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app running status is set to 1 here and back to 2 in onDestroy.
        SharedPreferencesManager.getInstance().setAppRunningStatus(1)
        activityContext = this
        setContentView(R.layout.profile_image_fullscreen_view)
        this.activityContext = this
        intent = getIntent()
        glideManager = Glide.with(simpplr.getInstance())
        progressBar = findViewById<View>(com.oblalin.aurora.R.id.progress_bar_top_detail) as ProgressBar
        imageViewFullScreen = findViewById<View>(R.id.imageViewFullScreen) as TouchImageView
        imageViewFullScreenCircular =
            findViewById<View>(R.id.imageViewFullScreenCircular) as CircleImageView
        // The same brand colour tints the progress, background and indeterminate lists, so the
        // indeterminate spinner shows in that colour whatever mode it draws in.
        val brandColor = SharedPreferencesManager.getBrandColor()
        val colorStateList = ColorStateList.valueOf(brandColor)
        progressBar!!.progressTintList = colorStateList
        progressBar!!.backgroundTintList = colorStateList
        progressBar!!.indeterminateTintList = colorStateList
        progressBar!!.isIndeterminate = true
        lLayoutCloseAlbumDetail = findViewById<View>(R.id.lLayoutCloseAlbumDetail) as LinearLayout
        lLayoutCloseAlbumDetail!!.setOnClickListener {
            onBackPressed()
        }
        progressBar!!.visibility = View.VISIBLE
        // The extras bundle is dereferenced with !!, so launching without extras throws. Only the
        // exact string "cover" picks the zoomable TouchImageView; a missing or other type falls to
        // the circular branch.
        if (getIntent().extras!!.getString("type") == "cover") {
            imageViewFullScreen!!.visibility = View.VISIBLE
            imageViewFullScreenCircular!!.visibility = View.GONE
            picasso!!.load(getIntent().extras!!.getString("imageUrl"))
                    .into(imageViewFullScreen, object : Callback {
                        // Both callbacks only hide the spinner, so a failed load leaves the view
                        // empty with no message.
                        override fun onSuccess() {
                            progressBar!!.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {
                            progressBar!!.visibility = View.GONE
                        }
                    })

        } else {
            imageViewFullScreen!!.visibility = View.GONE
            imageViewFullScreenCircular!!.visibility = View.VISIBLE
            picasso!!.load(getIntent().extras!!.getString("imageUrl"))
                    .into(imageViewFullScreenCircular, object : Callback {
                        override fun onSuccess() {
                            progressBar!!.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {
                            progressBar!!.visibility = View.GONE
                        }
                    })
        }
        // The detector is created after the load has started. It is attached only to the circular
        // view, so pinch scaling through ScaleListener affects that view alone.
        mScaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        imageViewFullScreenCircular!!.setOnTouchListener(this)
    }

    override fun onDestroy() {
        SharedPreferencesManager.getInstance().setAppRunningStatus(2)
        // Portrait is requested again on the way out, undoing the sensor orientation that onResume
        // set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }

    override fun onPause() {
        // Portrait is forced on every pause; the next onResume restores sensor rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onPause()
    }

    override fun onResume() {
        val decorView = window.decorView
        // These flags lay content out behind the system bars, hide the status bar, and keep it
        // hidden in immersive mode until the user swipes.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        decorView.systemUiVisibility = uiOptions
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Window.statusBarColor exists only from API 21, hence the Lollipop check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = SharedPreferencesManager.getBrandColor()
        }
        // Sensor orientation is requested before super.onResume, so the image can rotate freely
        // only while the activity is in the foreground.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        super.onResume()

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // This returns the detector's result. The detector consumes the event stream, so the
        // circular view gets no other touch handling from this listener.
        return mScaleGestureDetector!!.onTouchEvent(event)

    }

    /**
     * This listener runs for each scale step, multiplying the running factor and applying it
     * equally to X and Y.
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            mScaleFactor *= scaleGestureDetector.scaleFactor
            // The factor is clamped to the range 0.1 to 10. For example, 8 × 1.5 = 12 becomes
            // 10.0, so the image never exceeds ten times or drops below a tenth of its size.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f))
            imageViewFullScreenCircular!!.scaleX = mScaleFactor
            imageViewFullScreenCircular!!.scaleY = mScaleFactor
            // The view is redrawn with the new scale, and returning true tells the detector the
            // step was handled, so the next factor is relative to this one.
            imageViewFullScreenCircular!!.invalidate()
            return true
        }
    }


}
