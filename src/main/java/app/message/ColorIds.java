/*
 * Two static int ids, not final, so they can be reassigned.
 */
package app.message;

public final class ColorIds {

    public static int resourceId0 = 2131165486;

    public static int resourceId1 = 2131165599;
}
