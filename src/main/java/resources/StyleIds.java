/*
 * Holds a single mutable static integer style resource ID.
 */
package resources;

public final class StyleIds {
    public static int styleResId = 0x7F140530;
}
