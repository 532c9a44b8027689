/*
 * Renders a looping image carousel of operation entries for the creator page. convert builds a
 * ChoiceBannerAdapter from each entry's icon URL, sizes the banner from the screen width, sets up
 * the indicator and starts on the page the listener remembers. onViewAttached then calls
 * bindBanner to attach the click and page-scroll listeners and start the loop, and onViewRecycled
 * clears the click listener and stops it. Page scrolls report their index back to the listener,
 * which lets a later bind return to the same page. Shows and clicks are logged through
 * EventTracker, and clicks forward the entry to the listener with request code 7802.
 */
package app.creator.adapter

import android.view.View
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.CreatorOperationListInfo
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.zhpan.indicator.IndicatorView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import creatorpage.CreatorListener
import app.editorchoice.card.ChoiceBannerAdapter
import app.viewutil.dpToPx
import app.lifecycle2.screenWidth
import extensions.setViewHeight
import provider.ItemProvider
import app.resources.MainResourceIds
import com.talrotix.gpark.R

class CreatorBannerItem(
    private val requestManager: RequestManager,
    val listener: CreatorListener?
) : ItemProvider<CreatorMultiInfo>() {
    private val itemType = R.layout.item_creator_banner_layout
    private val maxCount = 40

    override fun getItemViewType(): Int = itemType
    override fun getMaxCount(): Int = maxCount

    override fun onViewAttached(holder: BaseViewHolder) {
        super.onViewAttached(holder)
        val adapter = getAdapter() ?: return
        // layoutPosition counts header rows, so they are subtracted to get the data index; with
        // one header, layout position 3 maps to item 2. A negative or too-large result returns
        // early.
        val position = holder.layoutPosition - adapter.headerLayoutCount
        if (position < 0 || position >= adapter.data.size) return
        
        // The click listener is bound to the operation list of the item present at attach time,
        // and click positions index into that list.
        adapter.getItemOrNull(position)?.toOperationListInfo()?.operationList?.let { operationList ->
            bindBanner(holder, operationList)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // getViewOrNull makes this do nothing for holders that lack the banner view.
        holder.getViewOrNull<Banner>(R.id.bannerId)?.apply {
            setOnBannerListener(null)
            addOnPageChangeListener(null)
            stop()
        }
        super.onViewRecycled(holder)
    }

    override fun convert(holder: BaseViewHolder, item: CreatorMultiInfo) {
        val creatorOperationListInfo = item.toOperationListInfo()
        val indicatorView = holder.getView<IndicatorView>(R.id.indicatorId)
        val banner = holder.getView<Banner>(R.id.bannerId)

        // 从 creatorOperationListInfo 获取轮播图列表：
        val bannerList = creatorOperationListInfo.operationList.map { it.iconUrl ?: "" }

        val innerMargin = holder.dpToPx(16)
        // Null icon URLs become empty strings instead of being dropped, so adapter positions stay
        // equal to the operationList indices that onBannerShown and onBannerClick read.
        val adapter = ChoiceBannerAdapter(
            bannerList,
            isKolBanner = true,
            marginLeft1 = innerMargin,
            marginRight1 = innerMargin,
        )

        // The adapter reports a position and whether it is the current page; only current pages
        // are logged.
        adapter.setOnItemClickListener { position, isCurrent ->
            onBannerShown(creatorOperationListInfo, position, isCurrent)
        }

        // 处理指示器可见性
        val isSingleItem = bannerList.size <= 1
        // With zero or one entry the indicator is hidden, and auto looping is turned off further
        // down.
        indicatorView.visibility = if (isSingleItem) View.GONE else View.VISIBLE

        // 设置指示器属性
        val normalWidth = holder.dpToPx(4).toFloat()
        val selectedWidth = holder.dpToPx(5).toFloat()
        val sliderHeight = holder.dpToPx(8).toFloat()

        with(indicatorView) {
            setIndicatorStyle(4)
            setSliderWidth(selectedWidth, sliderHeight)
            setSliderHeight(selectedWidth)
            setSlideMode(0)
            setSliderGap(normalWidth)
            setPageSize(bannerList.size)
            notifyDataChanged()
        }

        // The remembered page is used only if it is a valid index; a null or out-of-range value
        // starts at 0, so a stored 5 with three entries gives 0.
        val currentPage = listener?.currentBannerPosition()?.let {
            if (it in 0 until bannerList.size) it else 0
        } ?: 0

        indicatorView.setCurrentPosition(currentPage)

        val screenWidth = holder.screenWidth()
        val targetWidth = (screenWidth - holder.dpToPx(32))
        // Height keeps a 343:142 ratio of the width left after 32dp of margins; at 1080px wide and
        // 3x density, 1080 - 96 = 984, and 984 / 343 * 142 truncates to 407.
        val targetHeight = (targetWidth / 343f * 142).toInt()
        banner.setViewHeight(targetHeight)
        // 配置Banner
        banner.apply {
            // The banner's start position is the zero-based indicator page plus one; while
            // looping, pages advance every 5000 ms.
            isAutoLoop(!isSingleItem)
                .setStartPosition(currentPage + 1)
                .setAdapter(adapter)
                .setLoopTime(5000)
        }
    }

    //绑定轮播时，根据当下的轮播图列表，设置点击监听
    fun bindBanner(holder: BaseViewHolder, bannerList: List<UniJumpConfig>) {
        val indicatorView = holder.getViewOrNull<IndicatorView>(R.id.indicatorId)
        holder.getViewOrNull<Banner>(R.id.bannerId)?.let { banner ->
            banner.setOnBannerListener { _, position ->
                onBannerClick(bannerList, position)
            }

            // 添加页面滚动监听
            banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    indicatorView?.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    indicatorView?.onPageScrolled(position, positionOffset, positionOffsetPixels)

                    // Only positions inside the list are reported, so the stored page stays a
                    // valid index for the next convert.
                    if (position >= 0 && position < bannerList.size) {
                        listener?.onBannerPageSelected(position)
                    }
                }

                override fun onPageSelected(position: Int) {
                    indicatorView?.onPageSelected(position)
                }
            })

            // Looping starts only after both listeners are attached; onViewRecycled calls stop to
            // balance it.
            banner.start()
        }
    }

    //运营广告位点击埋点和事件上报,kol_banner
    private fun onBannerClick(
        operationList: List<UniJumpConfig>,
        position: Int,
    ) {
        // runCatching turns an out-of-range position into null, in which case nothing is logged or
        // opened.
        runCatching { operationList[position] }.getOrNull()?.let { config ->
            EventTracker.trackPairs(
                AnalyticsEvents.Event_AvatarPopClick,
                "operation_id" to "${config.id}",
                "title" to config.title.toString(),
                "type" to "banner",
            )
            // Source "kol_banner" and code 7802 tell this jump apart from the flywheel row's 7801.
            listener?.onJumpConfigClick(config, "kol_banner", REQUEST_CODE_CREATOR_JUMP)
        }
    }

    private fun onBannerShown(
        creatorOperationListInfo: CreatorOperationListInfo,
        position: Int,
        isCurrent: Boolean,
    ) {
        // Non-current pages and invalid positions are ignored, so each logged show refers to the
        // visible page's entry.
        if (!isCurrent) return
        val config = runCatching { creatorOperationListInfo.operationList[position] }.getOrNull() ?: return
        // 添加banner展示事件
        EventTracker.trackPairs(
            AnalyticsEvents.Event_AvatarPopShow,
            "operation_id" to "${config.id}",
            "title" to config.title.toString(),
            "type" to "banner",
        )
    }

    companion object {
        private const val REQUEST_CODE_CREATOR_JUMP = 7802
    }
}
