/*
 * Layout resource ids as static ints: twenty-eight numbered fields, resourceId0 to resourceId27,
 * which are not final, so callers read their current values at run time and any class may reassign
 * them, and messageListItem, a final field set from R.layout.
 */
package app.message;

import com.talrotix.gpark.R;

public final class LayoutIds {

    /**
     * The numbered ids rise in order but with gaps, so one cannot be derived from a neighbour by
     * adding an index difference.
     */
    public static int resourceId0 = 2131362727;

    public static int resourceId1 = 2131362728;

    public static int resourceId2 = 2131363494;

    public static int resourceId3 = 2131363495;

    public static int resourceId4 = 2131363498;

    public static int resourceId5 = 2131363499;

    public static int resourceId6 = 2131363500;

    public static int resourceId7 = 2131363501;

    public static int resourceId8 = 2131363502;

    public static int resourceId9 = 2131363504;

    public static int resourceId10 = 2131363506;

    public static int resourceId11 = 2131363507;

    public static int resourceId12 = 2131363509;

    public static int resourceId13 = 2131363512;

    public static int resourceId14 = 2131363513;

    public static int resourceId15 = 2131363514;

    public static int resourceId16 = 2131363515;

    public static int resourceId17 = 2131363516;

    public static int resourceId18 = 2131363517;

    public static int resourceId19 = 2131363519;

    public static int resourceId20 = 2131363520;

    public static int resourceId21 = 2131363523;

    public static int resourceId22 = 2131363524;

    public static int resourceId23 = 2131363677;

    public static int resourceId24 = 2131364274;

    public static int resourceId25 = 2131364412;

    public static int resourceId26 = 2131364803;

    public static int resourceId27 = 2131364804;

    /** Named ids, read from R. */
    public static final int messageListItem = R.layout.messageListItem;
}
