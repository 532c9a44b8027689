/*
 * Holds five public, non-final int ids, each starting at the number in its name, plus two final
 * ids read from the R.raw table during class initialization.
 */
package app.resources;

import com.talrotix.gpark.R;

public final class ExtraResourceIds {

    public static int resourceId2131886081 = 2131886081;

    public static int resourceId2131886082 = 2131886082;

    public static int resourceId2131886087 = 2131886087;

    public static int resourceId2131886088 = 2131886088;

    public static int resourceId2131886096 = 2131886096;

    /** Named ids, read from R. */
    public static final int likeAnimation = R.raw.likeAnimation;
    /**
     * This field and likeAnimation follow the generated R.raw entries, while the numbered fields
     * above keep their literal values unless some code reassigns them.
     */
    public static final int unlikeAnimation = R.raw.unlikeAnimation;
}
