package report

import androidx.fragment.app.Fragment
import app.logging.Logger2
import launch.LaunchParams

/** Records how an editor screen's game launch ended (a null throwable is a success). */
object LaunchReporter {
    fun report(fragment: Fragment, params: LaunchParams, throwable: Throwable?) {
        Logger2.log("launch end page:${fragment.javaClass.simpleName} game:${params.gameId} " +
            if (throwable == null) "success" else "failed:${throwable.message}")
    }
}
