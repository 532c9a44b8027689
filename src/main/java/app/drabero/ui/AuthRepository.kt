package app.drabero.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** DrabeRoDialog's arguments: the game the review prompt is about (id, icon, name). */
class AuthRepository(val gameId: String, val iconUrl: String?, val gameName: String?) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthRepository {
      bundle.classLoader = AuthRepository::class.java.classLoader
      val __gameId = bundle.getString("gameId")
        ?: throw IllegalArgumentException("Required argument \"gameId\" is missing or null")
      return AuthRepository(__gameId, bundle.getString("iconUrl"), bundle.getString("gameName"))
    }
  }
}
