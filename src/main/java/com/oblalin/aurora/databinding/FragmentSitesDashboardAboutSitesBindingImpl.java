/*
 * Keeps the About tab's two sections and two headings in step with four LiveData of a
 * SiteFollowMemberViewmodel. Two counts show or hide the member and follower sections, and two
 * Spanned values fill the headings. The setter and the LiveData callbacks set bits in mDirtyFlags
 * and ask for a rebind. executeBindings snapshots and clears the bits, re-registers all four slots
 * when any bit is set, and updates each view whose own bit, view-model bit or invalidate bit is
 * set.
 */
package com.oblalin.aurora.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.home.viewmodel.SiteFollowMemberViewmodel;

/**
 * Binds the About tab's member and follower headings, and shows each section once its count is
 * posted, read from SiteFollowMemberViewmodel LiveData. The dirty bits follow the flag mapping at
 * the end of the class.
 */
public class FragmentSitesDashboardAboutSitesBindingImpl extends FragmentSitesDashboardAboutSitesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSitesDashboardAboutSitesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: index 0 is the root RelativeLayout, and indexes 1 to 4 go to the superclass
        // in field order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSitesDashboardAboutSitesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.siteMembersSection.setTag(null);
        this.siteMembersHeading.setTag(null);
        this.siteFollowersSection.setTag(null);
        this.siteFollowersHeading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 alone; each view mask in executeBindings includes 0x20, so everything is
                // rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // siteFollowMembers is the only variable accepted by id; any other id returns false.
        if (com.oblalin.aurora.BR.siteFollowMembers == variableId) {
            setSiteFollowMembers((SiteFollowMemberViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSiteFollowMembers(@Nullable SiteFollowMemberViewmodel SiteFollowMembers) {
        this.mSiteFollowMembers = SiteFollowMembers;
        synchronized(this) {
            // Flag 4 (0x10) appears in all four view masks, so a new view model refreshes every
            // view it can.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.oblalin.aurora.BR.siteFollowMembers);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes from slots 0 to 3 count. For example, a new follower count in
        // slot 2 sets 0x4, which the follower-section mask 0x34 matches.
        if (fieldId != com.oblalin.aurora.BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step; later changes set fresh bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteFollowMemberViewmodel siteFollowMembers = mSiteFollowMembers;
        // These stay null when no bit from 0 to 5 is set, and every view block below then skips.
        MutableLiveData<java.lang.Integer> memberCount = null;
        MutableLiveData<Spanned> memberHeading = null;
        MutableLiveData<java.lang.Integer> followerCount = null;
        MutableLiveData<Spanned> followerHeading = null;

        // With no view model each slot is registered with null, which drops the earlier
        // observation. The views keep their last state, because every block below needs a non-null
        // LiveData.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (siteFollowMembers != null) {
                // read siteFollowMembers.memberListObserver, memberHeadingTextView, followerListObserver, followerHeadingTextView
                memberCount = siteFollowMembers.getMemberListObserver();
                memberHeading = siteFollowMembers.getMemberHeadingTextView();
                followerCount = siteFollowMembers.getFollowerListObserver();
                followerHeading = siteFollowMembers.getFollowerHeadingTextView();
            }
            updateLiveDataRegistration(0, memberCount);
            updateLiveDataRegistration(1, memberHeading);
            updateLiveDataRegistration(2, followerCount);
            updateLiveDataRegistration(3, followerHeading);
        }
        if ((dirtyFlags & 0x31L) != 0 && memberCount != null && memberCount.getValue() != null) {

            // A count above zero shows the section, and zero or less hides it with GONE; a null
            // count leaves it unchanged. For example, 3 members gives VISIBLE and 0 gives GONE.
            this.siteMembersSection.setVisibility(memberCount.getValue() > 0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x32L) != 0 && memberHeading != null) {

            // Unlike the counts, a null heading value is still passed to setText; only a missing
            // LiveData skips this step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siteMembersHeading, memberHeading.getValue());
        }
        if ((dirtyFlags & 0x34L) != 0 && followerCount != null && followerCount.getValue() != null) {

            this.siteFollowersSection.setVisibility(followerCount.getValue() > 0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0 && followerHeading != null) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siteFollowersHeading, followerHeading.getValue());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): siteFollowMembers.memberListObserver
        flag 1 (0x2L): siteFollowMembers.memberHeadingTextView
        flag 2 (0x4L): siteFollowMembers.followerListObserver
        flag 3 (0x8L): siteFollowMembers.followerHeadingTextView
        flag 4 (0x10L): siteFollowMembers
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
