package com.evrivel.ue4.function.input;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text field of the game's text entry: the engine hears of moves of the selection, and the
 * back key closes the entry.
 */
public class VirtualKeyboardInput extends EditText {
    private final IVirtualKeyboardInputController controller;
    private final INativeVKIFunctionCallback nativeCallback;

    public VirtualKeyboardInput(Activity activity, IVirtualKeyboardInputController controller, INativeVKIFunctionCallback nativeCallback) {
        super(activity);
        this.controller = controller;
        this.nativeCallback = nativeCallback;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (nativeCallback != null) {
            nativeCallback.nativeVirtualKeyboardSendSelection(selStart, selEnd - selStart);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && controller != null) {
            controller.hideVirtualKeyboardInput();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
