/*
 * Gives typed access to the views of the fragment_qr_code_scan layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind finds six
 * required children by ID, including a CameraX PreviewView and a QRCoverView, then builds the
 * binding. getRoot returns the root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.QRCoverView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentQrCodeScanBinding implements ViewBinding {

    /**
     * Comes from casting the view given to bind, so the layout root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Bound to qr_code_scan_button, the first lookup in bind.
     */
    public final ImageButton button;

    public final LottieAnimationView animationView;

    public final StatusBarPlaceHolderView statusBarPlaceholder;

    public final TitleBarLayout titleBar;

    /**
     * Bound to qr_code_scan_preview; the cast requires a CameraX PreviewView at that ID.
     */
    public final PreviewView previewView;

    /**
     * Bound to qr_code_scan_cover, the fifth lookup, made after the title bar.
     */
    public final QRCoverView coverView;

    /**
     * Parameter order is button, animation, preview, title bar, cover, status bar, which differs
     * from field declaration order; bind passes its locals in this sequence.
     */
    public FragmentQrCodeScanBinding(ConstraintLayout constraintLayout, ImageButton imageButton, LottieAnimationView lottieAnimationView, PreviewView previewView, TitleBarLayout titleBarLayout, QRCoverView qRCoverView, StatusBarPlaceHolderView statusBarPlaceHolderView) {
        this.rootView = constraintLayout;
        this.button = imageButton;
        this.animationView = lottieAnimationView;
        this.previewView = previewView;
        this.titleBar = titleBarLayout;
        this.coverView = qRCoverView;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
    }

    /**
     * Checks six children in a fixed order and stops at the first null, leaving i on the ID that
     * failed. For example, if the button, animation and preview are found but
     * qr_code_scan_title_bar is not, the message names that title bar ID.
     */
    public static FragmentQrCodeScanBinding bind(View view) {
        int i = R.id.qr_code_scan_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.qr_code_scan_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
            if (lottieAnimationView != null) {
                i = R.id.qr_code_scan_preview;
                PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, i);
                if (previewView != null) {
                    i = R.id.qr_code_scan_title_bar;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i);
                    if (titleBarLayout != null) {
                        i = R.id.qr_code_scan_cover;
                        QRCoverView qRCoverView = (QRCoverView) ViewBindings.findChildViewById(view, i);
                        if (qRCoverView != null) {
                            i = R.id.qr_code_scan_status_bar;
                            StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i);
                            if (statusBarPlaceHolderView != null) {
                                // Reached only when every lookup succeeded; only then is the root
                                // cast.
                                return new FragmentQrCodeScanBinding((ConstraintLayout) view, imageButton, lottieAnimationView, previewView, titleBarLayout, qRCoverView, statusBarPlaceHolderView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the readable ID name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentQrCodeScanBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand only when z is true, which
     * needs a non-null viewGroup. bind runs after attaching.
     */
    public static FragmentQrCodeScanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_qr_code_scan, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
