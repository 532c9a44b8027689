/*
 * Runs a chat screen with an AI bot. The message list, follow data, theme colours and view status
 * live in AiBotConversationState, messages are stored through GparkApi, and answers stream in
 * through MetaApi. On creation it registers a stream callback and loads the bot's info.
 * checkDefaultMessage, which loads the history or the welcome messages, runs at the end of
 * generateThemeColor. Sending appends the question plus an empty placeholder (status -1);
 * handleResult replaces the placeholder with partial answers (status 1), and updateEndMessage
 * swaps in a final stored copy (status 0) when event type 1 arrives, matching by the message's
 * extra value.
 */
package com.talrotix.gpark.ui.aibot

import mgs.interactor.AccountStore
import aichat.MetaApi
import ai.stream.StreamCallback
import analytics.Analytics
import analytics.EventConstants
import android.content.ComponentCallbacks
import android.graphics.Bitmap
import android.graphics.Color
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.meta.ai.model.AiAssistResponse
import com.meta.ai.model.ApiResult
import com.talrotix.gpark.data.model.aibot.AiChatRequest
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.entity.AIMessageEntity
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.core.BaseViewModel
import app.di2.buildDefaultClient
import org.koin.android.ext.android.get
import app.model.text.LoadEnd
import app.api.GparkApi
import res.R
import timber.log.Timber
import app.util2.GsonUtil
import app.util2.PaletteUtil
import app.util2.ResourceStrings

/**
 * Takes the API, the account store and the starting state; the companion factory supplies the
 * first two from Koin.
 */
