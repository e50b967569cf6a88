/*
 * Shows an organization chart as a vertical RecyclerView where each row is one level of the
 * hierarchy: a person together with their siblings, or the children of the person selected in the
 * row above. orgNodeList holds the rows the adapter shows, and
 * userlistContainingListOfUserAndSiblings holds each row's person list at the same index, so row
 * positions are found by looking a list up in that second list. Parent and child taps first add a
 * placeholder ("skeleton") row. The fragment then either reuses nodes cached in
 * organizationChartHashMap or asks OrganizationChartViewModel for data. The LiveData observer
 * passes the result through handleAPIResponse to handleAPISuccess, which builds the new rows and
 * removes the placeholders. OrgChartSelectorManager holds the shared selection state that the
 * adapter and these handlers read and update.
 */
package com.oblalin.aurora.Navigationdrawer.orgchart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.Model.orgchart.OrganizationUser
import com.oblalin.aurora.Model.orgchart.OrganizationUserEntity
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.helper.OrganizationUserNode
import com.oblalin.aurora.helper.OrganizationUserNodeWrapper
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.network.orgchart.OrgChartRequest
import com.oblalin.aurora.utils.BalloonUtils
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.orgChart.OrganizationChartViewModel
import com.oblalin.aurora.views.CustomRecyclerView
import com.oblalin.aurora.views.customtextview.CustomTextView_Bold
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import java.util.ArrayList
import java.util.HashMap

/**
 * Handles the adapter's load and selection callbacks and the snap callback, so it is passed to
 * OrgUserNodeAdapter as both listeners.
 */
