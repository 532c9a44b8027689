/*
 * Paints soft shadow pieces onto a Canvas: corner arcs filled with a radial gradient and straight
 * edges filled with a linear gradient, each drawn under a matrix supplied by the caller.
 * setShadowColor derives three tones of one base color, transparent, faint and stronger, which
 * feed both gradients, while fillPaint carries the strongest tone. The static color and position
 * arrays are shared buffers rewritten on every draw call.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    public final Path cornerPath = new Path();

    public Paint erasePaint = new Paint();

    public final Paint fillPaint;
    public final Paint cornerPaint;
    public final Paint sidePaint;

    public int startColor;
    public int midColor;
    public int endColor;

    public static final int[] LINEAR_COLORS = new int[3];
    public static final float[] LINEAR_POSITIONS = new float[] { 0f, .5f, 1f };
    public static final int[] RADIAL_COLORS = new int[4];
    public static final float[] RADIAL_POSITIONS = new float[] { 0f, 0f, 0.5f, 1f };

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int color) {
        fillPaint = new Paint();

        setShadowColor(color);
        erasePaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        sidePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rect, int cornerRadius,
                           float startAngle, float sweepAngle) {
        // A negative sweep draws the arc directly with colors running outward from start to end.
        // Otherwise the wedge inside the original rect is recorded in cornerPath and the rect
        // grows by cornerRadius on every side. The colors are then reversed, so the darkest tone
        // sits next to that wedge.
        boolean symmetric = sweepAngle < 0;

        if (symmetric) {
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = startColor;
            RADIAL_COLORS[2] = midColor;
            RADIAL_COLORS[3] = endColor;
        } else {
            cornerPath.rewind();
            cornerPath.moveTo(rect.centerX(), rect.centerY());
            cornerPath.arcTo(rect, startAngle, sweepAngle);
            cornerPath.close();
            rect.inset(-cornerRadius, -cornerRadius);

            // mirrored drawing
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = endColor;
            RADIAL_COLORS[2] = midColor;
            RADIAL_COLORS[3] = startColor;
        }

        float radius = rect.width() / 2f;
        if (radius <= 0) {
            return;
        }

        // The transparent center fills the inner part of the circle and the color band occupies
        // the outer cornerRadius; radius 20 with cornerRadius 8 gives offset 0.6 and a midpoint of
        // 0.8.
        float offset = 1 - (cornerRadius / radius);
        RADIAL_POSITIONS[1] = offset;
        RADIAL_POSITIONS[2] = offset + (1 - offset) / 2;

        RadialGradient gradient = new RadialGradient(rect.centerX(), rect.centerY(), radius,
                RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP);
        cornerPaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width stretches the circular gradient into an ellipse that fits
        // a non-square rect.
        canvas.scale(1f, rect.height() / rect.width());

        if (!symmetric) {
            // Clipping out the inner wedge keeps the arc from painting over the area the shape
            // itself covers.
            canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerPath, erasePaint);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int cornerRadius) {
        // Net effect of these two lines: the top moves up by cornerRadius and the bottom stays
        // put, so the gradient runs from start at the new top to end at the old bottom.
        rect.bottom += cornerRadius;
        rect.offset(0, -cornerRadius);

        LINEAR_COLORS[0] = startColor;
        LINEAR_COLORS[1] = midColor;
        LINEAR_COLORS[2] = endColor;
        Shader shader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                LINEAR_COLORS, LINEAR_POSITIONS, Shader.TileMode.CLAMP);
        sidePaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, sidePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int color) {
        endColor = ColorUtils.setAlphaComponent(color, 0x44); // 0.27 * 255
        midColor = ColorUtils.setAlphaComponent(color, 0x14); // 0.08 * 255
        startColor = ColorUtils.setAlphaComponent(color, 0x00);
        // fillPaint takes the strongest tone so a filled area matches the dark end of both
        // gradients.
        fillPaint.setColor(endColor);
    }

}
