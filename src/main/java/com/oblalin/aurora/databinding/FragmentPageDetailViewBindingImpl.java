/*
 * Keeps the page detail views in step with a PageViewModel whose getters each return a
 * MutableLiveData. setPageDetaillayout stores the model and sets bit 0x800000. For every slot
 * whose own bit, the model bit or the all-dirty bit 0x1000000 is set, executeBindings fetches that
 * slot's LiveData, registers it under its slot number and reads its current value; only after
 * gathering all the values does it write the texts, visibilities and web view body. When a
 * registered LiveData later changes, onFieldChange routes the slot number to a handler that sets
 * only that slot's bit, so the next pass refreshes just the matching view. The dirty bits are
 * shared state guarded by synchronized(this).
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.BR;
import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;

public class FragmentPageDetailViewBindingImpl extends FragmentPageDetailViewBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that no expression binds to their slots in the view array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 23 to 32 follow the 23 tag-located views in slots 0 to 22. These numbers must stay
        // in line with the casts passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.approveButton, 23);
        sViewsWithIds.put(R.id.rejectButton, 24);
        sViewsWithIds.put(R.id.mustReadTopDescription, 25);
        sViewsWithIds.put(R.id.layoutTranslateView, 26);
        sViewsWithIds.put(R.id.imageGoogle, 27);
        sViewsWithIds.put(R.id.textTranslate, 28);
        sViewsWithIds.put(R.id.textTranslateButton, 29);
        sViewsWithIds.put(R.id.gridView, 30);
        sViewsWithIds.put(R.id.filesRecyclerView, 31);
        sViewsWithIds.put(R.id.relatedContentRecyclerview, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView2, mboundView3 and mboundView4 show the approve/reject title, user title and
     * description texts, from slots 1, 2 and 3.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView2;
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView3;
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView4;
    /**
     * Its visibility comes from the approveRejectlayout slot (slot 4).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView7;
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView8;
    /**
     * mboundView12 and mboundView13 show the title bar user name and date, from slots 11 and 12.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView12;
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView13;
    /**
     * Shows the attached file title count text from slot 16.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Its visibility follows the must-read view visibility from slot 18.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Bound twice: its visibility comes from slot 20 and its text from slot 21.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView21;
    /**
     * Its visibility follows the related content slot (slot 22).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentPageDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 33 slots: 23 views tagged for expressions (0 to 22) plus the 10 id-only
        // views (23 to 32).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentPageDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 23 matches LiveData slots 0 to 22, as used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 23
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[9]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.oblalin.aurora.views.AdvancedWebView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[16]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (com.oblalin.aurora.views.SimpplrImageView) bindings[27]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[28]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[29]
            , (android.widget.GridView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            );
        // Views without public fields are kept here because executeBindings still writes to them.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[2];
        this.mboundView3 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[3];
        this.mboundView4 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[4];
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView7 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[7];
        this.mboundView8 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[8];
        this.mboundView12 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[12];
        this.mboundView13 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[13];
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView21 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[21];
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        // Clears the binding tags mapBindings used to locate each bound view. The id-only views in
        // slots 23 to 32 are not touched.
        this.rLayoutComplete.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mustread_user_layout.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.siteName.setTag(null);
        this.titleName.setTag(null);
        this.userLayout.setTag(null);
        this.mboundView12.setTag(null);
        this.mboundView13.setTag(null);
        this.webView.setTag(null);
        this.albumShowMore.setTag(null);
        this.topicsTextView.setTag(null);
        this.mboundView17.setTag(null);
        this.showallTextView.setTag(null);
        this.mboundView19.setTag(null);
        this.mustReadButton.setTag(null);
        this.mboundView21.setTag(null);
        this.mboundView22.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 24 (0x1000000) is the all-dirty bit. Every mask in executeBindings includes
                // it, so the first pass after construction reads all 23 slots.
                mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData bit set by a handler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the layout's only variable.
        if (BR.pageDetaillayout == variableId) {
            setPageDetaillayout((PageViewModel) variable);
        }
        else {
            // Unknown ids report false so the caller knows the variable does not belong here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageDetaillayout(@Nullable PageViewModel pageDetaillayout) {
        this.mPageDetaillayout = pageDetaillayout;
        synchronized(this) {
            // Bit 23 (0x800000) is also in every mask. A new model, or null, therefore refetches
            // all 23 LiveData objects and moves each observer to the new instance.
            mDirtyFlags |= 0x800000L;
        }
        // Notifies property callbacks registered on this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.pageDetaillayout);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes in a row fold into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateLiveDataRegistration in executeBindings. Each
        // case casts to MutableLiveData, the type the model's getters return.
        switch (localFieldId) {
            case 0 :
                return onApproverejectTopViewVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onApproverejectTopTitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onApproverejectTopUsertitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onApproverejectTopdescriptionChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onApproveRejectlayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onMustReadTopViewVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onMustReadViewtTopmessageChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onMustReadViewtTopUsertitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onTitlebarsiteCategoryNameChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onTitlebarContenttitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onUserLineVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onTitlebarUserNameChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onTitlebarUserdateChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onTitlebarWebViewBodyChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onAlbumShowMoreButtonChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onTopicsbarTopicsTextViewChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onAttachedfiletitlecountChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 17 :
                return onFilesviewFilesizeChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 18 :
                return onMustReadViewVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19 :
                return onMustReadViewBottomButtonlayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 20 :
                return onMustReadViewBottomReadedlayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 21 :
                return onMustReadViewmBottomReadOnChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 22 :
                // Slot 22 is the last one; any other id falls through and reports no change.
                return onRelatedContentVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << slot (here slot 0 gives 0x1) and returns true so the library
     * requests a rebind. LiveData changes arrive with fieldId BR._all, and any other id returns
     * false without marking anything.
     */
    private boolean onApproverejectTopViewVisiblityChange(androidx.lifecycle.MutableLiveData approverejectTopViewVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onApproverejectTopTitleChange(androidx.lifecycle.MutableLiveData approverejectTopTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onApproverejectTopUsertitleChange(androidx.lifecycle.MutableLiveData approverejectTopUsertitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onApproverejectTopdescriptionChange(androidx.lifecycle.MutableLiveData approverejectTopdescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onApproveRejectlayoutChange(androidx.lifecycle.MutableLiveData approveRejectlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 4 gives 1 << 4 = 0x10, which gates only mboundView5's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadTopViewVisiblityChange(androidx.lifecycle.MutableLiveData mustReadTopViewVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadViewtTopmessageChange(androidx.lifecycle.MutableLiveData mustReadViewtTopmessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadViewtTopUsertitleChange(androidx.lifecycle.MutableLiveData mustReadViewtTopUsertitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitlebarsiteCategoryNameChange(androidx.lifecycle.MutableLiveData titlebarsiteCategoryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 8 gives 0x100, which gates only the siteName text.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitlebarContenttitleChange(androidx.lifecycle.MutableLiveData titlebarContenttitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserLineVisiblityChange(androidx.lifecycle.MutableLiveData userLineVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitlebarUserNameChange(androidx.lifecycle.MutableLiveData titlebarUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitlebarUserdateChange(androidx.lifecycle.MutableLiveData titlebarUserdate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitlebarWebViewBodyChange(androidx.lifecycle.MutableLiveData titlebarWebViewBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 13 gives 0x2000, which gates only the web view reload.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlbumShowMoreButtonChange(androidx.lifecycle.MutableLiveData albumShowMoreButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopicsbarTopicsTextViewChange(androidx.lifecycle.MutableLiveData topicsbarTopicsTextView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAttachedfiletitlecountChange(androidx.lifecycle.MutableLiveData attachedfiletitlecount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilesviewFilesizeChange(androidx.lifecycle.MutableLiveData filesviewFilesize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadViewVisiblityChange(androidx.lifecycle.MutableLiveData mustReadViewVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadViewBottomButtonlayoutChange(androidx.lifecycle.MutableLiveData mustReadViewBottomButtonlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 19 gives 0x80000, which gates only mustReadButton's visibility.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadViewBottomReadedlayoutChange(androidx.lifecycle.MutableLiveData mustReadViewBottomReadedlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onMustReadViewmBottomReadOnChange(androidx.lifecycle.MutableLiveData mustReadViewmBottomReadOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 21 gives 0x200000, which drives mboundView21's text only; that view's
                    // visibility uses slot 20's bit 0x100000.
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onRelatedContentVisiblityChange(androidx.lifecycle.MutableLiveData relatedContentVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 22 gives 0x400000, the highest LiveData bit, directly below the model
                    // bit 0x800000.
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a LiveData change during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every slot below uses the same model even if the setter runs
        // meanwhile.
        PageViewModel pageDetaillayout = mPageDetaillayout;

        java.lang.Object approverejectTopViewVisiblityValue = null;
        // The mask is all-dirty 0x1000000 | model 0x800000 | slot bit 0x1. For example,
        // setPageDetaillayout from a clean state leaves 0x800000, which hits every mask, while a
        // change to slot 0 alone leaves 0x1, so only this block and its visibility write run.
        if ((dirtyFlags & 0x1800001L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopViewVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopViewVisiblity()
                    approverejectTopViewVisiblity = pageDetaillayout.getApproverejectTopViewVisiblity();
                }
                // Registers slot 0 on the current LiveData, replacing any earlier one; passing
                // null when there is no model removes the observer. The library only observes once
                // a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, approverejectTopViewVisiblity);
                if (approverejectTopViewVisiblity != null) {
                    // The current value is read straight away, so the view shows whatever the
                    // LiveData holds at bind time; an unset LiveData gives null.
                    approverejectTopViewVisiblityValue = approverejectTopViewVisiblity.getValue();
                }
        }
        java.lang.Object approverejectTopTitleValue = null;
        if ((dirtyFlags & 0x1800002L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopTitle = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopTitle()
                    approverejectTopTitle = pageDetaillayout.getApproverejectTopTitle();
                }
                updateLiveDataRegistration(1, approverejectTopTitle);
                if (approverejectTopTitle != null) {
                    approverejectTopTitleValue = approverejectTopTitle.getValue();
                }
        }
        java.lang.Object approverejectTopUsertitleValue = null;
        if ((dirtyFlags & 0x1800004L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopUsertitle = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopUsertitle()
                    approverejectTopUsertitle = pageDetaillayout.getApproverejectTopUsertitle();
                }
                updateLiveDataRegistration(2, approverejectTopUsertitle);
                if (approverejectTopUsertitle != null) {
                    approverejectTopUsertitleValue = approverejectTopUsertitle.getValue();
                }
        }
        java.lang.Object approverejectTopdescriptionValue = null;
        if ((dirtyFlags & 0x1800008L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopdescription = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopdescription()
                    approverejectTopdescription = pageDetaillayout.getApproverejectTopdescription();
                }
                updateLiveDataRegistration(3, approverejectTopdescription);
                if (approverejectTopdescription != null) {
                    approverejectTopdescriptionValue = approverejectTopdescription.getValue();
                }
        }
        java.lang.Object approveRejectlayoutValue = null;
        if ((dirtyFlags & 0x1800010L) != 0) {
                androidx.lifecycle.MutableLiveData approveRejectlayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproveRejectlayout()
                    approveRejectlayout = pageDetaillayout.getApproveRejectlayout();
                }
                updateLiveDataRegistration(4, approveRejectlayout);
                if (approveRejectlayout != null) {
                    approveRejectlayoutValue = approveRejectlayout.getValue();
                }
        }
        java.lang.Object mustReadTopViewVisiblityValue = null;
        // Mask 0x1800020 covers slot 5, whose value sets mustread_user_layout's visibility.
        if ((dirtyFlags & 0x1800020L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadTopViewVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadTopViewVisiblity()
                    mustReadTopViewVisiblity = pageDetaillayout.getMustReadTopViewVisiblity();
                }
                updateLiveDataRegistration(5, mustReadTopViewVisiblity);
                if (mustReadTopViewVisiblity != null) {
                    mustReadTopViewVisiblityValue = mustReadTopViewVisiblity.getValue();
                }
        }
        java.lang.Object mustReadViewtTopmessageValue = null;
        if ((dirtyFlags & 0x1800040L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewtTopmessage = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewtTopmessage()
                    mustReadViewtTopmessage = pageDetaillayout.getMustReadViewtTopmessage();
                }
                updateLiveDataRegistration(6, mustReadViewtTopmessage);
                if (mustReadViewtTopmessage != null) {
                    mustReadViewtTopmessageValue = mustReadViewtTopmessage.getValue();
                }
        }
        java.lang.Object mustReadViewtTopUsertitleValue = null;
        if ((dirtyFlags & 0x1800080L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewtTopUsertitle = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewtTopUsertitle()
                    mustReadViewtTopUsertitle = pageDetaillayout.getMustReadViewtTopUsertitle();
                }
                updateLiveDataRegistration(7, mustReadViewtTopUsertitle);
                if (mustReadViewtTopUsertitle != null) {
                    mustReadViewtTopUsertitleValue = mustReadViewtTopUsertitle.getValue();
                }
        }
        java.lang.Object titlebarsiteCategoryNameValue = null;
        if ((dirtyFlags & 0x1800100L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarsiteCategoryName = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarsiteCategoryName()
                    titlebarsiteCategoryName = pageDetaillayout.getTitlebarsiteCategoryName();
                }
                updateLiveDataRegistration(8, titlebarsiteCategoryName);
                if (titlebarsiteCategoryName != null) {
                    titlebarsiteCategoryNameValue = titlebarsiteCategoryName.getValue();
                }
        }
        java.lang.Object titlebarContenttitleValue = null;
        if ((dirtyFlags & 0x1800200L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarContenttitle = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarContenttitle()
                    titlebarContenttitle = pageDetaillayout.getTitlebarContenttitle();
                }
                updateLiveDataRegistration(9, titlebarContenttitle);
                if (titlebarContenttitle != null) {
                    titlebarContenttitleValue = titlebarContenttitle.getValue();
                }
        }
        java.lang.Object userLineVisiblityValue = null;
        if ((dirtyFlags & 0x1800400L) != 0) {
                androidx.lifecycle.MutableLiveData userLineVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getUserLineVisiblity()
                    userLineVisiblity = pageDetaillayout.getUserLineVisiblity();
                }
                // Slot 10 is the title bar's only visibility value and feeds userLayout.
                updateLiveDataRegistration(10, userLineVisiblity);
                if (userLineVisiblity != null) {
                    userLineVisiblityValue = userLineVisiblity.getValue();
                }
        }
        java.lang.Object titlebarUserNameValue = null;
        if ((dirtyFlags & 0x1800800L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarUserName = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarUserName()
                    titlebarUserName = pageDetaillayout.getTitlebarUserName();
                }
                updateLiveDataRegistration(11, titlebarUserName);
                if (titlebarUserName != null) {
                    titlebarUserNameValue = titlebarUserName.getValue();
                }
        }
        java.lang.Object titlebarUserdateValue = null;
        if ((dirtyFlags & 0x1801000L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarUserdate = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarUserdate()
                    titlebarUserdate = pageDetaillayout.getTitlebarUserdate();
                }
                updateLiveDataRegistration(12, titlebarUserdate);
                if (titlebarUserdate != null) {
                    titlebarUserdateValue = titlebarUserdate.getValue();
                }
        }
        java.lang.Object titlebarWebViewBodyValue = null;
        if ((dirtyFlags & 0x1802000L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarWebViewBody = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarWebViewBody()
                    titlebarWebViewBody = pageDetaillayout.getTitlebarWebViewBody();
                }
                updateLiveDataRegistration(13, titlebarWebViewBody);
                if (titlebarWebViewBody != null) {
                    // The body is only gathered here; whether the web view loads anything is
                    // decided below.
                    titlebarWebViewBodyValue = titlebarWebViewBody.getValue();
                }
        }
        java.lang.Object albumShowMoreButtonValue = null;
        if ((dirtyFlags & 0x1804000L) != 0) {
                androidx.lifecycle.MutableLiveData albumShowMoreButton = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getAlbumShowMoreButton()
                    albumShowMoreButton = pageDetaillayout.getAlbumShowMoreButton();
                }
                updateLiveDataRegistration(14, albumShowMoreButton);
                if (albumShowMoreButton != null) {
                    albumShowMoreButtonValue = albumShowMoreButton.getValue();
                }
        }
        java.lang.Object topicsbarTopicsTextViewValue = null;
        if ((dirtyFlags & 0x1808000L) != 0) {
                androidx.lifecycle.MutableLiveData topicsbarTopicsTextView = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTopicsbarTopicsTextView()
                    topicsbarTopicsTextView = pageDetaillayout.getTopicsbarTopicsTextView();
                }
                updateLiveDataRegistration(15, topicsbarTopicsTextView);
                if (topicsbarTopicsTextView != null) {
                    topicsbarTopicsTextViewValue = topicsbarTopicsTextView.getValue();
                }
        }
        java.lang.Object attachedfiletitlecountValue = null;
        if ((dirtyFlags & 0x1810000L) != 0) {
                androidx.lifecycle.MutableLiveData attachedfiletitlecount = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getAttachedfiletitlecount()
                    attachedfiletitlecount = pageDetaillayout.getAttachedfiletitlecount();
                }
                // Slot 16's value becomes mboundView17's text.
                updateLiveDataRegistration(16, attachedfiletitlecount);
                if (attachedfiletitlecount != null) {
                    attachedfiletitlecountValue = attachedfiletitlecount.getValue();
                }
        }
        java.lang.Object filesviewFilesizeValue = null;
        if ((dirtyFlags & 0x1820000L) != 0) {
                androidx.lifecycle.MutableLiveData filesviewFilesize = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getFilesviewFilesize()
                    filesviewFilesize = pageDetaillayout.getFilesviewFilesize();
                }
                // Slot 17's value is used as an Integer visibility for showallTextView, not as
                // text.
                updateLiveDataRegistration(17, filesviewFilesize);
                if (filesviewFilesize != null) {
                    filesviewFilesizeValue = filesviewFilesize.getValue();
                }
        }
        java.lang.Object mustReadViewVisiblityValue = null;
        if ((dirtyFlags & 0x1840000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewVisiblity()
                    mustReadViewVisiblity = pageDetaillayout.getMustReadViewVisiblity();
                }
                updateLiveDataRegistration(18, mustReadViewVisiblity);
                if (mustReadViewVisiblity != null) {
                    mustReadViewVisiblityValue = mustReadViewVisiblity.getValue();
                }
        }
        java.lang.Object mustReadViewBottomButtonlayoutValue = null;
        if ((dirtyFlags & 0x1880000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewBottomButtonlayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewBottomButtonlayout()
                    mustReadViewBottomButtonlayout = pageDetaillayout.getMustReadViewBottomButtonlayout();
                }
                updateLiveDataRegistration(19, mustReadViewBottomButtonlayout);
                if (mustReadViewBottomButtonlayout != null) {
                    mustReadViewBottomButtonlayoutValue = mustReadViewBottomButtonlayout.getValue();
                }
        }
        java.lang.Object mustReadViewBottomReadedlayoutValue = null;
        if ((dirtyFlags & 0x1900000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewBottomReadedlayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewBottomReadedlayout()
                    mustReadViewBottomReadedlayout = pageDetaillayout.getMustReadViewBottomReadedlayout();
                }
                updateLiveDataRegistration(20, mustReadViewBottomReadedlayout);
                if (mustReadViewBottomReadedlayout != null) {
                    // Slot 20's value sets mboundView21's visibility below.
                    mustReadViewBottomReadedlayoutValue = mustReadViewBottomReadedlayout.getValue();
                }
        }
        java.lang.Object mustReadViewmBottomReadOnValue = null;
        if ((dirtyFlags & 0x1a00000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewmBottomReadOn = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewmBottomReadOn()
                    mustReadViewmBottomReadOn = pageDetaillayout.getMustReadViewmBottomReadOn();
                }
                updateLiveDataRegistration(21, mustReadViewmBottomReadOn);
                if (mustReadViewmBottomReadOn != null) {
                    // Slot 21's value sets the text of the same view.
                    mustReadViewmBottomReadOnValue = mustReadViewmBottomReadOn.getValue();
                }
        }
        java.lang.Object relatedContentVisiblityValue = null;
        if ((dirtyFlags & 0x1c00000L) != 0) {
                androidx.lifecycle.MutableLiveData relatedContentVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRelatedContentVisiblity()
                    relatedContentVisiblity = pageDetaillayout.getRelatedContentVisiblity();
                }
                updateLiveDataRegistration(22, relatedContentVisiblity);
                if (relatedContentVisiblity != null) {
                    // This is the last slot. All values are gathered before any view is changed.
                    relatedContentVisiblityValue = relatedContentVisiblity.getValue();
                }
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            // safeUnbox turns null into 0, which is View.VISIBLE, so a missing model or unset
            // value shows the view. A value that is not an Integer throws ClassCastException at
            // the cast.
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) approverejectTopViewVisiblityValue));
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            // Text values are cast to CharSequence; a null is passed through and leaves the view
            // with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (java.lang.CharSequence) approverejectTopTitleValue);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (java.lang.CharSequence) approverejectTopUsertitleValue);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, (java.lang.CharSequence) approverejectTopdescriptionValue);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
            // Same unboxing rule: a null approveRejectlayout value shows mboundView5.
            this.mboundView5.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) approveRejectlayoutValue));
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.mustread_user_layout.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadTopViewVisiblityValue));
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, (java.lang.CharSequence) mustReadViewtTopmessageValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, (java.lang.CharSequence) mustReadViewtTopUsertitleValue);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            // Mask 0x1800100 ties the siteName text to slot 8 alone among the LiveData bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siteName, (java.lang.CharSequence) titlebarsiteCategoryNameValue);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleName, (java.lang.CharSequence) titlebarContenttitleValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            // userLayout shows whenever slot 10 is null or holds 0.
            this.userLayout.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) userLineVisiblityValue));
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, (java.lang.CharSequence) titlebarUserNameValue);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, (java.lang.CharSequence) titlebarUserdateValue);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            // Unlike the text bindings, a null body skips the load, so the web view keeps what it
            // showed before.
            if (titlebarWebViewBodyValue != null) {
                // The stored base URL serves both as the base for relative links and as the
                // history URL. The body must be a String or the cast throws.
                this.webView.loadDataWithBaseURL(com.oblalin.aurora.utils.manager.SharedPreferencesManager.getBaseUrl(), com.oblalin.aurora.utils.MyUtility.getWebviewContentToLoad((java.lang.String) titlebarWebViewBodyValue, com.oblalin.aurora.utils.manager.SharedPreferencesManager.getBaseUrl()), "text/html", "utf-8", com.oblalin.aurora.utils.manager.SharedPreferencesManager.getBaseUrl());
            }
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            // albumShowMore's visibility follows slot 14, with null meaning visible.
            this.albumShowMore.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) albumShowMoreButtonValue));
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicsTextView, (java.lang.CharSequence) topicsbarTopicsTextViewValue);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, (java.lang.CharSequence) attachedfiletitlecountValue);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            // showallTextView's visibility follows slot 17.
            this.showallTextView.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) filesviewFilesizeValue));
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.mboundView19.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadViewVisiblityValue));
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            // Only mustReadButton's visibility changes here; its click handling is not set by this
            // binding.
            this.mustReadButton.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadViewBottomButtonlayoutValue));
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            // mboundView21 is updated in two places. Its masks differ (0x1900000 for visibility,
            // 0x1a00000 for text), so a change in one slot refreshes only its own property.
            this.mboundView21.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadViewBottomReadedlayoutValue));
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            // The text cast to CharSequence applies even while slot 20 hides the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, (java.lang.CharSequence) mustReadViewmBottomReadOnValue);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            // Mask 0x1c00000 is 0x1000000 | 0x800000 | 0x400000, the last slot's bit with the two
            // shared bits.
            this.mboundView22.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) relatedContentVisiblityValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
