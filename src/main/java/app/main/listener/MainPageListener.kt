/*
 * Callback invoked with the MainTab that was selected on the main page.
 */
package app.main.listener

import com.talrotix.gpark.ui.main.MainTab
interface MainPageListener {
    fun onMainTabSelected(tracker: MainTab)
}
