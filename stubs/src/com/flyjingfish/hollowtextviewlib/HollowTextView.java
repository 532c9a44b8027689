// Stand-in for com.flyjingfish.hollowtextviewlib.HollowTextView, which no registry here serves.
// A TextView whose text is cut out of its background: the background is painted and the glyphs
// are erased from it, so whatever lies behind the view shows through the letters.
package com.flyjingfish.hollowtextviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HollowTextView extends AppCompatTextView {

    private static final PorterDuffXfermode ERASE = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    private Drawable hollowBackground;

    public HollowTextView(Context context) {
        this(context, null);
    }

    public HollowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HollowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        takeBackground();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        takeBackground();
    }

    /** The background is drawn by onDraw, under the erased text, instead of by View. */
    private void takeBackground() {
        Drawable background = getBackground();
        if (background != null) {
            hollowBackground = background;
            super.setBackground(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hollowBackground == null) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        hollowBackground.setBounds(0, 0, getWidth(), getHeight());
        hollowBackground.draw(canvas);
        getPaint().setXfermode(ERASE);
        super.onDraw(canvas);
        getPaint().setXfermode(null);
        canvas.restoreToCount(layer);
    }
}
