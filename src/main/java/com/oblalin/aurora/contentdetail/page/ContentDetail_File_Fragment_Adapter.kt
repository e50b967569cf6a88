/*
 * Binds a list of ListOfFile to rows of files_adapter_feed, one per file, and turns a tap into an
 * activity start for that file's detail; AttachedFilesFragment uses it without a web view.
 */
package com.oblalin.aurora.contentdetail.page

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.R
import com.oblalin.aurora.views.AdvancedWebView

/**
 * A content item's attached files: title, type and size; a tap stops the page's web view, if any,
 * and opens the file's detail.
 */
class ContentDetail_File_Fragment_Adapter(
    val isContentDetail: Boolean,
    val webView: AdvancedWebView?,
    val files: List<ListOfFile>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.files_adapter_feed, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position]
        holder.itemView.findViewById<TextView>(R.id.textViewTitlText).text = file.title
        // The extension is upper-cased for display, so "pdf" becomes "PDF"; a null extension stays
        // null and leaves the text empty.
        holder.itemView.findViewById<TextView>(R.id.fileExtension).text = file.fileExtension?.uppercase()
        holder.itemView.findViewById<TextView>(R.id.textViewFileSize).text = file.fileSize
        // The favourite control of the shared row layout is hidden on every file row.
        holder.itemView.findViewById<View>(R.id.rLayoutFavorite).visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The pause happens only when the adapter was built for content detail; otherwise
            // webView is ignored even when one is given.
            if (isContentDetail) webView?.onPause()
            // The file is passed by id and context under contentType FileDetail, with location set
            // to an empty string.
            context.startActivity(Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "FileDetail")
                .putExtra("fileid", file.id)
                .putExtra("context", file.context)
                .putExtra("location", ""))
        }
    }
}