class OrgChartFragment : BaseFragment(),
    OrgUserAdapter.LoadChildParentClickInterface,
    OnSnapPositionChangeListener {


    private lateinit var organizationChartViewModel: OrganizationChartViewModel
    /**
     * Caches every row built so far under a people id, the person's own id or a parent's id, so
     * later taps can rebuild or move rows without another request.
     */
    private lateinit var organizationChartHashMap: MutableMap<String, OrganizationUserNodeWrapper>
    /**
     * Set in onCreateView to the shared OrgChartSelectorManager object and reset there to "nothing
     * selected".
     */
    private var orgChartSelectorManager: OrgChartSelectorManager? = null
    private lateinit var orgUserNodeAdapter: OrgUserNodeAdapter
    private lateinit var organizationChartObserver: Observer<NetworkResponse<*>>
    lateinit var dialog: BottomSheetDialog
    lateinit var peopleId: String
    private lateinit var orgChart: OrgChart
    /**
     * True while the first screen still waits for the parent row;
     * createParentNodeWithChildNodePresent checks it and then calls rootLoadCompleted, which
     * clears it after the one-time scroll.
     */
    private var isRootLoading = false
    lateinit var recyclerView: CustomRecyclerView
    /**
     * Parallel to orgNodeList, with the same index for each row. A top placeholder is added to
     * both lists, but a bottom placeholder is added only to orgNodeList.
     */
    private val userlistContainingListOfUserAndSiblings: MutableList<MutableList<OrganizationChild>> = ArrayList()
    /**
     * The adapter's data list; every change to it is followed by a matching notify call on the
     * adapter.
     */
    private val orgNodeList: MutableList<OrganizationUserNodeWrapper> = ArrayList()

    companion object {

        // Stores the OrgChart as a Gson JSON string because a Bundle cannot hold the object.
        // onCreateView parses it back with the same class.
        fun newInstance(peopleId: String, orgChart: OrgChart): OrgChartFragment {
            val fragment = OrgChartFragment()
            fragment.arguments = Bundle().apply {
                putString("peopleId", peopleId)
                putString("orgChart", Gson().toJson(orgChart))
            }
            return fragment
        }
    }

    /**
     * Count is the selected person's childCount, so the placeholder row shows as many cards as the
     * real children row will.
     */
    private fun addChildSkeleton(numberofChild: Int) {
        createNodeAndAddSkeletonChild(numberofChild)

    }

    private fun addParentSkeleton() {
        val userIdOfUserSelected = "userId"
        createNodeAndAddSkeletonParent(userIdOfUserSelected)
    }


    // Removes the loading placeholder rows from the top and the bottom of the chart
    private fun checkIfSkeletonAdded() {

        // The top check reads the first entry of row 0, and the "skeletontop" id matches ignoring
        // case. A match is removed from both parallel lists, because
        // createNodeAndAddSkeletonParent added it to both.
        if (orgNodeList.isNotEmpty()) {
            var nodeSiblingOrUser: MutableList<OrganizationChild>?
            nodeSiblingOrUser = orgNodeList[0].userNode?.sortedListOfUserAndSiblings
            val userID = nodeSiblingOrUser?.get(0)?.user?.userId
            if (userID.equals("skeletontop", true)) {
                userlistContainingListOfUserAndSiblings.removeAt(0)
                orgNodeList.removeAt(0)
                recyclerView.adapter?.notifyItemRemoved(0)
            }

            // Uses the adapter's last position as an index into orgNodeList. A bottom placeholder
            // is removed only from orgNodeList, because it was never added to the parallel list.
            // Rows with an empty list are skipped.
            val positon = recyclerView.adapter!!.itemCount - 1
            var distance = 0

            nodeSiblingOrUser = orgNodeList[positon].userNode?.sortedListOfUserAndSiblings

            if (nodeSiblingOrUser != null && !nodeSiblingOrUser.isEmpty()) {
                nodeSiblingOrUser = orgNodeList[positon].userNode?.sortedListOfUserAndSiblings
                val userIDBottom = nodeSiblingOrUser?.get(distance)?.user?.userId
                if (userIDBottom.equals("skeletonbottom", true)) {
                    orgNodeList.removeAt(positon)
                    recyclerView.adapter?.notifyItemRemoved(positon)
                }
            }

        }

    }

    /**
     * Uses indexOf, which compares lists element by element, so the row found is the first one
     * whose person list has equal contents. The row is last when that index equals the last index
     * of orgNodeList.
     */
    override fun isLastNode(listofSiblingsAndUser: ArrayList<OrganizationChild>): Boolean {
        val nodePosition = userlistContainingListOfUserAndSiblings.indexOf(listofSiblingsAndUser)
        if (nodePosition == orgNodeList.size - 1) {
            return true
        }
        return false

    }

    /**
     * Appends a "skeletonbottom" row to orgNodeList only and scrolls to it while the children are
     * being fetched.
     */
    private fun createNodeAndAddSkeletonChild(numberofChild: Int) {
        val userNode = OrganizationUserNode()
        val userEntity = OrganizationUser(
            userId = "skeletonbottom", name = "", nameOrder = "", firstName = "", lastName = "",
            emailAddress = "", jobtitle = "", department = "", pictureId = "", isActive = true, location = "",
            division = "", aboutMe = "", hireDate = "", managerId = "", managerName = "", managerPictureId = ""
        )
        val sortedListOfUserAndSiblings = OrganizationChild(user = userEntity, childCount = numberofChild)
        // Adds the same placeholder entry once per expected child. For example, childCount 3 gives
        // a row of three identical cards, and childCount 0 leaves the row empty.
        for (i in 0 until numberofChild) {
            userNode.sortedListOfUserAndSiblings.add(sortedListOfUserAndSiblings)
        }
        val nodeWrapper: OrganizationUserNodeWrapper = createOrganizationNodeWrapper("userId", userNode, 0)
        orgNodeList.add(nodeWrapper)
        recyclerView.adapter?.notifyItemInserted(orgNodeList.size - 1)
        recyclerView.smoothScrollToPosition(orgNodeList.size - 1)
    }

    /**
     * Inserts a "skeletontop" row at position 0 of both lists and scrolls to the top while the
     * parent row loads.
     */
    private fun createNodeAndAddSkeletonParent(userIdOfUserSelected: String) {
        val userNode = OrganizationUserNode()
        val userEntity = OrganizationUser(
            userId = "skeletontop", name = "", nameOrder = "", firstName = "", lastName = "",
            emailAddress = "", jobtitle = "", department = "", pictureId = "", isActive = true, location = "",
            division = "", aboutMe = "", hireDate = "", managerId = "", managerName = "", managerPictureId = ""
        )
        val sortedListOfUserAndSiblings = OrganizationChild(user = userEntity, childCount = 0)
        // The single placeholder entry is what checkIfSkeletonAdded and isSkeletonShowing read at
        // index 0.
        userNode.sortedListOfUserAndSiblings.add(0, sortedListOfUserAndSiblings)
        val nodeWrapper: OrganizationUserNodeWrapper = createOrganizationNodeWrapper(userIdOfUserSelected, userNode, 0)
        userlistContainingListOfUserAndSiblings.add(0, userNode.sortedListOfUserAndSiblings)
        orgNodeList.add(0, nodeWrapper)
        recyclerView.adapter?.notifyItemInserted(0)
        recyclerView.smoothScrollToPosition(0)
    }

    private fun createOrganizationNodeWrapper(userIdOfUserSelected: String, userNode: OrganizationUserNode, activePosition: Int): OrganizationUserNodeWrapper {
        val nodeWrapper: OrganizationUserNodeWrapper
        nodeWrapper = OrganizationUserNodeWrapper(userNode, activePosition)
        return nodeWrapper
    }


    /**
     * Only success responses reach handleAPISuccess. For any other response the list is made
     * visible and nothing else changes.
     */
    private fun handleAPIResponse(networkResponse: NetworkResponse<*>) {
        recyclerView.visibility = View.VISIBLE
        if (networkResponse.networkResposnse is APISuccessResponse<*>) {
            val response = (networkResponse.networkResposnse as APISuccessResponse<*>).responseExtensions as Map<*, *>
            handleAPISuccess(response = networkResponse, map = response)
        }
    }

    private fun handleSelection(oldSelecetdNodePosition: Int, newnodePosition: Int, oldSelecetdUserPosition: Int, newUserSelectedPosition: Int, selectedUserList: ArrayList<OrganizationChild>, listofSiblingsAndUserSelected: ArrayList<OrganizationChild>, isSliding: Boolean, isLastNode: Boolean) {
        orgUserNodeAdapter.handleSelection(oldSelecetdNodePosition, newnodePosition, oldSelecetdUserPosition, newUserSelectedPosition, selectedUserList, listofSiblingsAndUserSelected, isSliding, isLastNode)
    }

    /**
     * Returns true while a top placeholder is row 0 or a bottom placeholder is the last row.
     * onSnapPositionChanged uses it to ignore snaps during a load.
     */
    private fun isSkeletonShowing(): Boolean {
        val positon = recyclerView.adapter!!.itemCount - 1
        val nodeSiblingOrUser = orgNodeList[0].userNode?.sortedListOfUserAndSiblings
        var userID: String?
        userID = nodeSiblingOrUser?.get(0)?.user?.userId
        if (userID.equals("skeletontop", true)) {
            return true
        }

        val nodeSiblingOrUserBottom = orgNodeList[positon].userNode?.sortedListOfUserAndSiblings
        if (nodeSiblingOrUserBottom != null && !nodeSiblingOrUserBottom.isEmpty()) {
            userID = orgNodeList[positon].userNode?.sortedListOfUserAndSiblings?.get(0)?.user?.userId
            if (userID.equals("skeletonbottom", true)) {
                return true
            }
        }


        return false
    }


    /**
     * Always passes true for root loading, which sets the initial selection to row 0 at the
     * person's sorted index.
     */
    private fun loadInitialData(peopleId: String, orgChart: OrgChart) {
        createNodeAndUpdateTheChildNode(userId = peopleId, orgChart = orgChart, isRootLoading = true)
    }

    /**
     * Parent taps call this with (true, false, true) and child loads with (false, true, false).
     * The includeParent flag comes back in the response's OrgChartRequest, where handleAPISuccess
     * reads it.
     */
    private fun loadUser(peopleId: String, showSkeleton: Boolean, skeletonRequired: Boolean, includeParent: Boolean) {
        organizationChartViewModel.getOrganizationChartData(peopleId, showSkeleton, skeletonRequired, includeParent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.org_chart_fragment_layout, null, false)
        // Both arguments come from newInstance. A fragment created without them fails here.
        peopleId = arguments!!.getString("peopleId")!!
        orgChart = Gson().fromJson(arguments!!.getString("orgChart"), OrgChart::class.java)
        val brandColor = SharedPreferencesManager.getBrandColor()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(brandColor)
        val headerInitialLayout = view.findViewById<TextView>(R.id.textviewHeader)
        headerInitialLayout.setText(R.string.screen_title_orgChart)
        view.findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener {
            activity!!.onBackPressed()
        }

        // The values -1 and an empty list mean that no row and no person are selected or clicked
        // yet.
        orgChartSelectorManager = OrgChartSelectorManager
        orgChartSelectorManager?.setSelectionState(-1, -1, ArrayList())
        orgChartSelectorManager?.setClickedState(-1, -1)

        organizationChartHashMap = HashMap()

        // Created before registerOrgChartViewModel, because registering attaches this observer to
        // the view model's LiveData.
        organizationChartObserver = Observer<NetworkResponse<*>> { networkResponse ->
            handleAPIResponse(networkResponse)
        }
        // The RecyclerView must exist before loadInitialData, because row insertion and
        // checkIfSkeletonAdded use it.
        setUpRecycleView(view)
        registerOrgChartViewModel()
        //Calling APIs
        if (peopleId.isNotEmpty()) {
            // With a parent, the flow is: handleLoadParentClick adds a top placeholder and
            // requests the person with their parent. handleAPISuccess then adds the parent row
            // through createParentNodeWithChildNodePresent, which calls rootLoadCompleted to
            // centre the person's row.
            isRootLoading = orgChart.result.parent != null
            loadInitialData(peopleId, orgChart)
            if (orgChart.result.parent != null) {
                handleLoadParentClick(peopleId)
            }

        }

        FireBaseAnalytics.getInstance().sendOrgChartViewEvent()

        return view
    }


    override fun onSnapPositionChanged(position: Int, listofSiblingsAndUser: List<OrganizationChild>?, linearLayoutManager: LinearLayoutManager) {

        // A snap to card position in a row is treated as a sliding selection of that person, but
        // only when the row is in the chart and no placeholder is showing.
        val nodePosition = nodePosition(listofSiblingsAndUser as ArrayList<OrganizationChild>)
        //Skeleton
        if (!isSkeletonShowing()) {
            if (nodePosition > -1) {
                if (orgNodeList.size > nodePosition) {
                    val selectedUserList: ArrayList<OrganizationChild> = orgNodeList[nodePosition].userNode?.sortedListOfUserAndSiblings as ArrayList<OrganizationChild>
                    val peopleId = orgNodeList[nodePosition].userNode?.sortedListOfUserAndSiblings?.get(position)?.user?.peopleId
                    if (peopleId != null) {
                        handleUserLoadClicked(peopleId, nodePosition, selectedUserList, position, linearLayoutManager, true)
                    }
                }
            }
        }

    }


    private fun registerOrgChartViewModel() {
        // The factory key "orgChart" selects the view model. Observing with viewLifecycleOwner
        // stops delivery once the view is destroyed.
        organizationChartViewModel = ViewModelProvider(this, BaseViewModelFactory("orgChart")).get(OrganizationChartViewModel::class.java)
        val orgChartLiveData = organizationChartViewModel.fetchValueFromRepository()
        (orgChartLiveData as LiveData<NetworkResponse<*>>).observe(viewLifecycleOwner, organizationChartObserver)
    }

    /**
     * Builds two rows from one response: the person with their siblings, and the person's
     * children. Only the children row is appended when rows already exist, because the person
     * already appears in the row above.
     */
    fun createNodeAndUpdateTheChildNode(userId: String, orgChart: OrgChart, isRootLoading: Boolean = false) {


        val node = OrganizationUserNode()
        val childNode = OrganizationUserNode()

        var position = 0
        if (orgChart.result.userNode.siblings != null) {
            node.sortedListOfUserAndSiblings.addAll(orgChart.result.userNode.siblings)
        }

        // Sorts with OrganizationChild's own ordering, and the selected index is taken after
        // sorting. For example, if the person sorts to the third place, position is 2.
        node.sortedListOfUserAndSiblings.add(orgChart.result.userNode.person)
        node.sortedListOfUserAndSiblings.sort()
        if (orgChart.result.childrenList != null) {
            node.sortedListOfChildren.addAll(orgChart.result.childrenList)
            childNode.sortedListOfUserAndSiblings.addAll(orgChart.result.childrenList)
            node.sortedListOfChildren.sort()
            childNode.sortedListOfUserAndSiblings.sort()
        }

        //position
        position = node.sortedListOfUserAndSiblings.indexOf(orgChart.result.userNode.person)
        // The parent is kept only as an entity and an id here; its row is built later by
        // createParentNodeWithChildNodePresent.
        val parentPerson = orgChart.result.parent?.person
        val parentSiblings = orgChart.result.parent?.siblings
        if (parentPerson != null) {
            node.parentNode = OrganizationUserEntity(parentSiblings, parentPerson)
            node.parentID = parentPerson.user.peopleId
        } else {
            if (isRootLoading) {
                node.hasParent = false
            }
        }

        // Uses the parameter, not the field of the same name.
        if (isRootLoading) {
            orgChartSelectorManager?.setSelectionState(0, position, node.sortedListOfUserAndSiblings)
        }

        val nodeWrapper: OrganizationUserNodeWrapper = createOrganizationNodeWrapper(userId, node, position)
        val nodeWrapperChild: OrganizationUserNodeWrapper = createOrganizationNodeWrapper("child", childNode, 0)

        // Cached before the rows are added, so a repeated response for the same person skips this
        // method in handleAPISuccess.
        organizationChartHashMap[userId] = nodeWrapper
        var nodePosition = 0
        // Captured after placeholders are removed.
        checkIfSkeletonAdded()
        nodePosition = orgNodeList.size
        if (nodePosition >= 0) {
            // On an empty chart, the person row and the children row go to positions 0 and 1 with
            // one range insert of 2.
            if (nodePosition == 0) {
                orgNodeList.add(nodeWrapper)
                orgNodeList.add(nodeWrapperChild)

                userlistContainingListOfUserAndSiblings.add(node.sortedListOfUserAndSiblings)
                userlistContainingListOfUserAndSiblings.add(childNode.sortedListOfUserAndSiblings)
                recyclerView.adapter?.notifyItemRangeInserted(nodePosition, 2)
                recyclerView.smoothScrollToPosition(nodePosition)
            } else {
                // With existing rows, only the children row is appended, at index nodePosition,
                // which is the size before the add.
                orgNodeList.add(nodeWrapperChild)

                userlistContainingListOfUserAndSiblings.add(childNode.sortedListOfUserAndSiblings)
                recyclerView.adapter?.notifyItemInserted(nodePosition)
                recyclerView.smoothScrollToPosition(nodePosition)
            }
        }
    }

    /**
     * Turns the parent part of a response into a new top row. The parent and the parent's siblings
     * fill the row, and the requested person and their siblings become that row's children.
     * Callers call it only when the response has a parent person.
     */
    fun createParentNodeWithChildNodePresent(userId: String, orgChart: OrgChart) {
        val node = OrganizationUserNode()
        var position = 0
        // The children list is filled but not sorted here. handleLoadChildClick and
        // handleUserLoadClicked sort their copy when they build a children row from it.
        node.sortedListOfChildren.addAll(orgChart.result.userNode.siblings)
        node.sortedListOfChildren.add(orgChart.result.userNode.person)
        node.sortedListOfUserAndSiblings.sort()
        val parentPeopleId = orgChart.result.parent.person.user.peopleId

        node.sortedListOfUserAndSiblings.addAll(orgChart.result.parent.siblings)
        node.sortedListOfUserAndSiblings.add(orgChart.result.parent.person)
        node.sortedListOfUserAndSiblings.sort()

        // The grandparent decides whether this new top row offers a further parent load.
        val parentPerson = orgChart.result?.grandParent?.person
        if (parentPerson == null) {
            node.hasParent = false

        } else {
            val peopleId = orgChart.result?.grandParent?.person?.user?.peopleId
            node.parentID = peopleId
            node.hasParent = true
        }
        // The parent's index after sorting becomes the row's selected index, so the row opens on
        // the parent.
        position = node.sortedListOfUserAndSiblings.indexOf(orgChart.result.parent.person)
        checkIfSkeletonAdded()
        val nodeWrapper: OrganizationUserNodeWrapper = createOrganizationNodeWrapper(parentPeopleId, node, position)
        // Inserted at 0 in both lists after placeholders are removed, so the lists stay aligned.
        orgNodeList.add(0, nodeWrapper)
        userlistContainingListOfUserAndSiblings.add(0, node.sortedListOfUserAndSiblings)

        // Links the child's cached node to this parent, so a later parent tap finds the cached row
        // instead of requesting it.
        organizationChartHashMap[userId]?.userNode?.parentID = parentPeopleId
        organizationChartHashMap[parentPeopleId] = nodeWrapper
        recyclerView.adapter?.notifyItemInserted(0)
        // On the first load, a selection of 0 or more means createNodeAndUpdateTheChildNode has
        // already placed the person's row, so the view scrolls to centre it. Otherwise it scrolls
        // to the top.
        if (isRootLoading) {
            if ((orgChartSelectorManager?.selectedItemPosition ?: -1) >= 0) {
                rootLoadCompleted()
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        } else {
            recyclerView.smoothScrollToPosition(0)
        }

    }

    /**
     * The response's own person decides which rows are built. Ids already in the cache are
     * skipped, so duplicate responses add no rows.
     */
    fun handleAPISuccess(response: NetworkResponse<*>, map: Map<*, *>) {
        val responseData = response.networkResposnse.responseData
        val orgChartObj = responseData as OrgChart

        val peopleId = orgChartObj.result?.userNode?.person?.user?.peopleId
        // Throws if the response has no person id, because of the forced non-null.
        if (organizationChartHashMap[peopleId] == null) {
            createNodeAndUpdateTheChildNode(peopleId!!, orgChartObj)
        }
        if (orgChartObj.result?.parent?.person != null) {
            val userId = orgChartObj.result?.parent?.person?.user?.peopleId
            if (organizationChartHashMap[userId] == null) {
                createParentNodeWithChildNodePresent(peopleId!!, orgChartObj)
            }
        } else if (map?.get("orgChartKey") != null && map?.get("orgChartKey") is OrgChartRequest) {
            val orgRequest: OrgChartRequest = map["orgChartKey"] as OrgChartRequest
            if (orgRequest.includeParent) {
                // The user has no parent
                organizationChartHashMap[peopleId]?.userNode?.hasParent = false
                recyclerView.adapter?.notifyItemChanged(0)
            }
        }

    }

    /**
     * Opens the profile screen. Ids equal to the signed-in person's id, ignoring case, open the
     * own profile; any other non-empty id opens that person's profile. A null or empty id that
     * does not match does nothing.
     */
    fun peopleListItemSelected(peopleId: String?) {
        FireBaseAnalytics.getInstance().sendOrgChartLayoverViewProfile()
        if (peopleId.equals(SharedPreferencesManager.getPeopleId(), true)) {
            val file = context!!
            file.startActivity(
                Intent(context, DetailActivity_All::class.java)
                    .putExtra("contentType", "SelfProfile")
            )
        }
        else if (!peopleId.isNullOrEmpty()) {
            val file = context!!
            file.startActivity(
                Intent(context, DetailActivity_All::class.java)
                    .putExtra("peopleId", peopleId)
                    .putExtra("contentType", "OtherProfile")
            )
        }
    }

    /**
     * Always shows a top placeholder first. If both the person and their parent are cached, the
     * parent row is moved to the top without a request. Otherwise the person is requested together
     * with their parent.
     */
    override fun handleLoadParentClick(peopleId: String) {
        addParentSkeleton()
        FireBaseAnalytics.getInstance().sendOrgChartManagerTapEvent()
        if (organizationChartHashMap[peopleId] != null) {
            val nodeWrapper = organizationChartHashMap[peopleId]
            var parentId = nodeWrapper?.userNode?.parentID
            if (parentId != null) {
                parentId = organizationChartHashMap[peopleId]?.userNode?.parentID
                if (organizationChartHashMap[parentId] != null) {
                    val parentNodeWrapper = organizationChartHashMap[parentId]
                    // The placeholder was inserted at 0 just before, so a parent row that had been
                    // first is now at index 1 and takes the else branch.
                    if (orgNodeList.indexOf(parentNodeWrapper!!) == 0) {
                        // The parent node is already the first row
                    } else {
                        // Removes the parent row from both lists, clears the placeholder, and
                        // reinserts the parent at 0. Row 1 is then redrawn because its neighbour
                        // above changed.
                        val positionSelected = orgNodeList.indexOf(parentNodeWrapper)
                        if (orgNodeList.size > positionSelected) {
                            orgNodeList.removeAt(positionSelected)
                            userlistContainingListOfUserAndSiblings.removeAt(positionSelected)
                            recyclerView.adapter?.notifyItemRemoved(positionSelected)
                        }
                        checkIfSkeletonAdded()
                        orgNodeList.add(0, parentNodeWrapper)
                        userlistContainingListOfUserAndSiblings.add(0, parentNodeWrapper?.userNode?.sortedListOfUserAndSiblings!!)
                        recyclerView.adapter?.notifyItemInserted(0)
                        recyclerView.adapter?.notifyItemChanged(1)
                        recyclerView.smoothScrollToPosition(0)
                    }
                } else {
                    // Both cases with no cached parent row fetch the person with includeParent
                    // true, so the response carries the parent.
                    loadUser(peopleId, true, false, true)
                }


            } else {
                loadUser(peopleId, true, false, true)
            }

        } else {
            loadUser(peopleId, true, false, true)
        }
    }

    /**
     * Shows a bottom placeholder sized by the tapped person's childCount and moves the selection
     * to the tapped card. It then builds the children row from the cache, or requests it.
     */
    override fun handleLoadChildClick(peopleId: String, listOfSiblingsAndUser: ArrayList<OrganizationChild>, selectedPosition: Int) {
        addChildSkeleton(listOfSiblingsAndUser[selectedPosition].childCount)
        FireBaseAnalytics.getInstance().sendOrgChartDirectReportsTapEvent()
        // Both positions are looked up by list contents in the parallel list. The old row is the
        // list held by the selector manager.
        val nodePosition = nodePosition(listOfSiblingsAndUser)
        val oldSelectedNodePosition = userlistContainingListOfUserAndSiblings.indexOf(orgChartSelectorManager?.listofChildrenAndSiblings)
        val oldUserSelecetdPosition = orgChartSelectorManager?.selectedItemPosition ?: -1
        handleSelection(oldSelectedNodePosition, nodePosition, oldUserSelecetdPosition, selectedPosition, listOfSiblingsAndUser, orgChartSelectorManager?.listofChildrenAndSiblings as ArrayList<OrganizationChild>, false, false)
        val positionLoaded = orgNodeList.size

        // positionLoaded is measured after the placeholder was appended, so it is at least 1 here.
        if (organizationChartHashMap[peopleId] != null) {
            if (positionLoaded > 0) {
                val parentNodeWrapper = organizationChartHashMap[peopleId] as OrganizationUserNodeWrapper
                val userNode = OrganizationUserNode()
                if (parentNodeWrapper?.userNode?.sortedListOfChildren != null) {
                    userNode.sortedListOfUserAndSiblings.addAll(parentNodeWrapper.userNode!!.sortedListOfChildren)
                    userNode.sortedListOfUserAndSiblings.sort()
                }
                checkIfSkeletonAdded()
                val childNodeWrapper = createOrganizationNodeWrapper("child", userNode, 0)
                orgNodeList.add(childNodeWrapper)
                userlistContainingListOfUserAndSiblings.add(userNode.sortedListOfUserAndSiblings)
                recyclerView.adapter?.notifyItemInserted(orgNodeList.size - 1)
                recyclerView.smoothScrollToPosition(orgNodeList.size - 1)
            }
        } else {
            loadUser(peopleId, false, true, false)
        }

    }

    /**
     * Handles a tap or a snap on a card. The same card again opens the profile sheet on a tap and
     * is ignored on a snap. A different card drops every row below its row, updates the selection
     * and, when needed, adds the new person's children row.
     */
    override fun handleUserLoadClicked(peopleId: String, nodePositionOfParent: Int, listOfSiblingsAndUser: ArrayList<OrganizationChild>, selectedPosition: Int, linearLayoutManager: LinearLayoutManager, isSliding: Boolean, view: View?) {
        checkIfSkeletonAdded()
        val positionLoaded = orgNodeList.size
        val nodePosition = nodePosition(listOfSiblingsAndUser)
        val oldSelectedNodePosition = userlistContainingListOfUserAndSiblings.indexOf(orgChartSelectorManager?.listofChildrenAndSiblings)
        val oldUserSelecetdPosition = orgChartSelectorManager?.selectedItemPosition ?: -1
        val selectedUserName = listOfSiblingsAndUser[selectedPosition].user?.name
        var selectedUserList: ArrayList<OrganizationChild> = orgChartSelectorManager?.listofChildrenAndSiblings as ArrayList<OrganizationChild>

        // The same row and the same index as the current selection mean the selected person was
        // touched again.
        if (oldSelectedNodePosition == nodePosition && oldUserSelecetdPosition == selectedPosition) {
            if (isSliding) {
                return
            }
            FireBaseAnalytics.getInstance().sendOrgChartActiveProfileTapEvent()
            showBottomSheetDialog(peopleId, selectedUserName, view)
            return

        }

        // Computed before rows below are removed, so it reflects the chart as it was when the card
        // was touched.
        val isLastNode = isLastNode(listOfSiblingsAndUser)

        // Rows after the tapped row are removed. For example, with 5 rows and the tapped row at 1,
        // rows 2 to 4 go, which is 3 rows.
        val totalValuesToBeDeleted = positionLoaded - (nodePosition + 1)
        val nodePositionToBeDeleted = nodePosition + 1

        if (positionLoaded > nodePositionToBeDeleted) {
            orgNodeList.subList(nodePositionToBeDeleted, positionLoaded).clear()
            userlistContainingListOfUserAndSiblings.subList(nodePositionToBeDeleted, positionLoaded).clear()
            recyclerView.adapter?.notifyItemRangeRemoved(nodePositionToBeDeleted, totalValuesToBeDeleted)
        }

        // Passes the previous selection and the new one, so the adapter can redraw both rows.
        handleSelection(oldSelectedNodePosition, nodePosition, oldUserSelecetdPosition, selectedPosition, listOfSiblingsAndUser, selectedUserList, isSliding, isLastNode)
        // A snap that lands on the last row, coming from another row, only moves the selection and
        // loads no children.
        if (isSliding && isLastNode && oldSelectedNodePosition != nodePosition) {
            return
        }
        if (isSliding) {
            orgChartSelectorManager?.setClickedState(nodePosition, selectedPosition)
        }

        // The && binds tighter than the ||. After the removal above, the tapped row is usually the
        // last row, so the person's childCount is what normally decides whether children are
        // loaded.
        if (userlistContainingListOfUserAndSiblings.indexOf(listOfSiblingsAndUser) != userlistContainingListOfUserAndSiblings.size - 1 && nodePosition != -1 || listOfSiblingsAndUser[selectedPosition].childCount > 0) {

            if (organizationChartHashMap[peopleId] != null) {
                val newNodePosition = orgNodeList.size
                if (newNodePosition >= 0) {

                    val parentNodeWrapper = organizationChartHashMap[peopleId] as OrganizationUserNodeWrapper
                    val userNode = OrganizationUserNode()
                    if (parentNodeWrapper?.userNode?.sortedListOfChildren != null) {
                        userNode.sortedListOfUserAndSiblings.addAll(parentNodeWrapper?.userNode!!.sortedListOfChildren)
                        userNode.sortedListOfUserAndSiblings.sort()
                    }
                    val childNodeWrapper = createOrganizationNodeWrapper("child", userNode, 0)
                    // If every row was removed, the cached person row is added back before its
                    // children row, so both lists stay aligned.
                    if (newNodePosition == 0) {
                        orgNodeList.add(parentNodeWrapper)
                        orgNodeList.add(childNodeWrapper)

                        userlistContainingListOfUserAndSiblings.add(parentNodeWrapper?.userNode?.sortedListOfUserAndSiblings!!)
                        userlistContainingListOfUserAndSiblings.add(userNode.sortedListOfUserAndSiblings)
                    } else {
                        userlistContainingListOfUserAndSiblings.add(userNode.sortedListOfUserAndSiblings)
                        orgNodeList.add(childNodeWrapper)
                    }

                    if (orgNodeList.size == 1) {
                        recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        recyclerView.adapter?.notifyItemRangeInserted(newNodePosition, orgNodeList.size - newNodePosition)
                    }
                }
            } else {
                loadUser(peopleId, false, true, false)
            }

        }

    }

    /**
     * True only when the row is in the chart and the given index is that row's currently selected
     * person.
     */
    override fun isItemVisible(listofSiblingsAndUser: ArrayList<OrganizationChild>, selectedPosition: Int, isSliding: Boolean): Boolean {
        val nodePosition = nodePosition(listofSiblingsAndUser)
        if (orgNodeList.size > nodePosition && nodePosition >= 0) {
            val orgNode = orgNodeList[nodePosition]
            if (selectedPosition == orgNode.selectedUserIndex)
                return true

        }
        return false

    }


    /**
     * Scrolls row 1, the requested person's row, so that its top sits at half the list height
     * minus half of 200dp. For example, if 200dp converts to 400px and the list is 1600px tall,
     * the offset is 800 − 200 = 600.
     */
    private fun rootLoadCompleted() {
        if (isRootLoading) {
            isRootLoading = false
            val layoutManager = recyclerView.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, recyclerView.measuredHeight / 2 - MyUtility.convertDpToPixel(200f) / 2)

        }

    }

    /**
     * Index in the parallel list, found by comparing contents, or -1 when no row holds that list.
     * The handlers compare this index against positions in orgNodeList.
     */
    override fun nodePosition(listofSiblingsAndUser: ArrayList<OrganizationChild>): Int {
        return userlistContainingListOfUserAndSiblings.indexOf(listofSiblingsAndUser)
    }

    /**
     * The adapter is given orgNodeList itself, so the add, remove and notify calls in this
     * fragment drive what it displays.
     */
    private fun setUpRecycleView(view: View) {
        recyclerView = view.findViewById(R.id.orgNodeRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Touch exploration being on is passed to the adapter as the TalkBack flag.
        val isTalkbackActive = accessibilityManager.isTouchExplorationEnabled
        orgUserNodeAdapter = OrgUserNodeAdapter(activity, orgNodeList as ArrayList<OrganizationUserNodeWrapper>, this, this, isTalkbackActive)
        recyclerView.adapter = orgUserNodeAdapter
    }

    /**
     * The host must be a NavigationDrawerActivity, or the cast fails. Its snack bar is shown while
     * this screen is resumed.
     */
    override fun onResume() {
        val activity = activity as NavigationDrawerActivity
        activity?.showSnackBar()
        super.onResume()
    }

    /**
     * Hides the host's snack bar again when the screen leaves the foreground.
     */
    override fun onPause() {
        val activity = activity as NavigationDrawerActivity
        activity?.hideSnackBar()
        super.onPause()
    }

    /**
     * On tablets with an anchor view, shows a balloon below the touched card. In all other cases
     * it shows a bottom sheet. Both offer the profile screen for peopleId.
     */
    private fun showBottomSheetDialog(peopleId: String, name: String?, view: View?) {
        if (MyUtility.isTablet() && view != null) {
            context?.let {
                var balloonUtils = BalloonUtils()
                val balloonMonth = balloonUtils.getOrgChartBalloon(it, this)

                // The transparent overlay is shown with the balloon and closes it when touched.
                // The dismiss listener hides the overlay again and logs the cancel.
                this.view!!.findViewById<View>(R.id.transparent_view).setOnClickListener {
                    balloonMonth.dismiss()
                }

                balloonMonth.getContentView().findViewById<CustomTextView_Bold>(R.id.title).text = name
                balloonMonth.getContentView().findViewById<CustomTextView_Regular>(R.id.tvViewProfile)
                    .setOnClickListener {
                        balloonMonth.dismiss()
                        FireBaseAnalytics.getInstance().sendOrgChartLayoverViewProfile()
                        peopleListItemSelected(peopleId)
                    }

                balloonMonth.setOnBalloonDismissListener {
                    this.view!!.findViewById<View>(R.id.transparent_view).visibility = View.GONE
                    FireBaseAnalytics.getInstance().sendOrgChartLayoverCancel()
                }
                this.view!!.findViewById<View>(R.id.transparent_view).visibility = View.VISIBLE

                balloonMonth.showAlignBottom(view)
                return
            }
        }
        // The bottom sheet path runs on phones, or whenever no anchor view was passed, for example
        // from a snap.
        val bottomSheetView = layoutInflater.inflate(R.layout.org_chart_profile_bottom_sheet, null)
        bottomSheetView.findViewById<CustomTextView_Bold>(R.id.title).text = name
        bottomSheetView.findViewById<CustomTextView_Regular>(R.id.tvViewProfile).setTextColor(SharedPreferencesManager.getBrandColor())
        // Each call replaces the dialog field, so the listeners below close the sheet built in
        // this call.
        dialog = BottomSheetDialog(activity as Context)
        bottomSheetView.findViewById<CustomTextView_Regular>(R.id.tvCancel)?.setOnClickListener {
            FireBaseAnalytics.getInstance().sendOrgChartLayoverCancel()
            dialog.dismiss()
        }
        bottomSheetView.findViewById<CustomTextView_Regular>(R.id.tvViewProfile).setOnClickListener {
            dialog.dismiss()
            peopleListItemSelected(peopleId)
        }
        dialog.setContentView(bottomSheetView)
        dialog.show()
    }

    /**
     * Empties the node cache, so a new view starts with no cached rows.
     */
    override fun onDestroy() {
        organizationChartHashMap?.clear()
        super.onDestroy()
    }


}
