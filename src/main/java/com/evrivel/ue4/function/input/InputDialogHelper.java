/*
 * Shows a reusable modal AlertDialog that wraps one EditText for text entry, and reports edits and
 * the final result through UENativeFuncs. The constructor builds the dialog once.
 * showVirtualKeyboardInputDialog and hideVirtualKeyboardInputDialog then reuse it, making their
 * view changes inside runOnUiThread. Every text change pushes the whole text to
 * nativeVirtualKeyboardChanged. Ok sends a true result with the text; Cancel first resends the
 * text saved at show time, then sends a false result. The Ok, Cancel and hide-dialog paths call
 * onDismissed, and only the show-dialog path calls onShowing.
 */
package com.evrivel.ue4.function.input;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.evrivel.ue4.Logger;
import com.evrivel.ue4.UENativeFuncs;
import com.evrivel.ue4.function.DialogManager;

/**
 * Handles spawning of dialog boxes to input keyboard input.
 */
public class InputDialogHelper {
	public static com.evrivel.ue4.Logger Log = new com.evrivel.ue4.Logger("UE4", "InputDialogHelper");

	/**
	 * Text passed to the last show request, saved inside the UI-thread Runnable. Cancel resends it
	 * to undo live edits; it stays null until a show Runnable has run.
	 */
	private String virtualKeyboardPreviousContents;
	private final Activity mAttachedActivity;

	private final EditText virtualKeyboardInputBox;
	private final AlertDialog virtualKeyboardAlert;
	/**
	 * Same object as the constructor's listener parameter; the show and hide Runnables use this
	 * field, while the button handlers capture the parameter.
	 */
	private final DialogManager.DialogStateListener mListener;

    public InputDialogHelper(Activity activity, final DialogManager.DialogStateListener listener) {
    	mAttachedActivity = activity;

    	// Body of the dialog box, a text input setup for live edit
        virtualKeyboardInputBox = new EditText(mAttachedActivity);
		mListener = listener;
        // The watcher also fires on the code's own setText and append calls, so resets and
        // show-time refills are reported too.
        virtualKeyboardInputBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				UENativeFuncs.nativeVirtualKeyboardChanged(virtualKeyboardInputBox.getText().toString());
			}
		});

		// Build the dialog, hook up the input body, and wire up the button responses
    	final AlertDialog.Builder vkInputAlert = new AlertDialog.Builder(mAttachedActivity);
    	vkInputAlert.setTitle("").setView(virtualKeyboardInputBox)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// The result is read before the box is reset to a single space. That reset
						// fires the watcher, so nativeVirtualKeyboardChanged(" ") follows the
						// result.
						UENativeFuncs.nativeVirtualKeyboardResult(true, virtualKeyboardInputBox.getText().toString());
						virtualKeyboardInputBox.setText(" ");
						dialog.dismiss();
						listener.onDismissed();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Restore the text from show time before reporting cancel, so edits typed
						// into the dialog are rolled back on the native side.
						UENativeFuncs.nativeVirtualKeyboardChanged(virtualKeyboardPreviousContents);
						UENativeFuncs.nativeVirtualKeyboardResult(false, " ");
						virtualKeyboardInputBox.setText(" ");
						dialog.dismiss();
						listener.onDismissed();
					}
				});

    	virtualKeyboardAlert = vkInputAlert.create();
    }
    
    public void hideVirtualKeyboardInputDialog() {
    	// Quick exit on the calling thread; the Runnable checks isShowing again because the state
    	// can change before it runs.
    	if (!virtualKeyboardAlert.isShowing()) {
    		Log.debug("Virtual keyboard already hidden.");
    		return;
    	}

    	// Dialog changes are done on the UI thread
    	mAttachedActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (virtualKeyboardAlert.isShowing()) {
					Log.debug("Virtual keyboard hiding");
					
					// Resetting the text fires the watcher, so a single space is reported as the
					// current contents.
					virtualKeyboardInputBox.setText(" ");
					virtualKeyboardAlert.dismiss();
					mListener.onDismissed();
				}
			}
    	});
    }
    
    public void showVirtualKeyboardInputDialog(final int uiInputType,
											   final String uiLabel,
											   final String uiContents) {
    	
    	// Like the hide path, this early check runs off the UI thread; the Runnable checks
    	// isShowing again before calling show.
    	if (virtualKeyboardAlert.isShowing()) {
    		Log.debug("Virtual keyboard already showing.");
    		return;
    	}
  	
    	// Dialog changes are done on the UI thread
    	mAttachedActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				virtualKeyboardAlert.setTitle(uiLabel);
				// Input type, masking and text are applied on every request because the same
				// EditText is reused across shows.
				virtualKeyboardInputBox.setRawInputType(uiInputType);
				// The password (0x80) and web password (0xe0) variations select masked entry.
				// Otherwise masking is cleared, since the box is reused across shows.
				int variation = uiInputType & 0xff0;
				virtualKeyboardInputBox.setTransformationMethod((variation != 0x80 && variation != 0xe0) ? null : PasswordTransformationMethod
						.getInstance());

				// Clearing and then appending fires the watcher twice, reporting "" and then the
				// new contents.
				virtualKeyboardInputBox.setText("");
				virtualKeyboardInputBox.append(uiContents);

				virtualKeyboardPreviousContents = uiContents;

				// Guards against two queued show Runnables, so onShowing fires once per
				// appearance.
				if (!virtualKeyboardAlert.isShowing()) {
					Log.debug("Virtual keyboard not showing yet");
					
					virtualKeyboardAlert.show();
					mListener.onShowing();
				}
			}
    	});
    }

	/**
	 * Shows the dialog directly, with no UI-thread posting, no content setup and no listener call.
	 */
	public void show() {
		virtualKeyboardAlert.show();
	}

	/**
	 * Hides the dialog window without dismissing it; the text, the saved contents and the listener
	 * are left untouched.
	 */
	public void hide() {
		virtualKeyboardAlert.hide();
	}
}
