/*
 * A listener receiving the selected Date and the View it came from.
 */
package ui.listener;

import android.view.View;

import java.util.Date;

public interface DateViewListener {
   void onDateSelected(Date date, View base);
}
