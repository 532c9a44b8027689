/*
 * Binds a vertical list of formwork rows, and each row holds a horizontal RecyclerView of games
 * driven by FormworkGameAdapter, with a template card as its header and a spacer as its footer.
 * Per-row state is kept on the Formwork objects themselves: scroll pos and offset, loading, fail
 * and end flags, and a pending newList page. That lets a recycled row view restore it on rebind.
 * refreshItem posts payload 1 so only the game list rebinds, and holder.refreshTag records which
 * formwork a row view last showed, which decides between appending and resetting. Clicks,
 * load-more requests and on-screen events are mapped back to the row's current index and sent to
 * FormworkListener.
 */
package app.editor.create

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging2.watchShownRows
import com.chad.library.adapter.base.BaseQuickAdapter
import app.lifecycle2.ColorUtils
import app.lifecycle2.DimenUtils
import app.lifecycle2.getScrollInfo
import app.lifecycle2.setHtmlText
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.lifecycle2.setVisible as setVisibleIf
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.paging2.binding
import app.resources.ColorRes
import app.widget.LoadMoreFooterProvider
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.FormworkList.Formwork
import com.talrotix.gpark.data.model.editor.FormworkList.FormworkGame
import com.talrotix.gpark.databinding.AdapterEditorCreateV2FormworkBinding
import com.talrotix.gpark.databinding.AdapterEditorCreateV2FormworkTemplateBinding
import kotlin.math.abs

