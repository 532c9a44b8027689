/*
 * Holds one public, non-final int id, starting at the number its name carries.
 */
package app.resources;

public final class SingleResourceIds {

    public static int resourceId2131755009 = 2131755009;
}
