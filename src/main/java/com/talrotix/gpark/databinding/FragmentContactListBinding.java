/*
 * Gives callers typed, final references to the root and eight required children of one inflated
 * layout, whose root is a WrapNestedScrollableHost rather than a plain ViewGroup. The inflate
 * overloads inflate the layout without attaching, add it to a parent on request, then call bind.
 * bind looks each child up by ID in field order. It builds the object only when all eight are
 * found, and otherwise throws NullPointerException naming the first missing ID. The constructor
 * stores whatever it is given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.AlphabetIndexView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentContactListBinding implements ViewBinding {
    /**
     * Typed as WrapNestedScrollableHost because bind casts the root view to that class. Any other
     * root type fails with ClassCastException after all lookups succeed.
     */
    public final WrapNestedScrollableHost rootView;

    public final AlphabetIndexView alphabetIndex;
    public final FrameLayout frameContainer;
    public final ImageView emptyImage;
    public final RecyclerView recyclerView;
    public final MetaRefreshLayout refreshLayout;
    public final TitleBarLayout titleBar;
    public final MetaTextView hintText;
    public final ConstraintLayout contentLayout;

    @Override // androidx.viewbinding.ViewBinding
    public WrapNestedScrollableHost getRoot() {
        return rootView;
    }

    /**
     * Stores the arguments without checks. Only bind guarantees they are all non-null.
     */
    public FragmentContactListBinding(WrapNestedScrollableHost rootView, AlphabetIndexView alphabetIndex, FrameLayout frameContainer, ImageView emptyImage, RecyclerView recyclerView, MetaRefreshLayout refreshLayout, TitleBarLayout titleBar, MetaTextView hintText, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.alphabetIndex = alphabetIndex;
        this.frameContainer = frameContainer;
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
    }

    /**
     * Searches the descendants of view by ID. Each found view is cast to its field's class, so a
     * view with a matching ID but a different class raises ClassCastException rather than the
     * missing-view error.
     */
    public static FragmentContactListBinding bind(View view) {
        int id = R.id.alphabetIndexId;
        AlphabetIndexView alphabetIndex = (AlphabetIndexView) ViewBindings.findChildViewById(view, id);
        if (alphabetIndex != null) {
            // Order matters for error reporting. If frameContainer and recyclerView are both
            // absent, the message names contactFrameContainerId, since that lookup fails first and
            // the rest never run.
            int contactFrameContainerId = R.id.contactFrameContainerId;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, contactFrameContainerId);
            if (frameContainer != null) {
                int emptyImageId = R.id.emptyImageId;
                ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(view, emptyImageId);
                if (emptyImage != null) {
                    int recyclerViewId = R.id.recyclerViewId;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
                    if (recyclerView != null) {
                        int refreshLayoutId = R.id.refreshLayoutId;
                        MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, refreshLayoutId);
                        if (refreshLayout != null) {
                            int titleBarId = R.id.titleBarId;
                            TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(view, titleBarId);
                            if (titleBar != null) {
                                // hintText and contentLayout are found by contactHintTextId and
                                // contactContentLayoutId. The ID, not the field name, picks the
                                // view.
                                int contactHintTextId = R.id.contactHintTextId;
                                MetaTextView hintText = (MetaTextView) ViewBindings.findChildViewById(view, contactHintTextId);
                                if (hintText != null) {
                                    int contactContentLayoutId = R.id.contactContentLayoutId;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, contactContentLayoutId);
                                    if (contentLayout != null) {
                                        // The root cast comes last, so a wrong root type is
                                        // detected only after every child has been found.
                                        return new FragmentContactListBinding((WrapNestedScrollableHost) view, alphabetIndex, frameContainer, emptyImage, recyclerView, refreshLayout, titleBar, hintText, contentLayout);
                                    }
                                    // id is reassigned on each failure branch so the throw below
                                    // names the view that was absent. A miss on the alphabet index
                                    // needs no branch.
                                    id = contactContentLayoutId;
                                } else {
                                    id = contactHintTextId;
                                }
                            } else {
                                id = titleBarId;
                            }
                        } else {
                            id = refreshLayoutId;
                        }
                    } else {
                        id = recyclerViewId;
                    }
                } else {
                    id = emptyImageId;
                }
            } else {
                id = contactFrameContainerId;
            }
        }
        // getResourceName builds the package:type/entry text for the message. It throws
        // Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the XML root's layout parameters are not resolved against any
     * container.
     */
    public static FragmentContactListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContactListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create the root's layout parameters. Passing false
        // makes inflate return the layout root for bind.
        View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
        // addView is reached only when attachToParent is true. In that case a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws with the root already attached.
        return bind(root);
    }
}
