/*
 * Binds the add-profile-link dialog layout. Its LinearLayout root holds two text input fields with
 * their TextInputLayouts, a divider, an epoxy list, a text label, two TextViews and one hint view.
 * inflate builds the layout and passes it to bind. bind resolves nine ids in nested order,
 * constructs the binding, then looks up urlHint and stores it on the already built object. urlHint
 * is the only field that is neither final nor set by the constructor, so it is null on any
 * instance built directly through the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.talrotix.gpark.ui.view.AutoFillTextInputEditText;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogAddProfileLinkBinding implements ViewBinding {
    public final TextView cancelButton;
    public final TextView confirmButton;
    /**
     * Filled from the child with id inputDivider.
     */
    public final View divider;
    /**
     * Filled from the child with id nameText.
     */
    public final MetaTextView hintText;
    // The hint under the link field that AddLinkDialog hides while the url is wrong; looked up by bind after the others.
    public TextView urlHint;
    public final AutoFillTextInputEditText linkInput;
    public final TextInputLayout linkInputLayout;
    public final LinearLayout root;
    public final EpoxyRecyclerView suggestionList;
    public final AutoFillTextInputEditText titleInput;
    public final TextInputLayout titleInputLayout;

    /**
     * The two AutoFillTextInputEditText and the two TextInputLayout arguments each come in
     * link-then-title order. Swapping a pair still compiles but crosses the fields. urlHint is not
     * a parameter and stays null after construction.
     */
    public DialogAddProfileLinkBinding(LinearLayout linearLayout, AutoFillTextInputEditText autoFillTextInputEditText, AutoFillTextInputEditText autoFillTextInputEditText2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, View view, EpoxyRecyclerView epoxyRecyclerView, MetaTextView metaTextView, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.linkInput = autoFillTextInputEditText;
        this.titleInput = autoFillTextInputEditText2;
        this.linkInputLayout = textInputLayout;
        this.titleInputLayout = textInputLayout2;
        this.divider = view;
        this.suggestionList = epoxyRecyclerView;
        this.hintText = metaTextView;
        this.cancelButton = textView;
        this.confirmButton = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static DialogAddProfileLinkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * bind always runs on the inflated root, whether or not it was added to viewGroup.
     */
    public static DialogAddProfileLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_profile_link, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogAddProfileLinkBinding bind(View view) {
        int i = R.id.linkInput;
        AutoFillTextInputEditText autoFillTextInputEditText = (AutoFillTextInputEditText) ViewBindings.findChildViewById(view, i);
        if (autoFillTextInputEditText != null) {
            i = R.id.titleInput;
            AutoFillTextInputEditText autoFillTextInputEditText2 = (AutoFillTextInputEditText) ViewBindings.findChildViewById(view, i);
            if (autoFillTextInputEditText2 != null) {
                i = R.id.linkInputLayout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                if (textInputLayout != null) {
                    i = R.id.titleInputLayout;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                    if (textInputLayout2 != null) {
                        // The divider field's id is inputDivider, so a layout lacking inputDivider
                        // fails here.
                        i = R.id.inputDivider;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            i = R.id.suggestionList;
                            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                            if (epoxyRecyclerView != null) {
                                i = R.id.nameText;
                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView != null) {
                                    i = R.id.cancelButton;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.confirmButton;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            // The object is constructed before the urlHint lookup.
                                            // If urlHint is missing, the new object is dropped and
                                            // the throw below reports R.id.urlHint, so bind never
                                            // returns a binding with a null urlHint.
                                            DialogAddProfileLinkBinding binding = new DialogAddProfileLinkBinding((LinearLayout) view, autoFillTextInputEditText, autoFillTextInputEditText2, textInputLayout, textInputLayout2, findChildViewById, epoxyRecyclerView, metaTextView, textView, textView2);
                                            i = R.id.urlHint;
                                            // findChildViewById is generic in its return type, so
                                            // its result is assigned straight to the TextView
                                            // field. A non-TextView at that id throws
                                            // ClassCastException on this assignment.
                                            binding.urlHint = ViewBindings.findChildViewById(view, i);
                                            if (binding.urlHint != null) {
                                                return binding;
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
        // i is R.id.urlHint here only when all nine earlier lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
