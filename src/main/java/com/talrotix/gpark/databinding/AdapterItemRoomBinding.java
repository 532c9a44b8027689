/*
 * Binds a room list item: a ConstraintLayout root with nested layouts, four ShapeableImageViews, a
 * LottieAnimationView and four MetaTextViews. inflate builds the tree and passes it to bind. bind
 * resolves thirteen children by ID in a fixed order, then constructs the binding. If a lookup
 * fails, bind throws a NullPointerException naming the first missing resource. Several fields are
 * found under IDs that differ from their field names: image1 and image2 under roomImage1 and
 * roomImage2, and text1 and text3 under roomText1 and roomText3. Editing the layout must keep
 * those IDs.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterItemRoomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by ID like every other child, so it is a descendant of rootView, not the root itself.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * Resolved from the view with ID roomImage1.
     */
    @NonNull
    public final ShapeableImageView image1;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Resolved from the view with ID roomImage2; image3 and image4 use IDs matching their names.
     */
    @NonNull
    public final ShapeableImageView image2;

    @NonNull
    public final ShapeableImageView image3;

    @NonNull
    public final ShapeableImageView image4;

    @NonNull
    public final RelativeLayout layoutTwo;

    /**
     * Resolved from roomText1; text3 likewise comes from roomText3, while text2 and text4 use
     * matching IDs.
     */
    @NonNull
    public final MetaTextView text1;

    @NonNull
    public final MetaTextView text2;

    @NonNull
    public final MetaTextView text3;

    @NonNull
    public final MetaTextView text4;

    public AdapterItemRoomBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout innerLayout, @NonNull ShapeableImageView image1,
                                  @NonNull LottieAnimationView animation, @NonNull LinearLayout labelLayout,
                                  @NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView image2,
                                  @NonNull ShapeableImageView image3, @NonNull ShapeableImageView image4,
                                  @NonNull RelativeLayout layoutTwo, @NonNull MetaTextView text1,
                                  @NonNull MetaTextView text2, @NonNull MetaTextView text3,
                                  @NonNull MetaTextView text4) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.image1 = image1;
        this.animation = animation;
        this.labelLayout = labelLayout;
        this.relativeLayout = relativeLayout;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.layoutTwo = layoutTwo;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; with no parent, the root receives no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below. The parent, when given, still lets the inflater build
        // LayoutParams from the root's attributes.
        View root = inflater.inflate(R.layout.adapter_item_room, parent, false);
        // A true attachToParent combined with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemRoomBinding bind(@NonNull View rootView) {

        // Updated before each of the thirteen lookups, so after a break it still identifies the
        // lookup that failed.
        int id;
        missingId:
        {
            // The lookup order decides which ID is reported when several are missing. innerLayout
            // is checked first, so its absence hides any later gaps.
            id = R.id.innerLayout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // image1 comes from roomImage1, so a failure here reports roomImage1.
            id = R.id.roomImage1;
            ShapeableImageView image1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.animation;
            // The view under this ID must be a LottieAnimationView; any other type fails this cast
            // with ClassCastException.
            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.labelLayout;
            LinearLayout labelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // image2 comes from roomImage2, and a failure names that ID.
            id = R.id.roomImage2;
            ShapeableImageView image2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ShapeableImageView image3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            ShapeableImageView image4 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.layoutTwo;
            RelativeLayout layoutTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            // text1 comes from roomText1, not from an ID named text1.
            id = R.id.roomText1;
            MetaTextView text1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            MetaTextView text2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // text3 comes from roomText3, while text2 and text4 above and below use matching IDs.
            id = R.id.roomText3;
            MetaTextView text3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            MetaTextView text4 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            // The root is cast only after all thirteen children resolve, so a wrong root type
            // gives ClassCastException instead of the missing-view message.
            return new AdapterItemRoomBinding((ConstraintLayout) rootView, innerLayout, image1,
                    animation, labelLayout, relativeLayout, image2, image3, image4, layoutTwo,
                    text1, text2, text3, text4);
        }
        // For example, if every view through layoutTwo is found but roomText1 is not, id is
        // R.id.roomText1 here. The text2, roomText3 and text4 lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
