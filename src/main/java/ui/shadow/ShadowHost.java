/*
 * Describes a target that can take a shadow background and padding, if supported.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowHost {

    boolean isSupported();

    void setBackground(Drawable background);

    void setPadding(int left, int top, int right, int bottom);

}
