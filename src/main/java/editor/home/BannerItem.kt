/*
 * Shows a carousel of jump configs with a dot indicator and sends page changes and taps to two
 * optional callbacks. Each bind builds a new BannerAdapter from bannerList, sets up the indicator
 * and registers a page listener and a click handler. Those handlers read the callback fields only
 * when they fire, so a callback set after binding is still used, and a null callback drops the
 * event. The two callbacks are declared in the class body, so they take no part in the data
 * class's equals or hashCode.
 */
package editor.home

import androidx.core.content.ContextCompat
import banner.BannerAdapter
import app.core.ViewBindingItem
import app.lifecycle2.DimenUtils
import app.logging.Logger2 as Logger
import app.resources.ColorRes
import app.resources.R
import util.CollectionUtils
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.databinding.HeaderUgcBannerBinding
import com.youth.banner.listener.OnPageChangeListener
import java.util.concurrent.atomic.AtomicBoolean

data class EditorHomeDataListItemBanner(
    val bannerList: List<UniJumpConfig>
) : ViewBindingItem<HeaderUgcBannerBinding>(R.layout.header_ugc_banner) {

    /**
     * Called with the adapter's position first and then the tapped config. The argument order is
     * swapped from the adapter's own callback in dispatchBannerClick.
     */
    private var bannerClickListener: ((Int, UniJumpConfig) -> Unit)? = null

    fun setBannerClickListener(listener: ((Int, UniJumpConfig) -> Unit)?): EditorHomeDataListItemBanner {
        bannerClickListener = listener
        return this
    }

    private var pageSelectedListener: ((Int, UniJumpConfig) -> Unit)? = null

    fun setPageSelectedListener(listener: ((Int, UniJumpConfig) -> Unit)?): EditorHomeDataListItemBanner {

        pageSelectedListener = listener
        return this
    }

    override fun onBind(binding: HeaderUgcBannerBinding) {
        Logger.d("HeaderUgcBannerBinding.onBind ")

        // toMutableList always returns a new list, so anything the adapter does to its list never
        // reaches bannerList.
        val adapter = BannerAdapter(CollectionUtils.copyOf(bannerList).toMutableList());
        binding.banner.setAdapter(adapter)
            .setIndicator(binding.indicator, false)
            .setIntercept(false)
            .setIndicatorWidth(DimenUtils.dp(6), DimenUtils.dp(6))
            .setIndicatorHeight(DimenUtils.dp(6))
            .setIndicatorSelectedColor(ContextCompat.getColor(binding.root.context, ColorRes.indicatorSelected))
            .setIndicatorNormalColor(ContextCompat.getColor(binding.root.context, ColorRes.indicatorNormal))
        // A new listener object is added on every bind, and each one has its own initial flag.
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            // Reports the first page once, when the banner first settles without offset
            val initial = AtomicBoolean(true)

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The flag is cleared by the very first scroll callback even when that callback
                // has an offset, so the first page is reported at most once and only if that first
                // callback is at rest.
                val reported = initial.getAndSet(false)
                if (reported && positionOffset == 0f && positionOffsetPixels == 0) {
                    // Goes through onPageSelected, so position 0 is mapped by getRealPosition like
                    // any real page change.
                    onPageSelected(0)
                }
            }

            override fun onPageSelected(position: Int) {
                // The index given to the callback is the mapped real position, while the data is
                // looked up with the raw position.
                val i = adapter.getRealPosition(position);
                pageSelectedListener?.invoke(i, adapter.getData(position));
            }
        })
        adapter.setOnBannerListener { data, position ->
            dispatchBannerClick(data, position)
        }
    }

    private fun dispatchBannerClick(data: UniJumpConfig, position: Int) {
        // The adapter gives (data, position) and the callback takes (position, data).
        bannerClickListener?.invoke(position, data);
    }

}
