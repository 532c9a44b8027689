/*
 * Adds one creator row to an Epoxy collector; for example, idString "home" and uuid "u1" give the
 * id "home_kolMoreCreatorItem_u1".
 */
package ugc.kol

import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.airbnb.epoxy.ModelCollector

fun addKolCreatorItem(
    collector: ModelCollector,
    idString: String,
    creator: KolCreatorInfo,
    useFollowFunc: Boolean,
    listener: KolCreatorListener?
) {
    collector.add(
        KolMoreCreatorItem(
            item = creator,
            useFollowFunc = useFollowFunc,
            listener = listener,
        ).id("${idString}_kolMoreCreatorItem_${creator.uuid}")
    )
}
