/*
 * Builds the plot list's delegate adapter. It registers a title delegate, two template delegates
 * and a collection delegate under integer keys, and all four share one Glide request manager tied
 * to the fragment. The template and collection delegates call back into getPaddingArray for spacer
 * sizes. The collection delegate sends taps through onPlotClick to whatever listener the base
 * adapter holds at that moment.
 */
package app.plot

import androidx.fragment.app.Fragment
import app.lifecycle2.DimenUtils
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.plot.PlotTemplate

class PlotAdapterRegistry(fragment: Fragment) : PlotTypeAdapter() {
    companion object

    private val requestManager by lazy { Glide.with(fragment) }
    /**
     * Each gap is computed once, on first read. gapXLarge and gapXXLarge are read during init, and
     * the others on the first getPaddingArray call.
     */
    private val gapTiny by lazy { DimenUtils.dp(2.7f) }
    private val gapSmall by lazy { DimenUtils.dp(5.5f) }
    private val gapXSmall by lazy { DimenUtils.dp(6) }
    private val gapMedium by lazy { DimenUtils.dp(9.3f) }
    private val gapLarge by lazy { DimenUtils.dp(12) }
    private val gapXLarge by lazy { DimenUtils.dp(16) }
    private val gapXXLarge by lazy { DimenUtils.dp(25) }

    init {
        registerDelegate(
            -1,
            PlotTitleAdapter(
                requestManager,
                gapXLarge,
                gapXXLarge
            )
        )
        // Keys 1 and 2 get separate PlotTemplateFactory instances that are set up the same way.
        registerDelegate(
            1,
            PlotTemplateFactory(requestManager) { localPaddingType, templateType ->
                getPaddingArray(localPaddingType, templateType)
            }
        )
        registerDelegate(
            2,
            PlotTemplateFactory(requestManager) { localPaddingType, templateType ->
                getPaddingArray(localPaddingType, templateType)
            }
        )
        registerDelegate(
            0,
            PlotCollectionFactory(
                requestManager,
                { position, template -> onPlotClick(position, template) },
                { localPaddingType, templateType ->
                    getPaddingArray(localPaddingType, templateType)
                }
            )
        )
    }

    private fun onPlotClick(position: Int, template: PlotTemplate) {
        // The listener is looked up when the tap happens, so one set after construction still
        // receives taps. If none is set, the tap is dropped.
        val onItemClickListener = getOnItemClickListener() ?: return
        onItemClickListener(position, template)
    }

    // Spacer sizes of a template cell, chosen by its padding type and template type
    private fun getPaddingArray(localPaddingType: Int, templateType: Int) = if (localPaddingType != 1) {
        // Entry 0 is the primary spacer width, 1 the common height and 2 the secondary width.
        // Entry 3 is always 0 and bind never reads it. Types 2 and 4 mirror each other: type 2
        // with templateType 1 gives the dp inputs {16, 12, 5.5, 0}, and type 4 gives {5.5, 12, 16,
        // 0}.
        when (localPaddingType) {
            2 -> if (templateType == 1) {
                intArrayOf(gapXLarge, gapLarge, gapSmall, 0)
            } else {
                intArrayOf(gapXLarge, gapLarge, gapTiny, 0)
            }

            4 -> if (templateType == 1) {
                intArrayOf(gapSmall, gapLarge, gapXLarge, 0)
            } else {
                intArrayOf(gapTiny, gapLarge, gapXLarge, 0)
            }

            else -> {
                // Any padding type other than 1, 2 or 4 gets equal 9.3 side spacers.
                intArrayOf(gapMedium, gapLarge, gapMedium, 0)
            }
        }
    } else {
        // Type 1 uses symmetric sides of 6 for every template type.
        intArrayOf(gapXSmall, gapLarge, gapXSmall, 0)
    }
}
