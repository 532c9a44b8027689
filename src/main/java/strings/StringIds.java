/*
 * Holds two mutable static integer resource IDs.
 */
package strings;

public final class StringIds {
    public static int messageResId = 0x7F1303B5;

    public static int promptResId = 0x7F1303B6;

}
