/*
 * Starts the `MgsInteractor2` service once per process when the render lifecycle state reports a
 * game view start. `registerRenderLifecycle` adds a callback on the `KEY_STATUS` string state, and
 * each callback id goes through `onRenderStart`. The Application and interactor are resolved
 * lazily from Koin on that first start.
 */
package app.mw

import android.app.Application
import app.di.ServiceLocator
import app.hotfix.Logger2
import app.startup2.StartupDefaults
import app.startup2.StartupFlows
import mgs.interactor.MgsInteractor2
import java.util.concurrent.atomic.AtomicBoolean

object MetaVerseHostLifecycle {

    private val applicationLazy = lazy { fetchApplication() }  // 懒加载的 Application 实例
    private val serviceLazy = lazy { fetchService() }  // 懒加载的 MgsInteractor2 服务实例
    /**
     * `compareAndSet` on this flag lets `initMgs` run at most once, even if callbacks race.
     */
    private val initialized = AtomicBoolean(false)  // 标志生命周期是否已经初始化

    private fun getApplication(): Application = applicationLazy.value  // 获取 Application 实例

    private fun fetchApplication(): Application = ServiceLocator.instance.get().koin.get()  // 获取 Application 实例

    private fun getService(): MgsInteractor2 = serviceLazy.value  // 获取 MgsInteractor2 服务实例

    private fun fetchService(): MgsInteractor2 = ServiceLocator.instance.get().koin.get()  // 获取 MgsInteractor2 服务实例

    fun registerRenderLifecycle(context: Application) {
        // 注册一个监听器，监听 MWRenderLifecycleStartViewGame 事件
        StartupFlows.stringState.addCallback(KEY_STATUS) { id ->
            onRenderStart(id)  // 处理渲染开始事件
        }
    }

    private fun onRenderStart(id: String) {
        // The flag is only tested for an empty id, so non-empty ids never use up the one-time
        // start.
        if (id.isEmpty() && initialized.compareAndSet(false, true)) {  // 检查是否未初始化
            Logger2.logInfo("MetaVerseHostLifecycle:: %s", "Host Game Pkg: ${StartupDefaults.packageName}")
            // 初始化 MgsInteractor2 服务
            getService().initMgs(getApplication(), StartupDefaults.packageName, true)
        }
    }

    private const val KEY_STATUS = "MWRenderLifecycleStartViewGame"  // 事件状态常量
}
