/*
 * Warms Glide's disk cache at startup and reports when the expected images have finished. preload
 * starts a fixed list of URLs and collects the config flow, whose entries 30011 and 1001 add more
 * image URLs. Every request shares one ImageLoadListener, which counts each success or failure
 * into a shared PreloadCounter. The counter calls onComplete once, after the config has been
 * handled and the finished count reaches the fixed URLs plus the config counts.
 */
package app.preload

import android.app.Application
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.editor.ArtImg
import com.talrotix.gpark.data.model.startup.SelectModeGameInfo
import mgs.interactor.ConfigInteractor
import app.lifecycle2.collectIn
import app.util2.GsonUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.concurrent.Callable

/**
 * This is a process-wide singleton. MainScope runs on the main dispatcher, so config collection
 * happens on the main thread.
 */
object ImagePreloader {
    private val scope = MainScope()
    /**
     * Blocks a second preload. It is never reset, so a later call returns without ever calling its
     * own onComplete.
     */
    private var started = false

    // 外层预加载图片
    private val preloadUrls = listOf(
        "https://cdn-a.example/CDN_BG_AVATAR.png",
        "https://cdn-a.example/CDN_DEFAULT_AVATAR_NEW.png",
        "https://cdn-b.example/frontend/upload/6Z1M0LpL6iY81688639309739",
        "https://cdn-b.example/frontend/upload/5ewsWZ8LvPlF1688699540159",
        "https://cdn-b.example/frontend/upload/AYFZFYW5evH81689065749435",
        "https://cdn-b.example/frontend/upload/abjcei8OAkix1692258723481",
        "https://cdn-b.example/online/ej8AZCqFQMsL1698134169777.png",
        "https://cdn-c.example/test1010/ORykG6k0A4oM1700205186463.png"

    )

    /**
     * Returns at once and signals completion only through onComplete. If the config flow never
     * emits, configReady stays false and onComplete never runs.
     */
    fun preload(app: Application, onComplete: () -> Unit) {
        if (started) return
        started = true

        val counter = PreloadCounter(onComplete)

        // 使用 Application 级别的 RequestManager
        val requestManager = Glide.with(app)

        // 请求监听器
        val listener = ImageLoadListener(counter)

        // 收集配置（用于获取图片数量）
        collectIn(
            GlobalContext.get().get<ConfigInteractor>().configs(),
            scope,
            ConfigCollector(counter, requestManager, listener)
        )

        // 预加载外层图片（配置无关的）
        preloadUrls.forEach { url ->
            requestManager
                .load(url)
                .listener(listener)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload()
        }
    }

    /**
     * Turns config entries into Glide preload requests and records the expected image counts on
     * the counter.
     */
    private class ConfigCollector(
        private val counter: PreloadCounter,
        private val requestManager: RequestManager,
        private val listener: ImageLoadListener
    ) : FlowCollector<Map<Int, TTaiConfig>> {

        override suspend fun emit(value: Map<Int, TTaiConfig>) {
            collectConfig(value)
            // This runs after the counts are set, so the first completion check already sees the
            // config totals.
            counter.onConfigReady()
        }

        private suspend fun collectConfig(config: Map<Int, TTaiConfig>) {
            // 配置 30011 (ArtImg) 中的图片
            config[30011]?.let { artConfig ->
                val artImg = runCatching {
                    // runCatching turns a malformed value into null, so the collection carries on
                    // instead of failing.
                    GsonUtil.gson.fromJson<ArtImg>(artConfig.value, object : TypeToken<ArtImg>() {}.type)
                }.getOrNull()
                // Both orientations go into portraitCount: 3 portrait URLs and 2 landscape URLs
                // give 5. A value that fails to parse gives 0 and queues nothing.
                counter.portraitCount = (artImg?.portrait?.size ?: 0) + (artImg?.landscape?.size ?: 0)
                artImg?.portrait?.forEach { url ->
                    requestManager.load(url)
                        .listener(listener)
                        .priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .preload()
                }
                artImg?.landscape?.forEach { url ->
                    requestManager.load(url)
                        .listener(listener)
                        .priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .preload()
                }
            }

            // 配置 1001 (SelectModeGameInfo) 中的图片
            config[1001]?.let { gameConfig ->
                val gameInfo = try {
                    // A blank value counts as no game info, and no parse is attempted.
                    if (gameConfig.value.isNullOrBlank()) null
                    else GsonUtil.gson.fromJson<SelectModeGameInfo>(
                        gameConfig.value,
                        object : TypeToken<SelectModeGameInfo>() {}.type
                    )
                } catch (e: Exception) {
                    // A parse failure is logged and gives null, so no icon is counted or
                    // requested.
                    Timber.e(e)
                    null
                }

                // Only a present icon adds to the total, as exactly one image in landscapeCount.
                gameInfo?.icon?.let { icon ->
                    counter.landscapeCount = 1
                    requestManager.load(icon).listener(listener)
                        .priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .preload()
                }
            }
        }
    }

    /**
     * Counts both outcomes, so a URL that fails still moves the count toward completion.
     */
    private class ImageLoadListener(private val counter: PreloadCounter) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            counter.onImageDone()
            return false // 让 Glide 继续处理失败回调
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            counter.onImageDone()
            return false // 让 Glide 正常设置资源
        }
    }

    /**
     * Keeps a tally of finished images against the expected total. onImageDone and onConfigReady
     * are synchronized on the counter instance.
     */
    private class PreloadCounter(private val onComplete: () -> Unit) : Callable<Unit> {
        private var loadedCount = 0
        private var configReady = false
        private var completed = false
        var portraitCount = 0
        var landscapeCount = 0

        override fun call() = onImageDone()

        private fun getTotal(): Int {
            // For example, 5 art images, plus 1 icon, plus the 8 fixed URLs give a total of 14.
            return portraitCount + landscapeCount + preloadUrls.size
        }

        @Synchronized
        fun onImageDone() {
            // Images that finish before the config arrives are counted here, but they are checked
            // against the total only once configReady is set.
            loadedCount++
            Timber.tag("anxinfindbug").d("cacheImage one $loadedCount / ${getTotal()}")
            checkComplete()
        }

        @Synchronized
        fun onConfigReady() {
            configReady = true
            checkComplete()
        }

        // onComplete runs once, after the config counts are known and the total is reached.
        // runCatching swallows its exceptions.
        private fun checkComplete() {
            // The check uses >= rather than ==, so completion still fires if the finished count
            // goes past the total.
            if (!completed && configReady && loadedCount >= getTotal()) {
                completed = true
                runCatching { onComplete() }
            }
        }
    }
}
