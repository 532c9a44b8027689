/*
 * Gives direct, typed access to the sixteen named children of the fragment_guide_login layout,
 * plus its ConstraintLayout root. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks each id up in turn and stops at the first absent one
 * with a NullPointerException naming that id; otherwise it hands all views to the constructor.
 * Seven of the children are kept as plain View because their lookups are stored without a cast.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentGuideLoginBinding implements ViewBinding {
    public final ImageView backgroundImage;
    public final ImageView bannerImage;
    public final MetaTextView loginButtonText;
    /**
     * Root of the layout, cast rather than looked up; getRoot returns this field.
     */
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView logoImage;
    public final LoadingView loadingStateView;
    /**
     * Filled from R.id.guide_title_text, not an id matching the field name.
     */
    public final MetaTextView titleText;
    public final MetaTextView subtitleText;
    public final MetaTextView agreementText;
    public final MetaTextView privacyText;
    /**
     * Filled from R.id.guide_divider_view, not R.id.divider_view.
     */
    public final View dividerView;
    public final View separatorView;
    public final View hintView;
    public final View maskView;
    public final View dotView;
    public final View lineView;
    public final View arrowView;

    /**
     * Plain field assignment with no null checks. Five MetaTextView and seven View parameters sit
     * in a row, so callers must keep their order exactly; a swap compiles and binds the wrong
     * view.
     */
    public FragmentGuideLoginBinding(ConstraintLayout constraintLayout, ImageView imageView, ShapeableImageView shapeableImageView, ImageView imageView2, LoadingView loadingView, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4, MetaTextView metaTextView5, View view, View view2, View view3, View view4, View view5, View view6, View view7) {
        this.rootLayout = constraintLayout;
        this.backgroundImage = imageView;
        this.logoImage = shapeableImageView;
        this.bannerImage = imageView2;
        this.loadingStateView = loadingView;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.loginButtonText = metaTextView3;
        this.agreementText = metaTextView4;
        this.privacyText = metaTextView5;
        this.dividerView = view;
        this.separatorView = view2;
        this.hintView = view3;
        this.maskView = view4;
        this.dotView = view5;
        this.lineView = view6;
        this.arrowView = view7;
    }

    /**
     * Inflates without a parent, so nothing is attached and no parent-specific layout params are
     * applied to the root.
     */
    public static FragmentGuideLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup only supplies layout params during inflation. z asks this method to add the
     * result, and then viewGroup must be non-null or addView throws NullPointerException.
     */
    public static FragmentGuideLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_guide_login, viewGroup, false);
        // Adding after inflation keeps the layout root as the value passed to bind, instead of the
        // parent that an attaching inflate would return.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the sixteen ids in a fixed order and updates i before each lookup, so the throw after
     * the nested ifs names the first id found missing; no later id is checked after that.
     */
    public static FragmentGuideLoginBinding bind(View view) {
        int i = R.id.background_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.logo_image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = R.id.banner_image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.loading_view;
                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                    if (loadingView != null) {
                        i = R.id.guide_title_text;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView != null) {
                            i = R.id.subtitle_text;
                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView2 != null) {
                                i = R.id.login_button_text;
                                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView3 != null) {
                                    i = R.id.agreement_text;
                                    MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                    if (metaTextView4 != null) {
                                        i = R.id.privacy_text;
                                        MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                        if (metaTextView5 != null) {
                                            i = R.id.guide_divider_view;
                                            // Stored without a cast, as are the six lookups that
                                            // follow, so these layout elements may be any view
                                            // type.
                                            View dividerView = ViewBindings.findChildViewById(view, i);
                                            if (dividerView != null) {
                                                i = R.id.separator_view;
                                                View separatorView = ViewBindings.findChildViewById(view, i);
                                                if (separatorView != null) {
                                                    i = R.id.hint_view;
                                                    View hintView = ViewBindings.findChildViewById(view, i);
                                                    if (hintView != null) {
                                                        i = R.id.mask_view;
                                                        View maskView = ViewBindings.findChildViewById(view, i);
                                                        if (maskView != null) {
                                                            i = R.id.dot_view;
                                                            View dotView = ViewBindings.findChildViewById(view, i);
                                                            if (dotView != null) {
                                                                i = R.id.line_view;
                                                                View lineView = ViewBindings.findChildViewById(view, i);
                                                                if (lineView != null) {
                                                                    i = R.id.arrow_view;
                                                                    View arrowView = ViewBindings.findChildViewById(view, i);
                                                                    if (arrowView != null) {
                                                                        // All children exist at this point; the cast of view
                                                                        // to ConstraintLayout is the last check, and it
                                                                        // throws ClassCastException if the root element has
                                                                        // another type.
                                                                        return new FragmentGuideLoginBinding((ConstraintLayout) view, imageView, shapeableImageView, imageView2, loadingView, metaTextView, metaTextView2, metaTextView3, metaTextView4, metaTextView5, dividerView, separatorView, hintView, maskView, dotView, lineView, arrowView);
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
            }
        }
        // Reached only after a null lookup; getResourceName converts the int in i to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the root held since construction, typed as ConstraintLayout; repeated calls give the
     * same instance.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
