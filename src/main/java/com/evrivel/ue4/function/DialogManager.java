/*
 * Coordinates two dialogs, a console window and a virtual keyboard input dialog, by recording
 * which one is on screen in CurrentDialogType. Each helper gets a DialogStateListener whose
 * callbacks set that field to Console or Keyboard when shown and back to None when dismissed. As a
 * lifecycle observer it hides the current dialog on ON_PAUSE, and onStateChanged itself does not
 * clear the field, so a later showHiddenAlertDialog call can bring the same dialog back on the UI
 * thread. The other show and hide methods forward straight to the helpers.
 */
package com.evrivel.ue4.function;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrivel.ue4.Logger;
import com.evrivel.ue4.function.console.ConsoleDialogHelper;
import com.evrivel.ue4.function.input.InputDialogHelper;

public class DialogManager implements LifecycleEventObserver {

    /** Holds the debug logger for this class. */
    public static Logger Log = new Logger("UE4", "DialogManager");

    /**
     * Used only to post the re-show work of showHiddenAlertDialog onto the UI thread.
     */
    private final Activity mActivity;

    private final InputDialogHelper mInputDialogHelper;
    private final ConsoleDialogHelper mConsoleDialogHelper;

    /**
     * Written only by the helper listeners below; None means no dialog is tracked. The pause
     * handler reads it but never resets it.
     */
    private EAlertDialogType CurrentDialogType = EAlertDialogType.None;

    public DialogManager(Activity activity, Lifecycle lifecycle) {
        mActivity = activity;

        // Each helper gets its own listener that records its dialog kind on show and clears it on
        // dismiss; both write this same field.
        this.mConsoleDialogHelper = new ConsoleDialogHelper(activity, new DialogStateListener() {
            @Override
            public void onShowing() {
                CurrentDialogType = EAlertDialogType.Console;
            }

            @Override
            public void onDismissed() {
                CurrentDialogType = EAlertDialogType.None;
            }
        });
        this.mInputDialogHelper = new InputDialogHelper(activity, new DialogStateListener() {
            @Override
            public void onShowing() {
                CurrentDialogType = EAlertDialogType.Keyboard;
            }

            @Override
            public void onDismissed() {
                CurrentDialogType = EAlertDialogType.None;
            }
        });

        // Registered last so any lifecycle events delivered during addObserver find both helpers
        // already built.
        lifecycle.addObserver(this);
    }

    // Activity methods --------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        // Dispatch activity state events to the UI.
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Close any dialogs that we may have open.
            if (CurrentDialogType != EAlertDialogType.None) {

                // None is excluded above, so the default branch runs only for an enum value that
                // has no case here.
                switch (CurrentDialogType) {
                    case Keyboard:
                        this.mInputDialogHelper.hide();
                        break;
                    case Console:
                        this.mConsoleDialogHelper.hide();
                        break;
                    default:
                        Log.debug("ERROR: Unknown EAlertDialogType!");
                }
            }
        }
    }

    public void hideVirtualKeyboardInputDialog()
    {
        if (mInputDialogHelper != null) {
            mInputDialogHelper.hideVirtualKeyboardInputDialog();
        }
    }

    public void showVirtualKeyboardInputDialog(final int type, final String descriptionText, final String existingText)
    {
        if(mInputDialogHelper != null) {
            mInputDialogHelper.showVirtualKeyboardInputDialog(type, descriptionText, existingText);
        }
    }

    public void showConsoleDialog(String formats) {
        if(mConsoleDialogHelper != null)
        {
            mConsoleDialogHelper.showConsoleWindow(formats);
        }
    }

    public void showHiddenAlertDialog()
    {
        if (CurrentDialogType != EAlertDialogType.None)
        {
            Log.debug("==============> [JAVA] AndroidThunkJava_ShowHiddenAlertDialog() - Showing " + CurrentDialogType);

            // Dialog calls must run on the UI thread. The field is read again when the Runnable
            // runs, so if it became None in the meantime the default branch logs the error.
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    switch (CurrentDialogType) {
                        case Keyboard:
                            if (mInputDialogHelper != null) {
                                mInputDialogHelper.show();
                            }
                            break;
                        case Console:
                            if (mConsoleDialogHelper != null) {
                                mConsoleDialogHelper.show();
                            }
                            break;
                        default:
                            Log.debug("ERROR: Unknown EAlertDialogType!");
                    }
                }
            });
        }
    }

    // Enums -------------------------------------------------------------------------------------------------------------------------------------------------------

    /** Handy enum describing alert dialogs. */
    public enum EAlertDialogType {
        None,
        Console,
        Keyboard
    }

    /**
     * ConsoleDialogHelper calls onShowing after opening its dialog and onDismissed from its Ok and
     * Cancel handlers.
     */
    public interface DialogStateListener {
        void onShowing();
        void onDismissed();
    }
}
