/*
 * Binds the fullscreen viewer layout's views to the typed fields of its base class. A static table
 * gives each view id a slot, and mapBindings fills a 23-slot array from the root view. The private
 * constructor then hands those slots to the superclass in field order. One variable, an album
 * viewer view model, can be set, but executeBindings updates no view: it only clears the dirty
 * flags that invalidateAll sets and hasPendingBindings reads.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;

public class ActivityFullscreenViewBindingImpl extends ActivityFullscreenViewBinding  {

    /**
     * There are no included layouts, so mapBindings resolves every slot from the view-id table and
     * the root alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 is the root view, so the 22 entries plus the root
     * give the 23 passed to mapBindings; changing a number here means changing the matching
     * bindings[n] cast in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.rlayoutDetailAction, 3);
        sViewsWithIds.put(R.id.thumbnails_scroll_view, 4);
        sViewsWithIds.put(R.id.thumbnails_container, 5);
        sViewsWithIds.put(R.id.likeLine, 6);
        sViewsWithIds.put(R.id.lLayoutLike, 7);
        sViewsWithIds.put(R.id.likeDImage, 8);
        sViewsWithIds.put(R.id.likeCount, 9);
        sViewsWithIds.put(R.id.rLayoutOffline, 10);
        sViewsWithIds.put(R.id.textViewOfflineText, 11);
        sViewsWithIds.put(R.id.imageViewOfflineImage, 12);
        sViewsWithIds.put(R.id.commentsLayout, 13);
        sViewsWithIds.put(R.id.app_bar_layout, 14);
        sViewsWithIds.put(R.id.infoDetail, 15);
        sViewsWithIds.put(R.id.closeAlbumDetail, 16);
        sViewsWithIds.put(R.id.userLayout, 17);
        sViewsWithIds.put(R.id.imgAuthor, 18);
        sViewsWithIds.put(R.id.txtAuthor, 19);
        sViewsWithIds.put(R.id.txtDateUploaded, 20);
        sViewsWithIds.put(R.id.image_description, 21);
        sViewsWithIds.put(R.id.customViewContainer, 22);
    }
    /**
     * The root RelativeLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks the root view once through mapBindings to collect every identified view into an array,
     * then delegates to the private constructor.
     */
    public ActivityFullscreenViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityFullscreenViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order, so each cast picks the slot
        // the table gave that view's id; for example the app bar layout is slot 14 and is passed
        // first. The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (com.oblalin.aurora.views.SimpplrImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[22]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (com.oblalin.aurora.views.CircleImageView) bindings[18]
            , (com.oblalin.aurora.views.SimpplrImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[9]
            , (com.oblalin.aurora.views.SimpplrImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (com.oblalin.aurora.views.ViewPagerCustomDuration) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[19]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag now that the root has been found and stored in slot 0.
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Field initializers have already run by this point, so this replaces the all-ones
        // starting value of mDirtyFlags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets; there is no per-variable bit.
                mDirtyFlags = 0x2l;
        }
        // Schedules executeBindings to run later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and stored. Any other id leaves the binding unchanged and
        // returns false, which tells the caller this layout does not use that variable.
        if (2 == variableId) {
            setAlbumViewerViewModel((com.oblalin.aurora.album.viewmodel.AlbumViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumViewerViewModel(@Nullable com.oblalin.aurora.album.viewmodel.AlbumViewerViewModel AlbumViewerViewModel) {
        this.mAlbumViewerViewModel = AlbumViewerViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because a local field count of 0 means none are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
