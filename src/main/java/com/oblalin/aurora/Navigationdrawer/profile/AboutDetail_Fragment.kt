/*
 * Edits the about text: newInstance places the current text in the arguments under "aboutText",
 * and onCreateView loads it into the EditText and wires up the buttons. Tapping save sends the
 * text as "aboutMe" through ProfileAboutRepository and observes the answer for the view's
 * lifetime. A success stores the text locally, broadcasts an ActivityResultEvent flagged
 * isAboutChanged with the new text, and then closes the screen. Any other response leaves the
 * screen open and shows nothing.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.ActivityResultEvent
import com.oblalin.aurora.bus.eventbus.other.ActivityResultEventBus
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.repository.Profile.ProfileAboutRepository
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.manager.SharedPreferencesManager

/**
 * Edits the signed-in user's about text. Saving sends it to the server; once saved, the profile
 * gets the new text through ActivityResultEventBus and this screen closes.
 */
class AboutDetail_Fragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.about_detail_fragment, container, false)
        // The toolbar takes the brand colour saved in preferences.
        view.findViewById<View>(R.id.toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor())
        view.findViewById<View>(R.id.backbutton_action).setOnClickListener { activity!!.onBackPressed() }
        val aboutEditText = view.findViewById<EditText>(R.id.aboutEditText)
        // This requires creation through newInstance; without arguments, the !! throws here.
        aboutEditText.setText(arguments!!.getString("aboutText"))
        view.findViewById<TextView>(R.id.saveAbout).setOnClickListener {
            val aboutText = aboutEditText.text.toString()
            // Each tap starts a new request with its own observer.
            ProfileAboutRepository.instance.fectchValueFromRepository("", hashMapOf<String, Any>("aboutMe" to aboutText), null)
                    .observe(viewLifecycleOwner) { response ->
                        if (response?.networkResposnse is APISuccessResponse<*>) {
                            // The order is: store locally, broadcast the event, then close.
                            SharedPreferencesManager.getInstance().saveUserAboutText(aboutText)
                            val event = ActivityResultEvent()
                            event.isAboutChanged = true
                            event.aboutText = aboutText
                            ActivityResultEventBus.getBusInstance().sendEvent(event)
                            // A safe call is used here, so an answer that arrives after the
                            // fragment has lost its activity skips the close.
                            activity?.onBackPressed()
                        }
                    }
        }
        return view
    }

    companion object {
        fun newInstance(aboutText: String): AboutDetail_Fragment {
            val fragment = AboutDetail_Fragment()
            fragment.arguments = Bundle().apply { putString("aboutText", aboutText) }
            return fragment
        }
    }
}
