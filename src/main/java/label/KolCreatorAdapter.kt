package label

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.resources.AvatarOptions
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.databinding.AdapterRecommendCreatorBinding
import res.StringRes

/** The featured creators row: each creator's avatar, nickname and how many works they released. */
class KolCreatorAdapter(
    private val glide: RequestManager,
) : BaseQuickBindingAdapter<KolCreatorInfo, AdapterRecommendCreatorBinding>() {

    override fun convert(holder: BindingHolder<AdapterRecommendCreatorBinding>, item: KolCreatorInfo) {
        val binding = holder.binding
        glide.load(item.avatar).placeholder(AvatarOptions.defaultAvatar).into(binding.avatar)
        binding.firstText.text = item.nickname.orEmpty()
        binding.secondText.text = context.getString(StringRes.releaseCountText, item.releaseCount.toString())
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): AdapterRecommendCreatorBinding =
        AdapterRecommendCreatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
