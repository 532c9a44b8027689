/*
 * Binds the item_ai_message_text layout, a message row under a LinearLayout root with a Lottie
 * animation, a content LinearLayout, a nested bot view and the message TextView. inflate builds
 * the tree and passes it to bind, which finds each child by id and wraps the bot view in
 * ViewAiBotRebuildBinding. bind throws a NullPointerException naming the first id not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiMessageTextBinding implements ViewBinding {

    public final LottieAnimationView animationView;

    public final ViewAiBotRebuildBinding botView;

    /**
     * contentLayout holds the child whose id is R.id.messageLayout; the field name and the layout
     * id differ.
     */
    public final LinearLayout contentLayout;

    public final TextView messageText;

    public final LinearLayout rootView;

    public ItemAiMessageTextBinding(LinearLayout rootView,
                                    LottieAnimationView animationView,
                                    LinearLayout contentLayout,
                                    ViewAiBotRebuildBinding botView,
                                    TextView messageText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.botView = botView;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAiMessageTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiMessageTextBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout's own LinearLayout root, which bind
        // casts. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_message_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiMessageTextBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.messageLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.botView;
            View botView = ViewBindings.findChildViewById(rootView, id);
            if (botView == null) {
                break missingId;
            }
            // Wrapping happens right after the null check. Anything ViewAiBotRebuildBinding.bind
            // throws passes straight out of this method, since only the break reaches the shared
            // error path.
            ViewAiBotRebuildBinding binding_botView = ViewAiBotRebuildBinding.bind(botView);

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ItemAiMessageTextBinding((LinearLayout) rootView, animationView,
                    contentLayout, binding_botView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
