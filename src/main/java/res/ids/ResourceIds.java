/*
 * Holds two view ids from the generated R class in mutable static fields.
 */
package res.ids;

import com.talrotix.gpark.R;

public final class ResourceIds {
    public static int primaryId = R.id.primary;
    public static int secondaryId = R.id.secondary;
}
