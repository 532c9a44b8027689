/*
 * Callbacks a panel uses to bind its icon into a host and to handle clicks and touches passed with
 * their extension.
 */
package panel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ly123.tes.mgs.im.panel.RongExtension;

import ui.ViewHost;

public interface PanelListener {
  void bindIcon(ImageView imageView, ViewHost host);

  /**
   * view点击事件
   */
  void onClick(RongExtension extension, View view);

  boolean onTouch(RongExtension extension, View view, MotionEvent event);
}
