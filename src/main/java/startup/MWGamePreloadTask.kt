/*
 * Startup task whose only work is calling MetaGameHelper.startReport() once.
 */
package startup

import storage2.MetaGameHelper

class MWGamePreloadTask : StartupTask("MWGamePreloadTask") {
    override suspend fun run() {
        MetaGameHelper.startReport()
    }
}
