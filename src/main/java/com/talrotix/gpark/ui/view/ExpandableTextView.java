package com.talrotix.gpark.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.R;

/**
 * Text shown folded to a few lines with a "more" label after the cut; tapping the label expands
 * it to the full text. The width used for the cut is given with the text, so rows in a list can
 * be folded before they are laid out.
 */
public class ExpandableTextView extends MetaTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /** Told when the text is expanded or folded again. */
    public interface ExpandListener {
        void onExpand(ExpandableTextView view);

        default void onShrink(ExpandableTextView view) {
        }

        default void onCollapse(ExpandableTextView view) {
        }
    }

    public interface OnExpandListener extends ExpandListener {
    }

    private CharSequence fullText = "";
    private boolean ready;
    private boolean rendering;
    private int foldWidth;
    private int foldLines = 3;
    private int currState = STATE_SHRINK;
    private boolean shrinkEnabled;
    @Nullable
    private ExpandListener expandListener;

    public ExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        fullText = getText();
        ready = true;
    }

    /** Plain text set from outside becomes the full text, folded by the current state. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ready || rendering) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        render();
    }

    @Nullable
    public ExpandListener getExpandListener() {
        return expandListener;
    }

    public void setExpandListener(@Nullable ExpandListener listener) {
        expandListener = listener;
    }

    public int getCurrState() {
        return currState;
    }

    /** STATE_EXPAND shows the full text, STATE_SHRINK the folded one. */
    public void setCurrState(int state) {
        currState = state;
        render();
    }

    public boolean isShrinkEnabled() {
        return shrinkEnabled;
    }

    /** With shrink enabled, an expanded text ends in a label that folds it again. */
    public void setShrinkEnabled(boolean enabled) {
        shrinkEnabled = enabled;
        render();
    }

    /** Sets the text, folded to maxLines lines of the given width (pixels); 0 lines leaves it unfolded. */
    public void setText(CharSequence text, int width, int maxLines) {
        foldLines = maxLines;
        setContent(text, width, currState);
    }

    /** Sets the text, the width (pixels) it is folded to, and the state it shows in. */
    public void setContent(CharSequence text, int width, int state) {
        fullText = text == null ? "" : text;
        foldWidth = width;
        currState = state;
        render();
    }

    public void updateText(CharSequence text, int width, int state) {
        setContent(text, width, state);
    }

    private void render() {
        rendering = true;
        try {
            renderFolded();
        } finally {
            rendering = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foldWidth <= 0 && w != oldw) post(this::render);
    }

    private void renderFolded() {
        int width = foldWidth > 0 ? foldWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(fullText)) {
            super.setText(fullText, BufferType.NORMAL);
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), paint, width).build();
        if (foldLines <= 0 || layout.getLineCount() <= foldLines) {
            super.setText(fullText, BufferType.NORMAL);
            return;
        }
        if (currState == STATE_EXPAND) {
            SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
            if (shrinkEnabled) {
                appendLabel(sb, " " + getContext().getString(R.string.publish_collapsed), STATE_SHRINK);
            }
            super.setText(sb, BufferType.SPANNABLE);
            return;
        }
        String label = "… " + getContext().getString(R.string.more);
        float labelWidth = paint.measureText(label);
        int end = layout.getLineEnd(foldLines - 1);
        float lineStart = layout.getLineLeft(foldLines - 1);
        while (end > layout.getLineStart(foldLines - 1)
                && lineStart + paint.measureText(fullText, layout.getLineStart(foldLines - 1), end) + labelWidth > width) {
            end--;
        }
        while (end > 0 && (fullText.charAt(end - 1) == '\n' || fullText.charAt(end - 1) == ' ')) {
            end--;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(fullText.subSequence(0, end));
        appendLabel(sb, label, STATE_EXPAND);
        super.setText(sb, BufferType.SPANNABLE);
    }

    /** Called after the reader expanded or folded the text. */
    protected void onStateToggled(int state) {
    }

    private void appendLabel(SpannableStringBuilder sb, String label, final int toState) {
        int start = sb.length();
        sb.append(label);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                currState = toState;
                render();
                onStateToggled(toState);
                ExpandListener l = expandListener;
                if (l == null) return;
                if (toState == STATE_EXPAND) {
                    l.onExpand(ExpandableTextView.this);
                } else {
                    l.onShrink(ExpandableTextView.this);
                    l.onCollapse(ExpandableTextView.this);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.GRAY);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
