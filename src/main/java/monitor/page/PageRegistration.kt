package monitor.page

import androidx.fragment.app.Fragment
import briverix.BriveRix
import briverix.FragmentMonitorHooks
import naming.nameOf

/** Registers a fragment's class with BriveRix under pageName (its class name when empty), once per class. */
class PageRegistration(fragment: Fragment, pageName: String) {
    init {
        val pageClassName = fragment::class.nameOf()
        if (BriveRix.findPage(pageClassName) == null) {
            FragmentMonitorHooks.registerPageWith(BriveRix, pageClassName) {
                this.pageName = pageName.ifEmpty { pageClassName }
            }
        }
    }
}
