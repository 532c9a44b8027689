/*
 * Holds direct references to the views of the chat-setting fragment layout under a
 * ConstraintLayout root. These include an avatar, a logo, a loading view, a title bar, a status
 * bar spacer, five preference rows, two meta text views, two dividers, a constraint Group and an
 * included label-group layout. The inflate overloads build the view tree and pass its root to
 * bind, which looks up each child by id in a fixed order and constructs the binding only if every
 * one is found. The included layout is wrapped in its own LayoutLabelGroupBinding rather than kept
 * as a bare view. A missing view stops the scan and raises a NullPointerException carrying that
 * id's resource name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.preference.PreferenceItemView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatSettingBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
     * Here it is looked up and stored like any other child.
     */
    public final Group contentGroup;
    public final MetaTextView firstMetaText;
    public final LoadingView loadingView;
    public final ImageView logoImage;
    public final ConstraintLayout rootView;
    public final TitleBarLayout titleBar;
    public final View firstDivider;
    public final View secondDivider;
    /**
     * Holds the binding built from the included label-group layout, not a plain View, so code
     * reaches that layout's views through this object.
     */
    public final LayoutLabelGroupBinding labelGroup;
    public final PreferenceItemView firstPreferenceItem;
    public final PreferenceItemView secondPreferenceItem;
    public final PreferenceItemView thirdPreferenceItem;
    public final PreferenceItemView fourthPreferenceItem;
    public final PreferenceItemView fifthPreferenceItem;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final MetaTextView secondMetaText;

    /**
     * There are seventeen parameters, and several share a type: five PreferenceItemView, two
     * MetaTextView and two plain View. A misordered argument therefore compiles silently, so
     * callers must follow this exact order, which differs from the field order.
     */
    public FragmentChatSettingBinding(ConstraintLayout rootView, Group contentGroup, ShapeableImageView avatarImage, ImageView logoImage, LayoutLabelGroupBinding labelGroup, LoadingView loadingView, StatusBarPlaceHolderView statusBarPlaceholder, PreferenceItemView firstPreferenceItem, PreferenceItemView secondPreferenceItem, PreferenceItemView thirdPreferenceItem, PreferenceItemView fourthPreferenceItem, PreferenceItemView fifthPreferenceItem, TitleBarLayout titleBar, MetaTextView firstMetaText, MetaTextView secondMetaText, View firstDivider, View secondDivider) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.labelGroup = labelGroup;
        this.loadingView = loadingView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.firstPreferenceItem = firstPreferenceItem;
        this.secondPreferenceItem = secondPreferenceItem;
        this.thirdPreferenceItem = thirdPreferenceItem;
        this.fourthPreferenceItem = fourthPreferenceItem;
        this.fifthPreferenceItem = fifthPreferenceItem;
        this.titleBar = titleBar;
        this.firstMetaText = firstMetaText;
        this.secondMetaText = secondMetaText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @Override // viewbinding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentChatSettingBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentChatSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root. The
        // parent, when present, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_chat_setting, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChatSettingBinding bind(View rootView) {
        // The two dividers are declared up front because they are assigned inside the combined
        // condition of the final lookup step.
        View firstDivider;
        View secondDivider;
        // id is updated before each lookup so that, when the nesting falls through, it still names
        // the view that was not found. For example, if contentGroup and avatarImage are present
        // but logoImage is absent, id stays R.id.logoImage and no later lookup runs.
        int id = R.id.contentGroup;
        Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (contentGroup != null) {
            id = R.id.avatarImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.logoImage;
                ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (logoImage != null) {
                    id = R.id.labelGroup;
                    View labelGroup = ViewBindings.findChildViewById(rootView, id);
                    if (labelGroup != null) {
                        // The included view is wrapped as soon as it is found, before loadingView
                        // is looked up. Any exception raised inside LayoutLabelGroupBinding.bind
                        // therefore propagates out of this method before the remaining lookups
                        // run.
                        LayoutLabelGroupBinding labelGroupBinding = LayoutLabelGroupBinding.bind(labelGroup);
                        id = R.id.loadingView;
                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            id = R.id.statusBarPlaceholder;
                            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                            if (statusBarPlaceholder != null) {
                                id = R.id.firstPreferenceItem;
                                PreferenceItemView firstPreferenceItem = (PreferenceItemView) ViewBindings.findChildViewById(rootView, id);
                                if (firstPreferenceItem != null) {
                                    id = R.id.secondPreferenceItem;
                                    PreferenceItemView secondPreferenceItem = (PreferenceItemView) ViewBindings.findChildViewById(rootView, id);
                                    if (secondPreferenceItem != null) {
                                        id = R.id.thirdPreferenceItem;
                                        PreferenceItemView thirdPreferenceItem = (PreferenceItemView) ViewBindings.findChildViewById(rootView, id);
                                        if (thirdPreferenceItem != null) {
                                            id = R.id.fourthPreferenceItem;
                                            PreferenceItemView fourthPreferenceItem = (PreferenceItemView) ViewBindings.findChildViewById(rootView, id);
                                            if (fourthPreferenceItem != null) {
                                                id = R.id.fifthPreferenceItem;
                                                PreferenceItemView fifthPreferenceItem = (PreferenceItemView) ViewBindings.findChildViewById(rootView, id);
                                                if (fifthPreferenceItem != null) {
                                                    id = R.id.titleBar;
                                                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleBar != null) {
                                                        id = R.id.firstMetaText;
                                                        MetaTextView firstMetaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (firstMetaText != null) {
                                                            id = R.id.secondMetaText;
                                                            MetaTextView secondMetaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                            // The last three lookups are folded into one
                                                            // condition. Each one assigns id inside the
                                                            // expression before searching, and &&
                                                            // short-circuits. For example, with secondMetaText
                                                            // and firstDivider present but secondDivider absent,
                                                            // id becomes R.id.secondDivider, and that is the
                                                            // name reported below.
                                                            if (secondMetaText != null && (firstDivider = ViewBindings.findChildViewById(rootView, (id = R.id.firstDivider))) != null && (secondDivider = ViewBindings.findChildViewById(rootView, (id = R.id.secondDivider))) != null) {
                                                                // This is reached only when all sixteen children
                                                                // were found. The cast requires the root to be a
                                                                // ConstraintLayout and throws ClassCastException
                                                                // otherwise.
                                                                return new FragmentChatSettingBinding((ConstraintLayout) rootView, contentGroup, avatarImage, logoImage, labelGroupBinding, loadingView, statusBarPlaceholder, firstPreferenceItem, secondPreferenceItem, thirdPreferenceItem, fourthPreferenceItem, fifthPreferenceItem, titleBar, firstMetaText, secondMetaText, firstDivider, secondDivider);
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
        // The message carries the full package:type/entry resource name of whichever id was last
        // assigned, which is the first lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
