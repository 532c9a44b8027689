/*
 * Drives the soft keyboard through an EditText (VirtualKeyboardInput) placed in a container on the
 * activity's content view. It reports the field's text, Enter presses, the keyboard area and
 * visibility through an INativeVKIFunctionCallback. Show and hide requests only record the latest
 * command, clear the main-looper Handler and post a 200 ms Runnable, so a burst of calls collapses
 * to the last one. processLastVirtualKeyboardCommand then sets up the field, focuses it and calls
 * InputMethodManager. A TextWatcher posts the text 100 ms after each change. A global layout
 * listener compares the visible window frame with the content view to report the keyboard area and
 * place the field. The lifecycle hook hides the keyboard on pause and disposes on destroy.
 */
package com.evrivel.ue4.function.input;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.SuggestionSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrivel.ue4.Logger;

public class SoftKeyboardHelper implements LifecycleEventObserver, IVirtualKeyboardInputController {

    /**
     * Latest pending request. It is reset to VK_CMD_NONE once processed, so a stale Runnable finds
     * nothing to do.
     */
    public enum VirtualKeyboardCommand {
        VK_CMD_NONE,
        VK_CMD_SHOW,
        VK_CMD_HIDE
    }

    private final Activity mActivity;
    private final Lifecycle mLifecycle;

    /**
     * Created by the constructor and nulled by dispose. The posted show and hide Runnables test it
     * for null before acting.
     */
    private VirtualKeyboardInput newVirtualKeyboardInput;
    private final INativeVKIFunctionCallback mNativeFunctionCallback;

    private ViewGroup              mainView;
    private TextWatcher            mTextWatcher;
    private LinearLayout           virtualKeyboardLayout;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /**
     * Marks the container so that a new instance can find and remove one left in the same content
     * view.
     */
    private static final Object TAG_INPUT_CONTAINER = "ue.view.input.container";

    /**
     * Shared by show, hide, the text reports and the keyboard check;
     * removeCallbacksAndMessages(null) on it cancels all of them together.
     */
    private Handler                 virtualKeyboardHandler;
    private VirtualKeyboardCommand  lastVirtualKeyboardCommand;

    private int     virtualKeyboardInputType;
    /**
     * Never reassigned in this class, so onTextChanged reports every change whatever the field's Y
     * position.
     */
    private boolean bUsesVrKeyboard = true;
    private String virtualKeyboardInputContent;

    /**
     * Set true only after a focused show has called showSoftInput, and false by the hide branch.
     * The layout listener moves the field only while it is true.
     */
    private boolean bKeyboardShowing;
    private static final int lastVirtualKeyboardCommandDelay = 200;
    private static final int checkLastVirtualKeyboardCommandDelay = 500;

    public static Logger Log = new Logger("UE4", "SoftKeyboardHelper");

    /**
     * Undoes the constructor: cancels queued Runnables, detaches the container and layout
     * listener, unhooks the field's listeners and stops lifecycle callbacks. A second call skips
     * the view steps because mainView is then null.
     */
    public void dispose() {
        Log.debug("Dispose %s", this);
        if (virtualKeyboardHandler != null)
            virtualKeyboardHandler.removeCallbacksAndMessages(null);
        if (mainView != null) {
            if (virtualKeyboardLayout != null)
                mainView.removeView(virtualKeyboardLayout);
            ViewTreeObserver viewTreeObserver = mainView.getViewTreeObserver();
            // Removing a listener from a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, hence the isAlive check.
            if (mGlobalLayoutListener != null && viewTreeObserver.isAlive())
                viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
            if (newVirtualKeyboardInput != null) {
                virtualKeyboardLayout.removeView(newVirtualKeyboardInput);
                newVirtualKeyboardInput.removeTextChangedListener(mTextWatcher);
                newVirtualKeyboardInput.setOnEditorActionListener(null);
            }
        }
        mLifecycle.removeObserver(this);
        // After this, later show or hide requests still post Runnables, but these do nothing
        // because the field is null.
        newVirtualKeyboardInput         = null;
        mTextWatcher                    = null;
        virtualKeyboardLayout           = null;
        mGlobalLayoutListener           = null;
        mainView                        = null;
  }

