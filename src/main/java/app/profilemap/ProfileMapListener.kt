/*
 * Callbacks that the profile map tab and game items call on click or exposure. Each one passes the
 * tab or game involved and its list position.
 */
package app.profilemap

import android.view.View
import com.talrotix.gpark.data.model.editor.ProfileMapTab
import com.talrotix.gpark.data.model.editor.UgcGameInfo

interface ProfileMapListener {

    fun onTabClick(tab: ProfileMapTab, position: Int)

    fun onGameClick(game: UgcGameInfo.Games, position: Int, view: View)

    fun onGameExposed(game: UgcGameInfo.Games, position: Int)

    fun onMoreClick(game: UgcGameInfo.Games, position: Int)
}
