/*
 * Either loads comments or shows the overlay, depending on the second value of the agree pair.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlinx.coroutines.CoroutineScope

class UgcGameDetailInitTsAction(
    private val agree: Pair<String?, String?>,
    private val fragment: UgcGameDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val second: CharSequence? = agree.second
        // Null and empty both count as missing, so only non-empty text starts the comment load.
        if (!second.isNullOrEmpty()) {
            fragment.loadComments(false, null, false)
        } else {
            fragment.overlay.show()
        }
    }
}
