/*
 * Seven mutable static int ids, plus defaultAvatar, which is final and so keeps the R.drawable
 * value for the life of the class.
 */
package app.message;

import com.talrotix.gpark.R;

public final class DrawableIds {

    public static int resourceId0 = 2131231002;

    public static int resourceId1 = 2131231928;

    public static int resourceId2 = 2131231929;

    public static int resourceId3 = 2131231933;

    public static int resourceId4 = 2131232013;

    public static int resourceId5 = 2131232020;

    public static int resourceId6 = 2131232104;

    /** Named ids, read from R. */
    public static final int defaultAvatar = R.drawable.defaultAvatar;
}
