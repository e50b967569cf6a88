/*
 * Abstract binding for the item_progress_bar layout that exposes its single ProgressBar. The
 * static inflate and bind methods create a binding either by inflating the layout or from a view
 * already inflated from it. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.oblalin.aurora.R;

public abstract class ItemProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the implementation
     * passes 0.
     */
    protected ItemProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    @Deprecated
    public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding for it, and the
        // cast relies on this layout mapping to this binding type.
        return (ItemProgressBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_progress_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent() as the
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, inflated without a
        // parent's layout params.
        return (ItemProgressBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_progress_bar, null, false, component);
    }

    @NonNull
    public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view whose layout is item_progress_bar and returns the binding for it.
        return (ItemProgressBarBinding) ViewDataBinding.bind(component, view, R.layout.item_progress_bar);
    }

    @NonNull
    public static ItemProgressBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
