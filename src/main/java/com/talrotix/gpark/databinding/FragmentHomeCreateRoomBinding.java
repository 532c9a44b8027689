/*
 * Wraps the views of the fragment_home_create_room layout so callers can reach them through typed
 * final fields instead of repeated id lookups. A binding comes from the static inflate methods,
 * which inflate the layout and pass its root to bind, or from bind alone when the layout is
 * already inflated. bind looks up 22 child views by id in a fixed order and stops at the first one
 * missing, throwing with that id's resource name. getRoot returns the top-level
 * InterceptConstraintLayout that every looked-up view sits under. Instances hold references only
 * and change no view state.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.CircleProgressBar;
import com.talrotix.gpark.ui.view.InterceptConstraintLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentHomeCreateRoomBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor, so a binding always reflects the views
     * found when it was built; after a new inflation or bind, the old instance still points at the
     * previous views.
     */
    public final EditText editText;
    public final ImageView firstImageView;
    public final View firstView;
    public final CircleProgressBar progressBar;
    public final WrapEpoxyRecyclerView secondEpoxyList;
    public final View secondView;
    public final Space space;
    public final Guideline guideline;
    /**
     * The root is not found by id: bind casts the view it was given, and getRoot returns this same
     * object.
     */
    public final InterceptConstraintLayout root;
    public final ImageView secondImageView;
    public final LoadingView loadingView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final WrapEpoxyRecyclerView epoxyList;
    public final TitleBarLayout titleBar;
    public final MetaTextView metaTextView1;
    public final MetaTextView metaTextView2;
    public final MetaTextView metaTextView3;
    public final MetaTextView metaTextView4;
    public final MetaTextView metaTextView5;
    public final MetaTextView metaTextView6;
    public final MetaTextView metaTextView7;
    public final View thirdView;

    /**
     * Stores each argument as given with no null checks, so only bind guarantees non-null fields.
     * The parameter order (root, progressBar, editText, guideline, images, ...) differs from the
     * field declaration order, so any direct call must follow this signature and not the field
     * list.
     */
    public FragmentHomeCreateRoomBinding(InterceptConstraintLayout root, CircleProgressBar progressBar, EditText editText, Guideline guideline, ImageView firstImageView, ImageView secondImageView, LoadingView loadingView, NestedScrollView scrollView, RecyclerView recyclerView, WrapEpoxyRecyclerView epoxyList, WrapEpoxyRecyclerView secondEpoxyList, Space space, TitleBarLayout titleBar, MetaTextView metaTextView1, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4, MetaTextView metaTextView5, MetaTextView metaTextView6, MetaTextView metaTextView7, View firstView, View secondView, View thirdView) {
        this.root = root;
        this.progressBar = progressBar;
        this.editText = editText;
        this.guideline = guideline;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.epoxyList = epoxyList;
        this.secondEpoxyList = secondEpoxyList;
        this.space = space;
        this.titleBar = titleBar;
        this.metaTextView1 = metaTextView1;
        this.metaTextView2 = metaTextView2;
        this.metaTextView3 = metaTextView3;
        this.metaTextView4 = metaTextView4;
        this.metaTextView5 = metaTextView5;
        this.metaTextView6 = metaTextView6;
        this.metaTextView7 = metaTextView7;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Looks up each required child under view with ViewBindings.findChildViewById, nesting one
     * null check per view, and builds the binding only when all of them are present. The lookup
     * order decides which id is reported when several are missing: only the first missing one in
     * this sequence appears in the exception, even if later ones are absent too.
     */
    public static FragmentHomeCreateRoomBinding bind(View view) {
        // i always holds the id of the lookup in progress, so when a check fails the exception at
        // the end can name exactly that id without recording anything else.
        int i = R.id.progressBar;
        // The cast assumes the view under this id is a CircleProgressBar; a different widget type
        // under the same id raises ClassCastException here instead of the missing-view exception.
        // The same holds for every typed lookup below.
        CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.id.editText;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                if (guideline != null) {
                    i = R.id.firstImageView;
                    ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (firstImageView != null) {
                        i = R.id.secondImageView;
                        ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (secondImageView != null) {
                            i = R.id.loadingView;
                            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                            if (loadingView != null) {
                                i = R.id.scrollView;
                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                if (scrollView != null) {
                                    i = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView != null) {
                                        i = R.id.epoxyList;
                                        WrapEpoxyRecyclerView epoxyList = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                                        if (epoxyList != null) {
                                            i = R.id.secondEpoxyList;
                                            WrapEpoxyRecyclerView secondEpoxyList = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (secondEpoxyList != null) {
                                                i = R.id.space;
                                                Space space = (Space) ViewBindings.findChildViewById(view, i);
                                                if (space != null) {
                                                    i = R.id.titleBar;
                                                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(view, i);
                                                    if (titleBar != null) {
                                                        i = R.id.metaTextView1;
                                                        MetaTextView metaTextView1 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                        if (metaTextView1 != null) {
                                                            i = R.id.metaTextView2;
                                                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                            if (metaTextView2 != null) {
                                                                i = R.id.metaTextView3;
                                                                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                if (metaTextView3 != null) {
                                                                    i = R.id.metaTextView4;
                                                                    MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (metaTextView4 != null) {
                                                                        i = R.id.metaTextView5;
                                                                        MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (metaTextView5 != null) {
                                                                            i = R.id.metaTextView6;
                                                                            MetaTextView metaTextView6 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (metaTextView6 != null) {
                                                                                i = R.id.metaTextView7;
                                                                                MetaTextView metaTextView7 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (metaTextView7 != null) {
                                                                                    i = R.id.firstView;
                                                                                    // These three lookups keep the plain View type with
                                                                                    // no cast, so any widget kind under these ids
                                                                                    // satisfies them.
                                                                                    View firstView = ViewBindings.findChildViewById(view, i);
                                                                                    if (firstView != null) {
                                                                                        i = R.id.secondView;
                                                                                        View secondView = ViewBindings.findChildViewById(view, i);
                                                                                        if (secondView != null) {
                                                                                            i = R.id.thirdView;
                                                                                            View thirdView = ViewBindings.findChildViewById(view, i);
                                                                                            if (thirdView != null) {
                                                                                                // Reached only after all 22 lookups returned
                                                                                                // non-null. The root is cast to
                                                                                                // InterceptConstraintLayout, so bind must be given
                                                                                                // the root of this layout or another view of that
                                                                                                // type; passing an inner view fails the cast.
                                                                                                return new FragmentHomeCreateRoomBinding((InterceptConstraintLayout) view, progressBar, editText, guideline, firstImageView, secondImageView, loadingView, scrollView, recyclerView, epoxyList, secondEpoxyList, space, titleBar, metaTextView1, metaTextView2, metaTextView3, metaTextView4, metaTextView5, metaTextView6, metaTextView7, firstView, secondView, thirdView);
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
        // Reached when any check fails. For example, if progressBar and editText are found but
        // guideline is missing, i still holds R.id.guideline, and the message is the prefix
        // followed by that id's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attachment. With a null root the inflater has no container to
     * build layout params from, so the root's layout width and height attributes are not turned
     * into LayoutParams until some container adds the view.
     */
    public static FragmentHomeCreateRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeCreateRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can derive LayoutParams
        // from it without attaching. Attachment is then done by hand, and the value returned here
        // is the layout's own root, not the parent, which bind's cast requires.
        View root = inflater.inflate(R.layout.fragment_home_create_room, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws only after the inflated root
        // has already been added to parent.
        return bind(root);
    }

    @Override
    public InterceptConstraintLayout getRoot() {
        // Returns the same root stored at construction, typed as InterceptConstraintLayout rather
        // than plain View.
        return this.root;
    }
}
