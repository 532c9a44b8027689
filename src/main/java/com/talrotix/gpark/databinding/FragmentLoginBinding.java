/*
 * Wraps the inflated fragment_login layout and exposes each of its required child views as a final
 * field, so callers reach them without repeated lookups. A caller either uses an inflate overload,
 * which inflates the layout and hands the resulting root to bind, or passes an existing root
 * straight to bind. bind resolves every child id in a fixed order and builds the binding only when
 * all of them are present. The first missing id aborts with a NullPointerException that names it.
 * Once built, the object holds no other state, and getRoot returns the root it was constructed
 * with.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.talrotix.gpark.ui.view.AutoFillTextInputEditText;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Implements ViewBinding so generic code can reach the view tree through getRoot. Every field is
 * final and set once by the constructor, so a binding always reflects the one view tree it was
 * built from.
 */
public final class FragmentLoginBinding implements ViewBinding {
    public final AutoFillTextInputEditText accountInput;
    public final TextInputLayout accountInputLayout;
    public final ShapeableImageView avatarImage;
    public final MetaTextView agreementText;
    public final ImageView closeImage;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final ConstraintLayout formLayout;
    public final ImageView helpImage;
    public final ImageView logoImage;
    public final MetaTextView loginButton;
    public final MetaTextView otherLoginText;
    public final AutoFillTextInputEditText passwordInput;
    public final TextInputLayout passwordInputLayout;
    public final TextView messageText;
    public final MetaTextView registerText;
    public final MetaTextView forgotPasswordText;
    /**
     * Root of the layout. bind casts the view it receives to ConstraintLayout, so a layout whose
     * top element is some other type fails there with a ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final ShapeableImageView thirdPartyIconImage;
    /**
     * Filled from the view with id loginTitleText, not from an id named titleText.
     */
    public final MetaTextView titleText;
    public final TitleBarLayout titleBar;

