/*
 * Binds a horizontal list of played games: each cell shows a name, a rounded icon and a progress
 * overlay. The diff callback compares ids and three content fields, and getChangePayload turns the
 * changed fields into string tags. The payload overload of convert rebinds only the tagged parts,
 * while the full overload sizes the cell and rebinds everything. When a cell is attached, a show
 * event is dispatched with parameters from putReportParams.
 */
package app.played

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.resid.ResIdMapBuilder
import androidx.recyclerview.widget.DiffUtil
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.lifecycle2.setVisible
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.util2.ScaleCurve
import app.util2.DensityUtil
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.databinding.AdapterPlayedBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.logging.Logger2

class PlayedGameAdapter(val requestManager: RequestManager) : BasePagingBindingAdapter<MyPlayedGame, AdapterPlayedBinding>(diffCallback) {
    override fun convert(holder: BindingViewHolder<AdapterPlayedBinding>, item: MyPlayedGame, position: Int) {
        // Pads use a fixed 88dp width; phones fit about 4.3 cells across the screen.
        if (DensityUtil.isPad(context)) {
            val layoutParams = holder.binding.root.layoutParams
            layoutParams.width = DensityUtil.dpToPx(context, 88F)
            holder.binding.root.layoutParams = layoutParams
            Logger2.log("ScreenUtil.isPad")
        } else {
            val layoutParams = holder.binding.root.layoutParams
            // With a 1080px screen at density 3, 46dp is 138px, and (1080 - 138) / 4.3 = 219.07,
            // which ceil rounds up to 220.
            var width =
                Math.ceil(((DensityUtil.screenWidth() - DensityUtil.dpToPx(context, 46F)).toFloat() / 4.3))
            layoutParams.width = width.toInt()
            holder.binding.root.layoutParams = layoutParams
            Logger2.log("ScreenUtil.isPad_false")
        }
        convertName(holder, item)
        convertIcon(holder, item)
        convertLoadPercent(holder, item.downloadPercent, item.id)
    }

    override fun convert(
        holder: BindingViewHolder<AdapterPlayedBinding>,
        item: MyPlayedGame,
        position: Int,
        payloads: List<Any>
    ) {
        // Every payload that is a string list built by getChangePayload is read and merged.
        // The strings below must match those exactly; unknown entries are
        // ignored.
        if (payloads.any { it is List<*> }) {
            // Payloads from several merged updates are flattened and deduplicated, so each section
            // rebinds at most once per pass.
            val list = payloads.filterIsInstance<List<*>>().flatten().distinct()
            if (list.isNotEmpty()) {
                list.forEach {
                    when (it) {
                        "CHANGED_NAME" -> {
                            convertName(holder, item)
                        }
                        "CHANGED_ICON" -> {
                            convertIcon(holder, item)
                        }
                        "CHANGED_LOAD_PERCENT" -> {
                            convertLoadPercent(holder, item.downloadPercent, item.id)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterPlayedBinding {
        return AdapterPlayedBinding.inflate(inflater, parent, false)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<AdapterPlayedBinding>) {
        super.onViewAttachedToWindow(holder)
        // The item is looked up by its current adapter position, and the event is skipped when
        // getItem returns null.
        val data = getItem(holder.bindingAdapterPosition)
        data?.let {
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_RECORD_FINISH_DIALOG_SHOW) {
                // The lambda receiver is passed as the map, so putReportParams writes its keys
                // straight into the event parameters.
                putReportParams(it, holder,this)
            }
        }
    }

    fun convertIcon(holder: BindingViewHolder<AdapterPlayedBinding>, item: MyPlayedGame) {
        // The two AvatarOptions.DEFAULT calls apply the same options. CenterCrop runs before
        // RoundedCorners, which gets 16dp converted to pixels.
        requestManager.load(item.icon)
            .error(AvatarOptions.DEFAULT)
            .placeholder(AvatarOptions.DEFAULT)
            .transform(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(context, 16F)))
            .into(holder.binding.coverImage)
    }

    fun convertName( holder: BindingViewHolder<AdapterPlayedBinding>, item: MyPlayedGame) {
        holder.binding.titleText.text = item.name
    }

    fun convertLoadPercent(
        holder: BindingViewHolder<AdapterPlayedBinding>,
        loadPercent: Float,
        path: String?
    ) {
        // Any positive percent keeps full colour; zero or negative percent renders the cover in
        // grayscale.
        val cm = ColorMatrix()
        if (loadPercent > 0f) {
            cm.setSaturation(1f)
        } else {
            cm.setSaturation(0f)
        }
        val cmf = ColorMatrixColorFilter(cm)
        holder.binding.coverImage.colorFilter = cmf
        // The overlay shows only while the percent is strictly between 0 and 1, so it hides at 1
        // while the cover stays in colour; 0.5 is mapped from 50.
        holder.binding.loadingView.setVisible(loadPercent > 0 && loadPercent < 1)
        holder.binding.loadingView.progress = ScaleCurve.mapProgress(loadPercent * 100).toInt()
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MyPlayedGame>() {
                // Identity is the id alone, so a changed name or icon updates the same cell and
                // does not replace it.
                override fun areItemsTheSame(
                    oldItem: MyPlayedGame,
                    newItem: MyPlayedGame
                ) = oldItem.id == newItem.id

                // These three fields must match those checked in getChangePayload, or a change
                // could go unseen or have no tag.
                override fun areContentsTheSame(
                    oldItem: MyPlayedGame,
                    newItem: MyPlayedGame
                ) = oldItem.icon == newItem.icon &&
                        oldItem.downloadPercent == newItem.downloadPercent &&
                        oldItem.name == newItem.name

            // The tag strings must match the ones in the payload convert; null tells DiffUtil
            // there is no partial payload.
            override fun getChangePayload(
                oldItem: MyPlayedGame,
                newItem: MyPlayedGame
            ): Any? {
                val list: MutableList<String> = mutableListOf()
                if (oldItem.downloadPercent != newItem.downloadPercent) list += "CHANGED_LOAD_PERCENT"
                if (oldItem.icon != newItem.icon) list +="CHANGED_ICON"
                if (oldItem.name != newItem.name) list += "CHANGED_NAME"

                return if (list.isEmpty()) null else list
            }
        }
            /**
             * The position is 1-based, and the game id also serves as the screen name on the
             * ResIdBean with a fixed source type.
             */
            fun putReportParams(item: MyPlayedGame, holder: BindingViewHolder<AdapterPlayedBinding>,map:MutableMap<String,Any?>) {
                map["gameid"]=item.id
                map["packagename"]=item.packageName?:""
                map["game_type"]=item.typeToString()
                map.putAll(
                    ResIdMapBuilder.buildParams(
                        residBean = ResIdBean()
                            .setScreenName(item.id)
                            .setSourceType(3602)
                            .setStartTime(holder.bindingAdapterPosition+1)
                    )
                )
            }
    }

}
