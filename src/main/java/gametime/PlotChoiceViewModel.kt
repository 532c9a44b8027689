/*
 * Serves an image-choosing flow for a host game. It keeps a merged list of the signed-in user's
 * own entry followed by friends, hands that list to a picker, launches the chooser screen, and
 * sends the chooser's outcome back through the bridge message protocol. onCreate starts the
 * live-data observers, each resume rebuilds the helpers for a new activity, and the bus
 * subscription opens when the chooser starts and closes after the first result is relayed.
 */
package gametime

import android.app.Activity
import android.app.Application
import android.content.Context
import api.ApiResponse
import app.cache.local.AppDataStore
import app.env.AppEnv
import app.navigation.PlotImageNavigator
import app.plot.PlotImagePicker
import app.plot.PlotItem
import app.plot.PlotRecordLoadingView
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.AndroidCommonResult
import com.meta.biz.ugc.model.GameCommonFeature
import com.talrotix.gpark.data.model.event.PlotChooseImageEvent
import com.talrotix.gpark.data.model.plot.PlotChoiceFriendItem
import elvotec.CpEventBus
import mgs.interactor.AccountStore
import mgs.interactor.FeedListener
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlotChoiceViewModel : LifecycleCallbacks(), KoinComponent {

    private val userRepo: AccountStore by inject()
    private val friendRepo: FeedListener by inject()
    private val pluginRepo: AppDataStore by inject()

    /**
     * Both lateinit helpers are set only on resume, so requestItems, reportSelection and
     * loadPickedImages throw UninitializedPropertyAccessException if called before any activity
     * has resumed.
     */
    private lateinit var friendSource: PlotRecordLoadingView
    private lateinit var imagePicker: PlotImagePicker

    /**
     * Null while paused; startPlotActivity uses this to choose between launching the chooser and
     * replying with an error.
     */
    private var activity: Activity? = null

    /**
     * Compared by identity, so resuming the same activity instance keeps the existing helpers.
     */
    private var helperActivity: Activity? = null

    /**
     * Merged list read by the picker; every rebuild and read takes its lock, while the two source
     * lists are changed without it.
     */
    private val photoEntityList = mutableListOf<PlotItem>()
    private val selfInfoEntityList = mutableListOf<PlotItem>()
    private val friendInfoList = mutableListOf<PlotItem>()

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        this.activity = activity

        // Both helpers are rebuilt whenever a different activity resumes, so they always use the
        // current activity.
        if (!::imagePicker.isInitialized || helperActivity !== activity) {
            imagePicker = PlotImagePicker(activity)
        }

        if (!::friendSource.isInitialized || helperActivity !== activity) {
            friendSource = PlotRecordLoadingView(activity)
        }
        helperActivity = activity

    }

    override fun onActivityPaused(activity: Activity) {
        this.activity = null
        super.onActivityPaused(activity)
    }

    override fun onCreate(application: Application) {
        super.onCreate(application)

        observeData(application)
    }


    @Subscribe
    fun onPlotProtocolEvent(event: PlotChooseImageEvent) {
        // only handled in the mw channel
        if (ApiResponse.instance.getCurrent() != AppEnv.mw) return
        val url = event.url
        // A null or blank url sends data as null; for example an empty url gives null rather than
        // a map holding an empty string.
        val dataMap = if (url.isNullOrBlank()) {
            null
        } else hashMapOf("url" to event.url)
        MessageSender.instance.buildMessage(
            BridgeActionProtocols.instance.mwProtocol,
            event.messageId,
            AndroidCommonResult(
                featureName = "choose_image",
                gameId = event.gameId,
                resBody = hashMapOf(
                    "code" to event.code,
                    "data" to dataMap,
                    "errMsg" to event.message
                )
            ).getDataMapPackedResult()
        )

        // Registration is opened in startPlotActivity, so one chooser launch relays at most one
        // result.
        CpEventBus.instance.unregister(this)
    }


    fun observeData(appContext: Context?) {
        userRepo.userInfoLiveData().observeForever { userInfo ->
            selfInfoEntityList.clear()
            // A null user leaves the own list empty, which also keeps every friend out of the
            // merged list.
            userInfo?.run {
                // The own entry is built with -1 and a true flag, friends with -1 and false; null
                // text fields become empty strings.
                selfInfoEntityList.add(
                    PlotChoiceFriendItem(
                        -1,
                        portrait ?: "",
                        nickname ?: "",
                        uuid ?: "",
                        true
                    )
                )
            }
            synchronized(photoEntityList) {
                photoEntityList.run {
                    clear()
                    if (selfInfoEntityList.isNotEmpty()) {
                        addAll(selfInfoEntityList)
                        if (friendInfoList.isNotEmpty()) {
                            addAll(friendInfoList)
                        }
                    }
                }
            }
        }
        friendInfoList.clear()
        friendRepo.friendListLiveData().observeForever { friendList ->
            friendInfoList.clear()
            val friendItems = friendList.map {
                PlotChoiceFriendItem(-1, it.avatar ?: "", it.name ?: "", it.uuid, false)
            }
            if (friendItems.isNotEmpty()) {
                friendInfoList.addAll(friendItems)
            }

            synchronized(photoEntityList) {
                photoEntityList.run {
                    clear()
                    if (selfInfoEntityList.isNotEmpty()) {
                        addAll(selfInfoEntityList)
                        if (friendInfoList.isNotEmpty()) {
                            addAll(friendInfoList)
                        }
                    }
                }
            }
        }
        // Builds the merged list once from whatever the observers have already delivered.
        updatePhotoEntityList()
    }

    // Rebuilds the combined list: own entry first, friends only if the own entry exists
    fun updatePhotoEntityList() {
        synchronized(photoEntityList) {
            photoEntityList.run {
                clear()
                if (selfInfoEntityList.isNotEmpty()) {
                    addAll(selfInfoEntityList)
                    if (friendInfoList.isNotEmpty()) {
                        addAll(friendInfoList)
                    }
                }
            }
        }
    }

    /**
     * The merged list is handed to the picker while its lock is held, so no observer rebuild runs
     * during fetch.
     */
    fun requestItems(itemType: Int, callback: (List<Pair<String, Int>>) -> Unit) {
        synchronized(photoEntityList) {
            imagePicker.apply {
                setCallback { callback(it) }
                fetch(itemType, photoEntityList)
            }
        }
    }


    fun getFriendRepository(): FeedListener = friendRepo


    fun startPlotActivity(
        acceptImageNum: Int,
        chooseNum: Int,
        headMakerBack: Boolean,
        requestCode: Int,
        gameFeature: GameCommonFeature
    ) {

        // The bus is subscribed before launching so the chooser's result event reaches
        // onPlotProtocolEvent.
        activity?.apply {
            CpEventBus.instance.register(this@PlotChoiceViewModel)
            PlotImageNavigator.startPlotImageChooser(
                this,
                acceptImageNum,
                chooseNum
                , headMakerBack, requestCode, gameFeature.gameId
            )
        } ?: let {

            // Without a resumed activity the game gets an immediate failure with message id 0,
            // code 2002 and the feature name it asked for.
            MessageSender.instance.buildMessage(
                BridgeActionProtocols.instance.mwProtocol,
                0,
                AndroidCommonResult(
                    featureName = gameFeature.feature,
                    gameId = gameFeature.gameId,
                    resBody = hashMapOf(
                        "code" to 2002,
                        "data" to null,
                        "errMsg" to "application is null"
                    )
                ).getDataMapPackedResult()
            )

        }

    }


    suspend fun reportSelection(chooseNum: Long, result: String) {
        // Passes the selection count and result to the loading helper built for the current
        // activity.
        friendSource.showLoading(chooseNum, result)
    }

    suspend fun loadPickedImages() {
        friendSource.close()
    }

}
