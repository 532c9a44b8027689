/*
 * Binds the views of a compact ExoPlayer controller layout to typed fields: three texts, a
 * DefaultTimeBar, three images and two untyped views under a RelativeLayout root. inflate creates
 * the tree and passes it to bind. bind looks up each child by id and stops at the first one
 * missing. Some ids come from the app's R.id and others from PlayerIdResources, so the layout has
 * to declare ids from both sets for binding to succeed.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

import player.PlayerIdResources;

public final class LayoutSimpleExoPlayerControllerViewBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the root to RelativeLayout.
     */
    public final RelativeLayout relativeLayout;
    /**
     * Holds controllerView1, stored as a plain View without a cast.
     */
    public final View view1;
    public final TextView textView1;
    public final TextView textView2;
    public final ImageView imageView1;
    public final TextView textView3;
    /**
     * ExoPlayer's DefaultTimeBar found under the PlayerIdResources.timeBar id; any other view
     * class under that id makes the cast in bind fail.
     */
    public final DefaultTimeBar timeBar;
    public final ImageView imageView2;
    public final ImageView imageView3;
    /**
     * Holds controllerView2, stored as a plain View.
     */
    public final View view2;

    public LayoutSimpleExoPlayerControllerViewBinding(RelativeLayout relativeLayout, View view1, TextView textView1, TextView textView2, ImageView imageView1, TextView textView3, DefaultTimeBar timeBar, ImageView imageView2, ImageView imageView3, View view2) {
        this.relativeLayout = relativeLayout;
        this.view1 = view1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView1 = imageView1;
        this.textView3 = textView3;
        this.timeBar = timeBar;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.view2 = view2;
    }

    public static LayoutSimpleExoPlayerControllerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true,
     * so parent may be null only when that flag is false.
     */
    public static LayoutSimpleExoPlayerControllerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_simple_exo_player_controller_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup writes its id into id first, so a null result leaves the throw below with the
     * id of the view that was missing.
     */
    public static LayoutSimpleExoPlayerControllerViewBinding bind(View rootView) {
        int id = R.id.controllerView1;
        View inlined = ViewBindings.findChildViewById(rootView, id);
        if (inlined != null) {
            // textView1 to textView3 and the time bar use PlayerIdResources ids rather than R.id,
            // so the layout must declare those exact ids.
            id = PlayerIdResources.textView1;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = PlayerIdResources.textView2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.controllerImage1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = PlayerIdResources.textView3;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = PlayerIdResources.timeBar;
                            DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
                            if (defaultTimeBar != null) {
                                id = R.id.controllerImage2;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.controllerImage3;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView3 != null) {
                                        id = R.id.controllerView2;
                                        View inlined2 = ViewBindings.findChildViewById(rootView, id);
                                        if (inlined2 != null) {
                                            // Reached only when all nine children are found; the
                                            // root cast comes last.
                                            return new LayoutSimpleExoPlayerControllerViewBinding((RelativeLayout) rootView, inlined, textView, textView2, imageView, textView3, defaultTimeBar, imageView2, imageView3, inlined2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if PlayerIdResources.textView2 is absent, controllerView1 and textView1 are
        // found, id holds that textView2 id, and its resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.relativeLayout;
    }
}
