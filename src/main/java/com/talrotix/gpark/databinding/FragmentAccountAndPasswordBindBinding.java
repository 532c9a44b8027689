/*
 * Binds the fragment_account_and_password_bind layout to an object that holds its root
 * ConstraintLayout and nine child views as final fields. The nine are an inner layout, two plain
 * EditText inputs, an image, a status-bar placeholder, a scroll view, a title bar and two texts.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves
 * each id in turn and fails with a NullPointerException naming the first id it cannot find.
 * oldPasswordInput comes from firstInputId, newPasswordInput from secondInputId, and hintText from
 * textViewId.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAccountAndPasswordBindBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText oldPasswordInput;

    @NonNull
    public final EditText newPasswordInput;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final MetaTextView actionText;

    /**
     * Two EditText parameters sit side by side, so passing them in swapped order compiles but
     * exchanges what oldPasswordInput and newPasswordInput refer to.
     */
    public FragmentAccountAndPasswordBindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull EditText oldPasswordInput,
            @NonNull EditText newPasswordInput, @NonNull ImageView logoImage,
            @NonNull StatusBarPlaceHolderView statusBarPlaceholder,
            @NonNull NestedScrollView scrollView, @NonNull TitleBarLayout titleBar,
            @NonNull TextView hintText, @NonNull MetaTextView actionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.logoImage = logoImage;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountAndPasswordBindBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The returned root has no parent and no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountAndPasswordBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root. A non-null
        // parent still lends its layout params to that root.
        View root = inflater.inflate(R.layout.fragment_account_and_password_bind, parent, false);
        // Requires parent to be non-null when true; a null parent here throws NullPointerException
        // from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountAndPasswordBindBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block skips the constructor call. id then still names the view
        // that was not found.
        missingId: {
            // Several of these R.id constants are also looked up in other layouts. The search is
            // limited to rootView's tree, so only views inside this layout can match.
            id = R.id.contentLayoutId;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The view with firstInputId is stored as oldPasswordInput, and the view with
            // secondInputId below as newPasswordInput.
            id = R.id.firstInputId;
            EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordInput == null) {
                break missingId;
            }

            id = R.id.secondInputId;
            EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.logoImageId;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.statusBarPlaceholderId;
            StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.scrollViewId;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBarId;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // textViewId resolves to a plain TextView here and is stored as hintText.
            id = R.id.textViewId;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.actionTextId;
            MetaTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only when all nine views exist. rootView must itself be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new FragmentAccountAndPasswordBindBinding((ConstraintLayout) rootView,
                    contentLayout, oldPasswordInput, newPasswordInput, logoImage,
                    statusBarPlaceholder, scrollView, titleBar, hintText, actionText);
        }
        // Looks up the readable resource name of the failed id so the exception message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
