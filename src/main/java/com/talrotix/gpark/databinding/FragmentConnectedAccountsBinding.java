package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Typed references to the connected accounts layout: two row containers, four icons, six text
 * views, a title bar, a status bar spacer and a loading view.
 */
public final class FragmentConnectedAccountsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout firstLayout;
    public final ImageView firstIcon;
    public final ConstraintLayout secondLayout;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final LoadingView loadingView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView tertiaryText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView detailText2;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parameter order differs from the field order, with the loading view last. bind passes
     * its arguments in exactly this order. Several parameters share a type, so swapping two
     * same-typed arguments would still compile but would wire the wrong views.
     */
    public FragmentConnectedAccountsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, StatusBarPlaceHolderView statusBarPlaceHolderView, TitleBarLayout titleBarLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, LoadingView loadingView) {
        this.rootView = constraintLayout;
        this.firstLayout = constraintLayout2;
        this.secondLayout = constraintLayout3;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.fourthIcon = imageView4;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.titleBar = titleBarLayout;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
        this.tertiaryText = appCompatTextView3;
        this.statusText = appCompatTextView4;
        this.hintText = appCompatTextView5;
        this.detailText2 = appCompatTextView6;
        this.loadingView = loadingView;
    }

    /**
     * Fifteen required lookups run in sequence, each nested so it runs only after the previous one
     * succeeded. The first null stops the chain. For example, if the third icon is missing, the
     * fourth icon and everything after it are never searched, and the message names the third
     * icon's ID.
     */
    public static FragmentConnectedAccountsBinding bind(View view) {
        int i = R.id.firstLayoutId;
        // findChildViewById searches the descendants of view, not view itself, and yields null
        // when nothing matches. A match of a different type fails the cast with ClassCastException
        // rather than the NullPointerException below.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            int i2 = R.id.secondLayoutId;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
            if (constraintLayout2 != null) {
                int i3 = R.id.firstIconId;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i3);
                if (imageView != null) {
                    int i4 = R.id.secondIconId;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i4);
                    if (imageView2 != null) {
                        int i5 = R.id.thirdIconId;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i5);
                        if (imageView3 != null) {
                            int i6 = R.id.fourthIconId;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i6);
                            if (imageView4 != null) {
                                // This layout uses its own IDs for the status bar spacer and hint
                                // text, not the statusBarPlaceholderId used by the feed tab and
                                // continue-manage layouts.
                                int i7 = R.id.connectedStatusBarPlaceholderId;
                                StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i7);
                                if (statusBarPlaceHolderView != null) {
                                    int i8 = R.id.titleBarId;
                                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i8);
                                    if (titleBarLayout != null) {
                                        int i9 = R.id.primaryTextId;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i9);
                                        if (appCompatTextView != null) {
                                            int i10 = R.id.secondaryTextId;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i10);
                                            if (appCompatTextView2 != null) {
                                                int i11 = R.id.tertiaryTextId;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i11);
                                                if (appCompatTextView3 != null) {
                                                    int i12 = R.id.statusTextId;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i12);
                                                    if (appCompatTextView4 != null) {
                                                        int i13 = R.id.connectedHintTextId;
                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i13);
                                                        if (appCompatTextView5 != null) {
                                                            int i14 = R.id.detailTextId;
                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i14);
                                                            if (appCompatTextView6 != null) {
                                                                int i15 = R.id.loadingViewId;
                                                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i15);
                                                                if (loadingView != null) {
                                                                    // The root handed to bind must be a
                                                                    // ConstraintLayout, or this cast throws.
                                                                    return new FragmentConnectedAccountsBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, imageView, imageView2, imageView3, imageView4, statusBarPlaceHolderView, titleBarLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, loadingView);
                                                                }
                                                                // Each else branch carries its lookup's ID outward
                                                                // into i. The outermost miss needs no branch because
                                                                // i already holds firstLayoutId.
                                                                i = i15;
                                                            } else {
                                                                i = i14;
                                                            }
                                                        } else {
                                                            i = i13;
                                                        }
                                                    } else {
                                                        i = i12;
                                                    }
                                                } else {
                                                    i = i11;
                                                }
                                            } else {
                                                i = i10;
                                            }
                                        } else {
                                            i = i9;
                                        }
                                    } else {
                                        i = i8;
                                    }
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // getResourceName turns the stored ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the ID is not a known resource, which replaces the
        // intended NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With a null parent, the root's layout_ attributes are discarded.
     */
    public static FragmentConnectedAccountsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind receives the layout root rather than the
     * parent, then attaches manually when z is true. If z is true and viewGroup is null, addView
     * throws.
     */
    public static FragmentConnectedAccountsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_connected_accounts, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
