/*
 * Binds a ConstraintLayout-rooted layout to typed references for 39 buttons, three edit texts and
 * one Lottie animation view, so each child is reached through a final field instead of a lookup by
 * id. Control runs from inflate, which builds the view tree from the layout id held in
 * MainResourceIds and can attach it to a parent, into bind, which finds every child under the
 * root, and then into the constructor, which stores the references. bind can also be called on its
 * own with a tree inflated elsewhere. A missing child stops binding with a NullPointerException
 * naming the first id not found, and getRoot hands back the same root that bind received.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentDemoBinding implements ViewBinding {
    /**
     * The Lottie animation view; bind looks it up after the three edit texts and before buttons 37
     * to 39, and the constructor takes it in that same slot.
     */
    @NonNull
    public final LottieAnimationView demoAnimationView;
    /**
     * The button fields are declared in string order of their names, so demoButton10 through
     * demoButton19 sit between demoButton1 and demoButton2. The constructor and bind use plain
     * numeric order instead, so a field's position here says nothing about when it is looked up.
     */
    @NonNull
    public final Button demoButton1;
    @NonNull
    public final Button demoButton10;
    @NonNull
    public final Button demoButton11;
    @NonNull
    public final Button demoButton12;
    @NonNull
    public final Button demoButton13;
    @NonNull
    public final Button demoButton14;
    @NonNull
    public final Button demoButton15;
    @NonNull
    public final Button demoButton16;
    @NonNull
    public final Button demoButton17;
    @NonNull
    public final Button demoButton18;
    @NonNull
    public final Button demoButton19;
    /**
     * demoButton2 follows demoButton19 here only because of the string ordering; it is the second
     * view bind searches for.
     */
    @NonNull
    public final Button demoButton2;
    @NonNull
    public final Button demoButton20;
    @NonNull
    public final Button demoButton21;
    @NonNull
    public final Button demoButton22;
    @NonNull
    public final Button demoButton23;
    @NonNull
    public final Button demoButton24;
    @NonNull
    public final Button demoButton25;
    @NonNull
    public final Button demoButton26;
    @NonNull
    public final Button demoButton27;
    @NonNull
    public final Button demoButton28;
    @NonNull
    public final Button demoButton29;
    /**
     * Likewise demoButton3 is the third lookup in bind, although it is declared after
     * demoButton29.
     */
    @NonNull
    public final Button demoButton3;
    @NonNull
    public final Button demoButton30;
    @NonNull
    public final Button demoButton31;
    @NonNull
    public final Button demoButton32;
    @NonNull
    public final Button demoButton33;
    @NonNull
    public final Button demoButton34;
    @NonNull
    public final Button demoButton35;
    @NonNull
    public final Button demoButton36;
    /**
     * demoButton37 to demoButton39 come from the last three constructor parameters, which follow
     * the animation view rather than demoButton36.
     */
    @NonNull
    public final Button demoButton37;
    @NonNull
    public final Button demoButton38;
    @NonNull
    public final Button demoButton39;
    @NonNull
    public final Button demoButton4;
    @NonNull
    public final Button demoButton5;
    @NonNull
    public final Button demoButton6;
    @NonNull
    public final Button demoButton7;
    @NonNull
    public final Button demoButton8;
    /**
     * Declared last among the buttons by string order, yet demoButton9 is only the ninth view bind
     * searches for.
     */
    @NonNull
    public final Button demoButton9;
    /**
     * The three edit texts are searched right after demoButton36, so when all 36 earlier buttons
     * are present and demoEditText1 is absent, demoEditText1 is the id the error names.
     */
    @NonNull
    public final EditText demoEditText1;
    @NonNull
    public final EditText demoEditText2;
    @NonNull
    public final EditText demoEditText3;
    /**
     * The root view passed to bind, already cast to ConstraintLayout; getRoot returns this same
     * reference.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Takes the root and then the 43 children in the order bind finds them: buttons 1 to 36, the
     * three edit texts, the animation view, then buttons 37 to 39. Most parameters share the type
     * Button, so swapping two arguments still compiles but binds the wrong widget to a field; any
     * change to this list has to be mirrored in the call at the end of bind.
     */
    public FragmentDemoBinding(@NonNull ConstraintLayout rootView, @NonNull Button demoButton1, @NonNull Button demoButton2, @NonNull Button demoButton3, @NonNull Button demoButton4, @NonNull Button demoButton5, @NonNull Button demoButton6, @NonNull Button demoButton7, @NonNull Button demoButton8, @NonNull Button demoButton9, @NonNull Button demoButton10, @NonNull Button demoButton11, @NonNull Button demoButton12, @NonNull Button demoButton13, @NonNull Button demoButton14, @NonNull Button demoButton15, @NonNull Button demoButton16, @NonNull Button demoButton17, @NonNull Button demoButton18, @NonNull Button demoButton19, @NonNull Button demoButton20, @NonNull Button demoButton21, @NonNull Button demoButton22, @NonNull Button demoButton23, @NonNull Button demoButton24, @NonNull Button demoButton25, @NonNull Button demoButton26, @NonNull Button demoButton27, @NonNull Button demoButton28, @NonNull Button demoButton29, @NonNull Button demoButton30, @NonNull Button demoButton31, @NonNull Button demoButton32, @NonNull Button demoButton33, @NonNull Button demoButton34, @NonNull Button demoButton35, @NonNull Button demoButton36, @NonNull EditText demoEditText1, @NonNull EditText demoEditText2, @NonNull EditText demoEditText3, @NonNull LottieAnimationView demoAnimationView, @NonNull Button demoButton37, @NonNull Button demoButton38, @NonNull Button demoButton39) {
        // Only assignments follow, with no null or type checks, so a caller using the constructor
        // directly must supply correct views itself.
        this.rootLayout = rootView;
        // Buttons 1 to 36 are stored in numeric order, which is the parameter order and not the
        // field declaration order.
        this.demoButton1 = demoButton1;
        this.demoButton2 = demoButton2;
        this.demoButton3 = demoButton3;
        this.demoButton4 = demoButton4;
        this.demoButton5 = demoButton5;
        this.demoButton6 = demoButton6;
        this.demoButton7 = demoButton7;
        this.demoButton8 = demoButton8;
        this.demoButton9 = demoButton9;
        this.demoButton10 = demoButton10;
        this.demoButton11 = demoButton11;
        this.demoButton12 = demoButton12;
        this.demoButton13 = demoButton13;
        this.demoButton14 = demoButton14;
        this.demoButton15 = demoButton15;
        this.demoButton16 = demoButton16;
        this.demoButton17 = demoButton17;
        this.demoButton18 = demoButton18;
        this.demoButton19 = demoButton19;
        this.demoButton20 = demoButton20;
        this.demoButton21 = demoButton21;
        this.demoButton22 = demoButton22;
        this.demoButton23 = demoButton23;
        this.demoButton24 = demoButton24;
        this.demoButton25 = demoButton25;
        this.demoButton26 = demoButton26;
        this.demoButton27 = demoButton27;
        this.demoButton28 = demoButton28;
        this.demoButton29 = demoButton29;
        this.demoButton30 = demoButton30;
        this.demoButton31 = demoButton31;
        this.demoButton32 = demoButton32;
        this.demoButton33 = demoButton33;
        this.demoButton34 = demoButton34;
        this.demoButton35 = demoButton35;
        this.demoButton36 = demoButton36;
        // The edit text and animation view assignments sit between demoButton36 and demoButton37
        // to follow the parameter list.
        this.demoEditText1 = demoEditText1;
        this.demoEditText2 = demoEditText2;
        this.demoEditText3 = demoEditText3;
        this.demoAnimationView = demoAnimationView;
        // Buttons 37 to 39 are assigned last, matching their place at the end of the parameter
        // list.
        this.demoButton37 = demoButton37;
        this.demoButton38 = demoButton38;
        this.demoButton39 = demoButton39;
    }

    /**
     * Resolves each required child by id under rootView, in the constructor's parameter order, and
     * builds the binding only when all 43 were found. Each success nests one level deeper; the
     * first null leaves every enclosing if at once and reaches the throw at the end, so no binding
     * is ever built with a missing view. The root itself must be a ConstraintLayout, because it is
     * cast to one at the final return.
     */
    @NonNull
    public static FragmentDemoBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress; it is reassigned before every search so
        // that, when a search fails, the throw at the end can name exactly that view.
        int i = R.id.demoButton1;
        // ViewBindings.findChildViewById returns null when no view under rootView carries this id.
        // A view with the right id but a type other than Button fails the cast with
        // ClassCastException rather than producing the missing-view error.
        Button demoButton1 = (Button) ViewBindings.findChildViewById(rootView, i);
        // A null here means the layout lacks demoButton1; control drops through every enclosing
        // block to the throw with i still equal to R.id.demoButton1.
        if (demoButton1 != null) {
            // The same pattern repeats for every remaining view: set i, search, cast, then test
            // for null before going one level deeper.
            i = R.id.demoButton2;
            Button demoButton2 = (Button) ViewBindings.findChildViewById(rootView, i);
            if (demoButton2 != null) {
                i = R.id.demoButton3;
                Button demoButton3 = (Button) ViewBindings.findChildViewById(rootView, i);
                if (demoButton3 != null) {
                    i = R.id.demoButton4;
                    Button demoButton4 = (Button) ViewBindings.findChildViewById(rootView, i);
                    if (demoButton4 != null) {
                        i = R.id.demoButton5;
                        Button demoButton5 = (Button) ViewBindings.findChildViewById(rootView, i);
                        if (demoButton5 != null) {
                            i = R.id.demoButton6;
                            Button demoButton6 = (Button) ViewBindings.findChildViewById(rootView, i);
                            if (demoButton6 != null) {
                                i = R.id.demoButton7;
                                Button demoButton7 = (Button) ViewBindings.findChildViewById(rootView, i);
                                if (demoButton7 != null) {
                                    i = R.id.demoButton8;
                                    Button demoButton8 = (Button) ViewBindings.findChildViewById(rootView, i);
                                    if (demoButton8 != null) {
                                        // Lookups go in numeric order, unlike the field
                                        // declarations: demoButton9 is searched before
                                        // demoButton10.
                                        i = R.id.demoButton9;
                                        Button demoButton9 = (Button) ViewBindings.findChildViewById(rootView, i);
                                        if (demoButton9 != null) {
                                            i = R.id.demoButton10;
                                            Button demoButton10 = (Button) ViewBindings.findChildViewById(rootView, i);
                                            if (demoButton10 != null) {
                                                i = R.id.demoButton11;
                                                Button demoButton11 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                if (demoButton11 != null) {
                                                    i = R.id.demoButton12;
                                                    Button demoButton12 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                    if (demoButton12 != null) {
                                                        i = R.id.demoButton13;
                                                        Button demoButton13 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                        if (demoButton13 != null) {
                                                            i = R.id.demoButton14;
                                                            Button demoButton14 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                            if (demoButton14 != null) {
                                                                i = R.id.demoButton15;
                                                                Button demoButton15 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                if (demoButton15 != null) {
                                                                    i = R.id.demoButton16;
                                                                    Button demoButton16 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                    if (demoButton16 != null) {
                                                                        i = R.id.demoButton17;
                                                                        Button demoButton17 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                        if (demoButton17 != null) {
                                                                            i = R.id.demoButton18;
                                                                            Button demoButton18 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                            if (demoButton18 != null) {
                                                                                i = R.id.demoButton19;
                                                                                Button demoButton19 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                if (demoButton19 != null) {
                                                                                    i = R.id.demoButton20;
                                                                                    Button demoButton20 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (demoButton20 != null) {
                                                                                        i = R.id.demoButton21;
                                                                                        Button demoButton21 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (demoButton21 != null) {
                                                                                            i = R.id.demoButton22;
                                                                                            Button demoButton22 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (demoButton22 != null) {
                                                                                                i = R.id.demoButton23;
                                                                                                Button demoButton23 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (demoButton23 != null) {
                                                                                                    i = R.id.demoButton24;
                                                                                                    Button demoButton24 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (demoButton24 != null) {
                                                                                                        i = R.id.demoButton25;
                                                                                                        Button demoButton25 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (demoButton25 != null) {
                                                                                                            i = R.id.demoButton26;
                                                                                                            Button demoButton26 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (demoButton26 != null) {
                                                                                                                i = R.id.demoButton27;
                                                                                                                Button demoButton27 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (demoButton27 != null) {
                                                                                                                    i = R.id.demoButton28;
                                                                                                                    Button demoButton28 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (demoButton28 != null) {
                                                                                                                        i = R.id.demoButton29;
                                                                                                                        Button demoButton29 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (demoButton29 != null) {
                                                                                                                            i = R.id.demoButton30;
                                                                                                                            Button demoButton30 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (demoButton30 != null) {
                                                                                                                                i = R.id.demoButton31;
                                                                                                                                Button demoButton31 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (demoButton31 != null) {
                                                                                                                                    i = R.id.demoButton32;
                                                                                                                                    Button demoButton32 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (demoButton32 != null) {
                                                                                                                                        i = R.id.demoButton33;
                                                                                                                                        Button demoButton33 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (demoButton33 != null) {
                                                                                                                                            i = R.id.demoButton34;
                                                                                                                                            Button demoButton34 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (demoButton34 != null) {
                                                                                                                                                i = R.id.demoButton35;
                                                                                                                                                Button demoButton35 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (demoButton35 != null) {
                                                                                                                                                    // demoButton36 is the last button before the edit
                                                                                                                                                    // texts; buttons 37 to 39 are searched only after
                                                                                                                                                    // the animation view.
                                                                                                                                                    i = R.id.demoButton36;
                                                                                                                                                    Button demoButton36 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (demoButton36 != null) {
                                                                                                                                                        // The edit texts are cast to EditText, so a view
                                                                                                                                                        // with one of these ids that is only a TextView
                                                                                                                                                        // fails the cast instead of binding.
                                                                                                                                                        i = R.id.demoEditText1;
                                                                                                                                                        EditText demoEditText1 = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (demoEditText1 != null) {
                                                                                                                                                            i = R.id.demoEditText2;
                                                                                                                                                            EditText demoEditText2 = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (demoEditText2 != null) {
                                                                                                                                                                i = R.id.demoEditText3;
                                                                                                                                                                EditText demoEditText3 = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (demoEditText3 != null) {
                                                                                                                                                                    // The view carrying this id must be a
                                                                                                                                                                    // LottieAnimationView or a subclass of it for the
                                                                                                                                                                    // cast to succeed.
                                                                                                                                                                    i = R.id.demoAnimationView;
                                                                                                                                                                    LottieAnimationView demoAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if (demoAnimationView != null) {
                                                                                                                                                                        // Buttons 37 to 39 are searched last, so one of them
                                                                                                                                                                        // is reported missing only when all 40 earlier views
                                                                                                                                                                        // are present.
                                                                                                                                                                        i = R.id.demoButton37;
                                                                                                                                                                        Button demoButton37 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if (demoButton37 != null) {
                                                                                                                                                                            i = R.id.demoButton38;
                                                                                                                                                                            Button demoButton38 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if (demoButton38 != null) {
                                                                                                                                                                                i = R.id.demoButton39;
                                                                                                                                                                                Button demoButton39 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if (demoButton39 != null) {
                                                                                                                                                                                    // Reached only when all 43 lookups returned
                                                                                                                                                                                    // non-null. rootView is cast to ConstraintLayout
                                                                                                                                                                                    // here, after all the searches, so a root of another
                                                                                                                                                                                    // type still goes through every lookup and then
                                                                                                                                                                                    // fails with ClassCastException. The argument order
                                                                                                                                                                                    // must match the constructor's parameter order
                                                                                                                                                                                    // exactly.
                                                                                                                                                                                    return new FragmentDemoBinding((ConstraintLayout) rootView, demoButton1, demoButton2, demoButton3, demoButton4, demoButton5, demoButton6, demoButton7, demoButton8, demoButton9, demoButton10, demoButton11, demoButton12, demoButton13, demoButton14, demoButton15, demoButton16, demoButton17, demoButton18, demoButton19, demoButton20, demoButton21, demoButton22, demoButton23, demoButton24, demoButton25, demoButton26, demoButton27, demoButton28, demoButton29, demoButton30, demoButton31, demoButton32, demoButton33, demoButton34, demoButton35, demoButton36, demoEditText1, demoEditText2, demoEditText3, demoAnimationView, demoButton37, demoButton38, demoButton39);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with i still holding that lookup's id. For
        // example, if demoButton1 and demoButton2 are found but demoButton3 is not, i equals
        // R.id.demoButton3 and getResourceName turns it into the full name of that id resource,
        // which is appended to the message. The exception is a NullPointerException even though
        // rootView itself is non-null; it signals a layout that doesn't match this binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout attributes get no parent to
     * build layout params from, and the caller adds getRoot() to a container itself if needed.
     */
    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the view tree from the layout id in MainResourceIds and binds it. When parent is
     * given it supplies layout params for the root, and the attaching is done separately below.
     * attachToParent true requires a non-null parent, because parent.addView is called directly.
     */
    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; bind needs that root both to search its children and to cast it to
        // ConstraintLayout.
        View root = inflater.inflate(MainResourceIds.resourceIdFragmentDemo, parent, false);
        if (attachToParent) {
            // The view is added to parent before bind runs, so if bind then throws, the view
            // remains attached to parent even though no binding is returned.
            parent.addView(root);
        }
        // Any missing child makes bind throw here, so inflate never returns a binding with a
        // missing view.
        return bind(root);
    }

    /**
     * Returns the root stored at construction, the same object bind received, never a new view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
