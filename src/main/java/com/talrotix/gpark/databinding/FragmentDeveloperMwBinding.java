/*
 * Binds the fragment_developer_mw layout to public final fields. Its ConstraintLayout root holds
 * seventeen TextViews, five EditTexts, a ProgressBar, a MetaSwitchCompat and one plain View. Both
 * inflate overloads funnel into bind, which resolves the children one at a time in a fixed order,
 * nesting each next lookup inside the null check of the previous one. The constructor is called
 * only when all twenty-five lookups succeed, so every field of a returned binding is non-null. The
 * first missing id ends the chain with an exception naming that id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaSwitchCompat;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentDeveloperMwBinding implements ViewBinding {
    /**
     * The five EditTexts come from mw_edit_text_1, edit_text_input, mw_edit_text_3, mw_edit_text_4
     * and mw_edit_text_5 in that order. editText2 is the one bound to edit_text_input, an id that
     * FragmentDeveloperReviewGameBinding also looks up.
     */
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    public final EditText editText5;
    /**
     * Bound from mw_progress_bar. Like every field here it is assigned once in the constructor and
     * never reassigned, so code holding a binding returned by bind can read it without a null
     * check.
     */
    public final ProgressBar progressBar;
    /**
     * This is the layout root that getRoot returns. bind obtains it by casting the view it was
     * given, so that view must be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * Bound from mw_switch. bind casts the found view to MetaSwitchCompat, so a view of another
     * type under that id raises ClassCastException rather than the missing-view exception.
     */
    public final MetaSwitchCompat metaSwitch;
    /**
     * textView1 to textView9 map to mw_text_view_1 through mw_text_view_9, and textView10 to
     * textView17 map to mw_text_view_10 through mw_text_view_17. In these declarations, textView10
     * through textView17 appear between textView1 and textView2.
     */
    public final TextView textView1;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    /**
     * Child bound from mw_view, kept as a plain View because bind does not cast it.
     */
    public final View view;

    /**
     * Parameters arrive in the order bind resolves them, which differs from the field order: the
     * first nine TextViews, the EditTexts, the ProgressBar and the switch, then textView10 to
     * textView17 and the plain View. The TextView parameters share a type, so swapping two of them
     * still compiles, and any new argument must match bind's call. The constructor stores its
     * arguments without checking them.
     */
    public FragmentDeveloperMwBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, ProgressBar progressBar, MetaSwitchCompat metaSwitchCompat, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, View view) {
        this.root = constraintLayout;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.editText1 = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.progressBar = progressBar;
        this.metaSwitch = metaSwitchCompat;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent: with viewGroup null, the root gets no parent-derived layout
     * params and is not attached anywhere, so attaching it is left to the caller.
     */
    public static FragmentDeveloperMwBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDeveloperMwBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false regardless of z, because passing true would make inflate return
        // viewGroup, and bind would then search and cast the parent instead of the layout root.
        // Attaching afterwards with addView keeps the returned view as the root. When z is true,
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_developer_mw, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentDeveloperMwBinding bind(View view) {
        // id is reassigned before every lookup so that, when the chain falls through, it still
        // names the lookup that failed. For example, if mw_text_view_1 through mw_edit_text_5 are
        // all found but mw_progress_bar returns null, id equals mw_progress_bar when the throw
        // runs, and the later ids are never looked up.
        int id = R.id.mw_text_view_1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.mw_text_view_2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.mw_text_view_3;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.mw_text_view_4;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.mw_text_view_5;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView5 != null) {
                            id = R.id.mw_text_view_6;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView6 != null) {
                                id = R.id.mw_text_view_7;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView7 != null) {
                                    id = R.id.mw_text_view_8;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView8 != null) {
                                        id = R.id.mw_text_view_9;
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView9 != null) {
                                            id = R.id.mw_edit_text_1;
                                            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (editText != null) {
                                                // The second EditText uses edit_text_input rather
                                                // than an mw_ prefixed id, and a missing
                                                // edit_text_input is reported under that name.
                                                id = R.id.edit_text_input;
                                                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
                                                if (editText2 != null) {
                                                    id = R.id.mw_edit_text_3;
                                                    EditText editText3 = (EditText) ViewBindings.findChildViewById(view, id);
                                                    if (editText3 != null) {
                                                        id = R.id.mw_edit_text_4;
                                                        EditText editText4 = (EditText) ViewBindings.findChildViewById(view, id);
                                                        if (editText4 != null) {
                                                            id = R.id.mw_edit_text_5;
                                                            EditText editText5 = (EditText) ViewBindings.findChildViewById(view, id);
                                                            if (editText5 != null) {
                                                                id = R.id.mw_progress_bar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                if (progressBar != null) {
                                                                    id = R.id.mw_switch;
                                                                    MetaSwitchCompat metaSwitchCompat = (MetaSwitchCompat) ViewBindings.findChildViewById(view, id);
                                                                    if (metaSwitchCompat != null) {
                                                                        id = R.id.mw_text_view_10;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView10 != null) {
                                                                            id = R.id.mw_text_view_11;
                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView11 != null) {
                                                                                id = R.id.mw_text_view_12;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView12 != null) {
                                                                                    id = R.id.mw_text_view_13;
                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView13 != null) {
                                                                                        id = R.id.mw_text_view_14;
                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView14 != null) {
                                                                                            id = R.id.mw_text_view_15;
                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView15 != null) {
                                                                                                id = R.id.mw_text_view_16;
                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView16 != null) {
                                                                                                    id = R.id.mw_text_view_17;
                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView17 != null) {
                                                                                                        id = R.id.mw_view;
                                                                                                        // This is the last lookup. It has no cast, so any
                                                                                                        // view type under mw_view satisfies it, and only its
                                                                                                        // absence fails the binding.
                                                                                                        View findViewById = ViewBindings.findChildViewById(view, id);
                                                                                                        if (findViewById != null) {
                                                                                                            // Reached only when all twenty-five children were
                                                                                                            // found. The root is cast to ConstraintLayout only
                                                                                                            // here, after every child lookup has run.
                                                                                                            return new FragmentDeveloperMwBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, editText, editText2, editText3, editText4, editText5, progressBar, metaSwitchCompat, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, findViewById);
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
        // Shared exit for every failed lookup. getResourceName turns the int id into its full
        // resource name, and the throw is a NullPointerException, so a missing child reaches
        // callers as an NPE with a readable message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
