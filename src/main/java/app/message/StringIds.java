/*
 * Nine mutable static int ids; being non-final, they are read at run time rather than inlined by
 * the compiler.
 */
package app.message;

public final class StringIds {

    public static int resourceId0 = 2131558822;

    public static int resourceId1 = 2131558823;

    public static int resourceId2 = 2131558914;

    public static int resourceId3 = 2131558915;

    public static int resourceId4 = 2131558916;

    public static int resourceId5 = 2131558917;

    public static int resourceId6 = 2131558918;

    public static int resourceId7 = 2131559216;

    public static int resourceId8 = 2131559217;
}
