/*
 * A listener for View events carrying an integer type, index and offset.
 */
package ui.listener;

import android.view.View;

public interface PositionedViewListener {

   void onViewEvent(int type, int index, int offset, View view);
}
