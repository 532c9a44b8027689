package render;

/**
 * Commands passed to the render proxy. Only value is sent, so changing a number changes what the
 * receiver gets.
 */
public enum AppCmd {

    APP_CMD_INPUT_CHANGED(0),           /* Command from main thread: a new [#AInputQueue] is ready for processing */

    APP_CMD_INIT_WINDOW(1),             /* Command from main thread:  a new [#ANativeWindow] is ready for use.  */

    APP_CMD_TERM_WINDOW(2),             /* Command from main thread: the existing [#ANativeWindow] needs to be  terminated. */

    APP_CMD_WINDOW_RESIZED(3),          /* Command from main thread: the current [#ANativeWindow] was resized.  Likely  need to redraw the screen. */

    APP_CMD_WINDOW_REDRAW_NEEDED(4),    /* Command from main thread: the system needs that the current [#ANativeWindow] be redrawn.   */

    APP_CMD_CONTENT_RECT_CHANGED(5),    /* Command from main thread: the content area of the window has changed.*/

    APP_CMD_GAINED_FOCUS(6),            /* Command from main thread: the app's activity window has gained input focus. */

    APP_CMD_LOST_FOCUS(7),              /* Command from main thread: the app's activity window has lost input focus. */

    APP_CMD_CONFIG_CHANGED(8),          /* Command from main thread: the current device configuration has changed.   */

    APP_CMD_LOW_MEMORY(9),              /* Command from main thread: the system is running low on memory.    */

    APP_CMD_START(10),                  /* Command from main thread: the app's activity has been started. */

    APP_CMD_RESUME(11),                 /* Command from main thread: the app's activity has been resumed.   */

    APP_CMD_SAVE_STATE(12),             /* Command from main thread: the app should generate a new saved state for itself */

    APP_CMD_PAUSE(13),                  /* Command from main thread: the app's activity has been paused.   */

    APP_CMD_STOP(14),                   /* Command from main thread: the app's activity has been stopped.*/

    /**
     * The comma before the semicolon is legal and adds no constant.
     */
    APP_CMD_DESTROY(15),;               /* Command from main thread: the app's activity is being destroyed, and waiting for the app thread to clean up and finish before dying.*/

    /**
     * Read through getValue in RenderView.sendCommand. The ordinal is never sent.
     */
    public final int value;

    AppCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
