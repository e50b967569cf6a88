/*
 * Keeps the apps grid in step with a LaunchpadViewModel and an AppsLaunchpadAdapter. The two
 * setters and the view model's three LiveData fields each own one dirty bit; setters request a
 * rebind directly, while LiveData changes arrive through onFieldChange. executeBindings reads the
 * pull-to-refresh flag, the app list and the column count, re-registers each LiveData in its own
 * local slot, and hands the values to the refresh layout and to the BindingAdapters helpers on the
 * recycler view. Each write is guarded by a mask holding its own source bits plus the full-rebind
 * bit 0x20.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.BR;

/**
 * Binds the apps tab: the refresh state, the adapter, the apps and the number of grid columns
 * come from LaunchpadViewModel. The dirty bits follow the flag mapping at the end of the class.
 */
public class FragmentAppsBindingImpl extends FragmentAppsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views take part in bindings, so none needs an id-only entry.
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAppsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for isPullToRefresh, 1 for appsLiveData and 2 for numberOfCol,
        // matching the cases in onFieldChange and the indexes given to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[1]
            , (com.oblalin.aurora.views.CustomRecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.relativelayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every guard in executeBindings contains 0x20, so the first
                // pass writes all four view properties, using false, 0 and null when no view model
                // has been set yet.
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
        if (BR.appAdapter == variableId) {
            setAppAdapter((com.oblalin.aurora.launchpad.adapter.AppsLaunchpadAdapter) variable);
        }
        else if (BR.launchpadViewModel == variableId) {
            setLaunchpadViewModel((com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppAdapter(@Nullable com.oblalin.aurora.launchpad.adapter.AppsLaunchpadAdapter AppAdapter) {
        this.mAppAdapter = AppAdapter;
        synchronized(this) {
            // Bit 0x8 reaches only the setRecyclerAdapter call, whose mask is 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.appAdapter);
        super.requestRebind();
    }
    @Override
    public void setLaunchpadViewModel(@Nullable com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel LaunchpadViewModel) {
        this.mLaunchpadViewModel = LaunchpadViewModel;
        synchronized(this) {
            // Bit 0x10 is in the masks 0x31, 0x32 and 0x34, so a new view model makes the next
            // pass re-read and re-register all three of its LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.launchpadViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number passed to updateLiveDataRegistration; each case
                // casts the object to the LiveData type registered in that slot.
                return onChangeLaunchpadViewModelIsPullToRefresh((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLaunchpadViewModelAppsLiveData((MutableLiveData<java.util.ArrayList<com.oblalin.aurora.launchpad.model.ListOfApp>>) object, fieldId);
            case 2 :
                return onChangeLaunchpadViewModelNumberOfCol((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelIsPullToRefresh(MutableLiveData<java.lang.Boolean> LaunchpadViewModelIsPullToRefresh, int fieldId) {
        // Only a fieldId equal to BR._all marks bit 0x1; returning true makes the base class
        // request a rebind, and false ignores the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelAppsLiveData(MutableLiveData<java.util.ArrayList<com.oblalin.aurora.launchpad.model.ListOfApp>> LaunchpadViewModelAppsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelNumberOfCol(MutableLiveData<java.lang.Integer> LaunchpadViewModelNumberOfCol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being written sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        com.oblalin.aurora.launchpad.adapter.AppsLaunchpadAdapter appAdapter = mAppAdapter;
        com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel launchpadViewModel = mLaunchpadViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelIsPullToRefreshGetValue = false;
        java.lang.Boolean launchpadViewModelIsPullToRefreshGetValue = null;
        java.util.ArrayList<com.oblalin.aurora.launchpad.model.ListOfApp> launchpadViewModelAppsLiveDataGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelNumberOfColGetValue = 0;
        java.lang.Integer launchpadViewModelNumberOfColGetValue = null;
        LiveData<java.lang.Boolean> launchpadViewModelIsPullToRefresh = null;
        LiveData<java.util.ArrayList<com.oblalin.aurora.launchpad.model.ListOfApp>> launchpadViewModelAppsLiveData = null;
        LiveData<java.lang.Integer> launchpadViewModelNumberOfCol = null;

        // 0x37 is every bit except 0x8, so an adapter-only change skips all view model reads; the
        // adapter comes straight from mAppAdapter.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.isPullToRefresh()
                        launchpadViewModelIsPullToRefresh = launchpadViewModel.isPullToRefresh();
                    }
                    // Registering even a null LiveData matters: it removes the observer from a
                    // previous view model's field, so a replaced model no longer triggers rebinds
                    // here.
                    updateLiveDataRegistration(0, launchpadViewModelIsPullToRefresh);


                    // When the LiveData or its value is null, the Boolean stays null and safeUnbox
                    // turns it into false, so setRefreshing receives false.
                    if (launchpadViewModelIsPullToRefresh != null) {
                        // read launchpadViewModel.isPullToRefresh().getValue()
                        launchpadViewModelIsPullToRefreshGetValue = launchpadViewModelIsPullToRefresh.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModel.isPullToRefresh().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelIsPullToRefreshGetValue = androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModelIsPullToRefreshGetValue);
            }
            // Runs on 0x2, 0x10 or 0x20; the list is passed on as it is, null included.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.appsLiveData
                        launchpadViewModelAppsLiveData = launchpadViewModel.getAppsLiveData();
                    }
                    updateLiveDataRegistration(1, launchpadViewModelAppsLiveData);


                    if (launchpadViewModelAppsLiveData != null) {
                        // read launchpadViewModel.appsLiveData.getValue()
                        launchpadViewModelAppsLiveDataGetValue = launchpadViewModelAppsLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.numberOfCol
                        launchpadViewModelNumberOfCol = launchpadViewModel.getNumberOfCol();
                    }
                    updateLiveDataRegistration(2, launchpadViewModelNumberOfCol);


                    // A null LiveData or value leaves the Integer null, which safeUnbox turns into
                    // 0 for setSpanCount.
                    if (launchpadViewModelNumberOfCol != null) {
                        // read launchpadViewModel.numberOfCol.getValue()
                        launchpadViewModelNumberOfColGetValue = launchpadViewModelNumberOfCol.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModel.numberOfCol.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelNumberOfColGetValue = androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModelNumberOfColGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.activityMainSwipeRefreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelIsPullToRefreshGetValue);
        }
        // The 0x28 mask leaves out the view model bits, so swapping the view model or its data
        // never sets the adapter again.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            com.oblalin.aurora.binding.BindingAdapters.setRecyclerAdapter(this.recyclerView, appAdapter);
        }
        // Example: numberOfCol posts 4, onChangeLaunchpadViewModelNumberOfCol sets 0x4, and the
        // next pass re-reads it and calls setSpanCount(recyclerView, 4); the refresh and list
        // writes are skipped because their masks 0x31 and 0x32 miss 0x4.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            com.oblalin.aurora.binding.BindingAdapters.setSpanCount(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelNumberOfColGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            com.oblalin.aurora.binding.BindingAdapters.setRecyclerViewProperties(this.recyclerView, launchpadViewModelAppsLiveDataGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launchpadViewModel.isPullToRefresh()
        flag 1 (0x2L): launchpadViewModel.appsLiveData
        flag 2 (0x4L): launchpadViewModel.numberOfCol
        flag 3 (0x8L): appAdapter
        flag 4 (0x10L): launchpadViewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
