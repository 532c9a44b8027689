/*
 * Holds twenty public, non-final int ids, each starting at the number in its own name, plus two
 * final ids copied from R.style. All fields are static and are set by the class initializer in
 * declaration order the first time the class is used. No method here reads or writes them.
 */
package app.resources;

import com.talrotix.gpark.R;

public final class ExtendedResourceIds {

    /**
     * These numbered fields are not final, so javac does not inline them into callers. Every read
     * fetches the current value, and an assignment anywhere is seen by later readers.
     */
    public static int resourceId2132017460 = 2132017460;

    public static int resourceId2132017462 = 2132017462;

    public static int resourceId2132017463 = 2132017463;

    public static int resourceId2132017465 = 2132017465;

    public static int resourceId2132017508 = 2132017508;

    public static int resourceId2132017510 = 2132017510;

    public static int resourceId2132017511 = 2132017511;

    public static int resourceId2132017512 = 2132017512;

    public static int resourceId2132017517 = 2132017517;

    public static int resourceId2132017520 = 2132017520;

    /**
     * Declaration order is not numeric order: this field and the next follow the one holding
     * 2132017520, so code walking these fields cannot assume ascending values.
     */
    public static int resourceId2132017513 = 2132017513;

    public static int resourceId2132017516 = 2132017516;

    public static int resourceId2132017562 = 2132017562;

    public static int resourceId2132017619 = 2132017619;

    public static int resourceId2132017623 = 2132017623;

    public static int resourceId2132017714 = 2132017714;

    public static int resourceId2132017715 = 2132017715;

    public static int resourceId2132018130 = 2132018130;

    public static int resourceId2132018517 = 2132018517;

    public static int resourceId2132018521 = 2132018521;

    /** Named ids, read from R. */
    public static final int dialogTheme = R.style.dialogTheme;
    /**
     * Like dialogTheme above, this field is final and cannot be reassigned. The numbered fields
     * above can be reassigned, and a rename of either style in R breaks compilation here.
     */
    public static final int hintTextStyle = R.style.hintTextStyle;
}
