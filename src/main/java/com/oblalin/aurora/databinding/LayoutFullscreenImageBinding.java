/*
 * Abstract binding for the layout_fullscreen_image layout. It exposes eleven views as public final
 * fields: a frame, a TouchImageView, an AdvancedWebView, a CircleImageView, two RelativeLayout
 * overlays with their text views, a divider view and a progress bar. The layout has no variables.
 * Static inflate and bind methods build the binding by inflating the layout or by wrapping a view
 * already inflated from it. The overloads without a component forward with the default component.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.oblalin.aurora.R;
import com.oblalin.aurora.views.AdvancedWebView;
import com.oblalin.aurora.views.CircleImageView;
import com.oblalin.aurora.views.TouchImageView;
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold;

public abstract class LayoutFullscreenImageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayou;

    @NonNull
    public final TouchImageView imgDisplay;

    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout processingLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomTextView_Semibold retryButton;

    @NonNull
    public final RelativeLayout retryLayout;

    @NonNull
    public final CustomTextView_Semibold retryMessage;

    @NonNull
    public final CustomTextView_Semibold videoProcessing;

    @NonNull
    public final AdvancedWebView videoView;

    @NonNull
    public final CircleImageView videoplayButton;

    /**
     * Stores each view in the field of the same name. The subclass passes views from its bindings
     * array in this parameter order, so adding or moving a view means changing both.
     */
    protected LayoutFullscreenImageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout frameLayou, TouchImageView imgDisplay, View line,
            RelativeLayout processingLayout, ProgressBar progressBar,
            CustomTextView_Semibold retryButton, RelativeLayout retryLayout,
            CustomTextView_Semibold retryMessage, CustomTextView_Semibold videoProcessing,
            AdvancedWebView videoView, CircleImageView videoplayButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayou = frameLayou;
        this.imgDisplay = imgDisplay;
        this.line = line;
        this.processingLayout = processingLayout;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.retryLayout = retryLayout;
        this.retryMessage = retryMessage;
        this.videoProcessing = videoProcessing;
        this.videoView = videoView;
        this.videoplayButton = videoplayButton;
    }

    @Deprecated
    public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take an explicit component. The others supply DataBindingUtil.getDefaultComponent() and
        // forward here.
        return (LayoutFullscreenImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fullscreen_image, root, attachToRoot, component);
    }

    /**
     * Forwards to the four-argument overload and returns whatever it inflates, attached to root
     * only when attachToRoot is true.
     */
    @NonNull
    public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached view, inflated without a parent's
        // layout params.
        return (LayoutFullscreenImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fullscreen_image, null, false, component);
    }

    @NonNull
    public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the deprecated two-argument overload, which
        // inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFullscreenImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout_fullscreen_image for the cast to this type to hold.
        return (LayoutFullscreenImageBinding) ViewDataBinding.bind(component, view, R.layout.layout_fullscreen_image);
    }

    @NonNull
    public static LayoutFullscreenImageBinding bind(@NonNull View view) {
        // Same lookup, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
