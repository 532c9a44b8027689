/*
 * Binds the danmu input bar layout under a RelativeLayout root. It collects fourteen required
 * children: input, send, emoji and voice containers, two stroked texts, two shapeable avatars, a
 * divider, a wave voice view, and close, voice and keyboard icons. inflate either leaves the new
 * root detached or adds it to a parent, then always defers to bind. bind resolves the children one
 * by one through ViewBindings and builds the binding only after all fourteen are found. A missing
 * child aborts with a NullPointerException that carries its resource name, so callers can rely on
 * every field being non-null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.StrokeTextView;
import com.talrotix.gpark.ui.view.voice.WaveVoiceView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import resources.BindingLayoutIds;

public final class ViewMgsDanmuInputBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final ImageView closeButton;
    /**
     * Typed as a plain View because bind never casts the divider; any view with that id is
     * accepted.
     */
    public final View divider;
    /**
     * Looked up by id among the root's descendants, so this is a nested RelativeLayout separate
     * from the root field.
     */
    public final RelativeLayout danmuLayout;
    public final ConstraintLayout emojiLayout;
    public final StrokeTextView hintText;
    public final ImageView keyboardIcon;
    public final ConstraintLayout inputLayout;
    public final RelativeLayout root;
    public final ShapeableImageView secondAvatar;
    public final ConstraintLayout sendLayout;
    public final StrokeTextView sendText;
    /**
     * Holds the project's own WaveVoiceView found under the danmuWave id; the binding only stores
     * it and does not configure it.
     */
    public final WaveVoiceView waveView;
    public final RelativeLayout voiceLayout;
    public final ImageView voiceIcon;

    /**
     * The fifteen positional parameters follow bind's lookup order, not the field declaration
     * order. Several types repeat: two extra RelativeLayouts, three ConstraintLayouts, three
     * ImageViews, two StrokeTextViews and two ShapeableImageViews. Swapping two same-typed
     * arguments therefore compiles silently and wires the wrong view to a field.
     */
    public ViewMgsDanmuInputBinding(RelativeLayout relativeLayout, ImageView imageView, ConstraintLayout constraintLayout, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, StrokeTextView strokeTextView, ShapeableImageView shapeableImageView, RelativeLayout relativeLayout3, ImageView imageView2, StrokeTextView strokeTextView2, ShapeableImageView shapeableImageView2, View view, WaveVoiceView waveVoiceView, ImageView imageView3) {
        this.root = relativeLayout;
        this.closeButton = imageView;
        this.inputLayout = constraintLayout;
        this.danmuLayout = relativeLayout2;
        this.sendLayout = constraintLayout2;
        this.emojiLayout = constraintLayout3;
        this.sendText = strokeTextView;
        this.avatarImage = shapeableImageView;
        this.voiceLayout = relativeLayout3;
        this.voiceIcon = imageView2;
        this.hintText = strokeTextView2;
        this.secondAvatar = shapeableImageView2;
        this.divider = view;
        this.waveView = waveVoiceView;
        this.keyboardIcon = imageView3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached, with no parent for layout params; the caller must attach the returned
     * root itself.
     */
    public static ViewMgsDanmuInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, and the view is added manually only when z is
     * true. The parent still supplies layout params. With z true, viewGroup must be non-null.
     */
    public static ViewMgsDanmuInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BindingLayoutIds.viewMgsDanmuInput, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step writes its id into i before searching, and the nested ifs stop at the first null.
     * For example, if the close icon, input, layout, send, emoji and send text are all found but
     * danmuAvatar is missing, i holds danmuAvatar and the exception names it. Adding a view means
     * inserting one more level here and one more constructor argument.
     */
    public static ViewMgsDanmuInputBinding bind(View view) {
        int i = R.id.danmuClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.danmuInput;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.danmuLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.danmuSend;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout2 != null) {
                        i = R.id.danmuEmoji;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout3 != null) {
                            i = R.id.danmuSendText;
                            StrokeTextView strokeTextView = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                            if (strokeTextView != null) {
                                i = R.id.danmuAvatar;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                if (shapeableImageView != null) {
                                    i = R.id.danmuVoiceLayout;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout2 != null) {
                                        i = R.id.danmuVoiceIcon;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.danmuHint;
                                            StrokeTextView strokeTextView2 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                            if (strokeTextView2 != null) {
                                                i = R.id.danmuSecondAvatar;
                                                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                                if (shapeableImageView2 != null) {
                                                    i = R.id.danmuDivider;
                                                    // Found as a plain View with no cast, so only its
                                                    // presence is checked.
                                                    View dividerView = ViewBindings.findChildViewById(view, i);
                                                    if (dividerView != null) {
                                                        i = R.id.danmuWave;
                                                        WaveVoiceView waveVoiceView = (WaveVoiceView) ViewBindings.findChildViewById(view, i);
                                                        if (waveVoiceView != null) {
                                                            i = R.id.danmuKeyboard;
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView3 != null) {
                                                                // The root is cast to RelativeLayout only here,
                                                                // after every child has been found. A root of
                                                                // another type that still has all fourteen children
                                                                // fails with a ClassCastException rather than the
                                                                // missing-view exception.
                                                                return new ViewMgsDanmuInputBinding((RelativeLayout) view, imageView, constraintLayout, relativeLayout, constraintLayout2, constraintLayout3, strokeTextView, shapeableImageView, relativeLayout2, imageView2, strokeTextView2, shapeableImageView2, dividerView, waveVoiceView, imageView3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. i still holds that lookup's id, which
        // getResourceName turns into a readable name through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
