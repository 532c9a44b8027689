/*
 * Binds the adapter_community_post_attitude layout into ten final references under a
 * ConstraintLayout root: three ImageViews, three plain Views and three TextViews. The inflate
 * overloads create the tree and always end in bind. bind finds each child by id in the
 * constructor's argument order and throws NullPointerException at the first one that is absent.
 * Callers that reuse an already inflated root can call bind directly.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterCommunityPostAttitudeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * imageFirst and imageSecond come from the Attitude-prefixed ids, while imageThird comes from
     * viewIdImageThird.
     */
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    /**
     * These three children are held only as View, so bind casts nothing for them and accepts any
     * view class under their ids.
     */
    public final View viewFirst;
    public final View viewSecond;
    public final View viewThird;
    /**
     * textFirst and textThird use Attitude-prefixed ids, while textSecond uses viewIdTextSecond.
     */
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;

    public AdapterCommunityPostAttitudeBinding(ConstraintLayout rootView, ImageView imageFirst,
            ImageView imageSecond, ImageView imageThird, View viewFirst,
            View viewSecond, View viewThird, TextView textFirst,
            TextView textSecond, TextView textThird) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterCommunityPostAttitudeBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root's layout params stay unset until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static AdapterCommunityPostAttitudeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on every path. When attachToParent is true the root is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_community_post_attitude, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterCommunityPostAttitudeBinding bind(View rootView) {
        // i carries the id of the current lookup down the nested checks, so the throw at the end
        // always names the first missing child.
        int i = R.id.viewIdAttitudeImageFirst;
        ImageView imageFirst = ((ImageView) ViewBindings.findChildViewById(rootView, i));
        if (imageFirst != null) {
            i = R.id.viewIdAttitudeImageSecond;
            ImageView imageSecond = ((ImageView) ViewBindings.findChildViewById(rootView, i));
            if (imageSecond != null) {
                i = R.id.viewIdImageThird;
                ImageView imageThird = ((ImageView) ViewBindings.findChildViewById(rootView, i));
                if (imageThird != null) {
                    i = R.id.viewIdViewFirst;
                    View viewFirst = ViewBindings.findChildViewById(rootView, i);
                    if (viewFirst != null) {
                        i = R.id.viewIdViewSecond;
                        View viewSecond = ViewBindings.findChildViewById(rootView, i);
                        if (viewSecond != null) {
                            i = R.id.viewIdViewThird;
                            View viewThird = ViewBindings.findChildViewById(rootView, i);
                            if (viewThird != null) {
                                i = R.id.viewIdAttitudeTextFirst;
                                TextView textFirst = ((TextView) ViewBindings.findChildViewById(rootView, i));
                                if (textFirst != null) {
                                    i = R.id.viewIdTextSecond;
                                    TextView textSecond = ((TextView) ViewBindings.findChildViewById(rootView, i));
                                    if (textSecond != null) {
                                        i = R.id.viewIdAttitudeTextThird;
                                        TextView textThird = ((TextView) ViewBindings.findChildViewById(rootView, i));
                                        if (textThird != null) {
                                            // All nine children were found; the ConstraintLayout
                                            // cast throws ClassCastException for any other root
                                            // type.
                                            return new AdapterCommunityPostAttitudeBinding((ConstraintLayout) rootView,
                                                    imageFirst, imageSecond, imageThird, viewFirst, viewSecond,
                                                    viewThird, textFirst, textSecond, textThird);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the images and viewFirst are present but viewIdViewSecond is absent, i
        // equals viewIdViewSecond here. The message names it, and viewThird onward are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
