/*
 * Wraps the views of the dialog_update layout in one object with a final field per view: a
 * LinearLayout root holding a content LinearLayout, a ScrollView, a content TextView and two
 * MetaTextView views. Both inflate overloads build the tree and pass its root to bind. bind finds
 * each child by ID and throws on the first one absent, so any binding it returns has every field
 * set.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogUpdateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final MetaTextView tvSecondary;

    @NonNull
    public final MetaTextView tvPrimary;

    public DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull ScrollView svContent, @NonNull TextView tvContent, @NonNull MetaTextView tvSecondary, @NonNull MetaTextView tvPrimary) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.svContent = svContent;
        this.tvContent = tvContent;
        this.tvSecondary = tvSecondary;
        this.tvPrimary = tvPrimary;
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so it always holds the ID of the last view searched;
        // when a search returns null the nested ifs fall through and the throw below reports that
        // ID.
        int i = R.id.llContent;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.svContent;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
            if (scrollView != null) {
                i = R.id.tvContent;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tvSecondary;
                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView != null) {
                        i = R.id.tvPrimary;
                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView2 != null) {
                            // The root is cast, not looked up, so a root of another type fails
                            // here with ClassCastException instead of the missing-view error.
                            return new DialogUpdateBinding((LinearLayout) view, linearLayout, scrollView, textView, metaTextView, metaTextView2);
                        }
                    }
                }
            }
        }
        // Example: with llContent and svContent found but tvContent missing, i equals
        // R.id.tvContent, and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so inflate returns the layout root, not the parent, and the
        // parent only supplies layout params. With z true, viewGroup must be non-null, since
        // addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.dialog_update, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
