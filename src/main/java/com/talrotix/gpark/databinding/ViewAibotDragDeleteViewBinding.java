/*
 * Gives typed access to a LinearLayout holding a LottieAnimationView and a MetaTextView. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds the animation view
 * and the text view and stores the root twice, as rootView and as container.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewAibotDragDeleteViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    /**
     * The same LinearLayout instance as rootView.
     */
    public final LinearLayout container;
    public final MetaTextView textView;

    public ViewAibotDragDeleteViewBinding(LinearLayout rootView, LottieAnimationView animationView, LinearLayout container, MetaTextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.container = container;
        this.textView = textView;
    }

    public static ViewAibotDragDeleteViewBinding bind(View rootView) {
        // i is set to each ID just before its lookup, so on fall-through it names the view that
        // was not found: animationView if that lookup fails, otherwise textView.
        int i = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
        if (lottieAnimationView != null) {
            // The root is cast only after the animation view is found. A root of another type
            // therefore throws ClassCastException here, before textView is checked.
            LinearLayout linearLayout = (LinearLayout) rootView;
            i = R.id.textView;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
            if (metaTextView != null) {
                // The root LinearLayout is passed as both rootView and container, so the two
                // fields always refer to one object.
                return new ViewAibotDragDeleteViewBinding(linearLayout, lottieAnimationView, linearLayout, metaTextView);
            }
        }
        // Builds the message from the full resource name, for example one ending in id/textView,
        // rather than the integer ID.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewAibotDragDeleteViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewAibotDragDeleteViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the LinearLayout root for bind instead of the
        // parent. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_aibot_drag_delete_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
