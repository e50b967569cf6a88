/*
 * A feedback screen where the user picks a topic from a spinner, writes a description and toggles
 * a participation switch, with the form values held in a view model bound through data binding.
 * onCreate wires the binding, the view model, the switch, the toolbar and the spinner, then
 * subscribes to the network-change and alert event buses. Both bus subscriptions are stored in one
 * CompositeDisposable, which onDestroy disposes. Network events switch an offline banner between
 * offline and connected; the connected banner hides itself after two seconds through
 * offlineHandler. Alert events show or hide a snackbar-style text view, and the view model's
 * submit result either closes the screen with RESULT_OK or shows the connected banner.
 */
package com.oblalin.aurora.help

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.AlertEvent
import com.oblalin.aurora.bus.event.NetworkState
import com.oblalin.aurora.bus.eventbus.AlertEventBus
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus
import com.oblalin.aurora.databinding.HelpFeedbackActivityBinding
import com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.help_feedback_activity.*

class HelpFeedbackActivity : BaseActivity() {

    private lateinit var binding : HelpFeedbackActivityBinding
    private lateinit var viewModel : HelpFeedbackViewModel
    // Starts true so that a CONNECTED event arriving while nothing has gone wrong shows no banner.
    // onNetworkUnavailable sets it to false, so only the first CONNECTED event after an outage
    // shows the connected banner.
    var alreadyconnected = true
    // Created during construction, so it posts to the main thread's looper. It only holds the
    // delayed hide of the connected banner, which onNetworkUnavailable cancels.
    private val offlineHandler = Handler()
    // Holds the network and alert bus subscriptions until onDestroy disposes them.
    var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.help_feedback_activity)
        binding.lifecycleOwner = this

        viewModel = ViewModelProviders.of(
            this,
            BaseViewModelFactory("helpFeedbackRepository")
        )
            .get(HelpFeedbackViewModel::class.java)

        binding.helpFeedbackViewModel = viewModel

        // Lets the description field scroll its own text when the content is taller than the view.
        edDescription.movementMethod = ScrollingMovementMethod()

        participantSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The switch colors depend on the enabled state as well as the checked state, so
                // both are read on every toggle.
                val isEnabled = participantSwitch.isEnabled

                changeColor(isChecked, isEnabled)
                // Pushes the new checked state into the view model, which holds the participation
                // choice for submission.
                viewModel.likeToParticipate.value = isChecked
            }
        })

        setToolbar()
        setSpinner()

        // Both subscriptions are added before sendAlertEvent runs, so this screen's own alert
        // subscriber is already listening when the initial show event is sent.
        checkInternet()
        registerAlertEvent()
        sendAlertEvent()

        // A negative attribute matches the state being false, so the first entry covers enabled
        // and the second covers disabled.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))

        // Disabled uses the brand color with alpha 80 out of 255, about 31 percent opacity.
        val colors = intArrayOf(
            SharedPreferencesManager.getBrandColor(), ColorUtils.setAlphaComponent(SharedPreferencesManager.getBrandColor(), 80))
        val colorStateList = ColorStateList(states, colors)

        submit.setBackgroundTintList(colorStateList)

        MyUtility.hideKeyBoard(edDescription)

        viewModel.isSucessResult.observe(this, Observer {
            if (it)
            {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else
            {
                // On failure it reuses showOnlineMode, which shows the connected banner, sets
                // alreadyconnected and schedules the banner to hide after 2000 ms.
                showOnlineMode()
            }

        })

        // The change listener fires only on later toggles, so the initial switch state is tinted
        // here.
        changeColor(participantSwitch.isChecked, participantSwitch.isEnabled)
    }

    private fun setSpinner() {

        // The last array entry is never listed in the dropdown. It is selected at start so that it
        // shows in the closed spinner as a prompt.
        val feedback_array = resources.getStringArray(R.array.feedback_array)

        val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(
            this@HelpFeedbackActivity,
            android.R.layout.simple_spinner_dropdown_item, feedback_array.asList()
        ) {

            // With 5 entries this returns 4, so the dropdown lists indices 0 to 3 and index 4
            // stays hidden.
            override fun getCount(): Int {

                // hide the last item from the list
                return super.getCount() - 1
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {

                val pos = position

                var view: View? = null

                view = super.getDropDownView(pos, convertView, parent)

                val tv = view as TextView

                // Raises the left padding to 15 dp, converted to pixels, only when it is smaller.
                // A recycled view that already has that padding is left alone.
                if(tv.paddingLeft < MyUtility.convertDpToPixel(15f))
                {
                    tv.setPadding(MyUtility.convertDpToPixel(15f), -tv.height, tv.paddingRight, tv.paddingBottom);
                }

                return tv
            }
        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        helpOption.adapter = adapter

        // getCount is one less than the array size, which is exactly the index of the hidden last
        // entry. For 5 entries this selects index 4.
        helpOption.setSelection(adapter.getCount())

        helpOption.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                if(helpOption.selectedItem == getString(R.string.help_feedback_question_placeholder))
                {
                    (view as? TextView)?.setTextColor(Color.GRAY)

                    // A null value clears the chosen topic. feedbackOptionPosition keeps its
                    // previous value.
                    viewModel.feedbackOptionValue.value = null

                    viewModel.isFeedbackOptionVisible.value = View.GONE
                }
                else
                {
                    viewModel.feedbackOptionPosition = position

                    viewModel.feedbackOptionValue.value = parent.getItemAtPosition(position) as String

                    viewModel.isFeedbackOptionVisible.value = View.VISIBLE
                }

                // Runs for every selection, placeholder included, so the closed spinner's text
                // always sits 15 dp from the left.
                view.setPadding(MyUtility.convertDpToPixel(15f), view.paddingTop, view.paddingRight, view.paddingBottom);
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

    private fun setToolbar() {
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor())

        textviewHeader.text = getString(R.string.navigation_help_feedback)

        backbutton_action.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    // MULTIPLY filters tint the switch's thumb and track drawables. While enabled, a checked
    // switch uses the brand color and an unchecked one uses greys. While disabled, fixed greys
    // apply whatever the checked state.
    private fun changeColor(onOff: Boolean, enabled: Boolean) {

        val brandColor = SharedPreferencesManager.getBrandColor()

        val disableThumbColor = Color.parseColor("#ECECEC")

        val onThumbColor = brandColor

        val disableTrackColor = Color.parseColor("#B9B9B9")

        val onTrackColor = SharedPreferencesManager.getBrandColor()

        if (enabled) {

            participantSwitch.thumbDrawable.setColorFilter(
                PorterDuffColorFilter(if (onOff) onThumbColor else disableThumbColor, PorterDuff.Mode.MULTIPLY)
            )

            participantSwitch.trackDrawable.setColorFilter(
                PorterDuffColorFilter(if (onOff) onTrackColor else disableTrackColor, PorterDuff.Mode.MULTIPLY)
            )

        } else {
            participantSwitch.thumbDrawable.setColorFilter(
                PorterDuffColorFilter(Color.parseColor("#B9B9B9"), PorterDuff.Mode.MULTIPLY)
            )
            participantSwitch.trackDrawable.setColorFilter(
                PorterDuffColorFilter(Color.parseColor("#E9E9E9"), PorterDuff.Mode.MULTIPLY)
            )

        }

    }

    override fun onDestroy() {
        // Disposing before super stops bus callbacks from touching views once the activity is
        // being torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun activateOnlineMode() {
        // Hides the banner 2000 ms later unless onNetworkUnavailable clears the handler first.
        offlineHandler.postDelayed ({

            rLayoutOffline.visibility = View.GONE

        }, 2000)

    }

    // Sends one show event right away, then ties later events to the scroll position. Scrolling to
    // 120 sends a removal event, so the snackbar hides. Returning to 0 sends a show event, which
    // displays it again if alerts exist.
    fun sendAlertEvent() {
        var alertEvent = AlertEvent()

        alertEvent.setShowAlert(true)
        alertEvent.setAlertRemoved(false)

        AlertEventBus.getBusInstance().sendEvent(alertEvent)

        // show the alert only while the page is scrolled to the top
        scroll_view.setOnScrollChangeListener(View.OnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            var alertEvent = AlertEvent()

            if (scrollY == 0) {
                alertEvent.setShowAlert(true)
                alertEvent.setAlertRemoved(false)
            } else {
                alertEvent.setShowAlert(false)
                alertEvent.setAlertRemoved(true)
            }

            AlertEventBus.getBusInstance().sendEvent(alertEvent)
        })

    }

    private fun registerAlertEvent() {

        // Flags are checked in this order, so an event with several flags set is handled by the
        // first match. An updated alert also triggers alert polling on the sync singleton.
        compositeDisposable.add(
            AlertEventBus.getBusInstance().toObservable().subscribe( { alertEvent ->

                if (alertEvent.isAlertUpdated) {

                    showSnackBar()
                    SyncServerOperations.getInstance().alertPollingApi()
                } else if (alertEvent.isAlertRemoved) {
                    hideSnackBar()
                } else if (alertEvent.isShowAlert) {
                    showSnackBar()
                }
            }, { throwable ->
                MyUtility.print("error " + throwable)
            })
        )

    }

    private fun checkInternet() {
        compositeDisposable.add(
            NetworkChangedEventBus.getBusInstance().toObservable().subscribe {

                // View changes are moved onto the main thread whichever thread the bus emits on.
                // Events without a network state are ignored.
                runOnUiThread {
                    run {
                        val type: NetworkState? = it.getNetworkState();
                        if (type != null) {

                            when (type) {
                                NetworkState.NETWORK_STATE_CONNECTED -> onNetworkAvailable()

                                NetworkState.NETWORK_STATE_NOT_CONNECTED -> onNetworkUnavailable()
                            }
                        }
                    }
                }
            }
        )
    }

    fun onNetworkAvailable() {
        if (!alreadyconnected)
            showOnlineMode()
    }

    fun onNetworkUnavailable() {
        // Cancels any pending hide, so a delayed task from an earlier reconnect cannot remove the
        // offline banner.
        offlineHandler.removeCallbacksAndMessages(null)
        showOfflineMode()
        alreadyconnected = false
    }

    fun showOnlineMode() {
        // Stores connectivity in shared preferences, where code outside this screen can read it.
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true)
        (findViewById<View>(R.id.rLayoutOffline) as RelativeLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.rLayoutOffline) as RelativeLayout).setBackgroundColor(Color.BLACK)
        (findViewById<View>(R.id.textViewOfflineText) as TextView).text =
            getString(R.string.common_connected)
        (findViewById<View>(R.id.imageViewOfflineImage) as ImageView).visibility = View.GONE
        // The banner stays visible with the connected text until the delayed hide runs.
        activateOnlineMode()
        alreadyconnected = true
    }

    fun showOfflineMode() {
        // Unlike showOnlineMode, nothing schedules a hide here. The banner stays until a later
        // showOnlineMode call hides it.
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false)
        (findViewById<View>(R.id.rLayoutOffline) as RelativeLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.rLayoutOffline) as RelativeLayout).setBackgroundColor(Color.BLACK)
        (findViewById<View>(R.id.textViewOfflineText) as TextView).text =
            resources.getString(R.string.common_offline)
        (findViewById<View>(R.id.imageViewOfflineImage) as ImageView).visibility = View.VISIBLE
    }

    fun showSnackBar() {

        // The stored alert count decides visibility, so a show event with zero alerts hides the
        // snackbar instead.
        if (SharedPreferencesManager.getInstance().alertCount > 0) {

            snackbarTextView.visibility = View.VISIBLE

            MyUtility.setTextViewDrawableColor(snackbarTextView)

            snackbarTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Tapping the snackbar opens the alert bottom sheet with false as its
                    // argument.
                    showAlertBottomSheet( false)

                }
            })
        } else {
            hideSnackBar()
        }

    }

    fun hideSnackBar() {
        snackbarTextView.visibility = View.GONE
    }
}
