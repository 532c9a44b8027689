/*
 * Draws a right-angled tip centred at x = angle, sized by radius. It ignores the offset and length
 * it is given and reports itself as symmetric.
 */
package graphics.shape;

public final class RoundedCornerShape extends EdgeShape {
    public final float radius;

    public RoundedCornerShape(float radius_) {
        // The stored radius is 0.001 smaller than the one passed in.
        radius = radius_ - 0.001f;
    }

    @Override
    public boolean isSymmetric() {
        return true;
    }

    @Override
    public void drawEdge(float offset, float angle, float length, Lazy cursor) {
        // a right-angled tip centred on `angle`, pointing up
        float halfEdge = (float) (radius * Math.sqrt(2.0) / 2.0);
        // This works out to the same value as halfEdge, radius/√2, so both legs meet at 45
        // degrees.
        float longitude = (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(halfEdge, 2.0));

        // Example with a radius near 10: the tip is at y ≈ -4.14 and each end at x = angle ± 7.07,
        // y ≈ 2.93.
        cursor.moveTo(angle - halfEdge, (float) -(radius * Math.sqrt(2.0) - radius) + longitude);

        cursor.lineTo(angle, (float) -(radius * Math.sqrt(2.0) - radius));
        cursor.lineTo(angle + halfEdge, (float) -(radius * Math.sqrt(2.0) - radius) + longitude);
    }
}
