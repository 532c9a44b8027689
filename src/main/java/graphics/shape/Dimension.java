package graphics.shape;

import android.graphics.RectF;

/**
 * Resolves a length against a bounds rectangle; FixedDimension ignores the bounds.
 */
public interface Dimension {
    // measure itself with respect to bounds, and return the result dimension
    float measure(RectF bounds);
}
