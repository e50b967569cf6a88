/*
 * Binds each CustomFieldsModel's name and value into a two-text row, in list order. The field list
 * is fixed at construction and the row count follows its size.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.profileRedesign.CustomFieldsModel

/** The profile's details: one row per field, its label and value. */
class ProfileCustomFieldsAdapter(private val context: Context?, private val fields: List<CustomFieldsModel>) :
    RecyclerView.Adapter<ProfileCustomFieldsAdapter.FieldViewHolder>() {

    override fun getItemCount() = fields.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FieldViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_custom_field_row, parent, false))

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        holder.fieldName.text = fields[position].name
        holder.fieldValue.text = fields[position].value
    }

    /**
     * The two text views are looked up once per holder and reused on every rebind.
     */
    class FieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldName: TextView = itemView.findViewById(R.id.fieldName)
        val fieldValue: TextView = itemView.findViewById(R.id.fieldValue)
    }
}
