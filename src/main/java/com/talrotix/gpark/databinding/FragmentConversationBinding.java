/*
 * Gives callers typed, final references to the root and eighteen required children of one inflated
 * layout, with one child wrapped in its own nested binding. The inflate overloads inflate the
 * layout unattached, attach it on request, then call bind. bind looks up every child in field
 * order, reusing one variable for the current ID. It either constructs the object or throws
 * NullPointerException with the resource name of the first ID not found. The constructor only
 * assigns, so the null-free guarantee comes from bind alone.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.AutoRefreshListView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentConversationBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout only in the final constructor call after every
     * lookup has succeeded.
     */
    public final LinearLayout rootView;

    public final ImageView backImage;
    /**
     * Typed as AppCompatImageView, so bind's cast fails with ClassCastException if the view with
     * this ID is a plain ImageView.
     */
    public final AppCompatImageView moreIcon;
    /**
     * Holds a nested binding built from the included child. Its own bind checks the inner views
     * and can throw before the outer lookups finish.
     */
    public final LayoutLabelGroupBinding labelGroup;
    public final LinearLayout inputLayout;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final EditText messageInput;
    public final LinearLayout bottomLayout;
    public final AutoRefreshListView messageList;
    public final ImageButton sendButton;
    public final TextView titleText;
    public final ImageView titleIcon;
    public final TextView subtitleText;
    public final LinearLayout toolbarLayout;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final TextView nameText;
    public final MetaTextView timeText;
    public final FrameLayout frameContainer;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Assignment is purely positional. Parameters share types (four LinearLayouts, three
     * TextViews, two ImageViews), so swapped arguments compile and bind the wrong views. The first
     * LinearLayout is the root, so each numbered LinearLayout parameter maps one step further:
     * linearLayout2 becomes inputLayout, linearLayout3 becomes bottomLayout, and linearLayout4
     * becomes toolbarLayout.
     */
    public FragmentConversationBinding(LinearLayout linearLayout, ImageView imageView, AppCompatImageView appCompatImageView, LayoutLabelGroupBinding layoutLabelGroupBinding, LinearLayout linearLayout2, StatusBarPlaceHolderView statusBarPlaceHolderView, EditText editText, LinearLayout linearLayout3, AutoRefreshListView autoRefreshListView, ImageButton imageButton, TextView textView, ImageView imageView2, TextView textView2, LinearLayout linearLayout4, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, TextView textView3, MetaTextView metaTextView, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.backImage = imageView;
        this.moreIcon = appCompatImageView;
        this.labelGroup = layoutLabelGroupBinding;
        this.inputLayout = linearLayout2;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.messageInput = editText;
        this.bottomLayout = linearLayout3;
        this.messageList = autoRefreshListView;
        this.sendButton = imageButton;
        this.titleText = textView;
        this.titleIcon = imageView2;
        this.subtitleText = textView2;
        this.toolbarLayout = linearLayout4;
        this.contentLayout = constraintLayout;
        this.headerLayout = relativeLayout;
        this.nameText = textView3;
        this.timeText = metaTextView;
        this.frameContainer = frameLayout;
    }

    /**
     * Sets i to each ID just before its lookup and never changes it after a miss. Any failed check
     * falls straight through to the throw with i still holding that lookup's ID, so no else
     * branches are needed. For example, if nameText is absent, i equals R.id.nameTextId and the
     * message names it.
     */
    public static FragmentConversationBinding bind(View view) {
        int i = R.id.backImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.moreIconId;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.labelGroupId;
                // The included child is fetched as a plain View and then wrapped, so this lookup
                // checks only that the include exists.
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    LayoutLabelGroupBinding bind = LayoutLabelGroupBinding.bind(findChildViewById);
                    i = R.id.inputLayoutId;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.conversationStatusBarPlaceholderId;
                        StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i);
                        if (statusBarPlaceHolderView != null) {
                            i = R.id.messageInputId;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                            if (editText != null) {
                                i = R.id.bottomLayoutId;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.messageListId;
                                    AutoRefreshListView autoRefreshListView = (AutoRefreshListView) ViewBindings.findChildViewById(view, i);
                                    if (autoRefreshListView != null) {
                                        i = R.id.sendButtonId;
                                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                                        if (imageButton != null) {
                                            // titleText is found by chatTitleTextId and
                                            // statusBarPlaceholder by
                                            // conversationStatusBarPlaceholderId. The ID, not the
                                            // field name, decides which view is bound.
                                            i = R.id.chatTitleTextId;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.titleIconId;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView2 != null) {
                                                    i = R.id.subtitleTextId;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        i = R.id.toolbarLayoutId;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.contentLayoutId;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                            if (constraintLayout != null) {
                                                                i = R.id.headerLayoutId;
                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                if (relativeLayout != null) {
                                                                    i = R.id.nameTextId;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView3 != null) {
                                                                        i = R.id.timeTextId;
                                                                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (metaTextView != null) {
                                                                            i = R.id.frameContainerId;
                                                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (frameLayout != null) {
                                                                                // Local names lag the constructor's by one because
                                                                                // the root takes the first LinearLayout slot. The
                                                                                // local linearLayout (inputLayoutId) fills
                                                                                // linearLayout2, and the local linearLayout3
                                                                                // (toolbarLayoutId) fills linearLayout4.
                                                                                return new FragmentConversationBinding((LinearLayout) view, imageView, appCompatImageView, bind, linearLayout, statusBarPlaceHolderView, editText, linearLayout2, autoRefreshListView, imageButton, textView, imageView2, textView2, linearLayout3, constraintLayout, relativeLayout, textView3, metaTextView, frameLayout);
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
        // getResourceName turns i into its package:type/entry name for the message. It throws
        // Resources.NotFoundException instead if i is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so layout parameters on the XML root produce no LayoutParams until
     * the caller attaches the root.
     */
    public static FragmentConversationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z is the attach flag. Inflation always passes false so the returned view is the layout root,
     * and a true z with a null viewGroup throws NullPointerException from addView.
     */
    public static FragmentConversationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_conversation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView. A missing required view therefore throws with the root already
        // added to viewGroup.
        return bind(inflate);
    }
}
