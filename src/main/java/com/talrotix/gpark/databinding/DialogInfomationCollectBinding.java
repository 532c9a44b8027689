/*
 * Holds typed references to the views of the dialog_infomation_collect layout and builds them from
 * an inflated tree. inflate turns the layout into views, optionally adds the root to a parent,
 * then hands the root to bind. bind looks up twenty child views by id in a fixed order and stops
 * at the first one that is absent. Only when every lookup succeeds is the root cast to FrameLayout
 * and all references stored in final fields; otherwise a NullPointerException names the missing
 * id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cncoderx.wheelview.Wheel3DView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * DialogInfomationCollectBinding 是信息收集对话框布局的视图绑定类。
 */
public final class DialogInfomationCollectBinding implements ViewBinding {
    /**
     * The view bind was given, not a lookup result; bind casts it to FrameLayout, so the layout's
     * top view must be a FrameLayout or that cast throws ClassCastException.
     */
    public final FrameLayout root;
    /**
     * bind checks each of the fields below for null before construction, so a binding built
     * through bind never holds a null here; the public constructor itself performs no such check.
     */
    public final LinearLayout contentLayout;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final FrameLayout maskFrame;
    public final ImageView iconImage;
    public final LinearLayout optionLayout;
    public final LinearLayout rowLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout buttonLayout;
    public final MetaTextView titleText;
    public final MetaTextView subtitleText;
    public final MetaTextView hintText;
    public final MetaTextView cancelText;
    public final MetaTextView confirmText;
    /**
     * The five numbered labels are resolved one after another in number order, so if several are
     * absent the error reports the lowest-numbered one.
     */
    public final MetaTextView labelText1;
    public final MetaTextView labelText2;
    public final MetaTextView labelText3;
    public final MetaTextView labelText4;
    public final MetaTextView labelText5;
    /**
     * Looked up last in bind, so its absence is only reported when all nineteen earlier views were
     * found.
     */
    public final Wheel3DView wheelView;

    /**
     * Stores the given references as they are, with no checks or lookups. Many parameters share a
     * type, so a swapped argument at a call site would still compile.
     */
    public DialogInfomationCollectBinding(FrameLayout root, LinearLayout contentLayout, FrameLayout topFrame, FrameLayout bottomFrame, FrameLayout maskFrame, ImageView iconImage, LinearLayout optionLayout, LinearLayout rowLayout, LinearLayout footerLayout, LinearLayout buttonLayout, MetaTextView titleText, MetaTextView subtitleText, MetaTextView hintText, MetaTextView cancelText, MetaTextView confirmText, MetaTextView labelText1, MetaTextView labelText2, MetaTextView labelText3, MetaTextView labelText4, MetaTextView labelText5, Wheel3DView wheelView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.maskFrame = maskFrame;
        this.iconImage = iconImage;
        this.optionLayout = optionLayout;
        this.rowLayout = rowLayout;
        this.footerLayout = footerLayout;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.wheelView = wheelView;
    }

    /**
     * Resolves each required child of view by resource id; view may come from inflate or from
     * elsewhere, as long as it contains every id and is a FrameLayout.
     */
    public static DialogInfomationCollectBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // was not found, which the code after the nested ifs uses for the error message.
        int id = R.id.infoContentLayout;
        // ViewBindings.findChildViewById searches the descendants of view and returns null when
        // none has the id, which is what every check below tests for.
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.infoTopFrame;
            FrameLayout topFrame = ViewBindings.findChildViewById(view, id);
            if (topFrame != null) {
                id = R.id.infoBottomFrame;
                FrameLayout bottomFrame = ViewBindings.findChildViewById(view, id);
                if (bottomFrame != null) {
                    id = R.id.infoMaskFrame;
                    FrameLayout maskFrame = ViewBindings.findChildViewById(view, id);
                    if (maskFrame != null) {
                        id = R.id.infoIconImage;
                        ImageView iconImage = ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = R.id.infoOptionLayout;
                            LinearLayout optionLayout = ViewBindings.findChildViewById(view, id);
                            if (optionLayout != null) {
                                id = R.id.infoRowLayout;
                                LinearLayout rowLayout = ViewBindings.findChildViewById(view, id);
                                if (rowLayout != null) {
                                    id = R.id.infoFooterLayout;
                                    LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                    if (footerLayout != null) {
                                        id = R.id.infoButtonLayout;
                                        LinearLayout buttonLayout = ViewBindings.findChildViewById(view, id);
                                        if (buttonLayout != null) {
                                            id = R.id.infoTitleText;
                                            MetaTextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                id = R.id.infoSubtitleText;
                                                MetaTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    id = R.id.infoHintText;
                                                    MetaTextView hintText = ViewBindings.findChildViewById(view, id);
                                                    if (hintText != null) {
                                                        id = R.id.infoCancelText;
                                                        MetaTextView cancelText = ViewBindings.findChildViewById(view, id);
                                                        if (cancelText != null) {
                                                            id = R.id.infoConfirmText;
                                                            MetaTextView confirmText = ViewBindings.findChildViewById(view, id);
                                                            if (confirmText != null) {
                                                                id = R.id.infoLabelText1;
                                                                MetaTextView labelText1 = ViewBindings.findChildViewById(view, id);
                                                                if (labelText1 != null) {
                                                                    id = R.id.infoLabelText2;
                                                                    MetaTextView labelText2 = ViewBindings.findChildViewById(view, id);
                                                                    if (labelText2 != null) {
                                                                        id = R.id.infoLabelText3;
                                                                        MetaTextView labelText3 = ViewBindings.findChildViewById(view, id);
                                                                        if (labelText3 != null) {
                                                                            id = R.id.infoLabelText4;
                                                                            MetaTextView labelText4 = ViewBindings.findChildViewById(view, id);
                                                                            if (labelText4 != null) {
                                                                                id = R.id.infoLabelText5;
                                                                                MetaTextView labelText5 = ViewBindings.findChildViewById(view, id);
                                                                                if (labelText5 != null) {
                                                                                    id = R.id.infoWheelView;
                                                                                    Wheel3DView wheelView = ViewBindings.findChildViewById(view, id);
                                                                                    if (wheelView != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the cast comes last, so a missing child is
                                                                                        // reported before a wrong root type would be.
                                                                                        return new DialogInfomationCollectBinding((FrameLayout) view, contentLayout, topFrame, bottomFrame, maskFrame, iconImage, optionLayout, rowLayout, footerLayout, buttonLayout, titleText, subtitleText, hintText, cancelText, confirmText, labelText1, labelText2, labelText3, labelText4, labelText5, wheelView);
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
        }
        // Example: if infoTopFrame is absent, contentLayout was found, id was set to
        // R.id.infoTopFrame, the second check fails and control falls out of the nest here.
        // getResourceName then turns that integer into the full package:id/infoTopFrame name.
        String missingId = view.getResources().getResourceName(id);
        // The failure is an unchecked exception, so callers are not forced to catch it, and a
        // layout without a required view fails at bind time rather than later through a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so no LayoutParams come from a container and the root is left
     * detached for the caller to place.
     */
    public static DialogInfomationCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, the same object bind received.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; with true, parent.addView is called on
     * it directly.
     */
    public static DialogInfomationCollectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when attaching: the parent only supplies LayoutParams
        // for the root, and the inflater then returns the layout's own root rather than the
        // parent.
        View view = inflater.inflate(R.layout.dialog_infomation_collect, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so when a required view is missing the root has already been
        // added to the parent before the exception propagates.
        return bind(view);
    }
}
