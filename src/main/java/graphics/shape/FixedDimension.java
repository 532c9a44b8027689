/*
 * A Dimension with a constant value that ignores the bounds it is measured against. It compares by
 * that value.
 */
package graphics.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedDimension implements Dimension {
    public final float value;

    public FixedDimension(float value_) {
        value = value_;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FixedDimension)) return false;

        // Float ==, so 1.5f equals 1.5f and two instances with the same value are equal.
        return value == ((FixedDimension) other).value;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public float measure(RectF bounds) {
        // Bounds are unused, so the result is the same for any rectangle.
        return value;
    }
}
