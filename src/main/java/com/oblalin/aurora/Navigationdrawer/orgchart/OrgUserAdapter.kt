/*
 * Shows one level of an organization chart as a RecyclerView list of OrganizationChild entries.
 * Each entry becomes either a user card or a shimmering skeleton placeholder, depending on a
 * sentinel userId. Binding a user card fills in the text and photo, then decides whether to show
 * the manager link, the highlight and the direct-reports controls. It decides this from the host
 * callbacks (node position, item visibility, last node) and from the selected and clicked
 * positions kept in OrgChartSelectorManager. Clicks on the manager link, the children link or the
 * card update that shared state or isLoadingParent, then pass the person's peopleId back to the
 * host through LoadChildParentClickInterface.
 */
package com.oblalin.aurora.Navigationdrawer.orgchart

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.R
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.CircleImageView
import com.oblalin.aurora.views.customtextview.CustomTextView_Bold
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout

import java.util.ArrayList

/**
 * userList is held by reference and compared with the selector's listofChildrenAndSiblings using
 * list equality. hasParent gates the manager link. accessibilityEnabled keeps controls visible
 * even when the host reports the item as not visible.
 */
class OrgUserAdapter(val context: Context?, val userList: ArrayList<OrganizationChild>, val clickListener: LoadChildParentClickInterface, private val hasParent: Boolean, val linearLayoutManager: LinearLayoutManager, val accessibilityEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onCreateViewHolder and onBindViewHolder match the literals 1, 2 and 3, so changing these
     * values means changing both of those when blocks as well.
     */
    var USERNODE = 1
    var SKELETONTOP = 2
    var SKELETONBOTTOM = 3
    /**
     * Within this adapter this is only ever set to true, by handleParentButtonClick. While it is
     * true, manageManagerView hides the manager link on every row.
     */
    var isLoadingParent = false
    /**
     * The init block assigns the OrgChartSelectorManager object itself, so every adapter instance
     * reads and writes the same selection state.
     */
    var orgChartSelectorManager: OrgChartSelectorManager? = null
    var picasso: Picasso? = null

    /**
     * Skeleton bottom rows reuse the top holder and layout; the only difference is that the
     * connector line below the placeholder is removed.
     */
    private fun setSkeletonBottom(holder: OrgUserAdapter.ViewHolderSkeletonTop) {
        holder.directReportsLine_skeleton.setVisibility(View.GONE)
        setSkeletonTop(holder)
    }

    /**
     * Placeholders cannot be clicked, run the shimmer, and get the same 1-pixel stroked card
     * background that an unselected user card gets.
     */
    private fun setSkeletonTop(holder: OrgUserAdapter.ViewHolderSkeletonTop) {
        holder.view.setClickable(false);
        holder.view.setEnabled(false)
        holder.skeletonLayout.setVisibility(View.VISIBLE)
        holder.skeletonLayout.showShimmer(true)
        val userContainer = context?.getDrawable(R.drawable.org_chart_view_background) as GradientDrawable
        userContainer.setStroke(1, Color.parseColor("#b6b7b7"))
        holder.userContainerSkeleton.setBackground(userContainer)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    /**
     * Sentinel ids are matched ignoring case. For example, userId "SkeletonTop" gives 2 and
     * "skeletonbottom" gives 3. Any other or invalid id gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (userList != null && userList.size > 0 && userList.get(position) != null && MyUtility.isValidString(userList[position]!!.user.userId) && userList[position]!!.user.userId.equals("skeletontop", true)) {
                SKELETONTOP
            } else if (userList != null && userList.size > 0 && userList.get(position) != null && MyUtility.isValidString(userList[position]!!.user.userId) && userList[position]!!.user.userId.equals("skeletonbottom", true)) {
                SKELETONBOTTOM
            } else {
                USERNODE
            }
        } catch (e: Exception) {
            // After the error is logged, -1 is returned, and both onCreateViewHolder and
            // onBindViewHolder send -1 to their user card branch.
            BugFenderUtil.logErrorModule(e)
            e.printStackTrace()
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the holder's recorded view type, so it always matches the holder
        // class that onCreateViewHolder built.
        when (holder.itemViewType) {
            1 -> {
                setChildData(holder as OrgUserAdapter.ViewHolderUser, position)
            }
            2 -> {
                /* Skeleton Top Section Data Set */
                setSkeletonTop(holder as ViewHolderSkeletonTop)
            }
            3 -> {
                /* Skeleton Bottom Section Data Set*/
                setSkeletonBottom(holder as ViewHolderSkeletonTop)
            }
            else -> {
                setChildData(holder as OrgUserAdapter.ViewHolderUser, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {

                val v: View = LayoutInflater.from(context).inflate(R.layout.orgchart_user_row, parent, false)
                ViewHolderUser(v)
            }
            2 -> {
                // Both skeleton types inflate the same layout, and the top/bottom difference is
                // applied only at bind time.
                val skeletonTop: View = LayoutInflater.from(context).inflate(R.layout.skeleton_orgchart_user_row, parent, false)
                ViewHolderSkeletonTop(skeletonTop)
            }
            3 -> {
                val skeletonBottom: View = LayoutInflater.from(context).inflate(R.layout.skeleton_orgchart_user_row, parent, false)
                ViewHolderSkeletonTop(skeletonBottom)
            }
            else -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.orgchart_user_row, parent, false)
                ViewHolderUser(v)
            }
        }
    }

    init {
        orgChartSelectorManager = OrgChartSelectorManager
        // picasso is set once here, and setChildData skips loading the photo when it is null.
        picasso = PicassoUtility.picasso()
    }

    /**
     * Order matters for recycled holders. llChild is reset to GONE before manageDirectReportsView
     * may show it again, and manageManagerView runs after the background is set, because
     * handleViewBackground(false) hides the manager views.
     */
    fun setChildData(holder: OrgUserAdapter.ViewHolderUser, position: Int) {
        setUserDesignation(holder, position)
        holder.tvUserName.setText(userList.get(position)?.user?.name)
        holder.tvUserLocation.setText(userList.get(position)?.user?.location)
        // This queues a re-measure of the location view for after the new text has been applied.
        holder.tvUserLocation.post { holder.tvUserLocation.requestLayout() }
        val childCount = userList.get(position)?.childCount!!
        if (picasso != null) {
            // RGB_565 decodes without an alpha channel, and fit plus centerCrop scale the photo to
            // fill the circle's bounds. Both callbacks are empty, so a failed load leaves the
            // placeholder in place.
            picasso
                    ?.load(userList.get(position)?.user!!.img)
                    ?.placeholder(R.drawable.profile_redesign_placeholder)
                    ?.config(Bitmap.Config.RGB_565)
                    ?.fit()
                    ?.centerCrop()
                    ?.into(holder.imageView, object : Callback {
                        override fun onSuccess() {

                        }

                        override fun onError(e: Exception) {

                        }
                    })
        }
        holder.llChild.visibility = View.GONE

        // The child-count badge is tinted with the brand colour stored in shared preferences.
        val drawableCircle = context?.getDrawable(R.drawable.circle_green) as GradientDrawable
        drawableCircle.setColor(SharedPreferencesManager.getBrandColor())
        holder.tvChildCountInImageView.background = drawableCircle

        manageManagerView(holder, position)
        manageDirectReportsView(childCount, holder, position)
    }

    /**
     * Title "Engineer" with department "Sales" shows "Engineer - Sales". A title alone shows
     * "Engineer", and a department alone shows "Sales". If both are null, setText(null) clears the
     * field.
     */
    fun setUserDesignation(holder: OrgUserAdapter.ViewHolderUser, position: Int) {
        val designation = userList.get(position)?.user?.title
        val department = userList.get(position)?.user?.department
        if (designation != null) {
            if (department == null) {
                holder.tvUserDesignation.setText(designation)
            } else {
                holder.tvUserDesignation.setText("$designation - $department")
            }
        } else holder.tvUserDesignation.setText(department)
    }

    /**
     * With childCount 0, the badge is removed and the label and line become INVISIBLE, which keeps
     * the space they take. With childCount 3, the badge reads "3" and the plural resource is
     * formatted with quantity 3. Whether the label appears depends on host visibility, unless
     * accessibility is on.
     */
    fun manageDirectReportsView(childCount: Int, holder: OrgUserAdapter.ViewHolderUser, position: Int) {
        if (childCount > 0) {
            holder.tvChildCountInImageView.visibility = View.VISIBLE
            holder.tvChildCountInImageView.text = childCount.toString()

            // isItemVisible is called with true here, whereas manageManagerView uses the default
            // false.
            if (!clickListener.isItemVisible(userList, position, true) && !accessibilityEnabled) {
                holder.tvDirectReports.visibility = View.INVISIBLE
                holder.llChild.visibility = View.GONE
                holder.directReportsLine.visibility = View.INVISIBLE
            } else {
                holder.tvDirectReports.visibility = View.VISIBLE
                val quantity: String? = context?.resources?.getQuantityString(R.plurals.orgChart_direct_report_plurals, childCount, childCount)
                holder.tvDirectReports.text = quantity
                holder.directReportsLine.visibility = View.VISIBLE
                holder.llChild.visibility = View.GONE

                // On the last node of the chart, every row except the clicked one swaps the plain
                // label for the tappable llChild showing the same text, so that the row can be
                // expanded.
                if (clickListener.isLastNode(userList) && !isClickedUser(position, clickListener.nodePosition(userList))) {
                    holder.tvDirectReports.visibility = View.GONE
                    holder.llChild.visibility = View.VISIBLE
                    holder.tvDirectReportsChild.text = quantity
                }
            }
        } else {
            holder.tvChildCountInImageView.visibility = View.GONE
            holder.tvDirectReports.visibility = View.INVISIBLE
            holder.llChild.visibility = View.GONE
            holder.directReportsLine.visibility = View.INVISIBLE
        }
    }

    /**
     * Three areas of the card are clickable, and onClick routes each one by view id.
     */
    inner class ViewHolderUser(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val llManager: LinearLayout = itemView.findViewById(R.id.llManager)
        val mangerLine: View = itemView.findViewById(R.id.mangerLine)
        val tvManager: CustomTextView_Regular = itemView.findViewById(R.id.tvManager)
        val userContainer: ConstraintLayout = itemView.findViewById(R.id.userContainer)
        val imageView: CircleImageView = itemView.findViewById(R.id.imageView)
        val tvChildCountInImageView: TextView = itemView.findViewById(R.id.tvChildCountInImageView)
        val tvUserName: CustomTextView_Bold = itemView.findViewById(R.id.tvUserName)
        val tvUserDesignation: CustomTextView_Regular = itemView.findViewById(R.id.tvUserDesignation)
        val tvUserLocation: CustomTextView_Regular = itemView.findViewById(R.id.tvUserLocation)
        val directReportsLine: View = itemView.findViewById(R.id.directReportsLine)
        val tvDirectReports: CustomTextView_Regular = itemView.findViewById(R.id.tvDirectReports)
        val llChild: LinearLayout = itemView.findViewById(R.id.llChild)
        val tvDirectReportsChild: CustomTextView_Regular = itemView.findViewById(R.id.tvDirectReportsChild)

        init {
            llManager.setOnClickListener(this)
            llChild.setOnClickListener(this)
            userContainer.setOnClickListener(this)
        }

        /**
         * adapterPosition can be NO_POSITION while the layout is changing, so each handler checks
         * it. The node position is asked of the host at click time.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.llManager -> handleParentButtonClick(adapterPosition)
                R.id.llChild -> handleChildrenButtonClick(adapterPosition, clickListener.nodePosition(userList))
                R.id.userContainer -> handleUserClicked(adapterPosition, clickListener.nodePosition(userList), v!!)
            }
        }
    }

    /**
     * This needs a valid position and a network connection. The clicked state is recorded before
     * the callback, so rebinding treats this row as clicked and hides its llChild. A missing
     * peopleId is sent as "".
     */
    fun handleChildrenButtonClick(position: Int, nodePosition: Int) {
        if (position != RecyclerView.NO_POSITION && MyUtility.isConnected()) {
            orgChartSelectorManager?.setClickedState(nodePosition, position)
            clickListener.handleLoadChildClick(userList.get(position)?.user?.peopleId ?: "", userList, position)
        }
    }

    /**
     * All rows are rebound with isLoadingParent set, so the manager link disappears everywhere
     * before the parent is requested.
     */
    fun handleParentButtonClick(position: Int) {
        if (position != RecyclerView.NO_POSITION && MyUtility.isConnected()) {
            isLoadingParent = true
            notifyDataSetChanged()
            clickListener.handleLoadParentClick(userList.get(position)?.user?.peopleId ?: "")
        }
    }

    /**
     * Unlike the link handlers, this one does not check connectivity. It rebinds only the tapped
     * row and passes the card view, with userExpandViewAll set to false.
     */
    fun handleUserClicked(position: Int, nodePosition: Int, view: View) {
        if (position != RecyclerView.NO_POSITION) {

            orgChartSelectorManager?.setClickedState(nodePosition, position)
            notifyItemChanged(position)
            clickListener.handleUserLoadClicked(userList.get(position)?.user?.peopleId ?: "", nodePosition, userList, position, linearLayoutManager, false, view)
        }
    }

    /**
     * This is true only when both the clicked node position and the clicked item position match. A
     * null manager makes the ?. comparisons false.
     */
    fun isClickedUser(position: Int, nodePosition: Int): Boolean {
        return if (orgChartSelectorManager?.clickedNodePosition == nodePosition && orgChartSelectorManager != null && orgChartSelectorManager?.clickedItemPosition == position) {
            true
        } else false
    }

    /**
     * This is implemented by the host that owns the chart levels. The adapter queries
     * isItemVisible, isLastNode and nodePosition during binding and click handling to decide
     * layout.
     */
    interface LoadChildParentClickInterface {
        fun handleLoadChildClick(peopleId: String, userList: java.util.ArrayList<OrganizationChild>, position: Int)
        fun handleLoadParentClick(peopleId: String)
        fun handleUserLoadClicked(peopleId: String, nodePosition: Int, userList: java.util.ArrayList<OrganizationChild>, position: Int, linearLayoutManager: LinearLayoutManager, userExpandViewAll: Boolean = false, view: View? = null)
        fun isItemVisible(userList: java.util.ArrayList<OrganizationChild>, position: Int, b: Boolean = false): Boolean
        fun isLastNode(userList: java.util.ArrayList<OrganizationChild>): Boolean
        fun nodePosition(userList: java.util.ArrayList<OrganizationChild>): Int
    }

    /**
     * This holder serves both skeleton view types.
     */
    inner class ViewHolderSkeletonTop(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view = itemView
        val skeletonLayout = itemView.findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
        val userContainerSkeleton = itemView.findViewById<ConstraintLayout>(R.id.userContainerSkeleton)
        val directReportsLine_skeleton: View = itemView.findViewById(R.id.directReportsLine_skeleton)
    }

    /**
     * The highlight follows the selected positions, not the clicked ones. The first two branches
     * both highlight; the second drops the node position check and needs only the item position
     * and an equal list. The manager link shows only on node 0 when there is a parent and no
     * parent load is running. It is VISIBLE if the item is visible or accessibility is on,
     * INVISIBLE otherwise, and GONE in all other cases.
     */
    fun manageManagerView(holder: OrgUserAdapter.ViewHolderUser, position: Int) {
        /* Manager Layout */
        if (orgChartSelectorManager?.selectedNodePosition == clickListener.nodePosition(userList) && orgChartSelectorManager?.selectedItemPosition == position && orgChartSelectorManager?.listofChildrenAndSiblings != null && orgChartSelectorManager?.listofChildrenAndSiblings == userList) {
            handleViewBackground(true, holder)
        } else if (orgChartSelectorManager?.selectedItemPosition == position && orgChartSelectorManager?.listofChildrenAndSiblings != null && orgChartSelectorManager?.listofChildrenAndSiblings == userList) {
            handleViewBackground(true, holder)
        } else {
            handleViewBackground(false, holder)
        }
        if (clickListener.nodePosition(userList) == 0 && hasParent && !isLoadingParent && (clickListener.isItemVisible(userList, position) || accessibilityEnabled)) {
            holder.llManager.visibility = View.VISIBLE
            // The accessibility label is the person's name followed by the manager string.
            holder.tvManager.setContentDescription(userList.get(position)!!.user.name + context?.getString(R.string.profile_details_manager));
            holder.mangerLine.visibility = View.VISIBLE
        } else if (clickListener.nodePosition(userList) == 0 && hasParent && !isLoadingParent) {
            holder.llManager.visibility = View.INVISIBLE
            holder.tvManager.setContentDescription(userList.get(position)!!.user.name + context?.getString(R.string.profile_details_manager));
            holder.mangerLine.visibility = View.INVISIBLE
        } else {
            holder.llManager.visibility = View.GONE
            holder.mangerLine.visibility = View.GONE
        }
    }

    /**
     * Selected cards get a 4-pixel stroke in the brand colour. Other cards get a 1-pixel stroke in
     * a fixed colour and have the manager link and line hidden, which manageManagerView then
     * decides again.
     */
    fun handleViewBackground(isClicked: Boolean, holder: OrgUserAdapter.ViewHolderUser) {
        val drawable = context?.getDrawable(R.drawable.org_chart_view_background) as GradientDrawable
        if (isClicked) {
            drawable.setStroke(4, SharedPreferencesManager.getBrandColor())
            holder.userContainer.setBackground(drawable)
        } else {
            val userContainer = context?.getDrawable(R.drawable.org_chart_view_background) as GradientDrawable
            userContainer.setStroke(1, Color.parseColor("#b6b7b7"))
            holder.userContainer.setBackground(userContainer)
            holder.llManager.visibility = View.GONE
            holder.mangerLine.visibility = View.GONE
        }
    }
}
