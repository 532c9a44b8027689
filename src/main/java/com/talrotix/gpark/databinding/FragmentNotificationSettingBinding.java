/*
 * Binds the fragment_notification_setting layout: a LinearLayout root holding a container, a
 * switch, a title bar and two text views. inflate yields the root, and bind looks up each child.
 * The binding is created only if every child is present; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaSwitchCompat;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentNotificationSettingBinding implements ViewBinding {
    /**
     * Filled from the view with id settingContainer.
     */
    public final LinearLayout contentContainer;
    public final MetaSwitchCompat notificationSwitch;
    public final LinearLayout rootView;
    public final AppCompatTextView settingDescText;
    public final AppCompatTextView settingTitleText;
    /**
     * Filled from the view with id settingTitleBar.
     */
    public final TitleBarLayout titleBar;

    /**
     * Both AppCompatTextView parameters share a type, so the title and description must stay in
     * this order at the call in bind. A swap compiles and binds them the wrong way round.
     */
    public FragmentNotificationSettingBinding(LinearLayout rootView, LinearLayout contentContainer, MetaSwitchCompat notificationSwitch, TitleBarLayout titleBar, AppCompatTextView settingTitleText, AppCompatTextView settingDescText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.notificationSwitch = notificationSwitch;
        this.titleBar = titleBar;
        this.settingTitleText = settingTitleText;
        this.settingDescText = settingDescText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentNotificationSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is dereferenced only when attachToParent is true and must then be non-null. Inflation
     * never attaches, so bind always sees this layout's own root.
     */
    public static FragmentNotificationSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationSettingBinding bind(View rootView) {
        int id = R.id.settingContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.notificationSwitch;
            MetaSwitchCompat metaSwitchCompat = (MetaSwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (metaSwitchCompat != null) {
                id = R.id.settingTitleBar;
                TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (titleBarLayout != null) {
                    id = R.id.settingTitleText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatTextView != null) {
                        id = R.id.settingDescText;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatTextView2 != null) {
                            // rootView is cast to LinearLayout here, after all five children are
                            // found, so a root of another type fails with ClassCastException only
                            // at this point.
                            return new FragmentNotificationSettingBinding((LinearLayout) rootView, linearLayout, metaSwitchCompat, titleBarLayout, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
