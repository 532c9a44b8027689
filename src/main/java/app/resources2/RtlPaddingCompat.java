/*
 * Returns a view's padding for its physical left or right edge. It maps that edge to start or end
 * by the default locale's text direction, uses the relative value when it is nonzero and otherwise
 * returns the absolute padding.
 */
package app.resources2;

import android.view.View;

import java.util.Locale;

import androidx.core.text.TextUtilsCompat;

public class RtlPaddingCompat {
    public static int getPaddingLeftCompat(View view) {
        // Direction comes from the default locale, not from the view's own layout direction.
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int compatPadding;
        int start = view.getPaddingStart();
        int end = view.getPaddingEnd();
        int normalPadding = view.getPaddingLeft();
        // Prefer the relative padding on this side, falling back to the absolute one
        if (isRtl && end != 0) {
            compatPadding = end;
        } else if (!isRtl && start != 0) {
            compatPadding = start;
        } else {
            // A zero relative padding counts as unset, so an explicit zero start or end falls back
            // here.
            compatPadding = normalPadding;
        }
        return compatPadding;
    }

    /**
     * Example with RTL, start 8 and end 4: the right edge is start, so this returns 8.
     */
    public static int getPaddingRightCompat(View view) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int compatPadding;
        int start = view.getPaddingStart();
        int end = view.getPaddingEnd();
        int normalPadding = view.getPaddingRight();
        // Prefer the relative padding on this side, falling back to the absolute one
        if (isRtl && start != 0) {
            compatPadding = start;
        } else if (!isRtl && end != 0) {
            compatPadding = end;
        } else {
            compatPadding = normalPadding;
        }
        return compatPadding;
    }
}
