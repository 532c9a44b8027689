package graphics.shape;

public class EdgeShape {

    /**
     * Base edges report false; RoundedCornerShape returns true.
     */
    public boolean isSymmetric() {
        return false;
    }

    // a plain straight edge to (offset, 0)
    public void drawEdge(float offset, float angle, float length, Lazy cursor) {
        // Only offset is used; angle and length are ignored.
        cursor.lineTo(offset, 0.0f);
    }
}
