/*
 * Holds a single layout resource id in a mutable static field.
 */
package app.ids;

public final class LayoutIds {
     public static int layoutId = 2131559074;
}
