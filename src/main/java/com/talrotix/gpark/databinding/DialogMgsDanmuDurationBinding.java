/*
 * Holds typed references to the views of the dialog_mgs_danmu_duration layout so callers use
 * fields instead of repeated ID lookups. Either inflate overload inflates the layout, may attach
 * it to a parent, and passes the root to bind. bind looks up each required child by ID in a fixed
 * order. It throws at the first one that is absent; otherwise it passes every child, with the root
 * cast to LinearLayout, to the constructor. The constructor stores them in final fields, and
 * getRoot returns the root. No state is shared between instances, and a binding is complete once
 * construction returns.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StrokeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Every field is final and assigned once in the constructor, so a binding always points at the
 * views of one inflation; a freshly inflated tree needs a new binding from bind.
 */
public final class DialogMgsDanmuDurationBinding implements ViewBinding {
    /**
     * The four avatars are ShapeableImageView. bind casts each lookup result to its field's type,
     * so changing a view's class in the XML makes bind throw ClassCastException rather than the
     * missing-view exception.
     */
    public final ShapeableImageView avatarFour;
    public final ShapeableImageView avatarOne;
    public final ShapeableImageView avatarThree;
    public final ShapeableImageView avatarTwo;
    public final MetaTextView countText;
    public final ImageView checkIcon;
    /**
     * The twelve option containers are declared alphabetically, but they reach the constructor in
     * bind's lookup order (Three, Twelve, Two, Eight, Eleven, and so on). Field order therefore
     * says nothing about parameter order.
     */
    public final ConstraintLayout durationOptionEight;
    public final ConstraintLayout durationOptionEleven;
    public final ConstraintLayout durationOptionFive;
    public final ConstraintLayout durationOptionFour;
    public final ConstraintLayout durationOptionNine;
    public final ConstraintLayout durationOptionOne;
    public final ConstraintLayout durationOptionSeven;
    public final ConstraintLayout durationOptionSix;
    public final ConstraintLayout durationOptionTen;
    public final ConstraintLayout durationOptionThree;
    public final ConstraintLayout durationOptionTwelve;
    public final ConstraintLayout durationOptionTwo;
    public final StrokeTextView durationTextFour;
    public final StrokeTextView durationTextOne;
    public final StrokeTextView durationTextThree;
    public final StrokeTextView durationTextTwo;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final StrokeTextView labelFour;
    public final StrokeTextView labelOne;
    public final StrokeTextView labelThree;
    public final StrokeTextView labelTwo;
    public final RelativeLayout itemLayoutOne;
    public final RelativeLayout itemLayoutThree;
    public final RelativeLayout itemLayoutTwo;
    /**
     * rootView is the view handed to bind, not a looked-up child; it is the only reference
     * returned by getRoot.
     */
    public final LinearLayout rootView;

