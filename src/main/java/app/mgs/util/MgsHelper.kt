/*
 * Reads and clears the uuid held by MgsInteractor.mgsKv.
 */
package app.mgs.util

import com.meta.biz.mgs.data.interactor.MgsInteractor

object MgsHelper {
    fun getUuid(): String? = MgsInteractor.mgsKv?.getUuid()
    /**
     * When mgsKv is null, getUuid returns null, so passing null returns true.
     */
    fun isCurrentUuid(uuid: String?): Boolean = getUuid() == uuid
    fun logout() {
        MgsInteractor.mgsKv?.logout()
    }
}
