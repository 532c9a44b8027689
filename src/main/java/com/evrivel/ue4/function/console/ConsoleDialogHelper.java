/*
 * Builds one console AlertDialog up front, holding a spinner of preset commands above a text box,
 * and reuses it for every show. Picking a spinner entry fills the box, a horizontal swipe on the
 * box steps through past commands, and Ok trims the text, moves it to the newest end of the
 * history and sends it to the native console. showConsoleWindow opens the dialog on the UI thread
 * and resets the history cursor; the listener hears onShowing on open and onDismissed on Ok or
 * Cancel, so DialogManager can track the dialog.
 */
package com.evrivel.ue4.function.console;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evrivel.ue4.Logger;
import com.evrivel.ue4.UENativeFuncs;
import com.evrivel.ue4.function.DialogManager;

import java.util.ArrayList;

public class ConsoleDialogHelper {
    /** Holds the debug logger for this class. */
    public static Logger Log = new Logger("UE4", "ConsoleDialogHelper");

    EditText consoleInputBox;
    AlertDialog consoleAlert;
    LinearLayout consoleAlertLayout;
    Spinner consoleSpinner;
    /**
     * Past commands, oldest first and without duplicates, since Ok removes an earlier copy before
     * appending.
     */
    ArrayList<String> consoleHistoryList;
    /**
     * Cursor into consoleHistoryList, from 0 to size(); size() means past the newest entry and is
     * set on each open.
     */
    int consoleHistoryIndex;
    float consoleDistance;
    float consoleVelocity;

    private final Activity mAttachedActivity;
    private final DialogManager.DialogStateListener mListener;

    /**
     * Entry 0 is a header, not a command; the selection listener ignores position 0.
     */
    private static final String[] CONSOLE_SPINNER_ITEMS = new String[]
            {
                    "Common Console Commands",
                    "stat FPS",
                    "stat Anim",
                    "stat OpenGLRHI",
                    "stat VulkanRHI",
                    "stat DumpEvents",
                    "stat DumpFrame",
                    "stat DumpHitches",
                    "stat Engine",
                    "stat Game",
                    "stat Grouped",
                    "stat Hitches",
                    "stat InitViews",
                    "stat LightRendering",
                    "stat Memory",
                    "stat Particles",
                    "stat SceneRendering",
                    "stat SceneUpdate",
                    "stat ShadowRendering",
                    "stat Slow",
                    "stat Streaming",
                    "stat StreamingDetails",
                    "stat Unit",
                    "stat UnitGraph",
                    "stat StartFile",
                    "stat StopFile",
                    "GameVer",
                    "show PostProcessing",
                    "stat AndroidCPU"
            };

    public ConsoleDialogHelper(Activity activity, DialogManager.DialogStateListener listener) {
        mAttachedActivity = activity;
        mListener = listener;
        consoleInputBox = new EditText(activity);
        consoleInputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        consoleHistoryList = new ArrayList<>();
        consoleHistoryIndex = 0;

        ViewConfiguration configuration = ViewConfiguration.get(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Minimum horizontal travel for a swipe: the paging touch slop scaled by screen density.
        consoleDistance = configuration.getScaledPagingTouchSlop() * metrics.density;
        // Dividing the minimum fling velocity by 1000 turns per-second into per-millisecond, so
        // multiplying by the hold time in ms gives a distance; e.g. 0.4 per ms held for 250 ms
        // requires travel above 100.
        consoleVelocity = configuration.getScaledMinimumFlingVelocity() / 1000.0f;

        consoleInputBox.setOnTouchListener(new View.OnTouchListener() {
            private long downTime;
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    // Returning true claims the gesture so ACTION_UP arrives here; the start time
                    // and x are saved for the swipe test.
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        consoleInputBox.requestFocus();
                        return true;
                    case MotionEvent.ACTION_UP:
                        long holdTime = System.currentTimeMillis() - downTime;
                        float distance = event.getX() - downX;
                        float absDistance = Math.abs(distance);

                        // A swipe must beat both the fixed distance and the velocity-scaled one.
                        // Otherwise control falls through to default and returns false, leaving
                        // the release to the EditText.
                        if (absDistance > consoleDistance && absDistance > consoleVelocity * holdTime) {
                            if (distance < 0.0f) {
                                swipeLeft();
                            } else {
                                swipeRight();
                            }
                            return true;
                        }
                default:
                    return false;
                }
            }

            // Moves toward newer entries: with history [a, b] and the cursor at 0, it shows b; at
            // the last index or at size() it does nothing.
            public void swipeLeft() {
                if (!consoleHistoryList.isEmpty() && (consoleHistoryIndex + 1 < consoleHistoryList.size())) {
                    consoleHistoryIndex++;
                    consoleInputBox.setText(consoleHistoryList.get(consoleHistoryIndex));
                }
            }

            // Moves toward older entries; right after opening, with the cursor at size(), the
            // first right swipe shows the most recent command.
            public void swipeRight() {
                if (!consoleHistoryList.isEmpty() && (consoleHistoryIndex > 0)) {
                    consoleHistoryIndex--;
                    consoleInputBox.setText(consoleHistoryList.get(consoleHistoryIndex));
                }
            }
        });

