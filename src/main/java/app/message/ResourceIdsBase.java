/*
 * A single mutable static int id, resourceId0.
 */
package app.message;

public final class ResourceIdsBase {

    public static int resourceId0 = 2131099861;
}
