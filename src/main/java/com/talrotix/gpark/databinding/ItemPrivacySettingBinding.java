/*
 * Binds the item_privacy_setting layout, a ConstraintLayout holding a switch, a description text
 * and a divider, into typed fields. inflate builds the tree and passes the root to bind, which
 * resolves the three children and constructs the binding; getRoot hands back that root for
 * insertion or reuse.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaSwitchCompat;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemPrivacySettingBinding implements ViewBinding {
    /**
     * Typed as a plain View, so bind accepts any view class that carries the divider id.
     */
    public final View divider;
    public final MetaTextView descriptionText;
    public final ConstraintLayout rootLayout;
    public final MetaSwitchCompat switchCompat;

    public ItemPrivacySettingBinding(ConstraintLayout rootLayout, MetaSwitchCompat switchCompat, MetaTextView descriptionText, View divider) {
        this.rootLayout = rootLayout;
        this.switchCompat = switchCompat;
        this.descriptionText = descriptionText;
        this.divider = divider;
    }

    /**
     * Resolution runs switch, description, divider; the divider lookup has no cast, so only its
     * absence can fail, while the switch and description throw ClassCastException if their ids sit
     * on views of other types.
     */
    public static ItemPrivacySettingBinding bind(View rootView) {
        int switchCompatId = R.id.switchCompat;
        MetaSwitchCompat switchCompat = (MetaSwitchCompat) ViewBindings.findChildViewById(rootView, switchCompatId);
        if (switchCompat != null) {
            int descriptionTextId = R.id.descriptionText;
            MetaTextView descriptionText = (MetaTextView) ViewBindings.findChildViewById(rootView, descriptionTextId);
            if (descriptionText != null) {
                int dividerId = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, dividerId);
                if (divider != null) {
                    return new ItemPrivacySettingBinding((ConstraintLayout) rootView, switchCompat, descriptionText, divider);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(dividerId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(descriptionTextId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(switchCompatId)));
    }

    public static ItemPrivacySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding afterwards means bind always gets the layout
     * root; attachToParent true needs a non-null parent.
     */
    public static ItemPrivacySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_privacy_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