    /**
     * Parameters run in the same order in which bind looks up the ids, not in field declaration
     * order. Many parameters share a type: two AutoFillTextInputEditText, two TextInputLayout, two
     * ShapeableImageView, three ImageView, six MetaTextView and four plain View dividers. Swapping
     * two of them at the call site still compiles and silently binds the wrong views, so keep the
     * call in bind aligned with this list.
     */
    public FragmentLoginBinding(ConstraintLayout rootView, ConstraintLayout formLayout, AutoFillTextInputEditText accountInput, AutoFillTextInputEditText passwordInput, TextInputLayout accountInputLayout, TextInputLayout passwordInputLayout, ImageView logoImage, ImageView closeImage, ShapeableImageView avatarImage, ShapeableImageView thirdPartyIconImage, MetaTextView forgotPasswordText, ImageView helpImage, NestedScrollView scrollView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, MetaTextView otherLoginText, MetaTextView registerText, MetaTextView loginButton, MetaTextView agreementText, TextView messageText, MetaTextView titleText, View divider1, View divider2, View divider3, View divider4) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.accountInputLayout = accountInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.avatarImage = avatarImage;
        this.thirdPartyIconImage = thirdPartyIconImage;
        this.forgotPasswordText = forgotPasswordText;
        this.helpImage = helpImage;
        this.scrollView = scrollView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.otherLoginText = otherLoginText;
        this.registerText = registerText;
        this.loginButton = loginButton;
        this.agreementText = agreementText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    /**
     * Narrows the return type from View to ConstraintLayout, so callers get the root without a
     * cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent. The root is inflated detached, is never added to a
     * container here, and gets no LayoutParams generated from a parent, so attaching it is left to
     * the caller.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called on it directly. With attachToParent false, the parent may be null and only serves the
     * inflater for generating LayoutParams.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the call returns the layout's own root
        // rather than the parent. bind needs that root; attaching here would have returned the
        // parent instead.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // Attaching is done by hand afterwards, so the parent's layout parameters still apply to
        // the root while bind still receives the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is missing. When attachToParent is true, the root has
        // already been added to parent before that failure surfaces.
        return bind(root);
    }

    /**
     * Checks each required id in turn, nesting one null check per view, and builds the binding
     * only when every lookup succeeds. ViewBindings.findChildViewById searches the descendants of
     * rootView. Each found view is cast to its field type, so a view with the right id but a
     * different class throws ClassCastException instead of reaching the constructor.
     */
    public static FragmentLoginBinding bind(View rootView) {
        // id is overwritten just before each lookup and read again only by the final throw, so it
        // always holds the id of the lookup that failed. For example, if formLayout, accountInput
        // and passwordInput are found but accountInputLayout is not, that check fails, control
        // drops through every enclosing block, and the message names accountInputLayout.
        int id = R.id.formLayout;
        // formLayout is checked first, so a layout lacking it is reported under that id even when
        // other views are also missing. Only the first absent id in this order is ever reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.accountInput;
            AutoFillTextInputEditText autoFillTextInputEditText = (AutoFillTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (autoFillTextInputEditText != null) {
                id = R.id.passwordInput;
                AutoFillTextInputEditText autoFillTextInputEditText2 = (AutoFillTextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (autoFillTextInputEditText2 != null) {
                    id = R.id.accountInputLayout;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (textInputLayout != null) {
                        id = R.id.passwordInputLayout;
                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                        if (textInputLayout2 != null) {
                            id = R.id.logoImage;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.closeImage;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.avatarImage;
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (shapeableImageView != null) {
                                        id = R.id.thirdPartyIconImage;
                                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (shapeableImageView2 != null) {
                                            id = R.id.forgotPasswordText;
                                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (metaTextView != null) {
                                                id = R.id.helpImage;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (imageView3 != null) {
                                                    id = R.id.scrollView;
                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (nestedScrollView != null) {
                                                        id = R.id.statusBarPlaceholder;
                                                        StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                                        if (statusBarPlaceHolderView != null) {
                                                            id = R.id.titleBar;
                                                            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (titleBarLayout != null) {
                                                                id = R.id.otherLoginText;
                                                                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (metaTextView2 != null) {
                                                                    id = R.id.registerText;
                                                                    MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (metaTextView3 != null) {
                                                                        id = R.id.loginButton;
                                                                        MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (metaTextView4 != null) {
                                                                            id = R.id.agreementText;
                                                                            MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (metaTextView5 != null) {
                                                                                id = R.id.messageText;
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView != null) {
                                                                                    id = R.id.loginTitleText;
                                                                                    MetaTextView metaTextView6 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (metaTextView6 != null) {
                                                                                        id = R.id.divider1;
                                                                                        // The four dividers are plain Views and need no
                                                                                        // cast. They are still required, so a layout without
                                                                                        // any one of them fails here like any other missing
                                                                                        // view.
                                                                                        View findViewById = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (findViewById != null) {
                                                                                            id = R.id.divider2;
                                                                                            View findViewById2 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (findViewById2 != null) {
                                                                                                id = R.id.divider3;
                                                                                                View findViewById3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (findViewById3 != null) {
                                                                                                    id = R.id.divider4;
                                                                                                    View findViewById4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (findViewById4 != null) {
                                                                                                        // Reached only when all 24 lookups returned
                                                                                                        // non-null. The root is cast to ConstraintLayout
                                                                                                        // here, after the children, so a wrong root type is
                                                                                                        // reported only once every child id has been found.
                                                                                                        return new FragmentLoginBinding((ConstraintLayout) rootView, constraintLayout, autoFillTextInputEditText, autoFillTextInputEditText2, textInputLayout, textInputLayout2, imageView, imageView2, shapeableImageView, shapeableImageView2, metaTextView, imageView3, nestedScrollView, statusBarPlaceHolderView, titleBarLayout, metaTextView2, metaTextView3, metaTextView4, metaTextView5, textView, metaTextView6, findViewById, findViewById2, findViewById3, findViewById4);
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
        // Every failed check ends here, and getResourceName turns the numeric id into its full
        // resource name for the message. The exception type is NullPointerException, so callers
        // handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
