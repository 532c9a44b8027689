/*
 * Holds seven view resource ids as mutable static int literals, plus moveView, which is read from
 * the generated R class instead.
 */
package app.ids;

import com.talrotix.gpark.R;

public final class ViewIds {
     public static int viewId1 = 2131362085;
     public static int viewId2 = 2131362089;
     public static int viewId3 = 2131362095;
     public static int viewId4 = 2131362461;
     public static int viewId5 = 2131363144;
     public static int viewId6 = 2131363588;
     public static int viewId7 = 2131364411;

    /** Named ids, read from R. */
    public static final int moveView = R.id.moveView;
}
