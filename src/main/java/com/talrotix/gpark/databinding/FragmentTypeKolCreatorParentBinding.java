/*
 * Turns an inflated layout into a binding that exposes four children as typed public fields: a
 * status bar placeholder, a title bar, a tab layout and a ViewPager2. Both `inflate` overloads end
 * in `bind`, which resolves the children in a fixed order and stops at the first one that is
 * absent. The fields are filled once by the constructor from whatever `bind` found, so callers
 * read them directly instead of calling `findViewById` themselves.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.talrotix.gpark.ui.view.MinWidthTabLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentTypeKolCreatorParentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final StatusBarPlaceHolderView statusBarPlaceHolder;

    public final TitleBarLayout titleBarLayout;

    public final MinWidthTabLayout tabLayout;

    public final ViewPager2 viewPager;

    public FragmentTypeKolCreatorParentBinding(ConstraintLayout rootLayout,
                                               StatusBarPlaceHolderView statusBarPlaceHolder,
                                               TitleBarLayout titleBarLayout,
                                               MinWidthTabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBarLayout = titleBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Gives the root that `bind` received and cast, so it is the same object the caller
        // inflated or passed in.
        return rootLayout;
    }

    public static FragmentTypeKolCreatorParentBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false means the view is not attached, and the inflater has no
        // container from which to derive layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentTypeKolCreatorParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, which
        // is the view `bind` must be given.
        View root = inflater.inflate(R.layout.fragment_type_kol_creator_parent, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation; with a null parent and `attachToParent` true
            // this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTypeKolCreatorParentBinding bind(View rootView) {
        // Each missing child breaks out with its id so the error names it.
        int id;
        missingId:
        {
            id = R.id.statusBarPlaceHolder;
            // `ViewBindings.findChildViewById` searches the root's descendants and returns null
            // when no view has the id; that null is what triggers the break.
            StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceHolder == null) {
                break missingId;
            }

            id = R.id.titleBarLayout;
            TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Because `viewPager` is checked last, an error naming `viewPager` means the three
            // earlier children were all present.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed, so changing the
            // layout's root type requires changing this class too.
            return new FragmentTypeKolCreatorParentBinding((ConstraintLayout) rootView,
                    statusBarPlaceHolder, titleBarLayout, tabLayout, viewPager);
        }
        // `id` still holds the id of the lookup that failed, so for example a missing tab layout
        // produces a message that ends with the resource name of `tabLayout`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
