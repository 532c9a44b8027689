package com.meta.verse.bridge.isolate.server;

import com.evrivel.ue4.function.input.IVirtualKeyboardInputController;
import com.meta.verse.lib.Callbacks;

import java.util.Arrays;
import java.util.Collections;

/** The game's text entry, shown by the host: show and hide go to the host as bridge actions. */
public class HostSoftKeyboardHelper implements IVirtualKeyboardInputController {
    private final Callbacks.OnBridgeAction action;

    public HostSoftKeyboardHelper(Callbacks.OnBridgeAction action) {
        this.action = action;
    }

    @Override
    public void showVirtualKeyboardInput(int inputType, String label, String contents) {
        if (action != null) action.on("ex.host.show.vki", Arrays.asList(inputType, label, contents));
    }

    @Override
    public void hideVirtualKeyboardInput() {
        if (action != null) action.on("ex.host.hide.vki", Collections.emptyList());
    }
}
