/*
 * Binds the launchpad parent screen, whose loading skeleton is an included layout with its own
 * binding. The pager adapter variable goes to the ViewPager. The view model's three LiveData
 * supply the pages, the no-data visibility and the no-data message. Each LiveData has its own
 * mask, so a pass reads and re-registers only the groups whose bits are set. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the skeleton binding
 * to keep it in step with this one.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.BR;
import com.oblalin.aurora.R;

/**
 * Binds the launchpad parent: the pager gets its adapter and the (fragment, title) pages from
 * LaunchpadViewModel, and the no-data text its visibility and message. The skeleton is an
 * included binding. The dirty bits follow the flag mapping at the end of the class.
 */
public class FragmentLaunchpadParentBindingImpl extends FragmentLaunchpadParentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 is the size of the bindings array. The skeleton_launchpad include sits under the root
        // (slot 0) and is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"skeleton_launchpad"},
            new int[] {4},
            new int[] {com.oblalin.aurora.R.layout.skeleton_launchpad});
        // tabs is mapped by id alone, in slot 3. Unlike the other views, it gets no setTag(null)
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLaunchpadParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLaunchpadParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData slots registered in executeBindings.
        super(bindingComponent, root, 3
            , (com.oblalin.aurora.databinding.SkeletonLaunchpadBinding) bindings[4]
            , (com.oblalin.aurora.views.CustomTabLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.oblalin.aurora.views.ViewPagerCustomDuration) bindings[1]
            );
        // Makes this binding the skeleton's container, so rebind requests from the skeleton go
        // through this binding.
        setContainedBinding(this.includeSkeleton);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textNoData.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, present in every mask in executeBindings (0x37, 0x31, 0x32,
                // 0x34, 0x28), so the next pass updates every view.
                mDirtyFlags = 0x20L;
        }
        // The skeleton keeps its own dirty flags, so it has to be invalidated separately.
        includeSkeleton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the skeleton also counts, because executeBindings ends by running it.
        if (includeSkeleton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bindViewPagerAdapter == variableId) {
            setBindViewPagerAdapter((com.oblalin.aurora.views.BindViewPagerAdapter) variable);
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
    public void setBindViewPagerAdapter(@Nullable com.oblalin.aurora.views.BindViewPagerAdapter BindViewPagerAdapter) {
        this.mBindViewPagerAdapter = BindViewPagerAdapter;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x28, so a new adapter just calls setViewPagerAdapter again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bindViewPagerAdapter);
        super.requestRebind();
    }
    @Override
    public void setLaunchpadViewModel(@Nullable com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel LaunchpadViewModel) {
        this.mLaunchpadViewModel = LaunchpadViewModel;
        synchronized(this) {
            // Bit 0x10 is in 0x31, 0x32 and 0x34, so a new view model re-reads and re-registers
            // all three LiveData and redoes the pages, the visibility and the message.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.launchpadViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The skeleton gets the same owner, because a binding observes LiveData only once a
        // LifecycleOwner is set.
        super.setLifecycleOwner(lifecycleOwner);
        includeSkeleton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot has a handler that sets the bit with the same number: slot 0 for pages (0x1),
        // slot 1 for visibility (0x2), slot 2 for the message (0x4). Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLaunchpadViewModelLaunchPadLiveData((MutableLiveData<java.util.ArrayList<kotlin.Pair<com.oblalin.aurora.utils.BaseFragment, java.lang.String>>>) object, fieldId);
            case 1 :
                return onChangeLaunchpadViewModelIsRLayoutNodataAvailable((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLaunchpadViewModelErrroUIMessage((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * The unchecked cast in onFieldChange relies on slot 0 holding only the launchPadLiveData
     * registered in executeBindings. Only whole-value notifications (BR._all) set the bit.
     */
    private boolean onChangeLaunchpadViewModelLaunchPadLiveData(MutableLiveData<java.util.ArrayList<kotlin.Pair<com.oblalin.aurora.utils.BaseFragment, java.lang.String>>> LaunchpadViewModelLaunchPadLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelIsRLayoutNodataAvailable(MutableLiveData<java.lang.Integer> LaunchpadViewModelIsRLayoutNodataAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelErrroUIMessage(MutableLiveData<java.lang.String> LaunchpadViewModelErrroUIMessage, int fieldId) {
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
            mDirtyFlags = 0;
        }
        com.oblalin.aurora.views.BindViewPagerAdapter bindViewPagerAdapter = mBindViewPagerAdapter;
        com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel launchpadViewModel = mLaunchpadViewModel;
        LiveData<java.util.ArrayList<kotlin.Pair<com.oblalin.aurora.utils.BaseFragment, java.lang.String>>> launchpadViewModelLaunchPadLiveData = null;
        java.util.ArrayList<kotlin.Pair<com.oblalin.aurora.utils.BaseFragment, java.lang.String>> launchpadViewModelLaunchPadLiveDataGetValue = null;
        LiveData<java.lang.Integer> launchpadViewModelIsRLayoutNodataAvailable = null;
        java.lang.Integer launchpadViewModelIsRLayoutNodataAvailableGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelIsRLayoutNodataAvailableGetValue = 0;
        LiveData<java.lang.String> launchpadViewModelErrroUIMessage = null;
        java.lang.String launchpadViewModelErrroUIMessageGetValue = null;

        // 0x37 is the union of the three read groups below, so no LiveData is read when only the
        // adapter bit 0x8 is set.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.launchPadLiveData
                        launchpadViewModelLaunchPadLiveData = launchpadViewModel.getLaunchPadLiveData();
                    }
                    // When the view model is null, this registers null and drops any observer held
                    // in slot 0.
                    updateLiveDataRegistration(0, launchpadViewModelLaunchPadLiveData);


                    if (launchpadViewModelLaunchPadLiveData != null) {
                        // read launchpadViewModel.launchPadLiveData.getValue()
                        launchpadViewModelLaunchPadLiveDataGetValue = launchpadViewModelLaunchPadLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.isRLayoutNodataAvailable
                        launchpadViewModelIsRLayoutNodataAvailable = launchpadViewModel.isRLayoutNodataAvailable();
                    }
                    updateLiveDataRegistration(1, launchpadViewModelIsRLayoutNodataAvailable);


                    if (launchpadViewModelIsRLayoutNodataAvailable != null) {
                        // read launchpadViewModel.isRLayoutNodataAvailable.getValue()
                        launchpadViewModelIsRLayoutNodataAvailableGetValue = launchpadViewModelIsRLayoutNodataAvailable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModel.isRLayoutNodataAvailable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelIsRLayoutNodataAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModelIsRLayoutNodataAvailableGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.errroUIMessage
                        launchpadViewModelErrroUIMessage = launchpadViewModel.getErrroUIMessage();
                    }
                    // Slot 2 holds the message LiveData; registering a new one replaces the
                    // observer of the old one.
                    updateLiveDataRegistration(2, launchpadViewModelErrroUIMessage);


                    if (launchpadViewModelErrroUIMessage != null) {
                        // read launchpadViewModel.errroUIMessage.getValue()
                        launchpadViewModelErrroUIMessageGetValue = launchpadViewModelErrroUIMessage.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.textNoData, launchpadViewModelErrroUIMessageGetValue);
        }
        // There is no null check here, so the visibility is set even when the value is missing,
        // using the unboxed 0.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            this.textNoData.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLaunchpadViewModelIsRLayoutNodataAvailableGetValue);
        }
        // Mask 0x28 combines the adapter bit 0x8 with invalidate-all 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            com.oblalin.aurora.binding.BindingAdapters.setViewPagerAdapter(this.viewpager, bindViewPagerAdapter);
        }
        // When the adapter and the pages change in the same pass, the adapter is set before the
        // page list is passed.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.oblalin.aurora.binding.BindingAdapters.setViewPagerProperties(this.viewpager, launchpadViewModelLaunchPadLiveDataGetValue);
        }
        // The skeleton's pending bindings run last, after this binding's own views.
        executeBindingsOn(includeSkeleton);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launchpadViewModel.launchPadLiveData
        flag 1 (0x2L): launchpadViewModel.isRLayoutNodataAvailable
        flag 2 (0x4L): launchpadViewModel.errroUIMessage
        flag 3 (0x8L): bindViewPagerAdapter
        flag 4 (0x10L): launchpadViewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
