/*
 * Inflates or wraps the fragment_pay layout, whose root is a LinearLayout, and exposes eight
 * required child views as final fields: four EditText inputs, one LinearLayout container and three
 * TextViews. The inflate overloads end in bind, which finds each view by id in one fixed sequence
 * and throws a NullPointerException naming the first id it cannot resolve, so a binding is only
 * returned with all eight fields non-null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentPayBinding implements ViewBinding {
    /**
     * Comes from casting the view passed to bind; if that view is not a LinearLayout the cast
     * throws ClassCastException.
     */
    public final LinearLayout rootView;

    public final EditText amountInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final LinearLayout payMethodLayout;
    public final EditText remarkInput;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView titleView;

    public FragmentPayBinding(LinearLayout rootView,
            EditText amountInput,
            EditText nameInput,
            EditText phoneInput,
            LinearLayout payMethodLayout,
            EditText remarkInput,
            TextView subtitleView,
            TextView priceView,
            TextView titleView) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.payMethodLayout = payMethodLayout;
        this.remarkInput = remarkInput;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPayBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach: the returned root has no parent
        // and gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static FragmentPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view equal to the layout's own root, which is
        // what bind expects; attaching, when asked for, follows as a separate addView on the
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPayBinding bind(View rootView) {
        int id;
        // Each step runs only if the one before found its view, and id keeps the id of the step in
        // progress; a view of the wrong class under one of these ids fails with ClassCastException
        // at the assignment instead of reaching the error below.
        id = R.id.amountInput;
        EditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput != null) {
            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput != null) {
                id = R.id.phoneInput;
                EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                if (phoneInput != null) {
                    id = R.id.payMethodLayout;
                    LinearLayout payMethodLayout = ViewBindings.findChildViewById(rootView, id);
                    if (payMethodLayout != null) {
                        id = R.id.remarkInput;
                        EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
                        if (remarkInput != null) {
                            id = R.id.subtitleView;
                            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = R.id.priceView;
                                TextView priceView = ViewBindings.findChildViewById(rootView, id);
                                if (priceView != null) {
                                    id = R.id.titleView;
                                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                    if (titleView != null) {
                                        // Reached only after all eight lookups returned non-null,
                                        // with arguments in the constructor's parameter order.
                                        return new FragmentPayBinding((LinearLayout) rootView,
                                                amountInput, nameInput, phoneInput, payMethodLayout, remarkInput,
                                                subtitleView, priceView, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with amountInput and nameInput present and phoneInput absent, id holds
        // R.id.phoneInput, and the message names that id even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
