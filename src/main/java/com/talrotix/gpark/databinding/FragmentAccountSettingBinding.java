/*
 * Binds the fragment_account_setting layout to final fields for a settings list: seven item rows,
 * the text, value and arrow views of the first three, a status bar placeholder, a title bar and a
 * loading view. The inflate overloads end in bind, and bind also works on an already inflated
 * root. bind resolves nineteen required children in one fixed chain and only builds the binding
 * once all are found. The first failed lookup ends the chain and throws, naming that ID. Because
 * every field is final and public, screens read views directly from the binding rather than
 * calling findViewById again.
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

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAccountSettingBinding implements ViewBinding {
    /**
     * Only three arrow icons, three item texts and three value texts are bound, against seven item
     * layouts.
     */
    public final ImageView arrow1Icon;
    public final ImageView arrow2Icon;
    public final ImageView arrow3Icon;
    public final AppCompatTextView item1Text;
    public final ConstraintLayout item1Layout;
    public final AppCompatTextView item2Text;
    public final ConstraintLayout item2Layout;
    public final AppCompatTextView item3Text;
    public final ConstraintLayout item3Layout;
    /**
     * item4Layout through item7Layout are bound with no text, value or arrow fields of their own
     * here.
     */
    public final ConstraintLayout item4Layout;
    public final ConstraintLayout item5Layout;
    public final ConstraintLayout item6Layout;
    public final ConstraintLayout item7Layout;
    /**
     * Filled from the view with ID settingLoadingView, so the field name and the layout ID differ.
     */
    public final LoadingView loadingView;
    public final ConstraintLayout rootLayout;
    /**
     * Comes from the ID settingStatusBarPlaceholder, and titleBar below from settingTitleBar; a
     * rename in the layout must update both the lookups in bind and these names.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final AppCompatTextView value1Text;
    public final AppCompatTextView value2Text;
    public final AppCompatTextView value3Text;

    /**
     * Twenty parameters in an order unlike the field declarations: item texts, the seven layouts,
     * arrows, placeholder, title bar, value texts, loading view. Many share a type, so swapping
     * two arguments still compiles and silently binds the wrong view.
     */
    public FragmentAccountSettingBinding(ConstraintLayout rootLayout, AppCompatTextView item1Text, AppCompatTextView item2Text, AppCompatTextView item3Text, ConstraintLayout item1Layout, ConstraintLayout item2Layout, ConstraintLayout item3Layout, ConstraintLayout item4Layout, ConstraintLayout item5Layout, ConstraintLayout item6Layout, ConstraintLayout item7Layout, ImageView arrow1Icon, ImageView arrow2Icon, ImageView arrow3Icon, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, AppCompatTextView value1Text, AppCompatTextView value2Text, AppCompatTextView value3Text, LoadingView loadingView) {
        this.rootLayout = rootLayout;
        this.item1Text = item1Text;
        this.item2Text = item2Text;
        this.item3Text = item3Text;
        this.item1Layout = item1Layout;
        this.item2Layout = item2Layout;
        this.item3Layout = item3Layout;
        this.item4Layout = item4Layout;
        this.item5Layout = item5Layout;
        this.item6Layout = item6Layout;
        this.item7Layout = item7Layout;
        this.arrow1Icon = arrow1Icon;
        this.arrow2Icon = arrow2Icon;
        this.arrow3Icon = arrow3Icon;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.value1Text = value1Text;
        this.value2Text = value2Text;
        this.value3Text = value3Text;
        this.loadingView = loadingView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout, never a looked-up child.
        return rootLayout;
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied when inflated this
        // way.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with false and attaches manually so the returned view is the new root rather
        // than parent; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountSettingBinding bind(View rootView) {
        // The chain resolves views in this order and id always holds the one being tried; e.g. if
        // item5Layout is absent, the seven earlier lookups succeed, control skips every deeper
        // block, and the message names item5Layout.
        int id = R.id.item1Text;
        AppCompatTextView item1Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (item1Text != null) {
            id = R.id.item2Text;
            AppCompatTextView item2Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (item2Text != null) {
                id = R.id.item3Text;
                AppCompatTextView item3Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (item3Text != null) {
                    id = R.id.item1Layout;
                    ConstraintLayout item1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (item1Layout != null) {
                        id = R.id.item2Layout;
                        ConstraintLayout item2Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (item2Layout != null) {
                            id = R.id.item3Layout;
                            ConstraintLayout item3Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (item3Layout != null) {
                                id = R.id.item4Layout;
                                ConstraintLayout item4Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (item4Layout != null) {
                                    id = R.id.item5Layout;
                                    ConstraintLayout item5Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (item5Layout != null) {
                                        id = R.id.item6Layout;
                                        ConstraintLayout item6Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (item6Layout != null) {
                                            id = R.id.item7Layout;
                                            ConstraintLayout item7Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (item7Layout != null) {
                                                id = R.id.arrow1Icon;
                                                ImageView arrow1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (arrow1Icon != null) {
                                                    id = R.id.arrow2Icon;
                                                    ImageView arrow2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (arrow2Icon != null) {
                                                        id = R.id.arrow3Icon;
                                                        ImageView arrow3Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (arrow3Icon != null) {
                                                            // From here on several IDs differ from their field
                                                            // names, using a setting prefix.
                                                            id = R.id.settingStatusBarPlaceholder;
                                                            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                                            if (statusBarPlaceholder != null) {
                                                                id = R.id.settingTitleBar;
                                                                TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (titleBar != null) {
                                                                    id = R.id.value1Text;
                                                                    AppCompatTextView value1Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (value1Text != null) {
                                                                        id = R.id.value2Text;
                                                                        AppCompatTextView value2Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (value2Text != null) {
                                                                            id = R.id.value3Text;
                                                                            AppCompatTextView value3Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (value3Text != null) {
                                                                                // Last required lookup; the loading view is part of
                                                                                // the layout, so a missing one also stops binding.
                                                                                id = R.id.settingLoadingView;
                                                                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (loadingView != null) {
                                                                                    // All nineteen children were found; casting the root
                                                                                    // fails with a ClassCastException if the layout's
                                                                                    // top view is not a ConstraintLayout.
                                                                                    return new FragmentAccountSettingBinding((ConstraintLayout) rootView, item1Text, item2Text, item3Text, item1Layout, item2Layout, item3Layout, item4Layout, item5Layout, item6Layout, item7Layout, arrow1Icon, arrow2Icon, arrow3Icon, statusBarPlaceholder, titleBar, value1Text, value2Text, value3Text, loadingView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the last attempted ID to its package:type/name form for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
