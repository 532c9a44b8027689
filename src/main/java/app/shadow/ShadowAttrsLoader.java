/*
 * Copies shadow-layout attributes from XML into an ItemStyle and does nothing when no attribute
 * set is given.
 */
package app.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.ui.dimen.DensityUtils;

import shadowres.Styleable;

public class ShadowAttrsLoader {

    public static void applyAttributes(Context context, AttributeSet attrs, ItemStyle itemStyle) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ShadowLayout);
            int alphaAttr = typedArray.getInt(Styleable.alpha, 0);
            int indexAttr = typedArray.getInt(Styleable.textColor, 0);
            // Missing colors fall back to fixed defaults, and a missing corner radius falls back
            // to DensityUtils.dp(8).
            int indexAttr2 = typedArray.getColor(Styleable.borderColor, Color.parseColor("#6C6D72"));
            int indexAttr3 = typedArray.getColor(Styleable.shadowColor, Color.parseColor("#8C18171C"));
            int indexAttr4 = typedArray.getInt(Styleable.strokeColor, 0);
            float radius = typedArray.getDimension(Styleable.cornerRadius, DensityUtils.dp(8.0F));

            itemStyle.setBorderColor(indexAttr2);
            itemStyle.setShadowColor(indexAttr3);
            itemStyle.setStrokeColor(indexAttr4);
            itemStyle.setTextColor(indexAttr);
            itemStyle.setAlpha(alphaAttr);
            // Both corner values get twice the read radius, so the 8dp default yields 16dp on each
            // axis.
            itemStyle.setCornerRadiusXY(radius * 2, radius * 2);

            // The array is recycled only after every value has been read, since reads after
            // recycle are not allowed.
            typedArray.recycle();
        }
    }
}
