/*
 * Binds the user rename layout in two stages: bind looks up 23 views, each of which must exist,
 * and passes them to the constructor in one fixed order. bindPage then looks up 18 more views and
 * stores them in the binding's non-final fields. A missing view at either stage ends binding with
 * a NullPointerException carrying the full resource name of the first id not found, and no binding
 * is returned. The inflate overloads feed bind, which is the only caller of bindPage, and missing
 * builds bindPage's exception with the same text bind builds inline.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.talrotix.gpark.ui.view.AutoFillTextInputEditText;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Instances come from bind or from the public constructor; a binding built with the constructor
 * alone has every page field below still null, since only bindPage sets them.
 */
public final class FragmentUserRenameBinding implements ViewBinding {
    /**
     * The 23 final fields are set once by the constructor; their declaration order differs from
     * the parameter order, so match them by name, not position.
     */
    public final TextInputLayout fieldLayout1;
    public final TextInputLayout fieldLayout2;
    public final TextInputLayout fieldLayout3;
    public final AutoFillTextInputEditText nameInput;
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final MetaTextView firstLabel;
    public final LoadingView loadingView;
    public final LottieAnimationView lottieView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final MetaTextView secondLabel;
    public final AutoFillTextInputEditText secondInput;
    public final MetaTextView thirdLabel;
    public final MetaTextView fourthLabel;
    public final AutoFillTextInputEditText thirdInput;
    public final MetaTextView fifthLabel;
    public final MetaTextView sixthLabel;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    // The views of the information page (nickname, age, gender, agreement, submit), looked up
    // by bind after the 23 above.
    public AutoFillTextInputEditText nicknameInput;
    /**
     * Not final, unlike the fields above, so bindPage can assign them after construction; any code
     * holding the binding can also reassign them.
     */
    public TextInputLayout nicknameInputLayout;
    public MetaTextView nicknameTip;
    public ImageView clearButton;
    public View ageButton;
    public AutoFillTextInputEditText ageInput;
    public TextInputLayout ageInputLayout;
    public ImageView ageArrow;
    public MetaTextView ageTip;
    public View genderButton;
    public AutoFillTextInputEditText genderInput;
    public TextInputLayout genderInputLayout;
    public ImageView genderArrow;
    public MetaTextView genderTip;
    public MetaTextView agreement;
    public MetaTextView submitButton;
    public LottieAnimationView submitLoading;
    /**
     * backButton is a TitleBarLayout bound to R.id.backButton, separate from titleBar, which bind
     * takes from R.id.renameTitleBar.
     */
    public TitleBarLayout backButton;

