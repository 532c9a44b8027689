/*
 * Binds the ordinary float-ball layout, a ConstraintLayout root containing a MotionLayout, several
 * ConstraintLayout panels, icons, a mask view, a WaveVoiceView and an included user section
 * wrapped in its own ViewMgsUserBinding. bind resolves twenty-one children one at a time in a
 * fixed order, wraps the included user view by calling ViewMgsUserBinding.bind, and passes
 * everything positionally to the constructor; the first missing ID ends the chain with a
 * NullPointerException naming it. The inflate overloads inflate the layout, optionally attach it
 * to a parent, and delegate to bind, so all public fields are set on any returned binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.voice.WaveVoiceView;

import com.talrotix.gpark.R;

public final class MgsOrdinaryFloatBallLayoutBinding implements ViewBinding {
    /**
     * ballLayout and ballIcon are the first two children bind looks for; missing either stops
     * binding before any icon is checked.
     */
    public final ImageView ballIcon;
    public final ConstraintLayout ballLayout;
    public final ImageView closeIcon;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    /**
     * iconC is a plain ImageView while the other letter-named icons are AppCompatImageView; bind
     * looks it up under the iconC ID.
     */
    public final ImageView iconC;
    public final AppCompatImageView iconD;
    /**
     * iconE and iconF hold the views found under the iconOne and iconTwo IDs, not under IDs named
     * after these fields.
     */
    public final AppCompatImageView iconE;
    public final AppCompatImageView iconF;
    /**
     * mask is bound as a plain View, so any view type carrying the mask ID is accepted.
     */
    public final View mask;
    public final MotionLayout motionLayout;
    public final ImageView panelIcon;
    public final ConstraintLayout panelLayout;
    /**
     * rootLayout and contentLayout are the same root ConstraintLayout; bind passes it for both.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout subLayoutOne;
    public final ConstraintLayout subLayoutTwo;
    public final AppCompatTextView titleText;
    /**
     * Nested binding for the included user section; bind builds it from the child found under the
     * user ID rather than storing the raw view.
     */
    public final ViewMgsUserBinding userBinding;
    public final WaveVoiceView waveView;

    /**
     * Twenty-three positional parameters, with seven ConstraintLayouts and five
     * AppCompatImageViews among them. bind must pass arguments in exactly this order; a swap
     * between same-typed arguments compiles and silently assigns views to the wrong fields.
     */
    public MgsOrdinaryFloatBallLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, View view, ConstraintLayout constraintLayout4, ImageView imageView3, MotionLayout motionLayout, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout7, FrameLayout frameLayout, FrameLayout frameLayout2, ViewMgsUserBinding viewMgsUserBinding, WaveVoiceView waveVoiceView, ImageView imageView4) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.ballLayout = constraintLayout3;
        this.ballIcon = imageView;
        this.iconA = appCompatImageView;
        this.iconB = appCompatImageView2;
        this.iconC = imageView2;
        this.iconD = appCompatImageView3;
        this.iconE = appCompatImageView4;
        this.iconF = appCompatImageView5;
        this.mask = view;
        this.panelLayout = constraintLayout4;
        this.panelIcon = imageView3;
        this.motionLayout = motionLayout;
        this.subLayoutOne = constraintLayout5;
        this.subLayoutTwo = constraintLayout6;
        this.titleText = appCompatTextView;
        this.footerLayout = constraintLayout7;
        this.frameOne = frameLayout;
        this.frameTwo = frameLayout2;
        this.userBinding = viewMgsUserBinding;
        this.waveView = waveVoiceView;
        this.closeIcon = imageView4;
    }

    public static MgsOrdinaryFloatBallLayoutBinding bind(View view) {
        // The root is cast before the first lookup, so a root that is not a ConstraintLayout
        // throws ClassCastException whether or not the children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID most recently searched; because every branch that finds null falls
        // through to the single throw, that ID is the one reported. E.g. with ball_layout and
        // ball_icon present but iconA absent, the message names iconA.
        int i = R.id.ball_layout;
        ConstraintLayout findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.ball_icon;
            ImageView findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                i = R.id.iconA;
                // Typed lookups assign the generic result directly, so a view with the right ID
                // but an incompatible type throws ClassCastException at that step instead of the
                // missing-view exception.
                AppCompatImageView findChildViewById3 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById3 != null) {
                    i = R.id.iconB;
                    AppCompatImageView findChildViewById4 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById4 != null) {
                        i = R.id.iconC;
                        ImageView findChildViewById5 = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById5 != null) {
                            i = R.id.iconD;
                            AppCompatImageView findChildViewById6 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById6 != null) {
                                // The views found here and at iconTwo become iconE and iconF, as
                                // the constructor's ninth and tenth parameters.
                                i = R.id.iconOne;
                                AppCompatImageView findChildViewById7 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById7 != null) {
                                    i = R.id.iconTwo;
                                    AppCompatImageView findChildViewById8 = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById8 != null) {
                                        i = R.id.mask;
                                        // The mask lookup uses the base View type, so only
                                        // presence is checked here, not the kind of view.
                                        View findChildViewById9 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById9 != null) {
                                            i = R.id.panelLayout;
                                            ConstraintLayout findChildViewById10 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById10 != null) {
                                                i = R.id.panel_icon;
                                                ImageView findChildViewById11 = ViewBindings.findChildViewById(view, i);
                                                if (findChildViewById11 != null) {
                                                    i = R.id.motionLayout;
                                                    MotionLayout findChildViewById12 = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById12 != null) {
                                                        i = R.id.subLayoutOne;
                                                        ConstraintLayout findChildViewById13 = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById13 != null) {
                                                            i = R.id.subLayoutTwo;
                                                            ConstraintLayout findChildViewById14 = ViewBindings.findChildViewById(view, i);
                                                            if (findChildViewById14 != null) {
                                                                i = R.id.titleText;
                                                                AppCompatTextView findChildViewById15 = ViewBindings.findChildViewById(view, i);
                                                                if (findChildViewById15 != null) {
                                                                    i = R.id.footer_layout;
                                                                    ConstraintLayout findChildViewById16 = ViewBindings.findChildViewById(view, i);
                                                                    if (findChildViewById16 != null) {
                                                                        i = R.id.frameOne;
                                                                        FrameLayout findChildViewById17 = ViewBindings.findChildViewById(view, i);
                                                                        if (findChildViewById17 != null) {
                                                                            i = R.id.frameTwo;
                                                                            FrameLayout findChildViewById18 = ViewBindings.findChildViewById(view, i);
                                                                            if (findChildViewById18 != null) {
                                                                                i = R.id.user;
                                                                                // The included user section is found as a plain View
                                                                                // and then handed to ViewMgsUserBinding.bind, whose
                                                                                // result becomes userBinding; nothing here catches
                                                                                // an exception from that call, so it propagates to
                                                                                // the caller.
                                                                                View findChildViewById19 = ViewBindings.findChildViewById(view, i);
                                                                                if (findChildViewById19 != null) {
                                                                                    ViewMgsUserBinding bind = ViewMgsUserBinding.bind(findChildViewById19);
                                                                                    // The waveView lookup runs only after the nested
                                                                                    // binding is built, so a failure inside
                                                                                    // ViewMgsUserBinding.bind is reported before a
                                                                                    // missing waveView or close_icon.
                                                                                    i = R.id.waveView;
                                                                                    WaveVoiceView findChildViewById20 = ViewBindings.findChildViewById(view, i);
                                                                                    if (findChildViewById20 != null) {
                                                                                        i = R.id.close_icon;
                                                                                        ImageView findChildViewById21 = ViewBindings.findChildViewById(view, i);
                                                                                        if (findChildViewById21 != null) {
                                                                                            // The root is passed twice, becoming both rootLayout
                                                                                            // and contentLayout; the found children, with the
                                                                                            // nested user binding in place of the raw user view,
                                                                                            // follow in the constructor's positional order.
                                                                                            return new MgsOrdinaryFloatBallLayoutBinding(constraintLayout, constraintLayout, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, findChildViewById9, findChildViewById10, findChildViewById11, findChildViewById12, findChildViewById13, findChildViewById14, findChildViewById15, findChildViewById16, findChildViewById17, findChildViewById18, bind, findChildViewById20, findChildViewById21);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of i,
        // the first ID in the sequence that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attachment; the root gets no parent-generated layout params.
     */
    public static MgsOrdinaryFloatBallLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MgsOrdinaryFloatBallLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here so the parent, if given, only supplies layout params; the
        // view is attached by the explicit addView below when z is true, which requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.mgs_ordinary_float_ball_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, the same object as contentLayout.
        return this.rootLayout;
    }
}
