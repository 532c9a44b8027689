package app.ui.kol

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.setOnClick
import app.util2.NumberFormatter
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorUgcGame
import com.talrotix.gpark.databinding.ItemKolMoreUgcBinding

/** One creator's game in a creators' game list: banner, name, author and play count. */
data class KolMoreUgcItem(
    val game: CreatorUgcGame,
    val listener: KolUgcGameListener?,
) : ViewBindingItem<ItemKolMoreUgcBinding>(R.layout.item_kol_more_ugc) {

    override fun bind(binding: ItemKolMoreUgcBinding) = with(binding) {
        glideWith().load(game.banner).into(firstShapeImage)
        glideWith().load(game.userIcon).into(secondShapeImage)
        firstTextView.text = game.ugcGameName
        secondTextView.text = game.userName.orEmpty()
        thirdTextView.text = NumberFormatter.formatCount(game.pvCount)
        root.setOnClick { listener?.onGameClick(game.id, game.getAvailableGameCode().orEmpty(), game.packageName) }
    }

    override fun onItemShow(position: Int, view: View) {
        listener?.onGameExpose(game.id, game.getAvailableGameCode().orEmpty())
    }
}

fun ModelCollector.addGameModel(game: CreatorUgcGame, index: Int, listener: KolUgcGameListener?) {
    add(KolMoreUgcItem(game, listener).id("kolMoreUgc_${index}_${game.id}"))
}
