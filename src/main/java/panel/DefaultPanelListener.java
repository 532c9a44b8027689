/*
 * Default panel behaviour: hides the icon host and shows a voice icon, switches between the
 * keyboard and the extension board on clicks, and on touch-down brings up text input while hiding
 * the voice bar and resetting input state.
 */
package panel;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ly123.tes.mgs.im.panel.RongExtension;

import res.R;
import ui.ViewHost;

/**
 * 代理默认的事件
 */
public class DefaultPanelListener implements PanelListener {

  @Override
  public void bindIcon(ImageView imageView, ViewHost host) {
    host.setVisibility(View.GONE);
    imageView.setImageResource(R.drawable.md_ic_voice);
  }

  @Override
  public void onClick(RongExtension extension, View view) {
    int resId = view.getId();
    if (resId == R.id.panel_keyboard) {
      extension.getExtensionClickListener();
      extension.hideExtensionBoard();
    } else if (resId == R.id.panel_more) {
      extension.getExtensionClickListener();

      // While voice input is shown, the keyboard is hidden first and the board appears 200 ms
      // later on the extension's handler; otherwise it appears at once.
      if (extension.isVoiceShown()) {
        extension.hideKeyboard();
        extension.getHandler().postDelayed(new Runnable() {
          @Override
          public void run() {
            extension.showExtensionBoard();
          }
        }, 200);
      } else {
        extension.showExtensionBoard();
      }
      extension.hideVoiceBar();
    }
  }

  @Override
  public boolean onTouch(RongExtension extension, View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View editText = extension.getEditText();
      extension.getExtensionClickListener();
      // For one device brand, matched case-insensitively, input is activated by focusing the edit
      // text, deselecting the emoticon toggle and marking the keyboard active instead of calling
      // showKeyboard.
      if (Build.BRAND.toLowerCase().contains("meizu")) {
        editText.requestFocus();
        extension.getEmoticonToggle().setSelected(false);
        extension.setKeyBoardActive(true);
      } else {
        extension.showKeyboard();
      }
      extension.hideVoiceBar();
      extension.resetInputState();
    }
    // Returns false for every event, including ACTION_DOWN.
    return false;
  }
}
