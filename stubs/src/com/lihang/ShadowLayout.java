// Stand-in for com.lihang.ShadowLayout (lihangleo2's ShadowLayout), which no registry here serves.
// A FrameLayout that draws a soft shadow and a rounded background behind its children and clips them
// to the same corners. Layout attributes are looked up by name in the app's own resources, so a
// layout may set any of: hl_cornerRadius, hl_shadowColor, hl_shadowLimit, hl_shadowOffsetX,
// hl_shadowOffsetY, hl_shadowHidden, hl_layoutBackground, hl_strokeColor, hl_strokeWith.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private float cornerRadius;
    private int shadowColor = Color.parseColor("#2a000000");
    private float shadowLimit;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private boolean shadowHidden;
    private int layoutBackground = Color.WHITE;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private final Path clipPath = new Path();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowLimit = 5 * density;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        setWillNotDraw(false);
        // Paint.setShadowLayer on shapes draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        strokePaint.setStyle(Paint.Style.STROKE);
        applyPadding();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        String[] names = {"hl_cornerRadius", "hl_shadowColor", "hl_shadowLimit", "hl_shadowOffsetX",
                "hl_shadowOffsetY", "hl_shadowHidden", "hl_layoutBackground", "hl_strokeColor", "hl_strokeWith"};
        for (String name : names) {
            int attr = getResources().getIdentifier(name, "attr", context.getPackageName());
            if (attr == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            if (a.hasValue(0)) {
                switch (name) {
                    case "hl_cornerRadius": cornerRadius = a.getDimension(0, cornerRadius); break;
                    case "hl_shadowColor": shadowColor = a.getColor(0, shadowColor); break;
                    case "hl_shadowLimit": shadowLimit = a.getDimension(0, shadowLimit); break;
                    case "hl_shadowOffsetX": shadowOffsetX = a.getDimension(0, shadowOffsetX); break;
                    case "hl_shadowOffsetY": shadowOffsetY = a.getDimension(0, shadowOffsetY); break;
                    case "hl_shadowHidden": shadowHidden = a.getBoolean(0, shadowHidden); break;
                    case "hl_layoutBackground": layoutBackground = a.getColor(0, layoutBackground); break;
                    case "hl_strokeColor": strokeColor = a.getColor(0, strokeColor); break;
                    default: strokeWidth = a.getDimension(0, strokeWidth); break;
                }
            }
            a.recycle();
        }
    }

    /** Children are laid out inside the room the shadow needs on each side. */
    private void applyPadding() {
        int room = shadowHidden ? 0 : (int) Math.ceil(shadowLimit);
        int x = (int) Math.ceil(Math.abs(shadowOffsetX));
        int y = (int) Math.ceil(Math.abs(shadowOffsetY));
        setPadding(room + x, room + y, room + x, room + y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        clipPath.reset();
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (contentRect.isEmpty()) {
            return;
        }
        if (!shadowHidden && shadowLimit > 0) {
            shadowPaint.setColor(layoutBackground == Color.TRANSPARENT ? Color.WHITE : layoutBackground);
            shadowPaint.setShadowLayer(shadowLimit, shadowOffsetX, shadowOffsetY, shadowColor);
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        }
        fillPaint.setColor(layoutBackground);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, fillPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        if (cornerRadius > 0 && !clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            float half = strokeWidth / 2;
            RectF r = new RectF(contentRect.left + half, contentRect.top + half, contentRect.right - half, contentRect.bottom - half);
            canvas.drawRoundRect(r, cornerRadius, cornerRadius, strokePaint);
        }
    }
}
