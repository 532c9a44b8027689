/*
 * Gives typed access to the views of the fragment_publish_post layout, whose root is an
 * InterceptConstraintLayout. Both inflate overloads build the tree and call bind, which resolves
 * 34 required children by ID in a fixed order. Two of those children, the outfit card and the UGC
 * design card, are wrapped at once in their own binding classes, and those nested bindings are
 * stored here instead of the raw views. Every result is passed positionally to the constructor,
 * and getRoot returns the root from there. The first child that cannot be found aborts bind with a
 * NullPointerException naming its ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talrotix.gpark.ui.view.InterceptConstraintLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.REditText;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentPublishPostBinding implements ViewBinding {

    /**
     * Bound to publish_post_first_layout; it is the first lookup in bind, so a layout missing it
     * fails before anything else is checked.
     */
    public final ConstraintLayout firstLayout;

    /**
     * Bound to publish_post_first_image, the eighth lookup, done right after both card bindings
     * are created.
     */
    public final ImageView firstImage;

    /**
     * Bound to publish_post_first_text, the first of eight MetaTextView lookups, which run in
     * first-to-eighth order.
     */
    public final MetaTextView firstTextView;

    /**
     * A plain View bound to publish_post_first_view. The seven generic views are looked up last in
     * bind, first to seventh.
     */
    public final View firstView;

    /**
     * Bound to publish_post_first_space, the first of three Space lookups that follow the third
     * recycler.
     */
    public final Space firstSpace;

    /**
     * Bound to publish_post_fifth_text. Field declaration order here does not follow lookup order,
     * so read bind for the actual sequence.
     */
    public final MetaTextView fifthTextView;

    /**
     * A plain View bound to publish_post_fifth_view.
     */
    public final View fifthView;

    /**
     * Bound to publish_post_fourth_text.
     */
    public final MetaTextView fourthTextView;

    /**
     * A plain View bound to publish_post_fourth_view.
     */
    public final View fourthView;

    /**
     * Bound to publish_post_recycler, the first of three EpoxyRecyclerView lookups, which come
     * right after the progress indicator.
     */
    public final EpoxyRecyclerView recyclerView;

    /**
     * Bound to publish_post_fourth_layout, the last of the four ConstraintLayout lookups that open
     * bind.
     */
    public final ConstraintLayout fourthLayout;

    /**
     * Bound to publish_post_eighth_text, the last MetaTextView lookup, made just before the
     * generic views.
     */
    public final MetaTextView eighthTextView;

    /**
     * A plain View bound to publish_post_seventh_view, the final lookup in bind; only after it
     * succeeds is the binding constructed.
     */
    public final View seventhView;

    /**
     * Bound to publish_post_seventh_text.
     */
    public final MetaTextView seventhTextView;

    /**
     * Bound to publish_post_edit_text, looked up right after the four layouts and before the card
     * bindings.
     */
    public final REditText editText;

    /**
     * Bound to publish_post_third_space, the last Space lookup, made just before the title bar.
     */
    public final Space thirdSpace;

    /**
     * Bound to publish_post_animation and typed as a LottieAnimationView, so the view at that ID
     * must be one or the cast in bind throws.
     */
    public final LottieAnimationView animationView;

    /**
     * Bound to publish_post_second_layout.
     */
    public final ConstraintLayout secondLayout;

    /**
     * Bound to publish_post_second_recycler.
     */
    public final EpoxyRecyclerView secondRecyclerView;

    /**
     * Bound to publish_post_second_text.
     */
    public final MetaTextView secondTextView;

    /**
     * A plain View bound to publish_post_second_view.
     */
    public final View secondView;

    /**
     * Bound to publish_post_progress; the Material CircularProgressIndicator cast requires that
     * exact view type at that ID.
     */
    public final CircularProgressIndicator progressIndicator;

    /**
     * Bound to publish_post_third_layout.
     */
    public final ConstraintLayout thirdLayout;

    /**
     * Bound to publish_post_second_space.
     */
    public final Space secondSpace;

    /**
     * Bound to publish_post_sixth_text.
     */
    public final MetaTextView sixthTextView;

    /**
     * A plain View bound to publish_post_sixth_view.
     */
    public final View sixthView;

    /**
     * A nested binding, not a view. It is made by passing the child at
     * publish_post_ugc_design_card to ItemPostUgcDesignCardEditBinding.bind, so its own children
     * are resolved by that class.
     */
    public final ItemPostUgcDesignCardEditBinding ugcDesignCardBinding;

    /**
     * Comes from casting the view given to bind, so the layout root must be an
     * InterceptConstraintLayout.
     */
    public final InterceptConstraintLayout rootView;

    /**
     * Bound to publish_post_linear_layout, looked up between the animation view and the progress
     * indicator.
     */
    public final LinearLayout linearLayout;

    /**
     * Bound to publish_post_title_bar, the lookup that separates the Space views from the text
     * views.
     */
    public final TitleBarLayout titleBar;

    /**
     * Bound to publish_post_third_recycler.
     */
    public final EpoxyRecyclerView thirdRecyclerView;

    /**
     * Bound to publish_post_second_image.
     */
    public final ImageView secondImage;

    /**
     * A nested binding made from the child at publish_post_outfit_card by
     * ItemPostOutfitCardEditBinding.bind. It is created before the UGC design card lookup.
     */
    public final ItemPostOutfitCardEditBinding outfitCardBinding;

    /**
     * A plain View bound to publish_post_third_view.
     */
    public final View thirdView;

    /**
     * Bound to publish_post_third_text.
     */
    public final MetaTextView thirdTextView;

    /**
     * Parameters are grouped by type (root, layouts, edit text, card bindings, images, and so on),
     * not by field declaration order. bind passes its locals in exactly this sequence, so
     * reordering either side silently swaps same-typed views, such as two MetaTextViews.
     */
    public FragmentPublishPostBinding(InterceptConstraintLayout interceptConstraintLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, REditText rEditText, ItemPostOutfitCardEditBinding itemPostOutfitCardEditBinding, ItemPostUgcDesignCardEditBinding itemPostUgcDesignCardEditBinding, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, CircularProgressIndicator circularProgressIndicator, EpoxyRecyclerView epoxyRecyclerView, EpoxyRecyclerView epoxyRecyclerView2, EpoxyRecyclerView epoxyRecyclerView3, Space space, Space space2, Space space3, TitleBarLayout titleBarLayout, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4, MetaTextView metaTextView5, MetaTextView metaTextView6, MetaTextView metaTextView7, MetaTextView metaTextView8, View view, View view2, View view3, View view4, View view5, View view6, View view7) {
        this.rootView = interceptConstraintLayout;
        this.firstLayout = constraintLayout;
        this.secondLayout = constraintLayout2;
        this.thirdLayout = constraintLayout3;
        this.fourthLayout = constraintLayout4;
        this.editText = rEditText;
        this.outfitCardBinding = itemPostOutfitCardEditBinding;
        this.ugcDesignCardBinding = itemPostUgcDesignCardEditBinding;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.animationView = lottieAnimationView;
        this.linearLayout = linearLayout;
        this.progressIndicator = circularProgressIndicator;
        this.recyclerView = epoxyRecyclerView;
        this.secondRecyclerView = epoxyRecyclerView2;
        this.thirdRecyclerView = epoxyRecyclerView3;
        this.firstSpace = space;
        this.secondSpace = space2;
        this.thirdSpace = space3;
        this.titleBar = titleBarLayout;
        this.firstTextView = metaTextView;
        this.secondTextView = metaTextView2;
        this.thirdTextView = metaTextView3;
        this.fourthTextView = metaTextView4;
        this.fifthTextView = metaTextView5;
        this.sixthTextView = metaTextView6;
        this.seventhTextView = metaTextView7;
        this.eighthTextView = metaTextView8;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
        this.fifthView = view5;
        this.sixthView = view6;
        this.seventhView = view7;
    }

    /**
     * Resolves each child in turn and stops at the first null. i is reassigned before every
     * lookup, so it always holds the ID that failed. For example, if everything up to the title
     * bar is found but publish_post_first_text is missing, i holds that ID when the throw at the
     * end is reached.
     */
    public static FragmentPublishPostBinding bind(View view) {
        int i = R.id.publish_post_first_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.publish_post_second_layout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.publish_post_third_layout;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.publish_post_fourth_layout;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout4 != null) {
                        i = R.id.publish_post_edit_text;
                        REditText rEditText = (REditText) ViewBindings.findChildViewById(view, i);
                        if (rEditText != null) {
                            i = R.id.publish_post_outfit_card;
                            // Fetched as a plain View because it is not stored directly; it is
                            // handed to the card's binding class on the next line.
                            View outfitCardView = ViewBindings.findChildViewById(view, i);
                            if (outfitCardView != null) {
                                // The nested bind runs here, before the remaining lookups
                                // continue. Anything it throws propagates out of this method
                                // unchanged.
                                ItemPostOutfitCardEditBinding bind = ItemPostOutfitCardEditBinding.bind(outfitCardView);
                                i = R.id.publish_post_ugc_design_card;
                                View ugcDesignCardView = ViewBindings.findChildViewById(view, i);
                                if (ugcDesignCardView != null) {
                                    // Same pattern as the outfit card, for the UGC design card's
                                    // layout.
                                    ItemPostUgcDesignCardEditBinding bind2 = ItemPostUgcDesignCardEditBinding.bind(ugcDesignCardView);
                                    i = R.id.publish_post_first_image;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = R.id.publish_post_second_image;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.publish_post_animation;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                            if (lottieAnimationView != null) {
                                                i = R.id.publish_post_linear_layout;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    i = R.id.publish_post_progress;
                                                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, i);
                                                    if (circularProgressIndicator != null) {
                                                        i = R.id.publish_post_recycler;
                                                        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                                                        if (epoxyRecyclerView != null) {
                                                            i = R.id.publish_post_second_recycler;
                                                            EpoxyRecyclerView epoxyRecyclerView2 = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                                                            if (epoxyRecyclerView2 != null) {
                                                                i = R.id.publish_post_third_recycler;
                                                                EpoxyRecyclerView epoxyRecyclerView3 = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                                                                if (epoxyRecyclerView3 != null) {
                                                                    i = R.id.publish_post_first_space;
                                                                    Space space = (Space) ViewBindings.findChildViewById(view, i);
                                                                    if (space != null) {
                                                                        i = R.id.publish_post_second_space;
                                                                        Space space2 = (Space) ViewBindings.findChildViewById(view, i);
                                                                        if (space2 != null) {
                                                                            i = R.id.publish_post_third_space;
                                                                            Space space3 = (Space) ViewBindings.findChildViewById(view, i);
                                                                            if (space3 != null) {
                                                                                i = R.id.publish_post_title_bar;
                                                                                TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (titleBarLayout != null) {
                                                                                    i = R.id.publish_post_first_text;
                                                                                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (metaTextView != null) {
                                                                                        i = R.id.publish_post_second_text;
                                                                                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (metaTextView2 != null) {
                                                                                            i = R.id.publish_post_third_text;
                                                                                            MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (metaTextView3 != null) {
                                                                                                i = R.id.publish_post_fourth_text;
                                                                                                MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (metaTextView4 != null) {
                                                                                                    i = R.id.publish_post_fifth_text;
                                                                                                    MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (metaTextView5 != null) {
                                                                                                        i = R.id.publish_post_sixth_text;
                                                                                                        MetaTextView metaTextView6 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (metaTextView6 != null) {
                                                                                                            i = R.id.publish_post_seventh_text;
                                                                                                            MetaTextView metaTextView7 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (metaTextView7 != null) {
                                                                                                                i = R.id.publish_post_eighth_text;
                                                                                                                MetaTextView metaTextView8 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (metaTextView8 != null) {
                                                                                                                    i = R.id.publish_post_first_view;
                                                                                                                    // The generic views are fetched without a cast, so
                                                                                                                    // any View type at these IDs is accepted.
                                                                                                                    View firstView = ViewBindings.findChildViewById(view, i);
                                                                                                                    if (firstView != null) {
                                                                                                                        i = R.id.publish_post_second_view;
                                                                                                                        View secondView = ViewBindings.findChildViewById(view, i);
                                                                                                                        if (secondView != null) {
                                                                                                                            i = R.id.publish_post_third_view;
                                                                                                                            View thirdView = ViewBindings.findChildViewById(view, i);
                                                                                                                            if (thirdView != null) {
                                                                                                                                i = R.id.publish_post_fourth_view;
                                                                                                                                View fourthView = ViewBindings.findChildViewById(view, i);
                                                                                                                                if (fourthView != null) {
                                                                                                                                    i = R.id.publish_post_fifth_view;
                                                                                                                                    View fifthView = ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (fifthView != null) {
                                                                                                                                        i = R.id.publish_post_sixth_view;
                                                                                                                                        View sixthView = ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (sixthView != null) {
                                                                                                                                            i = R.id.publish_post_seventh_view;
                                                                                                                                            View seventhView = ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (seventhView != null) {
                                                                                                                                                // Reached only when all 34 lookups succeeded; the
                                                                                                                                                // root is cast here, after the children are checked.
                                                                                                                                                return new FragmentPublishPostBinding((InterceptConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, rEditText, bind, bind2, imageView, imageView2, lottieAnimationView, linearLayout, circularProgressIndicator, epoxyRecyclerView, epoxyRecyclerView2, epoxyRecyclerView3, space, space2, space3, titleBarLayout, metaTextView, metaTextView2, metaTextView3, metaTextView4, metaTextView5, metaTextView6, metaTextView7, metaTextView8, firstView, secondView, thirdView, fourthView, fifthView, sixthView, seventhView);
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
        // Reached only after a null lookup. getResourceName turns i into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentPublishPostBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public InterceptConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates with attachToRoot false, so the returned view is the layout root. Attaching
     * is done separately, only when z is true, and then viewGroup must be non-null.
     */
    public static FragmentPublishPostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_publish_post, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws with the view already inside
        // viewGroup.
        return bind(inflate);
    }
}
