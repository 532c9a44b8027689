/*
 * Binds the views of the pickerview_time layout: a LinearLayout root, six WheelView children and
 * an inner LinearLayout. The inflate overloads inflate that layout and hand the result to bind,
 * and bind can also wrap a view inflated elsewhere. bind checks the seven children in a fixed
 * order and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.wheelview.view.WheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class PickerviewTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WheelView wheelView1;
    @NonNull
    public final WheelView wheelView2;
    @NonNull
    public final WheelView wheelView3;
    @NonNull
    public final WheelView wheelView4;
    @NonNull
    public final WheelView wheelView5;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final WheelView wheelView6;

    /**
     * Argument order follows the lookups in bind: five wheels, then the inner layout, then the
     * sixth wheel. So linearLayout sits between wheelView5 and wheelView6 rather than in field
     * order.
     */
    public PickerviewTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelView1, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3, @NonNull WheelView wheelView4, @NonNull WheelView wheelView5, @NonNull LinearLayout linearLayout, @NonNull WheelView wheelView6) {
        this.root = rootView;
        this.wheelView1 = wheelView1;
        this.wheelView2 = wheelView2;
        this.wheelView3 = wheelView3;
        this.wheelView4 = wheelView4;
        this.wheelView5 = wheelView5;
        this.linearLayout = linearLayout;
        this.wheelView6 = wheelView6;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so parent contributes only layout parameters. addView
        // below attaches the view, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.pickerview_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id naming that child. With the first
        // four wheels present and fifthTimeWheel missing, the message names fifthTimeWheel, and
        // timePickerLayout and sixthTimeWheel are never looked up.
        missingId: {
            id = R.id.firstTimeWheel;
            WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView1 == null) {
                break missingId;
            }

            id = R.id.secondTimeWheel;
            WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView2 == null) {
                break missingId;
            }

            id = R.id.thirdTimeWheel;
            WheelView wheelView3 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView3 == null) {
                break missingId;
            }

            id = R.id.fourthTimeWheel;
            WheelView wheelView4 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView4 == null) {
                break missingId;
            }

            id = R.id.fifthTimeWheel;
            WheelView wheelView5 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView5 == null) {
                break missingId;
            }

            // The inner layout is checked before the sixth wheel, so if both are missing the
            // exception reports timePickerLayout.
            id = R.id.timePickerLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.sixthTimeWheel;
            WheelView wheelView6 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView6 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new PickerviewTimeBinding((LinearLayout) rootView, wheelView1, wheelView2,
                    wheelView3, wheelView4, wheelView5, linearLayout, wheelView6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
