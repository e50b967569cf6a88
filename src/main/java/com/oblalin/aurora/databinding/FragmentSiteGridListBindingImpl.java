/*
 * Binds the Sites grid screen to a SiteListViewModel, a click handler and five recycler adapters,
 * and records what changed as bits in mDirtyFlags. Setters store the new value, set their bit and
 * request a rebind; LiveData changes arrive through onFieldChange, which sets the bit of the slot
 * that changed. executeBindings then takes and clears the mask and updates only the views whose
 * bits are set. When the view model or any of its LiveData changed, it also re-registers the seven
 * LiveData slots. Every read and write of the mask happens inside synchronized(this), so a bit set
 * while a rebind is pending is not lost.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.binding.BindingAdapters;
import com.oblalin.aurora.site.sitelisting.adapter.SiteCategoryAdapter;
import com.oblalin.aurora.site.sitelisting.adapter.SiteGridAdapter;
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite;
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel;

/**
 * Binds the Sites screen: the skeleton and refresh state, the section titles read from
 * SiteListViewModel LiveData, the five adapters, and "view all categories" to
 * clickmodel.showAllClick(CATEGORY_TYPE). The dirty bits follow the flag mapping at the end.
 */
public class FragmentSiteGridListBindingImpl extends FragmentSiteGridListBinding  {

    /**
     * Both are null because this layout has no included layouts and no views found by id alone, so
     * mapBindings locates all 14 views by their binding tags.
     */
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

