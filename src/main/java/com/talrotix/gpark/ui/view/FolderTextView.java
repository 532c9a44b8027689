package com.talrotix.gpark.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An ExpandableTextView that folds back as well, and reports each fold and unfold.
 */
public class FolderTextView extends ExpandableTextView {

    public interface OnFoldTextStateChangeListener {
        void onFoldTextStateChange(boolean isFold);
    }

    @Nullable
    private OnFoldTextStateChangeListener foldListener;

    public FolderTextView(@NonNull Context context) {
        this(context, null);
    }

    public FolderTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setShrinkEnabled(true);
    }

    public void setOnFoldTextStateChangeListener(@Nullable OnFoldTextStateChangeListener listener) {
        foldListener = listener;
    }

    public boolean isExpanded() {
        return getCurrState() == STATE_EXPAND;
    }

    public void setExpanded(boolean expanded) {
        setCurrState(expanded ? STATE_EXPAND : STATE_SHRINK);
        onStateToggled(getCurrState());
    }

    @Override
    protected void onStateToggled(int state) {
        if (foldListener != null) foldListener.onFoldTextStateChange(state == STATE_SHRINK);
    }
}
