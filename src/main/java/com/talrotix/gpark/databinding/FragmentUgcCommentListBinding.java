/*
 * Binds a layout that holds an image, a loading view, an Epoxy list, a title bar, six
 * MetaTextViews and four plain views. `inflate` creates the view tree and `bind` resolves all
 * fourteen children in a fixed order, stopping at the first id that has no matching child. When
 * every lookup succeeds, the constructor stores each view in a public final field. When one fails,
 * the id left in `id` is turned into a resource name and thrown as a NullPointerException. The
 * numbered field names do not follow the numbered id names, so anyone changing the layout must
 * follow the mapping in `bind`, not the field names.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentUgcCommentListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final LoadingView loadingView;

    public final EpoxyRecyclerView recyclerView;

    public final TitleBarLayout titleBarLayout;

    /**
     * Fields `textView1` to `textView6` take their views from ids `commentTextView1`,
     * `commentTextView2`, `commentTextView`, `commentTextView3`, `commentTextView4` and
     * `commentTextView5`, in that order.
     */
    public final MetaTextView textView1;

    public final MetaTextView textView2;

    public final MetaTextView textView3;

    public final MetaTextView textView4;

    public final MetaTextView textView5;

    public final MetaTextView textView6;

    /**
     * These four are typed as plain View, so any view type found under ids `commentView1` to
     * `commentView4` is accepted without a cast.
     */
    public final View view1;

    public final View view2;

    public final View view3;

    public final View view4;

    /**
     * Ten of the parameters share a type (six MetaTextViews and four Views), so a misordered
     * argument still compiles and would silently swap views.
     */
    public FragmentUgcCommentListBinding(ConstraintLayout rootLayout,
                                         ImageView imageView,
                                         LoadingView loadingView,
                                         EpoxyRecyclerView recyclerView,
                                         TitleBarLayout titleBarLayout,
                                         MetaTextView textView1,
                                         MetaTextView textView2,
                                         MetaTextView textView3,
                                         MetaTextView textView4,
                                         MetaTextView textView5,
                                         MetaTextView textView6, View view1,
                                         View view2, View view3,
                                         View view4) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleBarLayout = titleBarLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that `bind` received, which is the layout root when the binding came
        // from `inflate`.
        return rootLayout;
    }

    public static FragmentUgcCommentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUgcCommentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root; a non-null parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_ugc_comment_list, parent, false);
        if (attachToParent) {
            // Attaching is optional and happens before binding; a null parent with the flag set
            // throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUgcCommentListBinding bind(View rootView) {
        // Each missing child breaks out with its id so the error names it.
        int id;
        missingId:
        {
            // `findChildViewById` searches only below the root, so a view carrying this id on the
            // root itself would not be found.
            id = R.id.commentImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.commentLoadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.commentTitleBarLayout;
            TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.commentTextView1;
            MetaTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.commentTextView2;
            MetaTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // `textView3` is bound to the unnumbered `commentTextView`, which shifts every later
            // text field by one: `textView4` reads `commentTextView3`, and so on.
            id = R.id.commentTextView;
            MetaTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.commentTextView3;
            MetaTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.commentTextView4;
            MetaTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.commentTextView5;
            // `textView6` is the last text lookup. An error naming `commentTextView5` therefore
            // means the nine earlier children were all found.
            MetaTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Lookups for the plain views run after all text views, so a layout missing both
            // `commentTextView1` and `commentView1` reports `commentTextView1`.
            id = R.id.commentView1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.commentView2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.commentView3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.commentView4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // The argument order follows the constructor exactly. The root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentUgcCommentListBinding((ConstraintLayout) rootView, imageView,
                    loadingView, recyclerView, titleBarLayout, textView1, textView2, textView3,
                    textView4, textView5, textView6, view1, view2, view3, view4);
        }
        // This line runs only after a break. For example, a missing `commentView3` leaves `id`
        // equal to `R.id.commentView3`, whose resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
