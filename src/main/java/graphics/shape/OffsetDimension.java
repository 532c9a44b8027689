/*
 * A Dimension that adds a constant to another Dimension's measurement and clamps the sum at zero.
 * Chained offsets are merged into one when the object is built.
 */
package graphics.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetDimension implements Dimension {
    public final Dimension base;
    public final float offset;

    // nested offsets are flattened, so the base is never an OffsetDimension
    public OffsetDimension(float offset_, Dimension base_) {
        while (base_ instanceof OffsetDimension) {
            // Example: an offset of 2 around an offset of 3 around d becomes base d with offset 5.
            OffsetDimension nested = (OffsetDimension) base_;
            base_ = nested.base;
            offset_ += nested.offset;
        }
        base = base_;
        offset = offset_;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OffsetDimension)) return false;

        OffsetDimension another = (OffsetDimension) other;
        return base.equals(another.base) && (offset == another.offset);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{base, offset});
    }

    @Override
    public float measure(RectF bounds) {
        // Example: base measures 4 and the offset is -6, so -2 is clamped to 0.
        return Math.max(0.0f, base.measure(bounds) + offset);
    }
}
