/*
 * Shows an event's location, its directions as a bulleted list and an optional map link, all read
 * from a Result passed in as JSON. newInstance stores the JSON string in the arguments under
 * "result". onCreateView inflates the data-binding layout, and onViewCreated parses the JSON back
 * with Gson and fills the views. The map button and toolbar take the brand color from
 * SharedPreferencesManager, and the back button hands control to the host activity.
 */
package com.oblalin.aurora.contentdetail.event

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.FragmentEventLocationBinding
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold

class EventLocationFragment : BaseFragment() {

    private lateinit var binding: FragmentEventLocationBinding

    companion object {
        /**
         * The string is stored without parsing; onViewCreated reads it as a Result, so it must be
         * JSON in that shape.
         */
        fun newInstance(filesList: String): BaseFragment {
            val fragment = EventLocationFragment()
            val bundle = Bundle()
            bundle.putString("result", filesList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_location, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsing and filling only happen while a context is attached; the styling after this
        // block runs either way.
        context?.let {

            val result: Result = Gson().fromJson(arguments?.getString("result"), Result::class.java)
            result?.let { safeResult ->
                requireView().findViewById<CustomTextView_Regular>(R.id.locationTextview).text = safeResult.location
                val builder = SpannableStringBuilder()
                // When directions are null or empty, the whole directions layout is hidden and the
                // text view below gets the empty builder.
                if (safeResult.directions != null && safeResult.directions.isNotEmpty()) {
                    for (i in 0 until safeResult.directions.size) {
                        // On API 28 (P) and later the bullet radius can be set, so a bullet of
                        // radius 8 px is drawn 20 px from the text; older versions get only the 20
                        // px gap and the color.
                        val what = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) BulletSpan(20, resources.getColor(R.color.verify_email_message_color, null), 8) else BulletSpan(20, resources.getColor(R.color.verify_email_message_color, null)))!!
                        // The trailing newline ends each direction as its own paragraph, so
                        // BulletSpan draws one bullet per entry.
                        val str = SpannableString(safeResult.directions[i] + "\n")
                        // The color covers the text but not the newline; for "Gate B" plus "\n"
                        // (length 7) the span runs from 0 to 6.
                        str.setSpan(ForegroundColorSpan(resources.getColor(R.color.verify_email_message_color, null)), 0, str.length - "\n".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // This overload of append attaches the bullet span to exactly the appended
                        // range.
                        builder.append(str, what, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.directionsLayout).visibility = View.GONE
                }
                requireView().findViewById<CustomTextView_Regular>(R.id.directionsTextView).text = builder
                // The map button is only made visible when a map URL is present; otherwise it
                // keeps the visibility set in the layout.
                if (safeResult.mapUrl != null) {
                    requireView().findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).visibility = View.VISIBLE;
                    requireView().findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // ACTION_VIEW lets the system choose an app, such as a browser or maps
                            // app, to open the URL.
                            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(result.mapUrl))
                            startActivity(intent)
                        }

                    })
                }
            }
        }
        val shape = GradientDrawable()
        // Both sizes are turned into pixels once: the stroke takes an int width, the corner radius
        // a float.
        val strokeWidth = MyUtility.convertDpToPixel(1f, context)
        val radius = MyUtility.convertDpToPixel(4f, context)
        shape.setGradientType(GradientDrawable.RECTANGLE)
        shape.setStroke(strokeWidth, SharedPreferencesManager.getBrandColor())
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius.toFloat())

        // The outline and brand text color are applied even when the button stays hidden.
        requireView().findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).background = shape
        requireView().findViewById<CustomTextView_Semibold>(R.id.viewInMapsTextView).setTextColor(SharedPreferencesManager.getBrandColor())

        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor())
        requireView().findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity!!.onBackPressed()
            }

        })


    }
}
