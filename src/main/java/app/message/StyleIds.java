/*
 * Eighteen mutable static int ids, resourceId0 to resourceId17. None is final, so none is a
 * compile-time constant: other classes read the current value at run time, and any class may
 * overwrite one, changing what every later reader sees.
 */
package app.message;

public final class StyleIds {

    public static int resourceId0 = 2131952572;

    public static int resourceId1 = 2131952584;

    public static int resourceId2 = 2131953139;

    public static int resourceId3 = 2131953140;

    public static int resourceId4 = 2131953141;

    public static int resourceId5 = 2131953272;

    public static int resourceId6 = 2131953274;

    public static int resourceId7 = 2131953275;

    public static int resourceId8 = 2131953276;

    public static int resourceId9 = 2131953278;

    public static int resourceId10 = 2131953279;

    public static int resourceId11 = 2131953280;

    public static int resourceId12 = 2131953281;

    public static int resourceId13 = 2131953282;

    public static int resourceId14 = 2131953283;

    public static int resourceId15 = 2131953284;

    public static int resourceId16 = 2131953285;

    public static int resourceId17 = 2131953286;
}
