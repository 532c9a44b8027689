/*
 * Mutable static ints: eight index fields, attrId1 to attrId6 holding 1 to 6, plus three int
 * arrays.
 */
package app.message;

public final class AuthInfoCache {

    public static int attrId0;

    public static int attrId1 = 1;

    public static int attrId2 = 2;

    public static int attrId3 = 3;

    public static int attrId4 = 4;

    public static int attrId5 = 5;

    public static int attrId6 = 6;

    /**
     * Left uninitialized, so it holds 0, as attrId0 does.
     */
    public static int attrId7;

    public static int[] attrGroup0 = {2130968576, 2130968577, 2130968581, 2130968582, 2130968584, 2130968585, 2130968586};

    public static int[] attrGroup1 = {2130968583};

    public static int[] attrGroup2 = {2130968578, 2130968579, 2130968580, 2130968587};
}
