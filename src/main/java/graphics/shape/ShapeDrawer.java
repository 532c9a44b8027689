package graphics.shape;

import android.graphics.RectF;

// This marks the abstract type for emulating 'pre-defined shapes'
public class ShapeDrawer {
    // measure the dimension against the bounds and draw the shape with the result
    public void drawShapeWith(Lazy cursor, float offset, float angle, RectF bounds, Dimension dim) {
        // The dimension is measured once, then passed on as the length. The base drawShape throws,
        // so subclasses must override it.
        drawShape(cursor, offset, angle, dim.measure(bounds));
    }
    // draw the 'pre-defined shape' on a specific offset, with an angle and of specific length
    public void drawShape(Lazy cursor, float offset, float angle, float length) {
        // concrete shapes override this
        throw null;
    }
}
