/*
 * Maps a view's local bounds into the coordinates of an ancestor ViewGroup. A matrix is built by
 * walking from the target up to just below the root. The walk then applies each level's scroll,
 * position and own transform, outermost first. Each thread reuses one cached Matrix and RectF, and
 * outRect is both input and output.
 */
package app.util2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewRectMapper {
    /**
     * Per-thread scratch objects, reused across calls so mapping does not allocate each time.
     */
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<Matrix>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<RectF>();

    public static void mapViewRect(ViewGroup rootView, View targetView, Rect outRect) {
        // Starts from the target's own bounds in its local coordinates.
        outRect.set(0, 0, targetView.getWidth(), targetView.getHeight());
        mapRectWithMatrix(rootView, targetView, outRect);
    }

    public static void concatViewMatrix(ViewParent root, View targetView, Matrix matrix) {
        final ViewParent parent = targetView.getParent();
        // Recursing first puts each ancestor's transform outside its child's; the root's own
        // position and scroll are never included.
        if (parent instanceof View && parent != root) {
            final View parentView = (View)parent;
            concatViewMatrix(root, parentView, matrix);

            // Parent scroll is subtracted because a child's left and top are measured in the
            // parent's scrolled content.
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        matrix.preTranslate(targetView.getLeft(), targetView.getTop());

        // The view's own transform is applied innermost, closest to its local coordinates.
        if (!targetView.getMatrix().isIdentity()) {
            matrix.preConcat(targetView.getMatrix());
        }
    }

    public static void mapRectWithMatrix(ViewGroup rootView, View targetView, Rect outRect) {
        Matrix m = matrixCache.get();
        if (m == null) {
            m = new Matrix();
            matrixCache.set(m);
        } else {
            // A cached matrix must be reset before reuse; the RectF needs no reset because set
            // overwrites it.
            m.reset();
        }
        concatViewMatrix(rootView, targetView, m);

        RectF srcRect = rectFCache.get();
        if (srcRect == null) {
            srcRect = new RectF();
            rectFCache.set(srcRect);
        }
        srcRect.set(outRect);
        // mapRect stores the bounding box of the transformed rectangle, so a rotated view yields
        // its enclosing axis-aligned box.
        m.mapRect(srcRect);

        // Adding 0.5 before the int cast rounds positive values to nearest, 10.4 to 10 and 10.6 to
        // 11; negative values truncate toward zero, so -2.6 gives -2.
        outRect.set(
                (int)(srcRect.left + 0.5f),
                (int)(srcRect.top + 0.5f),
                (int)(srcRect.right + 0.5f),
                (int)(srcRect.bottom + 0.5f));
    }
}
