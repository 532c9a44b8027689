/*
 * Binds a layout that is a single TextView, with no child lookups at all. inflate builds the view
 * and passes it to bind, which rejects a null root and wraps the root as both fields. getRoot
 * returns that same view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class MetaMgsPlayeridViewBinding implements ViewBinding {
    /**
     * textView1 and textView2 are the same TextView instance when the binding comes from bind, so
     * a change through either field shows in both.
     */
    public final TextView textView1;
    public final TextView textView2;

    public MetaMgsPlayeridViewBinding(TextView textView1, TextView textView2) {
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public static MetaMgsPlayeridViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added to parent only on request; a null parent with
     * attachToParent true fails at addView.
     */
    public static MetaMgsPlayeridViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meta_mgs_playerid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MetaMgsPlayeridViewBinding bind(View rootView) {
        // Null is rejected explicitly, since there are no child lookups that would fail on it. A
        // non-null root that is not a TextView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the only text view of this layout
        TextView textView = (TextView) rootView;
        // The same view is passed for both constructor arguments.
        return new MetaMgsPlayeridViewBinding(textView, textView);
    }

    @Override
    public TextView getRoot() {
        return this.textView1;
    }
}
