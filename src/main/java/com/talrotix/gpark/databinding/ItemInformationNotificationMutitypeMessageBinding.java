/*
 * Binds the views of the item_information_notification_mutitype_message layout, whose root is a
 * RelativeLayout, to typed final fields so callers reach nine child views without repeated
 * lookups. Callers either use one of the two inflate methods, which always end in bind, or pass an
 * already inflated root to bind directly. bind resolves each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The constructor only stores
 * the references bind found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Each instance holds references into one inflated view tree, and its fields are final and set
 * once, so a different root needs a new binding.
 */
public final class ItemInformationNotificationMutitypeMessageBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final RelativeLayout contentLayout;
    public final LottieAnimationView animationView;
    public final LinearLayout linearContainer;
    public final MetaTextView metaTextView;
    public final TextView primaryTextView;
    public final TextView quaternaryTextView;
    public final TextView secondaryTextView;
    public final TextView tertiaryTextView;
    public final RelativeLayout root;

    /**
     * Looks up metaTextView, linearContainer, animationView, the four text views, constraintLayout
     * and contentLayout, in that order. The search runs below view, so view itself is never
     * matched; it must be a RelativeLayout or the final cast fails.
     */
    public static ItemInformationNotificationMutitypeMessageBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // out of the nested ifs, id still holds the id that failed.
        int id = R.id.metaTextView;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
        if (metaTextView != null) {
            id = R.id.linearContainer;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearContainer != null) {
                id = R.id.animationView;
                LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (animationView != null) {
                    id = R.id.primaryTextView;
                    TextView primaryTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (primaryTextView != null) {
                        id = R.id.secondaryTextView;
                        TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (secondaryTextView != null) {
                            id = R.id.tertiaryTextView;
                            TextView tertiaryTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tertiaryTextView != null) {
                                id = R.id.quaternaryTextView;
                                TextView quaternaryTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (quaternaryTextView != null) {
                                    id = R.id.constraintLayout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout != null) {
                                        id = R.id.contentLayout;
                                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (contentLayout != null) {
                                            // The arguments follow the constructor's parameter
                                            // order, which differs from the field declaration
                                            // order. Swapping two of the same-typed text views
                                            // here would still compile but would bind the wrong
                                            // views.
                                            return new ItemInformationNotificationMutitypeMessageBinding((RelativeLayout) view, metaTextView, linearContainer, animationView, primaryTextView, secondaryTextView, tertiaryTextView, quaternaryTextView, constraintLayout, contentLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a layout without
        // tertiaryTextView ends here with id equal to R.id.tertiaryTextView, and getResourceName
        // turns that id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemInformationNotificationMutitypeMessageBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ItemInformationNotificationMutitypeMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only shapes the layout params
        // and the call returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_information_notification_mutitype_message, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Performs no checks of its own; the guarantee that every field is non-null comes from bind.
     */
    public ItemInformationNotificationMutitypeMessageBinding(RelativeLayout rootView, MetaTextView metaTextView, LinearLayout linearContainer, LottieAnimationView animationView, TextView primaryTextView, TextView secondaryTextView, TextView tertiaryTextView, TextView quaternaryTextView, ConstraintLayout constraintLayout, RelativeLayout contentLayout) {
        this.root = rootView;
        this.metaTextView = metaTextView;
        this.linearContainer = linearContainer;
        this.animationView = animationView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.tertiaryTextView = tertiaryTextView;
        this.quaternaryTextView = quaternaryTextView;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
    }
}