        consoleSpinner = new Spinner(activity);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, CONSOLE_SPINNER_ITEMS);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        consoleSpinner.setAdapter(spinnerAdapter);
        consoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the header text, so selecting it, as the resets after Ok and
                // Cancel do, leaves the box unchanged.
                if (position > 0) {
                    consoleInputBox.setText(adapterView.getItemAtPosition(position).toString());
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                consoleInputBox.setText("");
                consoleSpinner.setSelection(0);
            }
        });

        consoleAlertLayout = new LinearLayout(activity);
        consoleAlertLayout.setOrientation(LinearLayout.VERTICAL);
        consoleAlertLayout.addView(consoleSpinner);
        consoleAlertLayout.addView(consoleInputBox);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Console Window - Enter Command").setMessage("").setView(consoleAlertLayout)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Trimmed text is deduplicated: with history [a, b, c], running a gives
                        // [b, c, a]. An empty entry is stored and sent like any other.
                        String inputValue = consoleInputBox.getText().toString().trim();
                        int index = consoleHistoryList.indexOf(inputValue);

                        if (index >= 0) {
                            consoleHistoryList.remove(index);
                        }

                        consoleHistoryList.add(inputValue);
                        UENativeFuncs.nativeConsoleCommand(inputValue);

                        consoleInputBox.setText(" ");
                        // Returning to the header lets the next pick of any command, even the last
                        // one used, fire onItemSelected.
                        consoleSpinner.setSelection(0);

                        dialog.dismiss();

                        // Lets DialogManager set its dialog type back to None.
                        mListener.onDismissed();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                consoleInputBox.setText(" ");
                consoleSpinner.setSelection(0);

                dialog.dismiss();

                mListener.onDismissed();
            }
        });

        // Created once; show and hide reuse this instance and its views.
        consoleAlert = alert.create();
    }

    /**
     * Hides without dismissing or notifying the listener, so DialogManager still reads Console and
     * can call show later.
     */
    public void hide() {
        consoleAlert.hide();
    }

    public void show() {
        consoleAlert.show();
    }

    public void showConsoleWindow(final String formats) {
        // show the console window on the UI thread
        mAttachedActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
            // Returning early avoids resetting the cursor and sending a second onShowing.
            if (consoleAlert.isShowing()) {
                Log.debug("Console already showing.");
                return;
            }

            // Puts the cursor past the newest entry so a right swipe starts from the latest
            // command.
            consoleHistoryIndex = consoleHistoryList.size();
            consoleAlert.setMessage("[Available texture formats: " + formats + "]");

            if (!consoleAlert.isShowing()) {
                Log.debug("Console not showing yet");
                consoleAlert.show();
                // With DialogManager as the listener, this sets its current dialog type to
                // Console.
                mListener.onShowing();
            }
            }
        });
    }
}
