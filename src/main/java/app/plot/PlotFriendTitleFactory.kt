/*
 * Creates and binds section title rows for friend choices, copying the model's name into
 * titleText. It needs no image loader or callbacks, so it takes no constructor arguments and keeps
 * no state.
 */
package app.plot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrotix.gpark.data.model.plot.PlotChoiceFriendTitle
import com.talrotix.gpark.databinding.AdapterPlotFriendTitleBinding

class PlotFriendTitleFactory :
    PlotItemDelegate<PlotChoiceFriendTitle, AdapterPlotFriendTitleBinding> {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): PlotViewHolder {
        return PlotFriendTitleViewHolder(
            AdapterPlotFriendTitleBinding.inflate(inflater, parent, attachToRoot)
        )
    }

    override fun bindItem(
        binding: AdapterPlotFriendTitleBinding,
        position: Int,
        title: PlotChoiceFriendTitle
    ) {
        binding.titleText.setText(title.name)
    }
}