    /**
     * Parameters follow the order in which bind looks views up, not the field order. For example,
     * the tenth argument, constraintLayout9, is the view found under R.id.durationOptionOne and
     * lands in durationOptionOne. Many parameters share a type and sit side by side, so swapping
     * two of them still compiles. Any change here must be mirrored in the constructor call at the
     * end of bind.
     */
    public DialogMgsDanmuDurationBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, StrokeTextView strokeTextView, StrokeTextView strokeTextView2, StrokeTextView strokeTextView3, StrokeTextView strokeTextView4, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, ShapeableImageView shapeableImageView4, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, StrokeTextView strokeTextView5, StrokeTextView strokeTextView6, StrokeTextView strokeTextView7, StrokeTextView strokeTextView8, MetaTextView metaTextView, ImageView imageView2, ImageView imageView3, ImageView imageView4) {
        this.rootView = linearLayout;
        this.avatarFour = shapeableImageView;
        this.avatarOne = shapeableImageView2;
        this.avatarThree = shapeableImageView3;
        this.avatarTwo = shapeableImageView4;
        this.countText = metaTextView;
        this.checkIcon = imageView;
        // Assignments run in field order while the parameters run in lookup order:
        // constraintLayout4 to constraintLayout12 cover Eight through Ten, and the first three
        // parameters wrap round to Three, Twelve and Two further down.
        this.durationOptionEight = constraintLayout4;
        this.durationOptionEleven = constraintLayout5;
        this.durationOptionFive = constraintLayout6;
        this.durationOptionFour = constraintLayout7;
        this.durationOptionNine = constraintLayout8;
        this.durationOptionOne = constraintLayout9;
        this.durationOptionSeven = constraintLayout10;
        this.durationOptionSix = constraintLayout11;
        this.durationOptionTen = constraintLayout12;
        this.durationOptionThree = constraintLayout;
        this.durationOptionTwelve = constraintLayout2;
        this.durationOptionTwo = constraintLayout3;
        // The duration texts arrive as Four, One, Three, Two because bind fetches them in that
        // order; strokeTextView2 is therefore durationTextOne.
        this.durationTextFour = strokeTextView;
        this.durationTextOne = strokeTextView2;
        this.durationTextThree = strokeTextView3;
        this.durationTextTwo = strokeTextView4;
        // The parameter imageView already went to checkIcon, so the icons are imageView2 to
        // imageView4. iconTwo receives imageView4 because bind looks up iconThree before iconTwo.
        this.iconOne = imageView2;
        this.iconThree = imageView3;
        this.iconTwo = imageView4;
        this.labelFour = strokeTextView5;
        this.labelOne = strokeTextView6;
        this.labelThree = strokeTextView7;
        this.labelTwo = strokeTextView8;
        // The same reordering applies to the item layouts: relativeLayout2 is itemLayoutTwo and
        // relativeLayout3 is itemLayoutThree, matching bind's One, Two, Three lookup sequence.
        this.itemLayoutOne = relativeLayout;
        this.itemLayoutThree = relativeLayout3;
        this.itemLayoutTwo = relativeLayout2;
    }

    /**
     * Returns the stored root with the narrower LinearLayout type, which a Java override may
     * declare, so callers need no cast.
     */
    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so LayoutInflater ignores the layout_* attributes
     * on the XML root until the caller adds the returned root to a container.
     */
    public static DialogMgsDanmuDurationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
     * rather than the parent, while a non-null viewGroup still supplies layout parameters. When z
     * is true the root is added to viewGroup afterwards. That needs a non-null viewGroup, or
     * addView throws NullPointerException.
     */
    public static DialogMgsDanmuDurationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mgs_danmu_duration, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attaching, so a missing child throws even though the root may
        // already sit inside viewGroup.
        return bind(inflate);
    }

    /**
     * Each lookup runs only if all earlier ones succeeded, and i always holds the ID just tried,
     * which is what the final exception reports. The argument is expected to be the layout root.
     * It is cast to LinearLayout only after all 32 children are found, so a root of another class
     * then throws ClassCastException.
     */
    public static DialogMgsDanmuDurationBinding bind(View view) {
        // The lookup order fixes which ID is reported when several are missing. If both
        // durationOptionTwelve and labelOne are absent, the check for durationOptionTwelve fails
        // first and only that ID is named.
        int i = R.id.durationOptionThree;
        // ViewBindings.findChildViewById searches the children of view and returns null when no
        // descendant has the ID. The cast fails only when a view with that ID exists but has an
        // incompatible class.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.durationOptionTwelve;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.durationOptionTwo;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.durationOptionEight;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout4 != null) {
                        i = R.id.durationOptionEleven;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout5 != null) {
                            i = R.id.durationOptionFive;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout6 != null) {
                                i = R.id.durationOptionFour;
                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout7 != null) {
                                    i = R.id.durationOptionNine;
                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout8 != null) {
                                        i = R.id.durationOptionOne;
                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (constraintLayout9 != null) {
                                            i = R.id.durationOptionSeven;
                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (constraintLayout10 != null) {
                                                i = R.id.durationOptionSix;
                                                ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout11 != null) {
                                                    i = R.id.durationOptionTen;
                                                    ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                    if (constraintLayout12 != null) {
                                                        // After the twelve containers come the four
                                                        // StrokeTextView duration texts. From here on each
                                                        // step follows the same pattern, and only the ID and
                                                        // cast type change.
                                                        i = R.id.durationTextFour;
                                                        StrokeTextView strokeTextView = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                        if (strokeTextView != null) {
                                                            i = R.id.durationTextOne;
                                                            StrokeTextView strokeTextView2 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                            if (strokeTextView2 != null) {
                                                                i = R.id.durationTextThree;
                                                                StrokeTextView strokeTextView3 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                                if (strokeTextView3 != null) {
                                                                    i = R.id.durationTextTwo;
                                                                    StrokeTextView strokeTextView4 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (strokeTextView4 != null) {
                                                                        // Avatars are fetched Four, One, Three, Two, which
                                                                        // is exactly the order shapeableImageView to
                                                                        // shapeableImageView4 take in the constructor.
                                                                        i = R.id.avatarFour;
                                                                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (shapeableImageView != null) {
                                                                            i = R.id.avatarOne;
                                                                            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (shapeableImageView2 != null) {
                                                                                i = R.id.avatarThree;
                                                                                ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                                                                if (shapeableImageView3 != null) {
                                                                                    i = R.id.avatarTwo;
                                                                                    ShapeableImageView shapeableImageView4 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                                                                    if (shapeableImageView4 != null) {
                                                                                        // checkIcon is fetched well before the three icon
                                                                                        // views, so it alone takes the unnumbered imageView
                                                                                        // local and constructor slot.
                                                                                        i = R.id.checkIcon;
                                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                        if (imageView != null) {
                                                                                            // Item layouts are fetched One, Two, Three here. The
                                                                                            // constructor's assignments list them One, Three,
                                                                                            // Two, and the numbered locals keep the link.
                                                                                            i = R.id.itemLayoutOne;
                                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (relativeLayout != null) {
                                                                                                i = R.id.itemLayoutTwo;
                                                                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (relativeLayout2 != null) {
                                                                                                    i = R.id.itemLayoutThree;
                                                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                                    if (relativeLayout3 != null) {
                                                                                                        // Labels follow the same Four, One, Three, Two
                                                                                                        // pattern as the duration texts; their locals
                                                                                                        // continue the StrokeTextView numbering at
                                                                                                        // strokeTextView5.
                                                                                                        i = R.id.labelFour;
                                                                                                        StrokeTextView strokeTextView5 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (strokeTextView5 != null) {
                                                                                                            i = R.id.labelOne;
                                                                                                            StrokeTextView strokeTextView6 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (strokeTextView6 != null) {
                                                                                                                i = R.id.labelThree;
                                                                                                                StrokeTextView strokeTextView7 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (strokeTextView7 != null) {
                                                                                                                    i = R.id.labelTwo;
                                                                                                                    StrokeTextView strokeTextView8 = (StrokeTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (strokeTextView8 != null) {
                                                                                                                        // countText is the single MetaTextView. Its place
                                                                                                                        // between the labels and the icons matches its slot
                                                                                                                        // in the constructor signature.
                                                                                                                        i = R.id.countText;
                                                                                                                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (metaTextView != null) {
                                                                                                                            i = R.id.iconOne;
                                                                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (imageView2 != null) {
                                                                                                                                i = R.id.iconThree;
                                                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (imageView3 != null) {
                                                                                                                                    // iconTwo is the last lookup, so passing this check
                                                                                                                                    // means none of the 32 required children was null.
                                                                                                                                    i = R.id.iconTwo;
                                                                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (imageView4 != null) {
                                                                                                                                        // The root is not looked up by ID; it is the bind
                                                                                                                                        // argument itself, cast here to LinearLayout.
                                                                                                                                        return new DialogMgsDanmuDurationBinding((LinearLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, strokeTextView, strokeTextView2, strokeTextView3, strokeTextView4, shapeableImageView, shapeableImageView2, shapeableImageView3, shapeableImageView4, imageView, relativeLayout, relativeLayout2, relativeLayout3, strokeTextView5, strokeTextView6, strokeTextView7, strokeTextView8, metaTextView, imageView2, imageView3, imageView4);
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
        // Reached when any lookup returned null. i still holds that ID, and getResourceName turns
        // it into the qualified resource name for the message. Callers see a NullPointerException,
        // not a library-specific exception type, for a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
