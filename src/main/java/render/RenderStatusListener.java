/*
 * Callbacks through which a view passes touch, size, orientation, detach and surface changes to
 * its renderer.
 */
package render;

import android.view.MotionEvent;
import android.view.Surface;

public interface RenderStatusListener {

    boolean onTouchEvent(MotionEvent event);

    void onSizeChanged(int width, int height);

    void onOrientationChanged(boolean portrait);

    void onViewDetached();

    void onSurfaceDestroyed(Surface surface);

    void onSurfaceChanged(Surface surface);
}