    /**
     * mapBindings returns the 14 tagged views as an array: index 0 is the root RelativeLayout, and
     * indexes 1 to 13 are passed to the superclass in field order.
     */
    public FragmentSiteGridListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSiteGridListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots this binding can observe, matching local field IDs 0
        // to 6 in the flag mapping.
        super(bindingComponent, root, 7
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[1]
            , (com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view, so those tags are not left on
        // the views.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Marks everything as pending, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than ORing into it. Flag 14 alone matches every test in
                // executeBindings, because each mask there includes 0x4000.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or LiveData change until the next executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only siteList and clickmodel can be set by BR id. Any other id, including those of the
        // five adapters, returns false and changes nothing, so the adapters must be set through
        // their own setters.
        if (com.oblalin.aurora.BR.siteList == variableId) {
            setSiteList((SiteListViewModel) variable);
        }
        else if (com.oblalin.aurora.BR.clickmodel == variableId) {
            setClickmodel((OnClickListenerSite) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Shared by all seven setters. It sets the bit under the lock before notifying and scheduling,
     * so the scheduled rebind finds the bit set.
     */
    private void dirty(long flag, int brId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(brId);
        super.requestRebind();
    }

    @Override
    public void setSiteList(@Nullable SiteListViewModel SiteList) {
        this.mSiteList = SiteList;
        // Flag 7 (0x80) is in two masks: the LiveData and title block (0x40ff) and the
        // click-listener block (0x4180).
        dirty(0x80L, com.oblalin.aurora.BR.siteList);
    }
    @Override
    public void setClickmodel(@Nullable OnClickListenerSite Clickmodel) {
        this.mClickmodel = Clickmodel;
        // Flag 8 (0x100) is tested only by the click-listener block.
        dirty(0x100L, com.oblalin.aurora.BR.clickmodel);
    }
    @Override
    public void setRecentadapter(@Nullable SiteGridAdapter Recentadapter) {
        this.mRecentadapter = Recentadapter;
        // The adapter setters notify BR._all rather than a property id of their own. Each of flags
        // 9 to 13 reaches only its own RecyclerView block.
        dirty(0x200L, com.oblalin.aurora.BR._all);
    }
    @Override
    public void setFeaturedAdapter(@Nullable SiteGridAdapter FeaturedAdapter) {
        this.mFeaturedAdapter = FeaturedAdapter;
        dirty(0x400L, com.oblalin.aurora.BR._all);
    }
    @Override
    public void setMySitesAdapter(@Nullable SiteGridAdapter MySitesAdapter) {
        this.mMySitesAdapter = MySitesAdapter;
        dirty(0x800L, com.oblalin.aurora.BR._all);
    }
    @Override
    public void setPopularSitesAdapter(@Nullable SiteGridAdapter PopularSitesAdapter) {
        this.mPopularSitesAdapter = PopularSitesAdapter;
        dirty(0x1000L, com.oblalin.aurora.BR._all);
    }
    @Override
    public void setCategoriesAdapter(@Nullable SiteCategoryAdapter CategoriesAdapter) {
        this.mCategoriesAdapter = CategoriesAdapter;
        dirty(0x2000L, com.oblalin.aurora.BR._all);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (BR._all) from slots 0 to 6 count. Returning true asks the
        // library to schedule a rebind, while false ignores the change.
        if (fieldId != com.oblalin.aurora.BR._all || localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized(this) {
                // The slot number is the bit position. A change in slot 4, the my-sites title,
                // sets 1L << 4 = 0x10.
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Null-safe read: a missing LiveData gives null, which is then passed on to the view setters.
     */
    private static <T> T value(MutableLiveData<T> data) {
        return data != null ? data.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending mask and clears it in one locked step. Changes that arrive during the
        // rest of this method set new bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SiteListViewModel siteList = mSiteList;
        final OnClickListenerSite clickmodel = mClickmodel;
        java.util.List<MutableLiveData<?>> fields = new java.util.ArrayList<>();
        // 0x40ff covers flags 0 to 7 plus 14. Any LiveData change or a new siteList re-reads all
        // seven LiveData and resets every title, not only the one that changed.
        if ((dirtyFlags & 0x40ffL) != 0) {
            if (siteList != null) {
                // read siteList.hideSkeletonLayout, isPullToRefresh and the five section titles
                java.util.Collections.addAll(fields, siteList.getHideSkeletonLayout(), siteList.isPullToRefresh(),
                        siteList.getRecentlyVisitedSiteTitle(), siteList.getFeaturedSiteTitle(), siteList.getMySiteTitle(),
                        siteList.getPopularSiteTitle(), siteList.getCategoryTitle());
            }
            // The list order matches the slot numbers, so slot i watches fields.get(i). With no
            // siteList the list is empty and all seven slots are registered with null, which drops
            // any earlier observation.
            for (int i = 0; i < 7; i++) {
                updateLiveDataRegistration(i, fields.isEmpty() ? null : fields.get(i));
            }
            // With no siteList the views are not touched and keep what they last showed.
            if (siteList != null) {
                // A null visibility value leaves the skeleton unchanged. On the next line, a null
                // refreshing value stops the refresh indicator, because safeUnbox(null) is false.
                Integer skeleton = siteList.getHideSkeletonLayout().getValue();
                if (skeleton != null) {
                    this.skeletonLayout.setVisibility(skeleton);
                }
                this.activityMainSwipeRefreshLayout.setRefreshing(ViewDataBinding.safeUnbox(value(siteList.isPullToRefresh())));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentlyVisitedTitle, value(siteList.getRecentlyVisitedSiteTitle()));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.featuredTitle, value(siteList.getFeaturedSiteTitle()));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mySitesTitle, value(siteList.getMySiteTitle()));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.popularSitesTitle, value(siteList.getPopularSiteTitle()));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoriesTitle, value(siteList.getCategoryTitle()));
            }
        }
        if ((dirtyFlags & 0x4180L) != 0) {
            // Rebuilt when siteList or clickmodel changes (flags 7, 8 and 14), and cleared when
            // either is null. The category type is read only at click time, from the siteList
            // captured here.
            this.allCategories.setOnClickListener(clickmodel == null || siteList == null ? null
                    : v -> clickmodel.showAllClick(siteList.getCATEGORY_TYPE()));
        }
        // Each adapter block tests its own flag plus 14: 0x4200 is flag 9, 0x4400 flag 10, 0x4800
        // flag 11, 0x5000 flag 12 and 0x6000 flag 13.
        if ((dirtyFlags & 0x4200L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.recentlyVisitedRecyclerView, mRecentadapter);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.featuredRecyclerView, mFeaturedAdapter);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.mySitesRecyclerView, mMySitesAdapter);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.popularSitesRecyclerView, mPopularSitesAdapter);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.categoriesRecyclerView, mCategoriesAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): siteList.hideSkeletonLayout
        flag 1 (0x2L): siteList.isPullToRefresh
        flag 2-6 (0x4L-0x40L): siteList.recentlyVisitedSiteTitle, featuredSiteTitle, mySiteTitle, popularSiteTitle, categoryTitle
        flag 7 (0x80L): siteList
        flag 8 (0x100L): clickmodel
        flag 9-13 (0x200L-0x2000L): recentadapter, featuredAdapter, mySitesAdapter, popularSitesAdapter, categoriesAdapter
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
