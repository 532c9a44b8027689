/*
 * Notified with the MgsTabEnum value of each selected tab.
 */
package mgs.callback

import com.talrotix.gpark.data.model.mgs.MgsTabEnum

interface MgsTabListener {
    fun onTabSelected(tab: MgsTabEnum)
}
