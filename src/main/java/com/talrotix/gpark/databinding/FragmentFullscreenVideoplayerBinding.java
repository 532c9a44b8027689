/*
 * Binds the fragment_fullscreen_videoplayer layout to typed fields: a player view, a frame layout
 * and a nested binding for the control layout. The inflate overloads inflate and optionally attach
 * the layout, then call bind. bind wraps the controlLayout child in its own binding first, then
 * finds the other two children, and throws naming the first id it cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentFullscreenVideoplayerBinding implements ViewBinding {
    /**
     * Nested binding for the included control layout; its views are reached through this object.
     */
    public final ViewFullscreenVideoplayerControlBinding controlLayout;
    public final FrameLayout frameLayout;
    public final StyledPlayerView playerView;
    public final ConstraintLayout root;

    public FragmentFullscreenVideoplayerBinding(ConstraintLayout constraintLayout, ViewFullscreenVideoplayerControlBinding viewFullscreenVideoplayerControlBinding, FrameLayout frameLayout2, StyledPlayerView styledPlayerView) {
        this.root = constraintLayout;
        this.controlLayout = viewFullscreenVideoplayerControlBinding;
        this.frameLayout = frameLayout2;
        this.playerView = styledPlayerView;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and no attach, so the caller attaches the returned root.
     */
    public static FragmentFullscreenVideoplayerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFullscreenVideoplayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Never attaches through the inflater; a non-null parent only sets layout params, and
        // attaching is left to the addView below.
        View inflate = layoutInflater.inflate(R.layout.fragment_fullscreen_videoplayer, viewGroup, false);
        // z true needs a non-null viewGroup, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFullscreenVideoplayerBinding bind(View view) {
        // resourceId holds the current id, so the final throw names whichever of the three lookups
        // failed first.
        int resourceId = R.id.controlLayout;
        View findViewById = ViewBindings.findChildViewById(view, resourceId);
        if (findViewById != null) {
            // The control view is bound before frameLayout and playerView are looked up, so any
            // checks inside that nested binding run first.
            ViewFullscreenVideoplayerControlBinding bind = ViewFullscreenVideoplayerControlBinding.bind(findViewById);
            resourceId = R.id.frameLayout;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, resourceId);
            if (frameLayout2 != null) {
                resourceId = R.id.playerView;
                StyledPlayerView styledPlayerView = (StyledPlayerView) ViewBindings.findChildViewById(view, resourceId);
                if (styledPlayerView != null) {
                    // The given view is cast to ConstraintLayout, so the layout's top element must
                    // be one.
                    return new FragmentFullscreenVideoplayerBinding((ConstraintLayout) view, bind, frameLayout2, styledPlayerView);
                }
            }
        }
        // For example, if controlLayout and frameLayout are present but playerView is not, the
        // message names playerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
