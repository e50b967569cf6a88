/*
 * Takes the files as a JSON string argument, turns it back into ListOfFile objects once the view
 * exists, and lists them with their count in the title.
 */
package com.oblalin.aurora.contentdetail.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile
import com.oblalin.aurora.R
import com.oblalin.aurora.utils.BaseFragment

/** All the files attached to a content item ("show all" under its first three), from their JSON. */
class AttachedFilesFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(filesJson: String?): AttachedFilesFragment {
            val fragment = AttachedFilesFragment()
            fragment.arguments = Bundle().apply { putString("files", filesJson) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attached_files, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument hands Gson a null string, which it turns into null, so the list falls
        // back to empty rather than failing.
        val files = Gson().fromJson(arguments?.getString("files"), Array<ListOfFile>::class.java)?.toList() ?: emptyList()
        // With five files the title reads the screen title followed by " (5)".
        view.findViewById<TextView>(R.id.titleAttachedFiles).text = getString(R.string.screen_title_attached_files) + " (" + files.size + ")"
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        // isContentDetail is false and there is no web view, so a tap here only opens the file's
        // detail.
        list.adapter = ContentDetail_File_Fragment_Adapter(false, null, files, requireContext())
    }
}
