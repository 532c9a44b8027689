package com.ly123.tes.mgs.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.message.MessageContentHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A chat row's content area: it holds the view of the provider that shows the row's message,
 * making each provider's view once and showing only the current one.
 */
public class ProviderContainerView extends FrameLayout {
    private final Map<MessageContentHandler<?>, View> views = new HashMap<>();

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflate(MessageContentHandler<?> provider) {
        View view = views.get(provider);
        if (view == null) {
            view = provider.newView(getContext(), this);
            views.put(provider, view);
            addView(view);
        }
        for (View each : views.values()) {
            each.setVisibility(each == view ? VISIBLE : GONE);
        }
        return view;
    }

    public void alignLeft() {
        setGravity(Gravity.START);
    }

    public void alignRight() {
        setGravity(Gravity.END);
    }

    public void centerHorizontal() {
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void setGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.gravity = gravity;
            getChildAt(i).setLayoutParams(params);
        }
    }
}
