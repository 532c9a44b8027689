/*
 * Requests to show or hide a text-input keyboard, with input type, label and starting text.
 */
package com.evrivel.ue4.function.input;

public interface IVirtualKeyboardInputController {
    void showVirtualKeyboardInput(int InputType, String Label, String Contents);

    void hideVirtualKeyboardInput();
}