    /**
     * Only stores references and checks nothing. Several parameters share a type: six MetaTextView
     * labels, three ImageView icons, three AutoFillTextInputEditText inputs, three TextInputLayout
     * fields and three plain View dividers. Swapping two of the same type therefore compiles and
     * silently binds the wrong view.
     */
    public FragmentUserRenameBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, AutoFillTextInputEditText nameInput, TextInputLayout fieldLayout1, TextInputLayout fieldLayout2, TextInputLayout fieldLayout3, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, MetaTextView firstLabel, LoadingView loadingView, LottieAnimationView lottieView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, MetaTextView secondLabel, AutoFillTextInputEditText secondInput, MetaTextView thirdLabel, MetaTextView fourthLabel, AutoFillTextInputEditText thirdInput, MetaTextView fifthLabel, MetaTextView sixthLabel, View firstDivider, View secondDivider, View thirdDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.fieldLayout1 = fieldLayout1;
        this.fieldLayout2 = fieldLayout2;
        this.fieldLayout3 = fieldLayout3;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLabel = firstLabel;
        this.loadingView = loadingView;
        this.lottieView = lottieView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.secondLabel = secondLabel;
        this.secondInput = secondInput;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.thirdInput = thirdInput;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root is never attached and gets no layout params from a
     * parent.
     */
    public static FragmentUserRenameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The parent is still passed to inflate with
     * attach false, so the root gets layout params generated by the parent without being added to
     * it twice.
     */
    public static FragmentUserRenameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_rename, parent, false);
        if (attachToParent) {
            // addView puts the root after any children the parent already has.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the one before it succeeds, and i records the id of the first
     * failure. For example, when contentLayout and nameInput are found but fieldLayout1 is not,
     * the else at the fieldLayout1 level sets i to R.id.fieldLayout1 and no later id is searched.
     * rootView must be a ConstraintLayout for the cast in the constructor call.
     */
    public static FragmentUserRenameBinding bind(View rootView) {
        int i;
        // findChildViewById searches the children of rootView and their subtrees, never rootView
        // itself. It returns null for every id when rootView is not a ViewGroup, so such a root is
        // reported as missing contentLayout.
        int viewId = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (contentLayout != null) {
            int viewId2 = R.id.nameInput;
            AutoFillTextInputEditText nameInput = (AutoFillTextInputEditText) ViewBindings.findChildViewById(rootView, viewId2);
            if (nameInput != null) {
                int viewId3 = R.id.fieldLayout1;
                TextInputLayout fieldLayout1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId3);
                if (fieldLayout1 != null) {
                    int viewId4 = R.id.fieldLayout2;
                    TextInputLayout fieldLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId4);
                    if (fieldLayout2 != null) {
                        int viewId5 = R.id.fieldLayout3;
                        TextInputLayout fieldLayout3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId5);
                        if (fieldLayout3 != null) {
                            int viewId6 = R.id.firstIcon;
                            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId6);
                            if (firstIcon != null) {
                                int viewId7 = R.id.secondIcon;
                                ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId7);
                                if (secondIcon != null) {
                                    int viewId8 = R.id.thirdIcon;
                                    ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId8);
                                    if (thirdIcon != null) {
                                        int viewId9 = R.id.firstLabel;
                                        MetaTextView firstLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, viewId9);
                                        if (firstLabel != null) {
                                            int viewId10 = R.id.loadingView;
                                            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, viewId10);
                                            if (loadingView != null) {
                                                int viewId11 = R.id.lottieView;
                                                LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId11);
                                                if (lottieView != null) {
                                                    int viewId12 = R.id.statusBarPlaceholder;
                                                    StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, viewId12);
                                                    if (statusBarPlaceholder != null) {
                                                        // The title bar comes from R.id.renameTitleBar, not
                                                        // R.id.titleBar, and is stored in the titleBar
                                                        // field.
                                                        int viewId13 = R.id.renameTitleBar;
                                                        TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, viewId13);
                                                        if (titleBar != null) {
                                                            int viewId14 = R.id.secondLabel;
                                                            MetaTextView secondLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, viewId14);
                                                            if (secondLabel != null) {
                                                                int viewId15 = R.id.secondInput;
                                                                AutoFillTextInputEditText secondInput = (AutoFillTextInputEditText) ViewBindings.findChildViewById(rootView, viewId15);
                                                                if (secondInput != null) {
                                                                    int viewId16 = R.id.thirdLabel;
                                                                    MetaTextView thirdLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, viewId16);
                                                                    if (thirdLabel != null) {
                                                                        int viewId17 = R.id.fourthLabel;
                                                                        MetaTextView fourthLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, viewId17);
                                                                        if (fourthLabel != null) {
                                                                            int viewId18 = R.id.thirdInput;
                                                                            AutoFillTextInputEditText thirdInput = (AutoFillTextInputEditText) ViewBindings.findChildViewById(rootView, viewId18);
                                                                            if (thirdInput != null) {
                                                                                int viewId19 = R.id.fifthLabel;
                                                                                MetaTextView fifthLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, viewId19);
                                                                                if (fifthLabel != null) {
                                                                                    int viewId20 = R.id.sixthLabel;
                                                                                    MetaTextView sixthLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, viewId20);
                                                                                    if (sixthLabel != null) {
                                                                                        int viewId21 = R.id.firstDivider;
                                                                                        // The three dividers are kept as plain View with no
                                                                                        // cast, so any view class under these ids is
                                                                                        // accepted.
                                                                                        View firstDivider = ViewBindings.findChildViewById(rootView, viewId21);
                                                                                        if (firstDivider != null) {
                                                                                            int viewId22 = R.id.secondDivider;
                                                                                            View secondDivider = ViewBindings.findChildViewById(rootView, viewId22);
                                                                                            if (secondDivider != null) {
                                                                                                int viewId23 = R.id.thirdDivider;
                                                                                                View thirdDivider = ViewBindings.findChildViewById(rootView, viewId23);
                                                                                                if (thirdDivider != null) {
                                                                                                    // The binding is built before the page views are
                                                                                                    // checked; if bindPage then throws, this instance is
                                                                                                    // dropped and the caller sees only the exception. On
                                                                                                    // success bindPage returns this same instance,
                                                                                                    // filled in.
                                                                                                    FragmentUserRenameBinding binding = new FragmentUserRenameBinding((ConstraintLayout) rootView, contentLayout, nameInput, fieldLayout1, fieldLayout2, fieldLayout3, firstIcon, secondIcon, thirdIcon, firstLabel, loadingView, lottieView, statusBarPlaceholder, titleBar, secondLabel, secondInput, thirdLabel, fourthLabel, thirdInput, fifthLabel, sixthLabel, firstDivider, secondDivider, thirdDivider);
                                                                                                    return bindPage(binding, rootView);
                                                                                                }
                                                                                                // Each else branch below sets i to the id whose
                                                                                                // lookup returned null at that depth, so exactly one
                                                                                                // id reaches getResourceName.
                                                                                                i = viewId23;
                                                                                            } else {
                                                                                                i = viewId22;
                                                                                            }
                                                                                        } else {
                                                                                            i = viewId21;
                                                                                        }
                                                                                    } else {
                                                                                        i = viewId20;
                                                                                    }
                                                                                } else {
                                                                                    i = viewId19;
                                                                                }
                                                                            } else {
                                                                                i = viewId18;
                                                                            }
                                                                        } else {
                                                                            i = viewId17;
                                                                        }
                                                                    } else {
                                                                        i = viewId16;
                                                                    }
                                                                } else {
                                                                    i = viewId15;
                                                                }
                                                            } else {
                                                                i = viewId14;
                                                            }
                                                        } else {
                                                            i = viewId13;
                                                        }
                                                    } else {
                                                        i = viewId12;
                                                    }
                                                } else {
                                                    i = viewId11;
                                                }
                                            } else {
                                                i = viewId10;
                                            }
                                        } else {
                                            i = viewId9;
                                        }
                                    } else {
                                        i = viewId8;
                                    }
                                } else {
                                    i = viewId7;
                                }
                            } else {
                                i = viewId6;
                            }
                        } else {
                            i = viewId5;
                        }
                    } else {
                        i = viewId4;
                    }
                } else {
                    i = viewId3;
                }
            } else {
                i = viewId2;
            }
        } else {
            i = viewId;
        }
        // getResourceName yields the package, type and entry name of the id, so the message names
        // the layout id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Runs the same first-missing-wins check for the 18 page views, but assigns each into the
     * binding as it goes. When it throws, the views found so far are already set on an instance
     * that bind then discards. findChildViewById is generic, so the type check happens as a cast
     * at each field assignment. A view of the wrong class under one of these ids raises
     * ClassCastException instead of the missing-view message.
     */
    private static FragmentUserRenameBinding bindPage(FragmentUserRenameBinding binding, View rootView) {
        int id;
        // id is reused for every step so that missing always receives the id that was just looked
        // up.
        id = R.id.nicknameInput;
        binding.nicknameInput = ViewBindings.findChildViewById(rootView, id);
        if (binding.nicknameInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.nicknameInputLayout;
        binding.nicknameInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (binding.nicknameInputLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.nicknameTip;
        binding.nicknameTip = ViewBindings.findChildViewById(rootView, id);
        if (binding.nicknameTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.clearButton;
        binding.clearButton = ViewBindings.findChildViewById(rootView, id);
        if (binding.clearButton == null) {
            throw missing(rootView, id);
        }
        // ageButton and genderButton are typed as plain View, so any view class under those ids is
        // accepted.
        id = R.id.ageButton;
        binding.ageButton = ViewBindings.findChildViewById(rootView, id);
        if (binding.ageButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.ageInput;
        binding.ageInput = ViewBindings.findChildViewById(rootView, id);
        if (binding.ageInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.ageInputLayout;
        binding.ageInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (binding.ageInputLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.ageArrow;
        binding.ageArrow = ViewBindings.findChildViewById(rootView, id);
        if (binding.ageArrow == null) {
            throw missing(rootView, id);
        }
        id = R.id.ageTip;
        binding.ageTip = ViewBindings.findChildViewById(rootView, id);
        if (binding.ageTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.genderButton;
        binding.genderButton = ViewBindings.findChildViewById(rootView, id);
        if (binding.genderButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.genderInput;
        binding.genderInput = ViewBindings.findChildViewById(rootView, id);
        if (binding.genderInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.genderInputLayout;
        binding.genderInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (binding.genderInputLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.genderArrow;
        binding.genderArrow = ViewBindings.findChildViewById(rootView, id);
        if (binding.genderArrow == null) {
            throw missing(rootView, id);
        }
        id = R.id.genderTip;
        binding.genderTip = ViewBindings.findChildViewById(rootView, id);
        if (binding.genderTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.agreement;
        binding.agreement = ViewBindings.findChildViewById(rootView, id);
        if (binding.agreement == null) {
            throw missing(rootView, id);
        }
        id = R.id.submitButton;
        binding.submitButton = ViewBindings.findChildViewById(rootView, id);
        if (binding.submitButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.submitLoading;
        binding.submitLoading = ViewBindings.findChildViewById(rootView, id);
        if (binding.submitLoading == null) {
            throw missing(rootView, id);
        }
        // backButton is checked last, so a layout missing both it and an earlier page view reports
        // only the earlier one.
        id = R.id.backButton;
        binding.backButton = ViewBindings.findChildViewById(rootView, id);
        if (binding.backButton == null) {
            throw missing(rootView, id);
        }
        // Reached only when all 18 lookups succeeded, so every field of a binding that bind
        // returns is non-null.
        return binding;
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missing(...) and
     * the compiler sees that branch end. The message text matches the one bind builds inline.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
