package graphics.shape;

public class ArcShape extends ShapeDrawer {
    public float scale = -1.0f;

    @Override
    public void drawShape(Lazy cursor, float offset, float angle, float length) {
        // arc through the corner, then a line to the arc's end point
        cursor.arcTo(0.0f, length * angle, 180.0f, 180.0f - offset);

        double print = Math.sin(Math.toRadians(offset));

        // sin(90 - offset) is cos(offset); offset 0 ends the line at (0, length * angle).
        cursor.lineTo((float) (print * length * angle), (float) (Math.sin(Math.toRadians(90.0f - offset)) * length * angle));
    }
}
