/*
 * Binds three views of a simple video layout, and unlike the other bindings, the layout is
 * inflated straight into a caller-supplied parent. bind then runs against that parent, so the
 * binding's root is the container rather than a view from the layout. bind looks up two images and
 * a VideoView in turn and throws on the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutSimpleVideoViewBinding implements ViewBinding {
    /**
     * The container that bind ran against; for bindings made by inflate, this is the parent passed
     * in.
     */
    public final View view;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final VideoView videoView;

    public LayoutSimpleVideoViewBinding(View view, ImageView imageView1, ImageView imageView2, VideoView videoView2) {
        this.view = view;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.videoView = videoView2;
    }

    /**
     * A null parent is rejected up front. Calling inflate with a non-null root and no attach flag
     * adds the layout's content to parent, so bind(parent) finds the children under it.
     */
    public static LayoutSimpleVideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_simple_video_view, parent);
        return bind(parent);
    }

    /**
     * The root is kept as a plain View and never cast, so any container holding the three ids can
     * be bound.
     */
    public static LayoutSimpleVideoViewBinding bind(View rootView2) {
        int id = R.id.videoImage1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (imageView != null) {
            id = R.id.videoImage2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (imageView2 != null) {
                id = R.id.videoView;
                VideoView videoView2 = (VideoView) ViewBindings.findChildViewById(rootView2, id);
                if (videoView2 != null) {
                    return new LayoutSimpleVideoViewBinding(rootView2, imageView, imageView2, videoView2);
                }
            }
        }
        // If videoView is the missing id, both image lookups succeed first and the message names
        // videoView.
        String resourceName = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.view;
    }
}
