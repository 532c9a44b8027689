/*
 * Gives callers typed, final references to the root and fifteen required children of one inflated
 * layout: two ConstraintLayouts, four ImageViews, a status bar placeholder, a title bar, six
 * AppCompatTextViews and a loading view. The inflate overloads inflate the layout unattached,
 * attach it on request, then call bind. bind checks the children one at a time in its own order
 * and only constructs the object once all fifteen are found. Otherwise it throws
 * NullPointerException with the resource name of the first missing ID. The constructor trusts its
 * arguments, so the null-free guarantee holds only for instances made by bind.
 */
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

public final class FragmentConnectedAccountsBinding implements ViewBinding {
    /**
     * The view passed to bind. It is cast to ConstraintLayout only in the final constructor call,
     * after all fifteen lookups have succeeded.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout firstLayout;
    public final ImageView firstIcon;
    public final ConstraintLayout secondLayout;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    /**
     * Declared among the icons, but it is the last constructor parameter and the last lookup in
     * bind.
     */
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
     * The parameter order differs from the field order: both layouts come first, then the icons,
     * placeholder, title bar, texts and finally loadingView. Four ImageView parameters and six
     * AppCompatTextView parameters share types, so swapped arguments still compile and silently
     * bind the wrong view. The call in bind follows exactly this order.
     */
    public FragmentConnectedAccountsBinding(ConstraintLayout rootView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, AppCompatTextView primaryText, AppCompatTextView secondaryText, AppCompatTextView tertiaryText, AppCompatTextView statusText, AppCompatTextView hintText, AppCompatTextView detailText2, LoadingView loadingView) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.detailText2 = detailText2;
        this.loadingView = loadingView;
    }

    /**
     * Runs fifteen lookups nested one inside the next. The only way to reach the return is for all
     * fifteen to find a view, and every other path ends at the single throw.
     */
    public static FragmentConnectedAccountsBinding bind(View view) {
        // The lookup order decides which missing view is reported. If thirdIcon and hintText are
        // both absent, the error names thirdIconId because that lookup runs first and stops the
        // chain.
        int id = R.id.firstLayoutId;
        ConstraintLayout firstLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (firstLayout != null) {
            int secondLayoutId = R.id.secondLayoutId;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, secondLayoutId);
            if (secondLayout != null) {
                int firstIconId = R.id.firstIconId;
                ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, firstIconId);
                if (firstIcon != null) {
                    int secondIconId = R.id.secondIconId;
                    ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, secondIconId);
                    if (secondIcon != null) {
                        int thirdIconId = R.id.thirdIconId;
                        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(view, thirdIconId);
                        if (thirdIcon != null) {
                            int fourthIconId = R.id.fourthIconId;
                            ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(view, fourthIconId);
                            if (fourthIcon != null) {
                                // Field names and looked-up IDs do not match one to one here.
                                // statusBarPlaceholder uses connectedStatusBarPlaceholderId,
                                // hintText uses connectedHintTextId, and detailText2 uses
                                // detailTextId. The ID, not the field name, decides which view is
                                // found.
                                int connectedStatusBarPlaceholderId = R.id.connectedStatusBarPlaceholderId;
                                StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, connectedStatusBarPlaceholderId);
                                if (statusBarPlaceholder != null) {
                                    int titleBarId = R.id.titleBarId;
                                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(view, titleBarId);
                                    if (titleBar != null) {
                                        int primaryTextId = R.id.primaryTextId;
                                        AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, primaryTextId);
                                        if (primaryText != null) {
                                            int secondaryTextId = R.id.secondaryTextId;
                                            AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, secondaryTextId);
                                            if (secondaryText != null) {
                                                int tertiaryTextId = R.id.tertiaryTextId;
                                                AppCompatTextView tertiaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, tertiaryTextId);
                                                if (tertiaryText != null) {
                                                    int statusTextId = R.id.statusTextId;
                                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, statusTextId);
                                                    if (statusText != null) {
                                                        int connectedHintTextId = R.id.connectedHintTextId;
                                                        AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(view, connectedHintTextId);
                                                        if (hintText != null) {
                                                            int detailTextId = R.id.detailTextId;
                                                            AppCompatTextView detailText2 = (AppCompatTextView) ViewBindings.findChildViewById(view, detailTextId);
                                                            if (detailText2 != null) {
                                                                int loadingViewId = R.id.loadingViewId;
                                                                // Each result is cast to its field type. A view that
                                                                // carries the right ID but is not a LoadingView
                                                                // fails with ClassCastException, not the
                                                                // missing-view message.
                                                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, loadingViewId);
                                                                if (loadingView != null) {
                                                                    // Arguments are passed in constructor order, not
                                                                    // field order. Reordering either list without the
                                                                    // other would assign views to the wrong fields.
                                                                    return new FragmentConnectedAccountsBinding((ConstraintLayout) view, firstLayout, secondLayout, firstIcon, secondIcon, thirdIcon, fourthIcon, statusBarPlaceholder, titleBar, primaryText, secondaryText, tertiaryText, statusText, hintText, detailText2, loadingView);
                                                                }
                                                                // Each else branch carries its lookup's ID outward
                                                                // into id. The outermost miss needs no branch because
                                                                // id already holds firstLayoutId.
                                                                id = loadingViewId;
                                                            } else {
                                                                id = detailTextId;
                                                            }
                                                        } else {
                                                            id = connectedHintTextId;
                                                        }
                                                    } else {
                                                        id = statusTextId;
                                                    }
                                                } else {
                                                    id = tertiaryTextId;
                                                }
                                            } else {
                                                id = secondaryTextId;
                                            }
                                        } else {
                                            id = primaryTextId;
                                        }
                                    } else {
                                        id = titleBarId;
                                    }
                                } else {
                                    id = connectedStatusBarPlaceholderId;
                                }
                            } else {
                                id = fourthIconId;
                            }
                        } else {
                            id = thirdIconId;
                        }
                    } else {
                        id = secondIconId;
                    }
                } else {
                    id = firstIconId;
                }
            } else {
                id = secondLayoutId;
            }
        }
        // The message uses getResourceName, which throws Resources.NotFoundException if the ID is
        // not in the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so layout parameters declared on the XML root produce no
     * LayoutParams until the caller adds the root to a container.
     */
    public static FragmentConnectedAccountsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind receives the layout root rather than the
     * parent, then attaches manually when attachToParent is true. If attachToParent is true and
     * parent is null, addView throws.
     */
    public static FragmentConnectedAccountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_connected_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. A missing required view therefore throws with the root already
        // added to parent.
        return bind(root);
    }
}
