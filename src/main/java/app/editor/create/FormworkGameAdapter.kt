/*
 * Binds each game card of a formwork row: the banner, the formatted view count, the game name, and
 * the creator's avatar and name. Both images load through the shared Glide RequestManager with no
 * transition, so recycled cards swap images without a fade. It also reports cards as they come on
 * screen through a listener set after construction, and it provides load-more through
 * LoadMoreModule, which the parent adapter configures and drives.
 */
package app.editor.create

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.watchShownRows
import com.chad.library.adapter.base.module.LoadMoreModule
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.paging2.binding
import app.util2.NumberFormatter
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.editor.FormworkList.FormworkGame
import com.talrotix.gpark.databinding.AdapterEditorCreateV2FormworkGameBinding

class FormworkGameAdapter(private val requestManager: RequestManager) :
    BaseQuickBindingAdapter<FormworkGame, AdapterEditorCreateV2FormworkGameBinding>(),
    LoadMoreModule {

    override fun convert(
        holder: BindingHolder<AdapterEditorCreateV2FormworkGameBinding>,
        item: FormworkGame
    ) {
        val binding = holder.binding
        requestManager
            .load(item.banner)
            .centerInside()
            .transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition())
            .into(binding.image)
        // pvCount goes through NumberFormatter.formatCount rather than being shown raw.
        binding.subtitleText.text = NumberFormatter.formatCount(item.pvCount)
        binding.text.text = item.ugcGameName
        requestManager
            .load(item.userIcon)
            .centerInside()
            .transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition())
            .into(binding.shapeImage)
        binding.titleText.text = item.userName
    }

    private var onGameSelected: ((FormworkGame, Int) -> Unit)? = null

    /** [listener] gets each game (and its position) whose card comes on screen. */
    fun setOnGameSelectedListener(listener: (FormworkGame, Int) -> Unit) {
        onGameSelected = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This callback keeps no record of which games it has already reported, unlike the
        // formwork exposure set, and nothing is reported until a listener is set.
        watchShownRows(recyclerView) { item, position -> onGameSelected?.invoke(item, position) }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterEditorCreateV2FormworkGameBinding {
        return parent.binding(AdapterEditorCreateV2FormworkGameBinding::inflate)
    }
}
