/*
 * Shows endorsement results as rows with a topic name, a count and a like icon, and lets the user
 * toggle an endorsement or start a search for the topic. Binding reads each Result's topic, count
 * and isEndorsed and picks either the filled brand-tinted icon or the empty black one. Tapping the
 * icon flips isEndorsed in the shared list, passes the new state and topic id to the parent
 * fragment's likeUnlikeEndrosement, changes the count locally and posts the whole list on the
 * endorsement event bus. Neither click handler does anything while MyUtility.isConnected() returns
 * false.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.EndorseResultEvent
import com.oblalin.aurora.bus.eventbus.EndorseEventBus
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager

import java.util.ArrayList

/**
 * The click handler changes listEndorsements in place, so whoever holds this list also sees the
 * toggles, count changes and row removals.
 */
class ProfileExpertiseAdapter(val parentFragment: ProfileExpertiseFragment, private var context: Context?, private val listEndorsements: ArrayList<Result>?):
    RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    var picasso: Picasso? = PicassoUtility.picasso()

    override fun getItemCount(): Int {
        // A null list shows as an empty one.
        return listEndorsements?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ExpertiseViewholder) {
            val endorsements: Result? = listEndorsements!![position]
            if (endorsements != null) {
                viewHolder.textViewName?.text = endorsements.topic!!.name
                viewHolder.textViewCount?.text = "" + endorsements.count
                // The icon tag follows the state: "likedAdded" when endorsed and "likedempty" when
                // not. The click handler writes the same two tags.
                if (endorsements.isEndorsed!!) {
                    viewHolder.imageLikeExpertise?.setImageResource(R.drawable.likebrand)
                    viewHolder.imageLikeExpertise?.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
                    viewHolder.imageLikeExpertise?.tag = "likedAdded"
                } else {
                    viewHolder.imageLikeExpertise?.tag = "likedempty"
                    viewHolder.imageLikeExpertise?.setImageResource(R.drawable.like)
                    viewHolder.imageLikeExpertise?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {

        val layoutInflater =  LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val cardView = layoutInflater.inflate(R.layout.profile_redesign_expertise, viewGroup, false)
        return ExpertiseViewholder(cardView)
    }

    /**
     * It is an inner class so it can reach listEndorsements, parentFragment and the adapter's
     * context. Listeners are set once per holder, and position is read only when a click happens.
     */
    inner class ExpertiseViewholder(itemView: View?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView!!) {
        var textViewName: TextView? = null
        var textViewCount: TextView? = null
        var imageLikeExpertise: ImageView? = null
        init {
            // This replaces the adapter-wide context with the row's context, which the row tap
            // later passes to the global search.
            context = itemView!!.context
            textViewName = itemView.findViewById(R.id.expertiseName) as TextView?
            textViewCount = itemView.findViewById(R.id.expertiseCount) as TextView?
            imageLikeExpertise = itemView.findViewById(R.id.expertiseSelect) as ImageView?
            // Toggles the endorsement, updates the count and notifies listeners
            imageLikeExpertise!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (MyUtility.isConnected()) {
                        // position is the holder's position at click time, so a recycled holder
                        // acts on the item it currently shows.
                        Log.e("isendorsed ", "" + listEndorsements!!.get(position).isEndorsed)
                        var isUnliked: Boolean ;
                        if (listEndorsements.get(position).isEndorsed!!) {
                            listEndorsements.get(position).isEndorsed = false
                            // isUnliked holds the new endorsed state, which is false on this path,
                            // and that value is what the fragment receives.
                            isUnliked = listEndorsements.get(position).isEndorsed!!
                            var topicId = listEndorsements.get(position).topic!!.id!!;
                            parentFragment.likeUnlikeEndrosement(isUnliked,topicId);
                            imageLikeExpertise?.tag = "likedempty"
                            imageLikeExpertise?.setImageResource(R.drawable.like)
                            imageLikeExpertise?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                            // When un-endorsing, a count of 1 removes the row and refreshes the
                            // whole list. A count of 3 becomes 2, and only this row's text is
                            // updated.
                            if(listEndorsements.get(position).count!=null&& listEndorsements.get(position).count==1){
                                listEndorsements.removeAt(position)
                                notifyDataSetChanged()
                            }else{
                                listEndorsements.get(position).count =  listEndorsements.get(position).count!! - 1;
                                textViewCount?.text = ""+listEndorsements.get(position).count;

                            }
                            println("endorsed removed")
                        } else {
                            listEndorsements.get(position).isEndorsed = true
                            isUnliked = listEndorsements.get(position).isEndorsed!!
                            var topicId = listEndorsements.get(position).topic!!.id!!;
                            parentFragment.likeUnlikeEndrosement(isUnliked,topicId);
                            imageLikeExpertise?.setImageResource(R.drawable.likebrand)
                            imageLikeExpertise?.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
                            imageLikeExpertise?.tag = "likedAdded"
                            // Endorsing adds one, so 4 becomes 5. This path never removes a row.
                            listEndorsements.get(position).count =  listEndorsements.get(position).count!!+1;
                            textViewCount?.text = ""+listEndorsements.get(position).count;
                            println("endorsed added")
                        }
                        // The event carries the full list after the change, including any removal.
                        var result = EndorseResultEvent()
                        result.setEndorseList(listEndorsements)
                        EndorseEventBus.getBusInstance().sendEvent(result)

                    }
                }
            })
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (MyUtility.isConnected()) {
                        // The stored current search item is cleared before the global search runs
                        // with the row's topic text.
                        SharedPreferencesManager.getInstance().setCurrentSearchItem("")
                        MyUtility.callGlobleSearch(textViewName!!.text.toString(),context)
                    }
                }
            })
        }


    }




}
