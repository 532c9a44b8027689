/*
 * Holds one public, non-final int id whose starting value is the number in its name.
 */
package app.resources;

public final class CompactResourceIds {

    public static int resourceId2131689472 = 2131689472;
}
