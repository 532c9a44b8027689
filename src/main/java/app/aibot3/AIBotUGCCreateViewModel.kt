/*
 * Backs an AI bot creation screen, keeping the style list, selected style and index, prompt,
 * checked image URL and check outcome in LiveData for the UI to observe. An image goes through
 * uploadImage, which checks the local file and uploads it. It then starts checkImage, which
 * submits a risk task and polls for its result once per second. Every outcome reaches the UI
 * through postCheckResult on the main thread, and that method also publishes the image URL when
 * the check succeeds. hasRemainingQuota compares a per-day counter in user settings with a limit
 * read from config.
 */
package app.aibot3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aibot2.AiBotImageFragment
import app.aibot2.AiBotTextFragment
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import app.resources.R
import app.util2.DateUtils
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.aibot.AIBotCount
import com.talrotix.gpark.data.model.aibot.AIBotStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import interactor.AiBotConfigInteractor
import mgs.interactor.UploadFileInteractor
import java.io.File
import app.logging.Logger2
import app.data.base.Resource
import app.data.base.ResourceUtils

class AIBotUGCCreateViewModel(
    val repository: GparkApi,
    private val uploader: UploadFileInteractor,
    private val userSettings: ServiceProvider,
    private val configRepository: AiBotConfigInteractor
) : ViewModel() {

    private val _styleList = MutableLiveData<List<AIBotStyle>>()
    val styleList: LiveData<List<AIBotStyle>> = _styleList

    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int> = _selectedIndex

    private val _selectedStyle = MutableLiveData<AIBotStyle>()
    val selectedStyle: LiveData<AIBotStyle> = _selectedStyle

    private val _prompt = MutableLiveData<String>()
    val prompt: LiveData<String> = _prompt

    private val _checkResult = MutableLiveData<Resource<String>>()
    val checkResult: LiveData<Resource<String>> = _checkResult

    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = _imageUrl


    /**
     * Holds factories instead of fragment instances, so the page adapter creates each fragment
     * only when it asks for it.
     */
    private val _pages = MutableLiveData<ArrayList<() -> Fragment>>()
    val pages: LiveData<ArrayList<() -> Fragment>> get() = _pages
    private val _tabIndex = MutableLiveData(0)

    /**
     * On the first call after the saved time (today's DateUtils timestamp is later), this resets
     * the stored count to 0, stamps the time and returns true without reading config. Otherwise it
     * compares the stored count with the DAILY_LIMIT config value, parsed as JSON into AIBotCount.
     * This method only reads the count and never increments it.
     */
    fun hasRemainingQuota(): Boolean {
        val lastTime = userSettings.getIdStoreGroup().getAiCreateSaveTime()
        var dailyCount = userSettings.getIdStoreGroup().getAiCreateTodayCount()
        val currentDayTimestamp = DateUtils.getTodayMillis()

        if (currentDayTimestamp > lastTime) {
            //重置
            userSettings.getIdStoreGroup().setAiCreateTodayCount(0)
            userSettings.getIdStoreGroup().setAiCreateSaveTime()
            return true
        } else {
            // config entry holding the daily AI bot limit
            val config: TTaiConfig? =
                configRepository.configs.value?.get(AiBotConfigInteractor.DAILY_LIMIT)
            val text = config?.value
            var aiBotCount: AIBotCount? = null
            try {
                if (text.isNullOrBlank().not()) {
                    aiBotCount = GsonUtil.gson.fromJson(text, AIBotCount::class.java)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
            // A missing, blank or unparsable config falls back to a limit of 1. For example, with
            // a limit of 3 a stored count of 2 returns true and a count of 3 returns false.
            val threshold = aiBotCount?.count ?: 1
            return dailyCount < threshold
        }
    }

    /**
     * The image page is added first and the text page second, so tab positions follow this order.
     */
    fun initPages() {
        val list = arrayListOf<() -> Fragment>()
        list.add { AiBotImageFragment() }
        list.add { AiBotTextFragment() }
        _pages.value = list
    }

    /**
     * Each emission replaces the whole list. A non-empty list has its first item marked and
     * published as the selected style. A failed or empty resource publishes an empty list and
     * leaves the selected style unchanged.
     */
    fun fetchStyleList() = viewModelScope.launch {
        // Fetch style list here
        repository.fetchAiBotStyles()
            .collect { resource ->
                val list = ResourceUtils.getData(resource) ?: emptyList()
                if (list.isNotEmpty()) {
                    list[0].isSelect = true
                    _selectedStyle.value = list[0]
                }
                _styleList.value = list

            }
    }

    private val timeoutMillis = 180_000L // 3分钟超时
    private val pollIntervalMillis = 1_000L // 1秒轮询间隔
    /**
     * 180000 / 1000 gives at most 180 polls per check.
     */
    private val maxPollCount = (timeoutMillis / pollIntervalMillis).toInt()
    /**
     * Shared by every check, and reset at the start of each check while the mutex is held.
     */
    private var pollCount = 0
    private var checkJob: Job? = null
    /**
     * Makes checks run one at a time. A cancelled check releases the lock when its coroutine is
     * cancelled.
     */
    private val checkMutex = Mutex()

    private fun checkImage(imageUrl: String, context: Context) = viewModelScope.launch(Dispatchers.IO) {
        checkMutex.withLock {
        pollCount = 0
        // If submitting the task throws, returns null or gives an empty jobId, the run block below
        // reports a missing job id instead of polling.
        runCatching {
            repository.queryRiskTask(
                imageUrl = imageUrl,
                scene = "ai_bot_image_check_client"
            ).invoke()
        }.getOrNull()?.jobId
            ?.takeIf { it.isNullOrEmpty().not() }?.let { jobId ->

                // poll the check result until it passes, fails or times out
                while (pollCount < maxPollCount) {
                    val result = runCatching {
                        repository.queryRiskResult(jobId = jobId).invoke()
                    }.onFailure { Logger2.e(it) }.getOrNull()
                    // A true result means the check finished. Only the first item decides pass or
                    // fail.
                    if (result?.result == true) {
                        if (result.items?.firstOrNull()?.checkPass() == true) {
                            // Setting the count to the maximum also keeps the loop from running
                            // again, alongside the break.
                            pollCount = maxPollCount
                            withContext(Dispatchers.Main) {
                                postCheckResult(Resource.Success(imageUrl))
                            }
                            break
                        } else {
                            pollCount = maxPollCount
                            withContext(Dispatchers.Main) {
                                // Uses the first hit as the message, or the generic failure string
                                // when there are no items or hits.
                                val errorMsg = result.items?.firstOrNull()?.hits?.firstOrNull()
                                    ?: context.getString(R.string.ai_bot_check_failed)
                                postCheckResult(Resource.Error(400, errorMsg))
                            }
                            break
                        }
                    } else {
                        // The check is not finished yet or the query failed, so wait a second and
                        // count the attempt. On the 180th attempt, after about three minutes of
                        // waiting, a single timeout error is posted and the loop ends.
                        delay(pollIntervalMillis)
                        pollCount++
                        if (pollCount == maxPollCount) {
                            withContext(Dispatchers.Main) {
                                postCheckResult(
                                    Resource.Error(
                                        400,
                                        context.getString(
                                            R.string.ai_bot_check_timeout
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

            } ?: run {
            withContext(Dispatchers.Main) {
                postCheckResult(Resource.Error(400, context.getString(R.string.ai_bot_job_id_missing)))
            }
        }
        }

    }

    private val _triggerEvent = MutableLiveData<Boolean?>(null)
    val triggerEvent: LiveData<Boolean?> = _triggerEvent
    /**
     * setValue delivers true and then null at once to active observers, so each event is seen
     * once. An observer that becomes active later only receives null. Must be called on the main
     * thread.
     */
    fun fireTrigger() {
        _triggerEvent.value = true
        _triggerEvent.value = null
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
    }

    /**
     * apply changes the existing style objects in place, marking only those whose id matches.
     * Assigning the list again notifies observers.
     */
    fun selectStyle(style: AIBotStyle) {
        _selectedStyle.value = style
        val list = _styleList.value?.map {
            it.apply {
                this.isSelect = this.id == style.id
            }
        } ?: emptyList()
        _styleList.value = list
    }

    /**
     * Uses setValue, so callers on IO switch to Dispatchers.Main first.
     */
    private fun postCheckResult(result: Resource<String>) {
        _checkResult.value = result
        // Errors leave the previously published image URL untouched.
        if (ResourceUtils.isSuccess(result)) {
            _imageUrl.value = ResourceUtils.getData(result)
        }
    }

    /**
     * A null path does nothing. An empty path or a missing file posts an upload failure. Only the
     * first emission of the upload is used, and a failed result or an empty URL also posts an
     * upload failure.
     */
    fun uploadImage(path: String?, context: Context) = viewModelScope.launch(Dispatchers.IO) {
        path?.let {
            val f = File(it)
            if (it.isEmpty() || f.exists().not()) {
                withContext(Dispatchers.Main) {
                    postCheckResult(Resource.Error(400, context.getString(R.string.ai_bot_upload_failed)))
                }
            } else {
                uploader.uploadSingle("ai-bot-ugc-image", f).first()
                    .takeIf { result -> ResourceUtils.isSuccess(result) }
                    ?.let { result -> ResourceUtils.getData(result)?.url }
                    ?.takeIf { url -> url.isNotEmpty() }
                    ?.also { url ->
                        withContext(Dispatchers.Main) {
                            // Cancels any earlier check so only the newest image can post results.
                            // This runs on the main thread, so checkJob is always replaced from a
                            // single thread.
                            checkJob?.cancel()
                            checkJob = checkImage(url, context)
                        }
                    } ?: run {
                    withContext(Dispatchers.Main) {
                        postCheckResult(Resource.Error(400, context.getString(R.string.ai_bot_upload_failed)))
                    }
                }
            }
        }
    }

    /**
     * Writes checkResult directly instead of calling postCheckResult, so the empty success value
     * does not overwrite the image URL set just before it.
     */
    fun resetState(imageUrl: String) {
        _imageUrl.value = imageUrl
        _prompt.value = ""
        _checkResult.value = Resource.Success("")
    }

    fun setPrompt(text: String) {
        _prompt.value = text
    }

    companion object

}
