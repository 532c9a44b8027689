/*
 * Binds the dialog_live_room_introduce layout, which has a ConstraintLayout root holding a title,
 * an icon and five numbered text views. inflate turns the layout into views and passes the root to
 * bind. bind looks up the seven children in a fixed order: title, icon, then contentText1 to
 * contentText5. The first absent id ends the search and is reported by full resource name in a
 * NullPointerException; otherwise every field is filled in one constructor call.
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

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * DialogLiveRoomIntroduceBinding 是直播间介绍对话框布局的视图绑定类。
 */
public final class DialogLiveRoomIntroduceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MetaTextView titleText;
    public final ImageView iconImage;
    /**
     * The five content fields follow bind's lookup order, contentText1 first.
     */
    public final MetaTextView contentText1;
    public final MetaTextView contentText2;
    public final MetaTextView contentText3;
    public final MetaTextView contentText4;
    public final MetaTextView contentText5;

    public DialogLiveRoomIntroduceBinding(ConstraintLayout root, MetaTextView titleText, ImageView iconImage, MetaTextView contentText1, MetaTextView contentText2, MetaTextView contentText3, MetaTextView contentText4, MetaTextView contentText5) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentText1 = contentText1;
        this.contentText2 = contentText2;
        this.contentText3 = contentText3;
        this.contentText4 = contentText4;
        this.contentText5 = contentText5;
    }

    public static DialogLiveRoomIntroduceBinding bind(View view) {
        // Example: if liveContentText3 is missing, titleText, iconImage, contentText1 and
        // contentText2 are found, id is set to R.id.liveContentText3, its check fails, and the
        // message ends in id/liveContentText3. The last two are never looked up.
        int id = R.id.liveTitleText;
        MetaTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.liveIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.id.liveContentText1;
                MetaTextView contentText1 = ViewBindings.findChildViewById(view, id);
                if (contentText1 != null) {
                    id = R.id.liveContentText2;
                    MetaTextView contentText2 = ViewBindings.findChildViewById(view, id);
                    if (contentText2 != null) {
                        id = R.id.liveContentText3;
                        MetaTextView contentText3 = ViewBindings.findChildViewById(view, id);
                        if (contentText3 != null) {
                            id = R.id.liveContentText4;
                            MetaTextView contentText4 = ViewBindings.findChildViewById(view, id);
                            if (contentText4 != null) {
                                id = R.id.liveContentText5;
                                MetaTextView contentText5 = ViewBindings.findChildViewById(view, id);
                                if (contentText5 != null) {
                                    // Reached only when all seven lookups returned non-null; the
                                    // root is cast here, so a root that is not a ConstraintLayout
                                    // fails with ClassCastException.
                                    return new DialogLiveRoomIntroduceBinding((ConstraintLayout) view, titleText, iconImage, contentText1, contentText2, contentText3, contentText4, contentText5);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogLiveRoomIntroduceBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // layout attributes are not turned into LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogLiveRoomIntroduceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams; attaching is done separately so that the binding's
        // root is the inflated layout, not parent.
        View view = inflater.inflate(R.layout.dialog_live_room_introduce, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
