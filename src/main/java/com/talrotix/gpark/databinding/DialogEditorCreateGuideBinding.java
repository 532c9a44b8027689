/*
 * Holds typed references to the views of the dialog_editor_create_guide layout, so callers can
 * reach them without doing their own lookups. The inflate overloads build the layout from a
 * LayoutInflater and hand the resulting root to bind. bind looks up nineteen required children by
 * resource id, casts each to its expected type and passes them, with the root, to the constructor.
 * Every field is final and set once, so a binding stays tied to the view tree it was built from.
 * Any missing child makes bind throw instead of returning a partial binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogEditorCreateGuideBinding implements ViewBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView buttonText;
    /**
     * Refers to the same ConstraintLayout object as rootLayout, because bind passes the root view
     * for both constructor slots; it is not a separate child.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView backImage;
    /**
     * The inflated top-level view, returned by getRoot; it must be a ConstraintLayout or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MetaTextView descriptionText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final MetaTextView nameText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MetaTextView hintText;
    @NonNull
    public final ShapeableImageView thumbImage;
    @NonNull
    public final MetaTextView subtitleText;
    /**
     * Bound to the view with id guide_title_text, not title_text; messageText, subtitleText and
     * actionText likewise use the guide_ prefixed ids.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout sideLayout;

    /**
     * Stores each view in its field, but the parameter order differs from the field order. A
     * caller must follow this signature, where the first argument is the root and the sixth is the
     * container layout; bind sets both to the same object.
     */
    public DialogEditorCreateGuideBinding(@NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7, @NonNull CardView cardView2, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull MetaTextView metaTextView, @NonNull MetaTextView metaTextView2, @NonNull MetaTextView metaTextView3, @NonNull MetaTextView metaTextView4, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootLayout = constraintLayout2;
        this.topLayout = constraintLayout3;
        this.middleLayout = constraintLayout4;
        this.bottomLayout = constraintLayout5;
        this.sideLayout = constraintLayout6;
        this.containerLayout = constraintLayout7;
        this.cardView = cardView2;
        this.avatarImage = shapeableImageView;
        this.iconImage = imageView;
        this.thumbImage = shapeableImageView2;
        this.closeImage = imageView2;
        this.backImage = imageView3;
        this.logoImage = imageView4;
        this.titleText = textView;
        this.messageText = textView2;
        this.nameText = metaTextView;
        this.subtitleText = metaTextView2;
        this.descriptionText = metaTextView3;
        this.hintText = metaTextView4;
        this.actionText = textView3;
        this.buttonText = textView4;
    }

    /**
     * Inflates with no parent, so nothing is attached and the layout parameters declared on the
     * layout's root are not resolved against any container.
     */
    @NonNull
    public static DialogEditorCreateGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * z asks for the new view to be added to viewGroup; when z is true, viewGroup must be
     * non-null, since addView is called on it directly.
     */
    @NonNull
    public static DialogEditorCreateGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation always passes false for attaching, even when a parent is given, so the parent
        // only supplies layout parameters. Attaching is left to the explicit addView below, which
        // means the inflated root itself, rather than the parent that LayoutInflater would return,
        // goes to bind.
        View inflate = layoutInflater.inflate(R.layout.dialog_editor_create_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required child below view in a fixed order and builds the binding only if all
     * are found. view must be a ConstraintLayout, because it is cast to one and used as both the
     * root and the container layout.
     */
    @NonNull
    public static DialogEditorCreateGuideBinding bind(@NonNull View view) {
        // i always holds the id of the lookup just tried, so a null result falls through the
        // nested ifs to the throw with that id. For example, if close_image is absent, the chain
        // stops there with i equal to R.id.close_image, and the message ends with that id's full
        // resource name.
        int i = R.id.top_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.middle_layout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.bottom_layout;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.side_layout;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout4 != null) {
                        // the root view also serves as the container layout
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) view;
                        // If a view is found under an id but is of another class, the cast throws
                        // ClassCastException rather than reaching the final NullPointerException.
                        i = R.id.cardView;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
                        if (cardView2 != null) {
                            i = R.id.avatar_image;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                            if (shapeableImageView != null) {
                                i = R.id.icon_image;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.thumb_image;
                                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                    if (shapeableImageView2 != null) {
                                        i = R.id.close_image;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.back_image;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView3 != null) {
                                                i = R.id.logo_image;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView4 != null) {
                                                    i = R.id.guide_title_text;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView != null) {
                                                        i = R.id.guide_message_text;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView2 != null) {
                                                            i = R.id.name_text;
                                                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                            if (metaTextView != null) {
                                                                i = R.id.guide_subtitle_text;
                                                                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                if (metaTextView2 != null) {
                                                                    i = R.id.description_text;
                                                                    MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (metaTextView3 != null) {
                                                                        i = R.id.hint_text;
                                                                        MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (metaTextView4 != null) {
                                                                            i = R.id.guide_action_text;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView3 != null) {
                                                                                i = R.id.button_text;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView4 != null) {
                                                                                    // constraintLayout5, the root view, fills both the
                                                                                    // first and the sixth arguments, so rootLayout and
                                                                                    // containerLayout end up as the same object.
                                                                                    return new DialogEditorCreateGuideBinding(constraintLayout5, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, cardView2, shapeableImageView, imageView, shapeableImageView2, imageView2, imageView3, imageView4, textView, textView2, metaTextView, metaTextView2, metaTextView3, metaTextView4, textView3, textView4);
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
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // package:type/name form, and throws Resources.NotFoundException if view's resources do
        // not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Satisfies ViewBinding with the root typed as ConstraintLayout; it is the same view that bind
     * received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
