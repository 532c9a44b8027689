/*
 * Binds fragment_aibot_conversation, whose root is a LinearLayout, to twenty-one typed references.
 * These cover the toolbar, the message list with its refresh and loading views, the input controls
 * and several container layouts. inflate creates the tree and delegates to bind, and bind may also
 * be called on a tree built elsewhere. bind looks up the children one at a time in a fixed order,
 * each step nested inside the success of the one before, and builds the binding only when all
 * twenty-one are found. The first missing child ends the chain with a NullPointerException whose
 * message names that child's resource ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAibotConversationBinding implements ViewBinding {
    public final ImageView attachButton;
    public final ShapeableImageView avatarImage;
    public final ImageView closeButton;
    public final ConstraintLayout conversationBottomLayout;
    /**
     * Typed as plain View because bind takes it from findChildViewById without a cast, so any view
     * class under conversationDividerViewId is accepted.
     */
    public final View conversationDividerView;
    public final LoadingView conversationLoadingView;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout inputLayout;
    public final ConstraintLayout listLayout;
    public final EditText messageInput;
    public final EpoxyRecyclerView messageList;
    public final TextView nameText;
    public final RelativeLayout overlayLayout;
    public final MetaRefreshLayout refreshLayout;
    /**
     * The root is a LinearLayout, so getRoot and the cast in bind both use that type; a layout
     * whose root is another class fails the cast with a ClassCastException.
     */
    public final LinearLayout root;
    public final ImageView sendButton;
    /**
     * Like conversationDividerView, held as a plain View with no type check on lookup.
     */
    public final View shadowView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TextView timeText;
    public final TextView titleText;
    public final ConstraintLayout toolbarLayout;
    public final ImageView voiceButton;

    /**
     * Arguments follow bind's lookup order rather than the alphabetical field order. Five
     * ConstraintLayout, four ImageView, three TextView and two View parameters share types, so a
     * swapped pair still compiles and silently binds the wrong view.
     */
    public FragmentAibotConversationBinding(LinearLayout root, ConstraintLayout toolbarLayout, ConstraintLayout inputLayout, ConstraintLayout listLayout, ConstraintLayout emptyLayout, EditText messageInput, ImageView sendButton, ImageView voiceButton, ImageView attachButton, ImageView closeButton, ShapeableImageView avatarImage, LoadingView conversationLoadingView, MetaRefreshLayout refreshLayout, ConstraintLayout conversationBottomLayout, RelativeLayout overlayLayout, EpoxyRecyclerView messageList, StatusBarPlaceHolderView statusBarPlaceholder, TextView titleText, TextView nameText, TextView timeText, View conversationDividerView, View shadowView) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.inputLayout = inputLayout;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
        this.attachButton = attachButton;
        this.closeButton = closeButton;
        this.avatarImage = avatarImage;
        this.conversationLoadingView = conversationLoadingView;
        this.refreshLayout = refreshLayout;
        this.conversationBottomLayout = conversationBottomLayout;
        this.overlayLayout = overlayLayout;
        this.messageList = messageList;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleText = titleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.conversationDividerView = conversationDividerView;
        this.shadowView = shadowView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static FragmentAibotConversationBinding inflate(LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the inflater has no container
        // from which to build layout parameters for the root.
        return inflate(inflater, null, false);
    }

    public static FragmentAibotConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below attaches only when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_aibot_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAibotConversationBinding bind(View rootView) {
        // Each step writes the next ID into id before the lookup, keeping id equal to the ID being
        // searched; the final throw relies on that to report which view was missing.
        int id = R.id.toolbarLayoutId;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout2 != null) {
            id = R.id.inputLayoutId;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 != null) {
                id = R.id.listLayoutId;
                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout4 != null) {
                    id = R.id.emptyLayoutId;
                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout5 != null) {
                        id = R.id.messageInputId;
                        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (editText != null) {
                            id = R.id.sendButtonId;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.voiceButtonId;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.attachButtonId;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView3 != null) {
                                        id = R.id.closeButtonId;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView4 != null) {
                                            // The avatar, status bar placeholder and title IDs
                                            // carry a conversation prefix that their fields drop;
                                            // lookups use only the ID, so renaming a field does
                                            // not change which view it gets.
                                            id = R.id.conversationAvatarImageId;
                                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (shapeableImageView != null) {
                                                id = R.id.conversationLoadingViewId;
                                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                                                if (loadingView != null) {
                                                    id = R.id.refreshLayoutId;
                                                    MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (metaRefreshLayout != null) {
                                                        id = R.id.conversationBottomLayoutId;
                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintLayout6 != null) {
                                                            id = R.id.overlayLayoutId;
                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (relativeLayout != null) {
                                                                id = R.id.messageListId;
                                                                // The casts check the found view's class: a view
                                                                // with the right ID but a different type, such as a
                                                                // plain RecyclerView where EpoxyRecyclerView is
                                                                // expected, throws ClassCastException here rather
                                                                // than the missing-view exception.
                                                                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                if (epoxyRecyclerView != null) {
                                                                    id = R.id.conversationStatusBarPlaceholderId;
                                                                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (statusBarPlaceHolderView != null) {
                                                                        id = R.id.conversationTitleTextId;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView != null) {
                                                                            id = R.id.nameTextId;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView2 != null) {
                                                                                id = R.id.timeTextId;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.conversationDividerViewId;
                                                                                    // No cast here, so this lookup succeeds for any view
                                                                                    // type as long as the ID exists below the root.
                                                                                    View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (findChildViewById != null) {
                                                                                        id = R.id.shadowViewId;
                                                                                        View findChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (findChildViewById2 != null) {
                                                                                            // Reached only after all twenty-one lookups return
                                                                                            // non-null.
                                                                                            return new FragmentAibotConversationBinding((LinearLayout) rootView, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, editText, imageView, imageView2, imageView3, imageView4, shapeableImageView, loadingView, metaRefreshLayout, constraintLayout6, relativeLayout, epoxyRecyclerView, statusBarPlaceHolderView, textView, textView2, textView3, findChildViewById, findChildViewById2);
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
        // Example: if the layout has no voiceButtonId view, the first six lookups succeed, id
        // holds R.id.voiceButtonId when its lookup returns null, and that resource name ends the
        // message; the later fourteen IDs are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