    @Override
    public void finalize() throws Throwable {
        Log.debug("Finalize %s", this);
        super.finalize();
    }

    /**
     * Posted on the shared handler, so a show or hide request made within 500 ms cancels it.
     */
    private void CheckKeyboardDisplayed() {
        virtualKeyboardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if (bKeyboardShowing) {
                        newVirtualKeyboardInput.getY();
                    }
                }
            }
        }, checkLastVirtualKeyboardCommandDelay);
    }

    @Override
    public void hideVirtualKeyboardInput() {
        // The command is recorded right away, so a show Runnable already queued would skip even if
        // it were not removed.
        lastVirtualKeyboardCommand = VirtualKeyboardCommand.VK_CMD_HIDE;
        // Clears everything queued, including pending text reports and the display check, not just
        // an earlier show or hide.
        virtualKeyboardHandler.removeCallbacksAndMessages(null);
        virtualKeyboardHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // Example: a show followed by a hide 100 ms later removes the show Runnable; 200
                // ms after the hide, only the hide is processed.
                if (lastVirtualKeyboardCommand == VirtualKeyboardCommand.VK_CMD_HIDE && newVirtualKeyboardInput != null) {
                    processLastVirtualKeyboardCommand(newVirtualKeyboardInput);
                }
            }
        }, lastVirtualKeyboardCommandDelay);
    }

    @Override
    public void showVirtualKeyboardInput(int InputType, String Label, String Contents) {
        // Content and type are stored now but applied only when the delayed Runnable reaches
        // processLastVirtualKeyboardCommand.
        virtualKeyboardInputContent = Contents;
        virtualKeyboardInputType    = InputType;
        lastVirtualKeyboardCommand  = VirtualKeyboardCommand.VK_CMD_SHOW;
        if (virtualKeyboardHandler == null)
            virtualKeyboardHandler  = new Handler(Looper.getMainLooper());
        virtualKeyboardHandler.removeCallbacksAndMessages(null);
        virtualKeyboardHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (lastVirtualKeyboardCommand == VirtualKeyboardCommand.VK_CMD_SHOW && newVirtualKeyboardInput != null) {
                    processLastVirtualKeyboardCommand(newVirtualKeyboardInput);
                }
            }
        }, lastVirtualKeyboardCommandDelay);
    }

    /**
     * Called from the posted Runnables on the main thread; the parameter shadows the field of the
     * same name. VK_CMD_NONE matches no case, and every path ends by resetting the command, so a
     * repeated call does nothing.
     */
    public void processLastVirtualKeyboardCommand(VirtualKeyboardInput newVirtualKeyboardInput) {
        switch (lastVirtualKeyboardCommand) {
            case VK_CMD_SHOW: {
                Log.debug(String.format("[JavaFuncs]:ShowVirtualKeyboardInput"));
                newVirtualKeyboardInput.setVisibility(View.VISIBLE);

                // setText fires the TextWatcher, which reports the new contents 100 ms later.
                newVirtualKeyboardInput.setText(virtualKeyboardInputContent);
                // Suggestions are always turned off; for example, TYPE_CLASS_TEXT (0x1) becomes
                // 0x80001.
                int newInputTypeFlags = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | virtualKeyboardInputType;

                // setInputType also adjusts the field's key handling and display to the type;
                // setRawInputType then sets the same value again.
                newVirtualKeyboardInput.setInputType(newInputTypeFlags);
                newVirtualKeyboardInput.setRawInputType(newInputTypeFlags);

                int imeOptions;

                // A multi-line request allows up to five lines, and IME_FLAG_NO_ENTER_ACTION makes
                // Enter insert a newline instead of firing an editor action.
                if ((virtualKeyboardInputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                    // Multi-line editor
                    newVirtualKeyboardInput.setSingleLine(false);
                    newVirtualKeyboardInput.setMaxLines(5);
                    imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
                    imeOptions &= ~EditorInfo.IME_ACTION_DONE;
                } else {
                    // Single-line editor
                    newVirtualKeyboardInput.setSingleLine(true);
                    newVirtualKeyboardInput.setMaxLines(1);
                    imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
                    imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
                    // The datetime class gets a Send action and other single-line classes get
                    // Done; the editor action listener turns either into an Enter key.
                    if ((virtualKeyboardInputType & InputType.TYPE_CLASS_DATETIME) == InputType.TYPE_CLASS_DATETIME)
                        imeOptions |= EditorInfo.IME_ACTION_SEND;
                    else
                        imeOptions |= EditorInfo.IME_ACTION_DONE;
                }

                newVirtualKeyboardInput.setImeOptions(imeOptions);

                // Masked only for the password and web password variations. Passing null undoes masking
                // from an earlier password request on this reused field.
                int variation = virtualKeyboardInputType & InputType.TYPE_MASK_VARIATION;
                boolean bMasked = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                newVirtualKeyboardInput.setTransformationMethod(bMasked ? PasswordTransformationMethod.getInstance() : null);
                // Places the cursor after the text that was set.
                newVirtualKeyboardInput.setSelection(newVirtualKeyboardInput.getText().length());

                // The keyboard is requested and state is changed only if the field takes focus;
                // otherwise nothing is reported.
                if (newVirtualKeyboardInput.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    int Flags = 0;
                    imm.showSoftInput(newVirtualKeyboardInput, Flags);
                    // Visibility is reported as soon as showSoftInput is called, before the layout
                    // listener sees the keyboard on screen.
                    mNativeFunctionCallback.nativeVirtualKeyboardVisible(true);
					bKeyboardShowing = true;

                    // Follow-up check 500 ms later; it is cancelled by any newer show or hide
                    // request.
                    CheckKeyboardDisplayed();
                }
                break;
            }
            case VK_CMD_HIDE: {
                // Skips repeated hides when nothing is shown and the field is already GONE, so no
                // IME call or log happens.
                if (!bKeyboardShowing && newVirtualKeyboardInput.getVisibility() == View.GONE)
                    break;
                Log.debug(String.format("[JavaFuncs]:HideVirtualKeyboardInput"));
                if (newVirtualKeyboardInput.hasFocus()) {
                    try {
                        newVirtualKeyboardInput.clearFocus();
                    } catch (Exception e) {
                        Log.warn("Unable to clear focus from virtualKeyboardInput");
                    }
                }
                newVirtualKeyboardInput.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                int Flags = 0;
                // Uses the field's window token, so the field must still be attached to a window
                // for the IME to be told.
                imm.hideSoftInputFromWindow(newVirtualKeyboardInput.getWindowToken(), Flags);

                bKeyboardShowing = false;
                break;
            }
        }
        lastVirtualKeyboardCommand = VirtualKeyboardCommand.VK_CMD_NONE;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // On pause with the keyboard up, only a delayed hide is scheduled and the method returns.
        // ON_DESTROY calls dispose, which also removes this observer.
        if (bKeyboardShowing && event == Lifecycle.Event.ON_PAUSE) {
            hideVirtualKeyboardInput();
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose();
        }
    }

    /**
     * Uses LocalVKINativeFunctionCallback, which forwards to UENativeFuncs.
     */
    public SoftKeyboardHelper(Activity activity, Lifecycle lifecycle) {
        this(activity, lifecycle, new LocalVKINativeFunctionCallback());
    }

    /**
     * Creates views and attaches them to android.R.id.content, so it expects an activity whose
     * content view already exists.
     */
    public SoftKeyboardHelper(Activity activity, Lifecycle lifecycle, INativeVKIFunctionCallback nativeFunctionCallback) {
        mActivity           = activity;
        mLifecycle          = lifecycle;
        mainView            = (ViewGroup) activity.findViewById(android.R.id.content);
        lastVirtualKeyboardCommand = VirtualKeyboardCommand.VK_CMD_NONE;
        newVirtualKeyboardInput = new VirtualKeyboardInput(activity, this, nativeFunctionCallback);
        mNativeFunctionCallback = nativeFunctionCallback;

        newVirtualKeyboardInput.setSingleLine(false);
        newVirtualKeyboardInput.setBackgroundColor(Color.WHITE);
        newVirtualKeyboardInput.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Kept hidden until a show command makes it visible.
        newVirtualKeyboardInput.setVisibility(View.GONE);
        newVirtualKeyboardInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        newVirtualKeyboardInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keeps only the action bits (the low byte), so extra flag bits in actionId do not
                // block the match.
                int actionMasked = 0x000000FF & actionId;
                if (actionMasked == EditorInfo.IME_ACTION_DONE) {
                    // The hide is delayed by 200 ms, so the Enter key below reaches the callback
                    // before the keyboard goes away.
                    hideVirtualKeyboardInput();
                    mNativeFunctionCallback.nativeVirtualKeyboardSendKey(KeyEvent.KEYCODE_ENTER);
                    return true;
                }
                if (actionMasked == EditorInfo.IME_ACTION_SEND) {
                    hideVirtualKeyboardInput();
                    mNativeFunctionCallback.nativeVirtualKeyboardSendKey(KeyEvent.KEYCODE_ENTER);
                    return true;
                }

                return false;
            }
        });

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (newVirtualKeyboardInput.getY() > 0 || bUsesVrKeyboard) {
                    // Both branches read the text when the Runnable runs, not from s. For example,
                    // typing "ab" quickly posts two reports, and both send "ab".
                    if (s.length() == 0) {
                        virtualKeyboardHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String jparm = newVirtualKeyboardInput.getText().toString();
                                mNativeFunctionCallback.nativeVirtualKeyboardChanged(jparm);
                            }
                        }, 100);
                    } else {
                        virtualKeyboardHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String jparm = newVirtualKeyboardInput.getText().toString();

                                // In a single-line field, newlines are turned into spaces: "a\nb"
                                // becomes "a b". The setText call fires the watcher again, and
                                // that second report finds no newline.
                                if (newVirtualKeyboardInput.getMaxLines() == 1) {
                                    if (jparm.contains("\n")) {
                                        jparm = jparm.replaceAll("\n", " ");
                                        newVirtualKeyboardInput.setText(jparm);
                                        newVirtualKeyboardInput.setSelection(jparm.length());
                                    }
                                }

                                mNativeFunctionCallback.nativeVirtualKeyboardChanged(jparm);
                            }
                        }, 100);
                    }
                }
                // Runs on every change, right away, not after the 100 ms delay.
                downgradeEasyCorrectionSpans();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // Clears FLAG_EASY_CORRECT from suggestion spans that are not also marked misspelled,
            // so only misspelled words keep the easy-correct flag.
            private void downgradeEasyCorrectionSpans() {
                Editable editable = newVirtualKeyboardInput.getText();
                if (editable instanceof Spannable) {
                    Spannable spannable = editable;
                    SuggestionSpan[] spans = spannable.getSpans(0, editable.length(), SuggestionSpan.class);
                    for (int i = 0; i < spans.length; ++i) {
                        int flags = spans[i].getFlags();
                        if ((flags & SuggestionSpan.FLAG_EASY_CORRECT) != 0
                                && (flags & SuggestionSpan.FLAG_MISSPELLED) == 0) {
                            spans[i].setFlags(flags & ~SuggestionSpan.FLAG_EASY_CORRECT);
                        }
                    }
                }
            }
        };
        newVirtualKeyboardInput.addTextChangedListener(mTextWatcher);

        // Setup our layout to contain the text view
        virtualKeyboardLayout = new LinearLayout(activity);
        virtualKeyboardLayout.setTag(TAG_INPUT_CONTAINER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        virtualKeyboardLayout.addView(newVirtualKeyboardInput, params);
        // Leaves only one input container in the content view when a new helper is built for the
        // same activity.
        View oldInputContainer=mainView.findViewWithTag(TAG_INPUT_CONTAINER);
        if (oldInputContainer!=null) {
            mainView.removeView(oldInputContainer);
        }
        mainView.addView(virtualKeyboardLayout);
        // The watcher's posts depend on this handler. It is created before any text is set,
        // because the field is still empty up to this point.
        virtualKeyboardHandler = new Handler(Looper.getMainLooper());
        bKeyboardShowing = false;
        mainView.setFocusable(true);
        mainView.setFocusableInTouchMode(true);
        final Rect mainDecorViewRect = new Rect();
        // Tracks the visible window area to report the keyboard region and place the input field
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
            public void onGlobalLayout(){
                Log.debug("VK: who:"+SoftKeyboardHelper.this+" onGlobalLayout bKeyboardShowing:"+bKeyboardShowing);
                Rect visibleRect=new Rect();
                mainView.getRootView().getWindowVisibleDisplayFrame(visibleRect);
                mainView.getDrawingRect(mainDecorViewRect);
                Log.debug("VK: onGlobalLayout visibleRect:("+visibleRect.left+", "+visibleRect.top+", "+visibleRect.right+", "+visibleRect.bottom+"), mainDecorViewRect:"+mainDecorViewRect.left+", "+mainDecorViewRect.top+", "+mainDecorViewRect.right+", "+mainDecorViewRect.bottom+")");

                // Absolute gaps per side between the content view and the visible frame; a
                // keyboard at the bottom shows up in diffBottom.
                int diffLeft = Math.abs(mainDecorViewRect.left - visibleRect.left);
                int diffTop = Math.abs(mainDecorViewRect.top - visibleRect.top);
                int diffRight = Math.abs(mainDecorViewRect.right - visibleRect.right);
                int diffBottom = Math.abs(mainDecorViewRect.bottom - visibleRect.bottom);

                // Each edge flips to the visible frame's opposite side when that side shrank.
                // Example: content 0,0,1080,2200 and visible 0,0,1080,1400 give 0,1400,1080,2200,
                // the band covered by the keyboard.
                Rect safeAreaRect = new Rect();
                safeAreaRect.left = diffRight > 0 ? visibleRect.right: mainDecorViewRect.left;
                safeAreaRect.top = diffBottom > 0 ? visibleRect.bottom: mainDecorViewRect.top;
                safeAreaRect.right = diffLeft > 0 ? visibleRect.left: mainDecorViewRect.right;
                safeAreaRect.bottom = diffTop > 0 ? visibleRect.top: mainDecorViewRect.bottom;

                // Puts the field just above the keyboard: with the example above and a 120 px
                // field, Y is 1280. If the result is negative, it is placed below the visible top
                // instead.
                int newKeyboardY = visibleRect.bottom - newVirtualKeyboardInput.getHeight();
                if (newKeyboardY < 0)
                    newKeyboardY = visibleRect.top + newVirtualKeyboardInput.getHeight();
                final int diff = Math.max(diffBottom, diffTop);

                Log.debug("VK: show?"+diff+","+newVirtualKeyboardInput.getY());

                boolean bShowVK = false;
                if (diff > 200) {
                    bShowVK = true;
                }
                else if (diff >= 0 && diff <= 200)
                    bShowVK = true;

                // While bKeyboardShowing, each layout pass reports the area, sizes the field to
                // the visible width and moves it by diffLeft and newKeyboardY.
                if (bShowVK) {
                    if (bKeyboardShowing) {
                        mNativeFunctionCallback.nativeVirtualKeyboardShown(safeAreaRect.left, safeAreaRect.top, safeAreaRect.right, safeAreaRect.bottom);
                        newVirtualKeyboardInput.getLayoutParams().width = Math.abs(visibleRect.right - visibleRect.left);
                        newVirtualKeyboardInput.setX(diffLeft);
                        newVirtualKeyboardInput.setY(newKeyboardY);
                        newVirtualKeyboardInput.setVisibility(View.VISIBLE);
                        newVirtualKeyboardInput.requestFocus();
                    }
                } else {
                    if (bKeyboardShowing) {
                        mNativeFunctionCallback.nativeVirtualKeyboardShown(safeAreaRect.left, safeAreaRect.top, safeAreaRect.right, safeAreaRect.bottom);
                        if (newVirtualKeyboardInput.getY() > 0) {
                            newVirtualKeyboardInput.setVisibility(View.GONE);
                            newVirtualKeyboardInput.setY(-1000);
                        }
                    }
                }
            }
        };

        // Removed again in dispose while the observer is still alive.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        // Registered last, once all fields are set, because a lifecycle registry can deliver
        // catch-up events to onStateChanged during addObserver.
        lifecycle.addObserver(this);
        Log.debug("NewInstance %s", this);
    }
}
