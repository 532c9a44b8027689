package creator

import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.creator.ICreatorItem
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel

/** What the creators tab's list cells ask of their page (KolCreatorFragment). */
interface AdapterCallbacks {
    val lifecycle: Lifecycle
    fun putPending(key: String, parcelable: Parcelable?)
    fun getPending(key: String): Parcelable?
    val selectedTab: Int
    fun onTabChanged(newTab: Int)
    fun onTagClick(tagId: Int)
    fun onTagMore(tagId: Int)
    fun onStarClick(userId: String)
    fun onUgcTagSelected(tagId: Int?)
    fun setSelectedTab(position: Int)
    fun onCreatorTabMore()
    fun onUgcTabMore()
    fun onCreatorLabelMore()
    fun onCreatorAvatarClick(userId: String, source: String)
    fun onPendingRefresh()
    fun onCreatorClick(pkg: String, path: String, creator: ICreatorItem)
    fun onJump(model: UniJumpConfig, path: String, position: Int)
    fun setFilter(labelId: String?, isFromUgc: Boolean)
    fun getUgcLabels(): List<UgcPublishLabel>
    fun getCreatorLabels(): List<KolCreatorLabel>
    fun getCreators(): List<KolCreatorInfo>
}
