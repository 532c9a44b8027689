/*
 * Holds a startup step open until home-screen image loading settles. StartupListener callbacks,
 * routed from HomeStartupProject's companion, only set flags and record image sequence numbers,
 * and are ignored once finished is set. run polls that state every 100 ms and returns or throws
 * when an exit condition holds.
 */
package startup

import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.delay
import app.logging.Logger2

class HomeLoadImageTask : StartupTask(name = "HomeLoadImageTask"), StartupListener {

    var homeTabEntered = false // 进入首页Tab
    /**
     * Set by the first onFailure with a non-null url; until then run ignores the image counts.
     */
    var layoutCompleted = false
    var homeApiLoadFailed = false // 首页接口加载失败
    var otherTabEntered = false // 进入其他Tab

    /**
     * Hold sequence numbers, so a repeated seq counts once; run compares only set sizes, never
     * which seqs started or finished.
     */
    private val startLoadSet = LinkedHashSet<Int>()
    private val finishLoadSet = LinkedHashSet<Int>()

    /**
     * Sets a flag that ends run only once homeTabEntered is also true.
     */
    override fun onStart() {
        if (finished) {
            return
        }
        homeApiLoadFailed = true
        Logger2.tag(HomeStartupProject.LOG_TAG).log("onHomeApiLoadFail")
    }

    override fun onStop() {
        if (finished) {
            return
        }
        homeTabEntered = true
        Logger2.tag(HomeStartupProject.LOG_TAG).log("onEnterHomeTab")
    }

    override fun onProgress(url: String?, seq: Int) {
        if (finished) {
            return
        }
        if (url != null) {
            finishLoadSet.add(seq)
            Logger2.tag(HomeStartupProject.LOG_TAG)
                .log("onFinishLoadImage url=$url startLoadSet.size=${startLoadSet.size}, finishLoadSet.size=${finishLoadSet.size}")
        }
    }

    /**
     * Records an image that started loading; a null url leaves layoutCompleted unchanged.
     */
    override fun onFailure(url: String?, seq: Int) {
        if (finished) {
            return
        }
        if (url != null) {
            layoutCompleted = true
            startLoadSet.add(seq)
            Logger2.tag(HomeStartupProject.LOG_TAG)
                .log("onStartLoadImage url=$url startLoadSet.size=${startLoadSet.size}, finishLoadSet.size=${finishLoadSet.size}")
        }
    }

    override fun onReset() {
        if (finished) {
            return
        }
        otherTabEntered = true
        Logger2.tag(HomeStartupProject.LOG_TAG).log("onEnterOtherTab")
    }

    override suspend fun run() {
        val startTime = System.currentTimeMillis()
        // Branches are checked in order, so the recommend toggle, API failure and leaving home win
        // over image counts. With two or more images outstanding only else matches, and run waits
        // with no limit of its own.
        while (true) {
            when {
                homeTabEntered && !PandoraToggle.isHomeRecommend -> {
                    Logger2.tag(HomeStartupProject.LOG_TAG)
                        .log("$name isHomeRecommend Off")
                    break // 首页推荐功能关闭
                }
                homeTabEntered && homeApiLoadFailed -> {
                    Logger2.tag(HomeStartupProject.LOG_TAG).log("$name apiField")
                    break // 进入首页tab,接口加载失败
                }
                otherTabEntered -> {
                    Logger2.tag(HomeStartupProject.LOG_TAG).log("$name enter other tab")
                    break // 进入其他tab
                }
                layoutCompleted && finishLoadSet.size >= startLoadSet.size -> {
                    Logger2.tag(HomeStartupProject.LOG_TAG).log("$name All images loaded")
                    break // 所有图片加载完成
                }
                // Matches exactly one outstanding image, since equal counts matched above.
                // Example: start {1,2,3}, finish {1,2} keeps waiting, then throws once more than
                // 8000 ms have passed since run began.
                layoutCompleted && startLoadSet.size - finishLoadSet.size < 2 -> {
                    if (System.currentTimeMillis() - startTime > 8000L) {
                        Logger2.tag(HomeStartupProject.LOG_TAG).log("$name one image left, timeout 5000")
                        throw IllegalStateException("one image left, timeout 5000") // 仅剩一张图片未加载完毕
                    }
                    delay(100L)
                    Logger2.tag(HomeStartupProject.LOG_TAG)
                        .log("$name wait(${System.currentTimeMillis() - startTime}) Loading image startLoadSet.size=${startLoadSet.size}, finishLoadSet.size=${finishLoadSet.size}, isLayoutCompleted=$layoutCompleted")
                }
                else -> {
                    delay(100L)
                    Logger2.tag(HomeStartupProject.LOG_TAG)
                        .log("$name wait(${System.currentTimeMillis() - startTime}) Loading image startLoadSet.size=${startLoadSet.size}, finishLoadSet.size=${finishLoadSet.size}, isLayoutCompleted=$layoutCompleted")
                }
            }
        }
    }

}
