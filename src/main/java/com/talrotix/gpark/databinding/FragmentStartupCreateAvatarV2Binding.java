/*
 * Binds the avatar-creation startup screen: a content layout, an avatar container, six option
 * image views, a title bar and three MetaTextView labels. inflate builds
 * R.layout.fragment_startup_create_avatar_v2, and bind resolves the twelve children in declaration
 * order. Once all are present, bind casts the root to ConstraintLayout. If a lookup returns null,
 * the chain stops and the thrown message names that view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentStartupCreateAvatarV2Binding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A child container found by the createAvatarContentLayout ID, separate from root.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout avatarLayout;
    /**
     * The six option images are separate fields, not an array, so code that treats them as a group
     * must list all six. optionImage1 to optionImage6 map to the IDs with the same numbers.
     */
    public final ImageView optionImage1;
    public final ImageView optionImage2;
    public final ImageView optionImage3;
    public final ImageView optionImage4;
    public final ImageView optionImage5;
    public final ImageView optionImage6;
    public final TitleBarLayout titleBar;
    public final MetaTextView subtitleText;
    public final MetaTextView descriptionText;
    public final MetaTextView confirmText;

    /**
     * Six ImageView parameters in a row mean that an ordering slip swaps option images silently.
     */
    public FragmentStartupCreateAvatarV2Binding(ConstraintLayout root, ConstraintLayout contentLayout,
            ConstraintLayout avatarLayout, ImageView optionImage1, ImageView optionImage2,
            ImageView optionImage3, ImageView optionImage4, ImageView optionImage5,
            ImageView optionImage6, TitleBarLayout titleBar, MetaTextView subtitleText,
            MetaTextView descriptionText, MetaTextView confirmText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.avatarLayout = avatarLayout;
        this.optionImage1 = optionImage1;
        this.optionImage2 = optionImage2;
        this.optionImage3 = optionImage3;
        this.optionImage4 = optionImage4;
        this.optionImage5 = optionImage5;
        this.optionImage6 = optionImage6;
        this.titleBar = titleBar;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.confirmText = confirmText;
    }

    public static FragmentStartupCreateAvatarV2Binding bind(View rootView) {
        // Only the content layout uses a screen-prefixed ID. titleBar, subtitleText,
        // descriptionText and confirmText are plain IDs that the enter-name binding also looks up,
        // so renaming one in a single layout keeps the R constant alive for the other and shows up
        // only as a bind failure at runtime.
        int id = R.id.createAvatarContentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.avatarLayout;
            ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout != null) {
                // The options are checked in order from 1 to 6. With options 4 and 6 both absent,
                // the error names optionImage4 and option 6 is never checked.
                id = R.id.optionImage1;
                ImageView optionImage1 = ViewBindings.findChildViewById(rootView, id);
                if (optionImage1 != null) {
                    id = R.id.optionImage2;
                    ImageView optionImage2 = ViewBindings.findChildViewById(rootView, id);
                    if (optionImage2 != null) {
                        id = R.id.optionImage3;
                        ImageView optionImage3 = ViewBindings.findChildViewById(rootView, id);
                        if (optionImage3 != null) {
                            id = R.id.optionImage4;
                            ImageView optionImage4 = ViewBindings.findChildViewById(rootView, id);
                            if (optionImage4 != null) {
                                id = R.id.optionImage5;
                                ImageView optionImage5 = ViewBindings.findChildViewById(rootView, id);
                                if (optionImage5 != null) {
                                    id = R.id.optionImage6;
                                    ImageView optionImage6 = ViewBindings.findChildViewById(rootView, id);
                                    if (optionImage6 != null) {
                                        // The title bar and labels are searched only after all six
                                        // options were found.
                                        id = R.id.titleBar;
                                        TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                                        if (titleBar != null) {
                                            id = R.id.subtitleText;
                                            MetaTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleText != null) {
                                                id = R.id.descriptionText;
                                                MetaTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                                if (descriptionText != null) {
                                                    id = R.id.confirmText;
                                                    MetaTextView confirmText = ViewBindings.findChildViewById(rootView, id);
                                                    if (confirmText != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The cast throws ClassCastException if
                                                        // the layout root is not a ConstraintLayout.
                                                        return new FragmentStartupCreateAvatarV2Binding((ConstraintLayout) rootView, contentLayout, avatarLayout, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, titleBar, subtitleText, descriptionText, confirmText);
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
        // id holds the lookup that returned null, and getResourceName expands it to the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentStartupCreateAvatarV2Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentStartupCreateAvatarV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than parent;
        // attaching, when asked for, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_startup_create_avatar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
