/*
 * Turns a JSON creation request into generated images. It parses the request, submits it, and then
 * polls the returned request id every two seconds. Polling stops when images arrive, when the
 * server returns an error, or when the retry budget runs out. Results reach the UI through
 * applyResult on the main thread, which fills the result, selected-image, image-list and
 * background LiveData, while progress is posted during polling. retryCount is shared state:
 * startGenerate resets it before polling, and every terminal path sets it to MAX_RETRY so that
 * later rounds stop.
 */
package aibot.ugc.createresult

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.logging.Logger2
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.resources.ResourceIds
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageInfo
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageResult
import com.talrotix.gpark.data.model.aibot.AIBotCreateRequest
import com.talrotix.gpark.data.model.aibot.AIBotCreateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mgs.interactor.UploadFileInteractor

class CreateResultViewModel constructor(
    val repository: GparkApi,
    private val imageService: UploadFileInteractor,
    private val config: AppDataStore,
) : ViewModel() {
    private val _resultLiveData = MutableLiveData<Resource<List<AIBotCreateImageInfo>>?>(null)
    val resultLiveData = _resultLiveData

    private val _progressLiveData = MutableLiveData(0)
    val progressLiveData = _progressLiveData

    private val _backgroundImages = MutableLiveData<List<String?>>()
    val backgroundImages = _backgroundImages

    private val _imageList = MutableLiveData<List<AIBotCreateImageInfo>>()
    val imageList = _imageList

    private val _selectedImage = MutableLiveData<AIBotCreateImageInfo>()
    val selectedImage = _selectedImage

    private val _request = MutableLiveData<AIBotCreateRequest>()
    val request = _request


    /**
     * Two minutes in milliseconds, which is 120,000.
     */
    private val TIMEOUT_MS = 2 * 60 * 1000L

    private val POLL_INTERVAL_MS = 2000L

    /**
     * 120,000 / 2,000 gives 60 polling rounds before the timeout.
     */
    private val MAX_RETRY = (TIMEOUT_MS / POLL_INTERVAL_MS).toInt()

    /**
     * Counts polling rounds for the current request id and is written from the IO coroutine.
     */
    private var retryCount = 0


    /**
     * 解析请求并开始生成
     */
    fun generate(data: String?, context: Context) = viewModelScope.launch {
        // A blank or unparsable payload yields null, and the elvis return then ends the coroutine,
        // so nothing is posted or submitted.
        val request = try {
            if (data.isNullOrBlank()) {
                null
            } else {
                GsonUtil.gson.fromJson(data, AIBotCreateRequest::class.java)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        } ?: return@launch
        // The request is kept so that applyResult and selectImage can copy its type onto images.
        this@CreateResultViewModel.request.postValue(request)
        startGenerate(request, context)
    }

    /**
     * 开始检查状态 每两秒轮询 直到结果找到返回或者超时120秒之后返回
     */
    private fun startCheckResult(requestId: String, context: Context) =
        viewModelScope.launch(Dispatchers.IO) {
            // This guard makes a poll started after a terminal result do nothing.
            if (retryCount >= MAX_RETRY) return@launch
            var resource: Resource<AIBotCreateImageResult> = repository.generateAiBotImage(requestId)
            while (true) {
                val code: Int? = ResourceUtils.getCode(resource)
                // Any code other than 200, including a missing one, ends polling. The failure uses
                // 400 when no code is present and the localized fallback when no message is
                // present.
                if (code == null || code != 200) {
                    // Setting retryCount to MAX_RETRY ends this loop, and makes any later call to
                    // startCheckResult return at once until a new submission resets it.
                    retryCount = MAX_RETRY
                    withContext(Dispatchers.Main) {
                        applyResult(
                            Resource.Failure(
                                code ?: 400,
                                ResourceUtils.getMessage(resource)
                                    ?: context.getString(ResourceIds.requestFailed)
                            )
                        )
                    }
                    return@launch
                } else {
                    val data: AIBotCreateImageResult? = ResourceUtils.getData(resource)
                    val hasGenerateResult = data?.generateStatus == true
                    // Both conditions must hold, so a true generateStatus with an empty image list
                    // keeps polling.
                    if (hasGenerateResult && !data?.imageList.isNullOrEmpty()) {
                        retryCount = MAX_RETRY
                        withContext(Dispatchers.Main) {
                            applyResult(
                                Resource.Success(data?.imageList.orEmpty())
                            )
                        }
                        return@launch

                    } else {
                        // postValue is used because this runs on the IO dispatcher, and a missing
                        // buildProgress shows as 0.
                        _progressLiveData.postValue(data?.buildProgress ?: 0)
                        delay(POLL_INTERVAL_MS)
                        if (++retryCount == MAX_RETRY) {
                            withContext(Dispatchers.Main) {
                                applyResult(
                                    Resource.Failure(
                                        400,
                                        context.getString(ResourceIds.generateTimeout)
                                    )
                                )
                            }
                        }
                    }
                    if (retryCount >= MAX_RETRY) return@launch
                    resource = repository.generateAiBotImage(requestId)
                }
            }
        }

    /**
     * 提交生成任务
     */
    private suspend fun startGenerate(request: AIBotCreateRequest, context: Context) {
        // Every successful emission that carries a requestId resets the counter and launches its
        // own polling coroutine.
        repository.submitAiBotCreate(request).collect { resource: Resource<AIBotCreateResult> ->
            val isSuccess = ResourceUtils.isSuccess(resource)
            if (isSuccess) {
                val requestId = ResourceUtils.getData(resource)?.requestId
                if (requestId != null) {
                    retryCount = 0
                    startCheckResult(requestId, context)
                }
                // The stats are reported for every successful submission, even when no requestId
                // came back.
                requestCountStatsReport()
            } else {
                // 提交失败
                _resultLiveData.value = Resource.Failure(
                    ResourceUtils.getCode(resource) ?: 400,
                    ResourceUtils.getMessage(resource)
                        ?: context.getString(ResourceIds.requestFailed)
                )
            }
        }
    }

    private fun requestCountStatsReport() {
        // Today's count is read, reset to 0, and stored as count + 1, so the net effect is an
        // increment by one.
        val count = config.getIdStoreGroup().getAiCreateTodayCount()
        config.getIdStoreGroup().setAiCreateTodayCount(0)
        config.getIdStoreGroup().setAiCreateTodayCount(count + 1)
    }

    /**
     * Items are mutated in place, and only the one at position keeps isSelect true. If no list has
     * been loaded, only the selected image changes.
     */
    fun selectImage(image: AIBotCreateImageInfo, position: Int) {
        image.selectType = request.value?.type
        _selectedImage.value = image
        _imageList.value = _imageList.value?.mapIndexed { index, item ->
            item.apply {
                isSelect = position == index
            }
        }
    }

    /**
     * Runs on the main thread, which is why the LiveData are set through value.
     */
    private fun applyResult(resource: Resource<List<AIBotCreateImageInfo>>) {
        val images: List<AIBotCreateImageInfo>? = ResourceUtils.getData(resource)
        if (!images.isNullOrEmpty()) {
            // The first image becomes the default selection and receives the request's type.
            val first = images.firstOrNull()?.apply {
                isSelect = true
            }
            if (first != null) {
                first.selectType = request.value?.type
            }
            _selectedImage.value = first
            val updatedImages = ResourceUtils.getData(resource)?.map { item ->
                item.apply {
                    // Comparison uses equals, so any item equal to the first one is also marked
                    // selected.
                    isSelect = item == first
                }
            }
            // Keeps the same order as the image list, and entries may be null.
            _backgroundImages.value = ResourceUtils.getData(resource)?.map {
                it.backgroundImage
            }
            _imageList.value = updatedImages
        }
        // Set even for failures or empty lists. In those cases the image LiveData keep their
        // previous values.
        _resultLiveData.value = resource
    }
}