class FormworkAdapter(
    private val requestManager: RequestManager,
    private val listener: FormworkListener,
) : BaseQuickBindingAdapter<Formwork, AdapterEditorCreateV2FormworkBinding>() {

    /**
     * Pixel sizes are converted from dp once per adapter. The first four size the template card
     * and the footer, and scrollThreshold decides when the row's meta text appears after
     * scrolling.
     */
    private val spaceWidth = DimenUtils.dp(6)
    private val rightMargin = DimenUtils.dp(10)
    private val leftMargin = DimenUtils.dp(16)
    private val cardWidth = DimenUtils.dp(120)
    private val scrollThreshold = DimenUtils.dp(136)

    override fun convert(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>, item: Formwork) {
        val binding = holder.binding
        // Only the formwork at index 0 of data shows the divider.
        binding.divider.setVisible(getItemPosition(item) == 0)
        binding.text.text = item.title
        // Null or blank config shows the layout's Build text; HTML parse failures are swallowed by
        // runCatching.
        binding.metaText.setText(R.string.editor_guide_build)
        item.startBuildConfig
            ?.takeUnless { it.isBlank() }
            ?.let { runCatching { binding.metaText.setHtmlText(item.startBuildConfig) } }
        bindGameList(holder, item)
    }

    override fun convert(
        holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>,
        item: Formwork,
        payloads: List<Any>
    ) {
        // Payloads may arrive merged and are handled one by one. A payload other than 1, or a row
        // view that last showed a different formwork, gets a full rebind instead.
        if (payloads.isEmpty()) convert(holder, item)
        else payloads.forEach {
            // Payload 1 rebinds only the horizontal game list
            if (it == 1 && holder.refreshTag == item.tag) {
                bindGameList(holder, item)
            } else {
                convert(holder, item)
            }
        }
    }

    /** Formworks whose exposure was reported since the last [initTapEventFilter] (by tag). */
    private val exposed = HashSet<String>()
    private var onExpose: ((Formwork, Int) -> Unit)? = null

    /** [listener] gets each formwork the first time its row shows, until [initTapEventFilter] starts over. */
    fun setOnExposeListener(listener: (Formwork, Int) -> Unit) {
        onExpose = listener
    }

    /**
     * Clearing lets every formwork report exposure again on its next showing.
     */
    fun initTapEventFilter() = exposed.clear()

    fun updateList(list: List<Formwork>) = setList(list)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // exposed.add returns false for a tag already present, so onExpose fires once per tag, and
        // formworks that share a tag share one report.
        watchShownRows(recyclerView) { item, position -> if (exposed.add(item.tag)) onExpose?.invoke(item, position) }
    }

    /** Runs [block] with the holder's row among the formworks, if it still has one. */
    private fun withAdapterPosition(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>, block: (Int) -> Unit) {
        // bindingAdapterPosition counts header views, so they are subtracted. An unbound holder
        // gives NO_POSITION (-1), which lands outside data.indices, so block is skipped.
        val position = holder.bindingAdapterPosition - headerLayoutCount
        if (position in data.indices) block(position)
    }

    fun refreshItem(index: Int, formwork: Formwork) {
        // Nothing happens when index holds no item or holds a different object than formwork,
        // because the check is identity and not equality. Otherwise payload 1 rebinds only the
        // game list.
        val item = getItemOrNull(index) ?: return
        if (item === formwork) notifyItemChanged(index + headerLayoutCount, 1)
    }

    private fun bindGameList(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>, formwork: Formwork) {
        val recyclerView = holder.binding.recyclerView
        // The inner adapter, layout manager and listeners are built once per row view and reused
        // by later binds. The listeners capture the holder rather than a formwork, so they always
        // look up the row's current formwork.
        var gameAdapter = recyclerView.adapter
        if (gameAdapter == null) {
            val adapter = FormworkGameAdapter(requestManager)
            // The template card is the inner list's header at index 0. Tapping its text reports
            // onItemTap, the same as tapping the row title.
            val footerHeaderView = AdapterEditorCreateV2FormworkTemplateBinding.inflate(LayoutInflater.from(context))
            footerHeaderView.root.layoutParams =
                LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = this@FormworkAdapter.leftMargin
                    rightMargin = this@FormworkAdapter.rightMargin
                }
            footerHeaderView.metaText.setOnClick { onItemCoverClick(holder, it) }
            adapter.addHeaderView(footerHeaderView.root, 0, 0)
            // The Space footer pads the end of the horizontal list.
            val footerView = Space(context)
            footerView.layoutParams = LinearLayout.LayoutParams(spaceWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter.addFooterView(footerView, 0, 0)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter
            holder.binding.metaText.setOnClick { onTitleClick(holder, it) }
            adapter.loadMoreModule.apply {
                isEnableLoadMore = true
                loadMoreView = LoadMoreFooterProvider()
                // Load-more asks the listener through onItemRetry, using the row's current
                // formwork.
                setOnLoadMoreListener { onRefresh(holder) }
            }
            adapter.setOnItemChildClickListener { adapter2, view, position ->
                onGameItemClick(holder, adapter2, view, position)
            }
            adapter.setOnGameSelectedListener { _, position -> onGameSelected(holder, position) }
            // Each scroll stores getScrollInfo's pos and offset on the current formwork, so a
            // later bind can restore them. For example, pos 0 with an offset of -150dp passes the
            // 136dp threshold and shows metaText, while pos 0 with -50dp hides it.
            recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    withAdapterPosition(holder) { layoutPosition ->
                        // Remember the scroll state so it can be restored on rebind
                        val (success, pos, offset) = recyclerView.getScrollInfo()
                        if (success) {
                            val item = getItem(layoutPosition)
                            item.pos = pos
                            item.offset = offset
                            holder.binding.metaText.setVisibleIf(
                                pos > 0 || abs(offset) > scrollThreshold
                            )
                        }
                    }
                }
            })
        }
        gameAdapter = recyclerView.adapter
        // If the row's list holds some other adapter, nothing further binds.
        if (gameAdapter !is FormworkGameAdapter) return
        // The header card is rebound on every bind because the row may now show a different
        // formwork.
        gameAdapter.headerLayout?.getChildAt(0)?.let {
            bindHeaderCard(AdapterEditorCreateV2FormworkTemplateBinding.bind(it), formwork)
        }
        val gameList = formwork.gameList ?: emptyList()
        val newList = formwork.newList
        // The list resets fully when the row view last showed another formwork or when no appended
        // page is waiting. The saved scroll is then restored below.
        if (holder.refreshTag != formwork.tag || newList == null) {
            gameAdapter.setList(gameList)
            formwork.needRestorePos = true
        } else {
            // A page is appended only when the sizes agree. For example, 20 games shown plus 10
            // new must equal a gameList of 30; otherwise the whole list resets. newList is cleared
            // either way, so a page is applied once.
            if (gameList.size == gameAdapter.data.size + newList.size) {
                gameAdapter.addData(newList)
            } else {
                gameAdapter.setList(gameList)
                formwork.needRestorePos = true
            }
            formwork.newList = null
        }
        gameAdapter.loadMoreModule.apply {
            // Order decides the state when several flags are set: loading wins over fail, and fail
            // wins over end.
            when {
                formwork.loading -> loadMoreToLoading()
                formwork.fail -> loadMoreFail()
                formwork.end -> loadMoreEnd(true)
                else -> loadMoreComplete()
            }
        }
        // Scroll is restored only for a new formwork or after a reset, so an append keeps the
        // user's current position.
        if (holder.refreshTag != formwork.tag || formwork.needRestorePos) {
            formwork.needRestorePos = false
            formwork.needTrackCraftSame = true
            (recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(formwork.pos, formwork.offset)
            holder.refreshTag = formwork.tag
        }
    }

    private fun bindHeaderCard(card: AdapterEditorCreateV2FormworkTemplateBinding, formwork: Formwork) {
        // The placeholder color is used both while the title icon loads and when it fails.
        val colorBg = ColorDrawable(ColorUtils.getColor(context, ColorRes.placeholder))
        requestManager
            .load(formwork.titleIcon)
            .placeholder(colorBg)
            .error(colorBg)
            .into(card.shapeImage)
        card.metaText.setText(R.string.editor_guide_build)
        formwork.startBuildConfig
            ?.takeUnless { it.isBlank() }
            ?.let { runCatching { card.metaText.setHtmlText(formwork.startBuildConfig) } }
    }

    private fun onGameSelected(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>, position: Int) {
        withAdapterPosition(holder) {
            val layoutManager = holder.binding.recyclerView.layoutManager
            // Nothing is reported when no view is laid out for that game position.
            val itemView = layoutManager?.findViewByPosition(position) ?: return@withAdapterPosition
            listener.onItemShow(it, getItem(it), itemView)
        }
    }

    private fun onItemCoverClick(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>, view: View) {
        withAdapterPosition(holder) { listener.onItemTap(it, getItem(it)) }
    }

    private fun onTitleClick(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>, view: View) {
        withAdapterPosition(holder) { listener.onItemTap(it, getItem(it)) }
    }

    private fun onGameItemClick(
        holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        itemPos: Int
    ) {
        withAdapterPosition(holder) {
            val item = getItem(it)
            // The game is read from the inner adapter at itemPos, and itemPos is passed unchanged
            // to onGameItemTap.
            val gameItem = adapter.getItem(itemPos) as FormworkGame
            listener.onGameItemTap(it, itemPos, item, gameItem)
        }
    }

    private fun onRefresh(holder: BindingHolder<AdapterEditorCreateV2FormworkBinding>) {
        withAdapterPosition(holder) { listener.onItemRetry(it, getItem(it)) }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterEditorCreateV2FormworkBinding {
        return parent.binding(AdapterEditorCreateV2FormworkBinding::inflate)
    }


    /**
     * Each callback gets the formwork's index in data together with the formwork.
     */
    interface FormworkListener {

        /**
         * Called when one of the row's game cards comes on screen, with that card's view. The game
         * itself is not passed.
         */
        fun onItemShow(position: Int, item: Formwork, itemView: View)

        fun onItemTap(position: Int, item: Formwork)

        fun onItemRetry(position: Int, item: Formwork)

        fun onGameItemTap(position: Int, gamePosition: Int, item: Formwork, gameItem: FormworkGame)
    }
}
