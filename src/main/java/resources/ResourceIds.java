/*
 * Holds a single mutable static integer resource ID.
 */
package resources;

public final class ResourceIds {
    public static int resourceId = 0x7F04019A;
}
