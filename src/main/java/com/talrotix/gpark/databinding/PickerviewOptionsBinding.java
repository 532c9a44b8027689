/*
 * Binds the views of the pickerview_options layout: a LinearLayout root with three WheelView
 * children and an inner LinearLayout. The inflate overloads inflate that layout and pass it to
 * bind. bind finds the four children in order and constructs the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first missing id.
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

public final class PickerviewOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WheelView wheelView1;
    @NonNull
    public final WheelView wheelView2;
    @NonNull
    public final WheelView wheelView3;

    /**
     * Arguments arrive in bind's lookup order (three wheels, then the inner layout), which differs
     * from the order the fields are declared in.
     */
    public PickerviewOptionsBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelView1, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3, @NonNull LinearLayout linearLayout) {
        this.root = rootView;
        this.wheelView1 = wheelView1;
        this.wheelView2 = wheelView2;
        this.wheelView3 = wheelView3;
        this.linearLayout = linearLayout;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // parent without adding the view. The explicit addView then attaches it only when asked,
        // and for that parent must be non-null.
        View root = inflater.inflate(R.layout.pickerview_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewOptionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // A failed lookup breaks here with id still set. For example, if firstOptionsWheel and
        // secondOptionsWheel exist but thirdOptionsWheel does not, the exception names
        // thirdOptionsWheel and optionsPickerLayout is never checked.
        missingId: {
            id = R.id.firstOptionsWheel;
            WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView1 == null) {
                break missingId;
            }

            id = R.id.secondOptionsWheel;
            WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView2 == null) {
                break missingId;
            }

            id = R.id.thirdOptionsWheel;
            WheelView wheelView3 = ViewBindings.findChildViewById(rootView, id);
            if (wheelView3 == null) {
                break missingId;
            }

            id = R.id.optionsPickerLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            return new PickerviewOptionsBinding((LinearLayout) rootView, wheelView1, wheelView2,
                    wheelView3, linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
