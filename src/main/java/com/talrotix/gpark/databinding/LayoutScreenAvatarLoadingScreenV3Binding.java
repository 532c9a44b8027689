/*
 * Binds the third avatar loading screen layout to typed fields. It follows the same
 * inflate-then-bind path as the other bindings: inflate builds the tree, and bind looks up eleven
 * required children one by one and casts the root to MotionLayout. A CardView takes the place of a
 * FrameLayout, and there is a fourth image. The image ids do not map to fields of the same number.
 * Any missing child aborts binding with a NullPointerException naming its id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutScreenAvatarLoadingScreenV3Binding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot; it must be a MotionLayout or the cast
     * in bind fails.
     */
    public final MotionLayout motionLayout;
    public final ConstraintLayout constraintLayout;
    /**
     * Holds loadingCardView, which must be an androidx CardView for the cast in bind to succeed.
     */
    public final CardView cardView;
    public final ImageView imageView1;
    /**
     * Holds loadingImage4, not loadingImage2, because bind passes the fourth image as the second
     * image argument.
     */
    public final ImageView imageView2;
    /**
     * Holds loadingImage2.
     */
    public final ImageView imageView3;
    /**
     * Holds loadingImage3.
     */
    public final ImageView imageView4;
    public final LinearLayout linearLayout;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceHolderView;
    public final TextView textView1;
    public final TextView textView2;
    public final View view;

    /**
     * Plain assignment with no checks; bind is the path that guarantees every argument is
     * non-null.
     */
    public LayoutScreenAvatarLoadingScreenV3Binding(MotionLayout motionLayout, ConstraintLayout constraintLayout, CardView cardView, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, EpoxyRecyclerView epoxyRecyclerView, StatusBarPlaceHolderView statusBarPlaceHolderView, TextView textView1, TextView textView2, View view) {
        this.motionLayout = motionLayout;
        this.constraintLayout = constraintLayout;
        this.cardView = cardView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout = linearLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.statusBarPlaceHolderView = statusBarPlaceHolderView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.view = view;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no container to apply to, and
     * the view is returned unattached.
     */
    public static LayoutScreenAvatarLoadingScreenV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached first and attaches only when asked, so the root can still take layout
     * params from parent. Passing true with a null parent fails at addView.
     */
    public static LayoutScreenAvatarLoadingScreenV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_screen_avatar_loading_screen_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order, and id always holds the id of the lookup in progress. When
     * a view is missing, control drops out of every nested if to the throw, with id naming the
     * first absent view.
     */
    public static LayoutScreenAvatarLoadingScreenV3Binding bind(View rootView) {
        int id = R.id.loadingConstraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.loadingCardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.loadingImage1;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    // loadingImage4 is looked up second. The lookup order only decides which id is
                    // reported when several views are missing; the field each view lands in
                    // follows the constructor argument order.
                    id = R.id.loadingImage4;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.loadingImage2;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView3 != null) {
                            id = R.id.loadingImage3;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView4 != null) {
                                id = R.id.loadingLinearLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout != null) {
                                    id = R.id.loadingRecyclerView;
                                    EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (epoxyRecyclerView != null) {
                                        id = R.id.loadingStatusBar;
                                        StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                        if (statusBarPlaceHolderView != null) {
                                            id = R.id.loadingText1;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView != null) {
                                                id = R.id.loadingText2;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView2 != null) {
                                                    id = R.id.loadingView;
                                                    View found = ViewBindings.findChildViewById(rootView, id);
                                                    if (found != null) {
                                                        // Argument order maps the ids to fields as
                                                        // loadingImage1, loadingImage4, loadingImage2,
                                                        // loadingImage3 for imageView1 to imageView4.
                                                        return new LayoutScreenAvatarLoadingScreenV3Binding((MotionLayout) rootView, constraintLayout, cardView, imageView, imageView2, imageView3, imageView4, linearLayout, epoxyRecyclerView, statusBarPlaceHolderView, textView, textView2, found);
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
        // For example, with the layout lacking loadingText2, every earlier check passes, id is
        // R.id.loadingText2, and that name is appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public MotionLayout getRoot() {
        return this.motionLayout;
    }
}
