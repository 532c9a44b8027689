/*
 * Default INativeVKIFunctionCallback that passes each call unchanged to the matching static method
 * of UENativeFuncs. SoftKeyboardHelper's two-argument constructor uses it.
 */
package com.evrivel.ue4.function.input;

import com.evrivel.ue4.UENativeFuncs;

public class LocalVKINativeFunctionCallback implements INativeVKIFunctionCallback {

    @Override
    public void nativeVirtualKeyboardChanged(String contents) {
        UENativeFuncs.nativeVirtualKeyboardChanged(contents);
    }

    @Override
    public void nativeVirtualKeyboardSendSelection(int start, int end) {
        UENativeFuncs.nativeVirtualKeyboardSendSelection(start, end);
    }

    @Override
    public void nativeVirtualKeyboardSendKey(int keyCode) {
        UENativeFuncs.nativeVirtualKeyboardSendKey(keyCode);
    }

    /**
     * The four values go through in the order received; SoftKeyboardHelper fills them from a
     * rectangle's left, top, right and bottom.
     */
    @Override
    public void nativeVirtualKeyboardShown(int leftBottomX, int leftBottomY, int rightTopX, int rightTopY) {
        UENativeFuncs.nativeVirtualKeyboardShown(leftBottomX, leftBottomY, rightTopX, rightTopY);
    }

    @Override
    public void nativeVirtualKeyboardVisible(boolean visible) {
        UENativeFuncs.nativeVirtualKeyboardVisible(visible);
    }
}
