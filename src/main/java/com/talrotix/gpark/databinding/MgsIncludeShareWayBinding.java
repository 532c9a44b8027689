/*
 * Binds the share-way layout: a ConstraintLayout root with four LinearLayout entries and four
 * MetaTextViews. bind resolves all eight children in a fixed order, the four layouts then the four
 * texts, and throws a NullPointerException naming the first ID it cannot find; the root is cast
 * only after every child is found. Both inflate overloads produce a fresh view tree and pass it
 * through bind, so callers get either a fully populated binding or an exception.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

public final class MgsIncludeShareWayBinding implements ViewBinding {
    public final MetaTextView textFour;
    public final MetaTextView textOne;
    public final MetaTextView textThree;
    public final MetaTextView textTwo;
    public final ConstraintLayout rootView;
    public final LinearLayout wayLayoutFour;
    public final LinearLayout wayLayoutOne;
    public final LinearLayout wayLayoutThree;
    public final LinearLayout wayLayoutTwo;

    /**
     * bind passes the four LinearLayouts then the four MetaTextViews, matching this parameter
     * order rather than the field declaration order above; because the parameters in each group
     * share a type, a swap would go unnoticed by the compiler.
     */
    public MgsIncludeShareWayBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4) {
        this.rootView = constraintLayout;
        this.wayLayoutOne = linearLayout;
        this.wayLayoutTwo = linearLayout2;
        this.wayLayoutThree = linearLayout3;
        this.wayLayoutFour = linearLayout4;
        this.textOne = metaTextView;
        this.textTwo = metaTextView2;
        this.textThree = metaTextView3;
        this.textFour = metaTextView4;
    }

    public static MgsIncludeShareWayBinding bind(View view) {
        // Lookups run in the order of the constructor arguments; i tracks the ID being searched so
        // the throw below can report it, e.g. if wayLayoutOne through wayLayoutFour are present
        // but textOne is not, the message names textOne.
        int i = R.id.wayLayoutOne;
        LinearLayout findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.wayLayoutTwo;
            LinearLayout findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                i = R.id.wayLayoutThree;
                LinearLayout findChildViewById3 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById3 != null) {
                    i = R.id.wayLayoutFour;
                    LinearLayout findChildViewById4 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById4 != null) {
                        i = R.id.textOne;
                        MetaTextView findChildViewById5 = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById5 != null) {
                            i = R.id.textTwo;
                            MetaTextView findChildViewById6 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById6 != null) {
                                i = R.id.textThree;
                                MetaTextView findChildViewById7 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById7 != null) {
                                    i = R.id.textFour;
                                    MetaTextView findChildViewById8 = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById8 != null) {
                                        return new MgsIncludeShareWayBinding((ConstraintLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message; if the ID
        // is unknown to the view's Resources, getResourceName itself throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MgsIncludeShareWayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MgsIncludeShareWayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is given with attachToRoot false so that it can supply layout params;
        // attaching is left to the addView below.
        View inflate = layoutInflater.inflate(R.layout.mgs_include_share_way, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
