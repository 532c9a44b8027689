/*
 * Callbacks through which the keyboard input code reports text, selection, key presses, the
 * keyboard area and visibility.
 */
package com.evrivel.ue4.function.input;

public interface INativeVKIFunctionCallback {

    void nativeVirtualKeyboardChanged(String contents);

    void nativeVirtualKeyboardSendSelection(int start, int end);

    void nativeVirtualKeyboardSendKey(int KeyCode);

    void nativeVirtualKeyboardShown(int leftBottomX, int leftBottomY, int rightTopX, int rightTopY);

    void nativeVirtualKeyboardVisible(boolean visible);

}
