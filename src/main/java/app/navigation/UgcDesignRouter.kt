package app.navigation

import androidx.fragment.app.Fragment

object UgcDesignRouter {

    fun toDetail(fragment: Fragment, itemId: String, gameId: Int) {
        UgcDesignNavActions.toDesignDetail(fragment, itemId, gameId)
    }
}
