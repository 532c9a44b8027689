/*
 * Holds typed references to the children of the AI-bot character-creation layout under a
 * LinearLayout root. Its 37 children are seven ConstraintLayouts, five edit texts, a FlowLayout,
 * four images, a MetaTextView, a ProgressBar, a Space, a status-bar placeholder and sixteen text
 * views. inflate builds the tree from R.layout.fragment_ai_bot_create_character and passes it to
 * bind. bind resolves every child by id before constructing the binding and throws on the first
 * one missing, so callers get either a full set of non-null references or an exception. A few
 * fields take their view from an id whose name differs from the field name, and the constructor
 * keeps all 38 references unchanged.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.FlowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAiBotCreateCharacterBinding implements ViewBinding {
    /**
     * The inflated root, cast from the View given to bind. getRoot returns it with the narrower
     * LinearLayout type.
     */
    public final LinearLayout rootView;

    /**
     * firstLayout through sixthLayout are the first six lookups in bind, each from the id of the
     * same name. seventhLayout is not with them; it is looked up only after shapeableImageView.
     */
    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ConstraintLayout fourthLayout;

    public final ConstraintLayout fifthLayout;

    public final ConstraintLayout sixthLayout;

    /**
     * The five edit texts are looked up right after the six layouts, from R.id.firstEditText
     * through R.id.fifthEditText.
     */
    public final AppCompatEditText firstEditText;

    public final AppCompatEditText secondEditText;

    public final AppCompatEditText thirdEditText;

    public final AppCompatEditText fourthEditText;

    public final AppCompatEditText fifthEditText;

    /**
     * Looked up after the edit texts and cast to the custom FlowLayout class, so the layout must
     * use that class for R.id.flowLayout.
     */
    public final FlowLayout flowLayout;

    /**
     * Filled from R.id.characterFirstImageView, not from R.id.firstImageView. secondImageView and
     * thirdImageView use ids matching their names.
     */
    public final ImageView firstImageView;

    public final ImageView secondImageView;

    public final ImageView thirdImageView;

    /**
     * A Material ShapeableImageView from R.id.shapeableImageView. It is the last image lookup, and
     * it comes before seventhLayout.
     */
    public final ShapeableImageView shapeableImageView;

    /**
     * Filled from R.id.seventhLayout, which is looked up after all the images rather than with the
     * other layouts.
     */
    public final ConstraintLayout seventhLayout;

    /**
     * Cast to the custom MetaTextView class, so the view with R.id.metaTextView must be of that
     * class.
     */
    public final MetaTextView metaTextView;

    /**
     * Found by R.id.progressBar, after metaTextView and before space.
     */
    public final ProgressBar progressBar;

    /**
     * A Space from R.id.space. bind treats it as required like every other child, so removing it
     * from the layout makes bind throw.
     */
    public final Space space;

    /**
     * Found by R.id.statusBarPlaceHolder. It is the last non-text lookup before the sixteen text
     * views.
     */
    public final StatusBarPlaceHolderView statusBarPlaceHolder;

    /**
     * textView1 through textView16 are the last sixteen lookups in bind. Most come from the id
     * with the same name, with the exceptions noted on textView4 and textView16.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    /**
     * Filled from R.id.aiBotTextView, not from an id named textView4.
     */
    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView13;

    public final TextView textView14;

    public final TextView textView15;

    /**
     * Filled from R.id.aiBotThirdTextView, the final lookup in bind.
     */
    public final TextView textView16;

    /**
     * Takes 38 references in a fixed positional order and stores them without null checks. Only
     * bind guarantees non-null values. Many neighboring parameters share a type (six
     * ConstraintLayouts, five edit texts, sixteen text views), so an argument swapped among them
     * compiles and binds the wrong view.
     */
    public FragmentAiBotCreateCharacterBinding(LinearLayout rootView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, ConstraintLayout fifthLayout, ConstraintLayout sixthLayout, AppCompatEditText firstEditText, AppCompatEditText secondEditText, AppCompatEditText thirdEditText, AppCompatEditText fourthEditText, AppCompatEditText fifthEditText, FlowLayout flowLayout, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ShapeableImageView shapeableImageView, ConstraintLayout seventhLayout, MetaTextView metaTextView, ProgressBar progressBar, Space space, StatusBarPlaceHolderView statusBarPlaceHolder, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.fifthEditText = fifthEditText;
        this.flowLayout = flowLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.shapeableImageView = shapeableImageView;
        this.seventhLayout = seventhLayout;
        this.metaTextView = metaTextView;
        this.progressBar = progressBar;
        this.space = space;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
    }

    /**
     * Returns the LinearLayout root, narrowing the View that the ViewBinding interface declares.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    
    /**
     * Runs 37 lookups in one nested chain, in this order: six layouts, five edit texts, the flow
     * layout, four images, seventhLayout, metaTextView, progressBar, space, statusBarPlaceHolder,
     * then the sixteen text views. Each lookup runs only after every earlier one succeeded, so the
     * cost of a failure depends on how early the missing id appears. Each result is cast to its
     * field type, so a matching id on a widget of another class throws ClassCastException rather
     * than the missing-view error.
     */
    public static FragmentAiBotCreateCharacterBinding bind(View view) {
        int id = R.id.firstLayout;
        ConstraintLayout firstLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (firstLayout != null) {
            id = R.id.secondLayout;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (secondLayout != null) {
                id = R.id.thirdLayout;
                ConstraintLayout thirdLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (thirdLayout != null) {
                    id = R.id.fourthLayout;
                    ConstraintLayout fourthLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (fourthLayout != null) {
                        id = R.id.fifthLayout;
                        ConstraintLayout fifthLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (fifthLayout != null) {
                            id = R.id.sixthLayout;
                            ConstraintLayout sixthLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (sixthLayout != null) {
                                id = R.id.firstEditText;
                                AppCompatEditText firstEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                if (firstEditText != null) {
                                    id = R.id.secondEditText;
                                    AppCompatEditText secondEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                    if (secondEditText != null) {
                                        id = R.id.thirdEditText;
                                        AppCompatEditText thirdEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                        if (thirdEditText != null) {
                                            id = R.id.fourthEditText;
                                            AppCompatEditText fourthEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                            if (fourthEditText != null) {
                                                id = R.id.fifthEditText;
                                                AppCompatEditText fifthEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                                if (fifthEditText != null) {
                                                    id = R.id.flowLayout;
                                                    FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
                                                    if (flowLayout != null) {
                                                        id = R.id.characterFirstImageView;
                                                        // The local is called charactersImageView but takes
                                                        // the firstImageView slot in the constructor call.
                                                        ImageView charactersImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (charactersImageView != null) {
                                                            id = R.id.secondImageView;
                                                            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (secondImageView != null) {
                                                                id = R.id.thirdImageView;
                                                                ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (thirdImageView != null) {
                                                                    id = R.id.shapeableImageView;
                                                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (shapeableImageView != null) {
                                                                        id = R.id.seventhLayout;
                                                                        // Looked up here, after shapeableImageView, which
                                                                        // matches where seventhLayout sits among the
                                                                        // constructor's parameters.
                                                                        ConstraintLayout seventhLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (seventhLayout != null) {
                                                                            id = R.id.metaTextView;
                                                                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (metaTextView != null) {
                                                                                id = R.id.progressBar;
                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                                if (progressBar != null) {
                                                                                    id = R.id.space;
                                                                                    Space space = (Space) ViewBindings.findChildViewById(view, id);
                                                                                    if (space != null) {
                                                                                        id = R.id.statusBarPlaceHolder;
                                                                                        StatusBarPlaceHolderView statusBarPlaceHolder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, id);
                                                                                        if (statusBarPlaceHolder != null) {
                                                                                            // The sixteen text lookups start here. The inner
                                                                                            // blocks keep a fixed indentation, but the nesting
                                                                                            // still continues one level per lookup.
                                                                                            id = R.id.textView1;
                                                                                            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView1 != null) {
                                                                                                id = R.id.textView2;
                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView2 != null) {
                                                                                                id = R.id.textView3;
                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView3 != null) {
                                                                                                // This value fills the textView4 slot. The local
                                                                                                // keeps the id's name, not the field's.
                                                                                                id = R.id.aiBotTextView;
                                                                                                TextView aiBotTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (aiBotTextView != null) {
                                                                                                id = R.id.textView5;
                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView5 != null) {
                                                                                                id = R.id.textView6;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView6 != null) {
                                                                                                id = R.id.textView7;
                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView7 != null) {
                                                                                                id = R.id.textView8;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView8 != null) {
                                                                                                id = R.id.textView9;
                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView9 != null) {
                                                                                                id = R.id.textView10;
                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView10 != null) {
                                                                                                id = R.id.textView11;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView11 != null) {
                                                                                                id = R.id.textView12;
                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView12 != null) {
                                                                                                id = R.id.textView13;
                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView13 != null) {
                                                                                                id = R.id.textView14;
                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView14 != null) {
                                                                                                id = R.id.textView15;
                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView15 != null) {
                                                                                                // The last lookup in the chain. The local is
                                                                                                // textView16 even though the id is
                                                                                                // R.id.aiBotThirdTextView.
                                                                                                id = R.id.aiBotThirdTextView;
                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView16 != null) {
                                                                                                // Argument order mirrors the constructor. Example:
                                                                                                // charactersImageView is the fourteenth argument
                                                                                                // after the root, which is the firstImageView
                                                                                                // position, and aiBotTextView is passed fourth among
                                                                                                // the text views, so it becomes textView4.
                                                                                                return new FragmentAiBotCreateCharacterBinding((LinearLayout) view, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, firstEditText, secondEditText, thirdEditText, fourthEditText, fifthEditText, flowLayout, charactersImageView, secondImageView, thirdImageView, shapeableImageView, seventhLayout, metaTextView, progressBar, space, statusBarPlaceHolder, textView1, textView2, textView3, aiBotTextView, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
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
                }
            }
        }
        // Only reached when some lookup returned null. id then names that lookup's resource.
        // Example: if everything through textView15 is found and R.id.aiBotThirdTextView is
        // absent, the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    
    public static FragmentAiBotCreateCharacterBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and false, so the returned root has no parent and no parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    
    public static FragmentAiBotCreateCharacterBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // A given parent is used only to build layout params, since attachToRoot is passed as
        // false.
        View inflate = layoutInflater.inflate(R.layout.fragment_ai_bot_create_character, parent, false);
        if (attachToParent) {
            // Attaches before bind runs, so the view is already in the parent even if bind then
            // throws for a missing child.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
