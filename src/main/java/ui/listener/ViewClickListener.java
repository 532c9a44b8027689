/*
 * A click listener that receives the View that was clicked.
 */
package ui.listener;

import android.view.View;

public interface ViewClickListener {
   void onClick(View view);
}
