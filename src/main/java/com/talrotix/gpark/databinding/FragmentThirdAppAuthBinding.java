/*
 * Gives typed access to the inflated third-party app authorization layout: a root
 * ConstraintLayout, a logo ImageView, a status bar placeholder, a title bar and three TextViews.
 * Inflation always funnels into bind, which resolves each child by ID in a fixed order. bind
 * throws a NullPointerException naming the first view it cannot find, so any binding it returns
 * has all fields set.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentThirdAppAuthBinding implements ViewBinding {
    public final TextView buttonText;
    public final TextView descriptionText;
    public final ImageView logoImage;
    public final ConstraintLayout root;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final TextView titleText;

    /**
     * Parameter order mirrors the lookup order in bind (logo, placeholder, title bar, then the
     * three texts), not the alphabetical field order.
     */
    public FragmentThirdAppAuthBinding(ConstraintLayout root, ImageView logoImage, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, TextView titleText, TextView descriptionText, TextView buttonText) {
        this.root = root;
        this.logoImage = logoImage;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.buttonText = buttonText;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentThirdAppAuthBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentThirdAppAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent helps LayoutInflater pick LayoutParams for the root without attaching it, so
        // the attach step below is the only place the view joins the parent.
        View root = inflater.inflate(R.layout.fragment_third_app_auth, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentThirdAppAuthBinding bind(View rootView) {
        // Lookup order: logoImage, statusBarPlaceholder, titleBar, titleText, descriptionText,
        // buttonText. With titleText and buttonText both absent, the error names titleText. Each
        // cast throws ClassCastException if the layout gives that ID to a view of another class.
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logoImage);
        if (logoImage != null) {
            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, R.id.statusBarPlaceholder);
            if (statusBarPlaceholder != null) {
                TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, R.id.titleBar);
                if (titleBar != null) {
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                    if (titleText != null) {
                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.descriptionText);
                        if (descriptionText != null) {
                            TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonText);
                            if (buttonText != null) {
                                // The root is cast only after all six children resolve, so a
                                // non-ConstraintLayout root is reported as ClassCastException only
                                // when every child is present.
                                return new FragmentThirdAppAuthBinding((ConstraintLayout) rootView, logoImage, statusBarPlaceholder, titleBar, titleText, descriptionText, buttonText);
                            }
                            // The message ends with the resource name of the missing ID, which
                            // tells which layout entry is absent.
                            String missingId = rootView.getResources().getResourceName(R.id.buttonText);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        String missingId2 = rootView.getResources().getResourceName(R.id.descriptionText);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
                    }
                    String missingId3 = rootView.getResources().getResourceName(R.id.titleText);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
                }
                String missingId4 = rootView.getResources().getResourceName(R.id.titleBar);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
            }
            String missingId5 = rootView.getResources().getResourceName(R.id.statusBarPlaceholder);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        String missingId6 = rootView.getResources().getResourceName(R.id.logoImage);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
    }
}