class AiBotConversationViewModel(
    private val chatRepository: GparkApi,
    private val userSession: AccountStore,
    initialState: AiBotConversationState
) : BaseViewModel<AiBotConversationState>(initialState) {


    /**
     * initAiChat runs first, so the stream callback is in place before any public method can send.
     * getBotInfo then fills botInfo, the follow data and greetingList.
     */
    init {
        initAiChat()
        getBotInfo()
    }


    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        // Pairs with MetaApi.configureHttpClient in initAiChat; clear is called once the view
        // model is cleared.
        MetaApi.clear()
    }

    /**
     * Chooses the first content for each value the flow emits. A null conversation for this user
     * and target adds the three welcome messages; otherwise loadHistory(true) fetches page 0.
     */
    private fun checkDefaultMessage(): Job = viewModelScope.launch {
        chatRepository.getConversation(
            userSession.getUserId(),
            oldState.args.targetId
        ).collect { conversation ->
            if (conversation == null) {
                addWelcomeMessages()
            } else {
                loadHistory(true)
            }
        }
    }


    /**
     * Each emission of the permission flow shows and stores messages as the whole list. The report
     * with the bot id goes out only after that flow completes.
     */
    fun cleanAllMessage(messages: List<AIMessageEntity>) =
        viewModelScope.launch {
            chatRepository.checkEditorPermission(
                oldState.args.targetId,
                userSession.getUserId()
            ).collect {
                setMessages(ArrayList(messages))
                setState {
                    copy(list = messages)
                }
            }
            val arg = mapOf(
                "bot_id" to oldState.args.targetId
            )
            chatRepository.submitReport(arg).collect { }
        }

    /**
     * Reads the state once, and the success reducers compute followCount from that snapshot: a
     * count of 10 becomes 9 on unfollow or 11 on follow. A failed request leaves the state
     * unchanged.
     */
    fun toggleFollow() = withState { state ->
        val params = mutableMapOf(
            "botid" to state.args.targetId,
            "source" to (state.args.source ?: "2"),
            "reqid" to state.args.reqid.toString()
        )
        if (state.isFollow) {
            params["type"] = "2"
            // number carries the count expected after the change; type is 2 for unfollow and 1 for
            // follow.
            params["number"] = (state.followCount - 1L).toString()
            chatRepository.followBot(state.args.targetId, false).execute {
                if (it is Success) copy(isFollow = false, followCount = state.followCount - 1L) else this
            }
        } else {
            params["type"] = "1"
            params["number"] = (state.followCount + 1L).toString()
            chatRepository.followBot(state.args.targetId, true).execute {
                if (it is Success) copy(isFollow = true, followCount = state.followCount + 1L) else this
            }
        }
        // The click is tracked as soon as the request starts, whatever its outcome.
        Analytics.track(EventConstants.AI_BOT_FOLLOW_CLICK, params)
    }


    /**
     * Samples colours from the top half of bitmap, stores them, then calls checkDefaultMessage, so
     * the messages load after both success and failure.
     */
    fun generateThemeColor(bitmap: Bitmap) =
        viewModelScope.launch {
            try {
                // Only the upper half of the image is sampled
                val output = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height / 2
                )
                // The three samplings share the black fallback and differ only in the extra range
                // arguments. The one without them becomes themeColor.
                val bgLuminance =
                    PaletteUtil.getCommonColorSampling(
                        output,
                        Color.BLACK
                    )
                val commonColorSampling =
                    PaletteUtil.getCommonColorSampling(output, Color.BLACK, 0.4f, 0.65f)
                val secondaryLuminance =
                    PaletteUtil.getCommonColorSampling(output, Color.BLACK, 0.1f, 0.9f)
                // Only the cropped copy is recycled here.
                output.recycle()
                setState {
                    copy(
                        aiColor = commonColorSampling,
                        themeColor = bgLuminance,
                        userColor = secondaryLuminance
                    )
                }
            } catch (e: Exception) {
                // Any failure, such as a bitmap of height 1 giving a zero-height crop, sets
                // themeColor and userColor to black and keeps the previous aiColor.
                setState {
                    copy(themeColor = Color.BLACK, userColor = Color.BLACK)
                }
            }
            checkDefaultMessage()
        }


    /**
     * Builds a message stamped with the current time, with null type or status falling back to 1
     * and 0. The fifth argument is 1 when targetId is the signed-in user, as for the question in
     * sendMessage, and 2 otherwise. localId goes in the slot after content.
     */
    fun createMessageEntity(
        targetId: String,
        userId: String,
        content: String,
        botInfo: BotInfo?,
        type: Int? = 1,
        status: Int? = 0,
        localId: String
    ): AIMessageEntity {
        val isSelf = targetId == userSession.getUserId()
        return AIMessageEntity(
            targetId,
            userId,
            System.currentTimeMillis(),
            type ?: 1,
            if (isSelf) {
                1
            } else {
                2
            },
            true,
            content,
            localId,
            botInfo,
            status ?: 0
        )
    }

    /**
     * loadMore == true loads the first page (page 0) and replaces the list. false fetches the page
     * after pagNum and puts it in front. Example: pagNum 2 with loadMore false requests page 3,
     * with 64 rows per page.
     */
    fun loadHistory(loadMore: Boolean) = withState { state ->
        if (!loadMore) {
            setState { copy(isLoadMoreEnd = false) }
        }
        val page = if (loadMore) 0 else state.pagNum + 1
        if (!loadMore) {
            // Once an earlier older page came back empty, this returns before any request and sets
            // both flags to true.
            val loadMoreState = state.loadMore()
            if (loadMoreState != null && loadMoreState.isEnd) {
                setState { copy(isLoadMoreEnd = true, isLoadMore = true) }
                return@withState
            }
        }
        chatRepository.getHistoryMessages(
            state.args.targetId,
            userSession.getUserId(),
            page,
            64
        ).execute { result ->
            if (result is Success) {
                val data = result()
                val messages = if (loadMore) {
                    // Rows are reversed before use. An empty first page falls back to
                    // greetingList, the greeting built in getBotInfo.
                    if (!data.isNullOrEmpty()) data.reversed() else state.greetingList
                } else {
                    // Older pages go in front of the messages already shown. An empty page leaves
                    // the list unchanged and marks the end through LoadEnd(true).
                    if (!data.isNullOrEmpty()) data.reversed() + state.list else state.list
                }
                // The first page never marks the end; an older page marks it only when it is
                // empty.
                val loadMoreState = if (loadMore) {
                    LoadEnd(false)
                } else {
                    LoadEnd(data.isNullOrEmpty())
                }
                // The list is built from the state read when the call began. pagNum always takes
                // the requested page, so loading the first page resets it to 0.
                copy(
                    pagNum = page,
                    list = messages,
                    refresh = result,
                    loadMore = Success(loadMoreState),
                    isLoadMoreEnd = !loadMore,
                    isLoadMore = !loadMore
                )
            } else {
                this
            }
        }
    }

    /**
     * The bot is fetched by args.id, while messages use args.targetId. A null botInfo gives an
     * empty greeting, isFollow false and followCount 0.
     */
    fun getBotInfo() = viewModelScope.launch {
        chatRepository.fetchBotInfo(oldState.args.id).collect { botInfo ->
            val greeting = botInfo?.greeting.orEmpty()
            val greetingMsg = createMessageEntity(
                oldState.args.targetId,
                userSession.getUserId(),
                greeting,
                botInfo,
                4,
                localId = generateId("system")
            )
            // greetingList is used by loadHistory when the first page is empty.
            setState {
                copy(
                    botInfo = botInfo,
                    isFollow = botInfo?.followBot ?: false,
                    followCount = botInfo?.followerCount ?: 0L,
                    greetingList = listOf(greetingMsg),
                    userName = userSession.userInfo.value?.nickname.orEmpty()
                )
            }
        }
    }

    /**
     * Yields the epoch millis followed by head, e.g. 1234system at time 1234. Calls with the same
     * head in the same millisecond give equal ids, which can happen with the three system messages
     * in addWelcomeMessages.
     */
    private fun generateId(head: String) = "${System.currentTimeMillis()}" + head


    /**
     * Builds question and answer pairs as request context and passes them to callback
     * synchronously. Walking back from the newest message, a received type-1 message is held as
     * the answer, and the next older sent type-1 message is paired with it. Received messages met
     * while an answer is held are skipped, as are sent ones when none is held. Example: [Q1, A1,
     * Q2, A2] gives [["", greeting], [Q2, A2], [Q1, A1]].
     */
    fun collectRecentHistory(callback: (List<List<String>>) -> Unit) {
        val histories = mutableListOf<List<String>>()

        // Only the most recent 64 messages are used as context
        var subList = oldState.list
        // With 100 messages the window is indices 36 to 99; with 64 or fewer, the whole list is
        // used.
        if (oldState.list.size - 64 >= 0) {
            subList = oldState.list.subList(
                oldState.list.size - 64,
                oldState.list.size
            )
        }

        var lastAnswer: String? = null
        for (messages in subList.size - 1 downTo 0) {
            val message = subList[messages]
            if (lastAnswer == null && !message.isSend() && message.messageType == 1) {
                lastAnswer = message.content
            } else if (lastAnswer != null && message.isSend() && message.messageType == 1) {
                histories.add(listOf(message.content, lastAnswer))
                lastAnswer = null
            }
        }
        val prologue = oldState.botInfo?.greeting.orEmpty()
        // The greeting pair, with an empty question, is always first, even when botInfo is null
        // and the greeting is empty.
        histories.add(0, listOf("", prologue))
        //头部添加开场白
        callback.invoke(histories)
    }

    /**
     * Each callback only logs and then launches on Dispatchers.Main in viewModelScope, so
     * handleResult and updateEndMessage run there.
     */
    private fun initAiChat() {
        val apiCallback = (object : StreamCallback {
            override fun onMessage(result: ApiResult<AiAssistResponse>, messageId: String) {
                val output = result.data?.output
                Timber.d("handleResult %s", output)
                viewModelScope.launch(Dispatchers.Main) {
                    handleResult(result, messageId)
                }
            }

            override fun onEvent(eventType: Int, message: String, messageId: String) {
                Timber.d("updateEndMessage %s", eventType)
                viewModelScope.launch(Dispatchers.Main) {
                    // Stream events pass isFollow false. They can finish a status-1 answer but
                    // never drop an unanswered placeholder.
                    updateEndMessage(eventType, message, false, messageId)
                }
            }
        })

        MetaApi.configureHttpClient(buildDefaultClient().newBuilder(), apiCallback)
    }

    /**
     * Ignores null or unsuccessful results and an empty list. Each chunk builds a fresh status-1
     * answer with extra set to messageId, and its output replaces the content rather than being
     * appended to it.
     */
    private fun handleResult(result: ApiResult<AiAssistResponse>?, messageId: String) = withState {
        if (result != null && result.isSuccessful()) {
            val data = result.data
            val answers = arrayListOf(
                createMessageEntity(
                    oldState.args.targetId,
                    userSession.getUserId(),
                    data?.output ?: "",
                    oldState.botInfo,
                    1,
                    1,
                    messageId
                )
            )
            val messages = oldState.list
            val lastEntity = messages.lastOrNull() ?: return@withState
            if (messages.isNotEmpty() && !lastEntity.isSend() && !oldState.refreshAnswer) {
                // Updates only when the last message is the placeholder (-1) or an answer in
                // progress (1) for the same messageId. Chunks for any other id are dropped.
                if ((lastEntity.status == 1 || lastEntity.status == -1) && lastEntity.extra.equals(messageId)) {
                    setState {
                        copy(
                            list = messages.subList(0, messages.size - 1) + answers,
                            sessionId = data?.sessionId ?: "",
                            requestId = data?.requestId ?: "",
                            isLoadMore = false
                        )
                    }
                }
            } else {
                // Reached when the last message was sent by the user or a refresh is pending. The
                // answer is appended and refreshAnswer is cleared, so later chunks take the
                // replace branch above.
                setState {
                    copy(
                        list = messages + answers,
                        sessionId = data?.sessionId ?: "",
                        requestId = data?.requestId ?: "",
                        isLoadMore = false,
                        refreshAnswer = false
                    )
                }
            }
        }
    }

    /**
     * Regenerates the last answer. The flag makes the first new chunk append instead of replace.
     * The old last message is deleted from storage, and also from the list when it is a received
     * one. lastAsk is then sent again with follow true and the old message's extra as request id.
     */
    fun refreshAnswer() = withState { state ->
        setState { copy(refreshAnswer = true) }
        collectRecentHistory { histories ->
            val lastEntity = state.list.lastOrNull()
            // The delete runs as an async call whose reducer leaves the state unchanged.
            suspend {
                lastEntity?.let { chatRepository.deleteMessage(it.messageId) }
            }.execute { this }
            if (lastEntity != null && !lastEntity.isSend()) {
                setState {
                    copy(list = state.list.subList(0, state.list.size - 1))
                }
            }
            // histories were built before the old answer was removed from the list.
            sendRemoteMessage(state.lastAsk, true, histories, lastEntity?.extra ?: "")
        }
    }

    /**
     * Creates the question and an empty status -1 placeholder for its answer.
     */
    fun sendMessage(message: String) {
        val messages = arrayListOf(
            //发送
            createMessageEntity(
                userSession.getUserId(),
                oldState.args.targetId,
                message,
                oldState.botInfo,
                1,
                localId = generateId("send")
            ),
            //接收
            createMessageEntity(
                oldState.args.targetId,
                userSession.getUserId(),
                "",
                oldState.botInfo,
                1,
                -1,
                generateId("Receive")
            )
        )
        // History is collected before the new pair is appended, so neither the question nor the
        // placeholder is in histories. Both are then shown and stored, and the placeholder's extra
        // goes out as the request id.
        collectRecentHistory {
            appendMessages(messages)
            setMessages(messages)
            val extra = messages[1].extra
            sendRemoteMessage(message, false, it, extra ?: "")
        }
    }


    /**
     * Adds a type 3 welcome text, a type 2 description and a type 4 greeting in that order, shown
     * and stored together. A null botInfo gives an empty description and greeting.
     */
    private fun addWelcomeMessages() {
        //顶部标志 类型message_system
        val systemMsg = createMessageEntity(
            oldState.args.targetId,
            userSession.getUserId(),
            ResourceStrings.getStringRes(R.string.welcome),
            oldState.botInfo,
            3,
            localId = generateId("system")
        )

        val description = oldState.botInfo?.description.orEmpty()
        val descMsg = createMessageEntity(
            oldState.args.targetId,
            userSession.getUserId(),
            description,
            oldState.botInfo,
            2,
            localId = generateId("system")
        )

        val prologue = oldState.botInfo?.greeting.orEmpty()
        val prologueMsg = createMessageEntity(
            oldState.args.targetId,
            userSession.getUserId(),
            prologue,
            oldState.botInfo,
            4,
            localId = generateId("system")
        )
        val welcomeMessages = arrayListOf(systemMsg, descMsg, prologueMsg)
        appendMessages(welcomeMessages)
        setMessages(welcomeMessages)
    }


    /**
     * Callers pass the message text as botId. When building or sending the request throws before
     * any answer came, the empty placeholder is dropped and viewStatus goes back to 0, as a stop
     * does.
     */
    private fun sendRemoteMessage(
        botId: String,
        follow: Boolean,
        histories: List<List<String>>,
        requestId: String
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Each refresh (follow == true) increments rebuild. A new message resets it to 0.
            val rebuild = if (follow) oldState.rebuild + 1 else 0
            setState {
                // viewStatus 2 is set before the request is sent. updateEndMessage sets it back to
                // 0.
                copy(
                    viewStatus = 2,
                    rebuild = rebuild,
                    lastAsk = botId,
                    lastFlag = requestId
                )
            }
            try {
                val user = userSession.userInfo.value
                // The request carries the sessionId and requestId from the latest handled answer,
                // not the requestId parameter, which goes only to MetaApi.sendChat. The prologue
                // field comes from botInfo.prologue, not from greeting.
                val request = AiChatRequest(
                    user?.nickname.orEmpty(),
                    botId,
                    rebuild,
                    histories,
                    oldState.args.targetId,
                    oldState.sessionId,
                    oldState.requestId,
                    oldState.botInfo?.name.orEmpty(),
                    oldState.botInfo?.prologue.orEmpty()
                )
                val json = GsonUtil.toJsonSafe(request)
                Timber.d("sendRemoteMessage %s", json)
                MetaApi.sendChat(
                    oldState.url,
                    json,
                    userSession.getUserId(),
                    requestId
                )
            } catch (e: Exception) {
                withState { if (it.list.lastOrNull()?.status == -1) updateEndMessage(1, null, true, requestId) }
            }
        }

    /**
     * Stops the current answer with isFollow true. An unanswered placeholder is removed; a
     * status-1 answer for lastFlag is finalized and stored, keeping its partial text. The MetaApi
     * request is then cancelled.
     */
    fun resetConversation() = withState { state ->
        updateEndMessage(1, null, true, state.lastFlag)
        MetaApi.cancel()
    }

    /**
     * The two calls run in sequence: the message save finishes before the settings update with the
     * bot id starts.
     */
    fun updateAiBotConversation() = viewModelScope.launch {
        chatRepository.saveAiMessage(
            oldState.args.targetId,
            userSession.getUserId(),
            null,
            null
        ).collect()
        chatRepository.updateUserSettings(
            mapOf("botId" to oldState.args.targetId)
        ).collect()
    }

    /**
     * Only type 1 changes anything, and both of its branches need a received last message and a
     * non-empty lastAsk.
     */
    private fun updateEndMessage(
        type: Int,
        message: String?,
        isFollow: Boolean,
        messageId: String
    ) =
        withState { state ->
            if (type == 1) {
                val lastEntity = state.list.lastOrNull() ?: return@withState
                // Finishes a streamed answer. The status-1 last message with a matching extra is
                // rebuilt as status 0 with the same content and id, then tracked and stored, and
                // it is swapped in once the insert succeeds.
                if (!lastEntity.isSend() && lastEntity.status == 1 && state.lastAsk.isNotEmpty()
                    && lastEntity.extra.equals(messageId)
                ) {
                    Timber.d("updateEndMessage——end")
                    setState { copy(viewStatus = 0) }
                    val args = state.args
                    val endMessage = createMessageEntity(
                        args.targetId,
                        userSession.getUserId(),
                        lastEntity.content,
                        state.botInfo,
                        1,
                        0,
                        messageId
                    )
                    // source goes through toString, so a null source is sent as the text null,
                    // where toggleFollow would send 2.
                    Analytics.send(
                        EventConstants.AI_BOT_MESSAGE_RECEIVED,
                        "botid" to args.targetId,
                        "type" to "2",
                        "message" to lastEntity.content,
                        "source" to args.source.toString(),
                        "reqid" to args.reqid.toString()
                    )
                    val endMessages = arrayListOf(endMessage)
                    // A list of one message or none is replaced by the insert result. Otherwise
                    // only the last message is replaced by it. Both cases use the list read when
                    // updateEndMessage started.
                    if (state.list.size <= 1) {
                        chatRepository.insertMessages(endMessages).execute { result ->
                            if (result is Success) {
                                copy(
                                    list = result(),
                                    viewStatus = 0,
                                    isLoadMore = false,
                                    refreshAnswer = false
                                )
                            } else {
                                this
                            }
                        }
                    } else {
                        chatRepository.insertMessages(endMessages).execute { result ->
                            if (result is Success) {
                                copy(
                                    list = state.list.subList(0, state.list.size - 1) + result(),
                                    viewStatus = 0,
                                    isLoadMore = false,
                                    refreshAnswer = false
                                )
                            } else {
                                this
                            }
                        }
                    }
                } else if (!lastEntity.isSend() && lastEntity.status == -1 && state.lastAsk.isNotEmpty() && isFollow) {
                    // The placeholder is dropped only when isFollow is true, as in
                    // resetConversation and after a failed send.
                    setState {
                        copy(
                            list = state.list.subList(0, state.list.size - 1),
                            viewStatus = 0,
                            isLoadMore = false,
                            refreshAnswer = false
                        )
                    }
                }
            }
        }


    /**
     * Stores messages without changing the state, then runs updateAiBotConversation after every
     * store.
     */
    private fun setMessages(messages: ArrayList<AIMessageEntity>) = withState {
        chatRepository.insertMessages(messages).execute { this }
        updateAiBotConversation()
    }

    /** 0 empty input, 1 text to send, 2 an answer is being received. */
    fun updateViewStatus(status: Int) = setState { copy(viewStatus = status) }

    /**
     * Writes the same field as updateViewStatus.
     */
    fun setChatType(type: Int) = setState {
        copy(viewStatus = type)
    }


    /**
     * Appends after oldState.list, keeping the order of messages.
     */
    fun appendMessages(messages: ArrayList<AIMessageEntity>) = setState {
        copy(list = oldState.list + messages)
    }


    /**
     * Koin supplies GparkApi and AccountStore; the state is the one MvRx passes to create.
     */
    companion object : KoinViewModelFactory<AiBotConversationViewModel, AiBotConversationState>() {
        override fun create(
            app: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AiBotConversationState
        ): AiBotConversationViewModel {
            return AiBotConversationViewModel(
                app.get<GparkApi>(),
                app.get<AccountStore>(),
                state,
            )
        }
    }


}
