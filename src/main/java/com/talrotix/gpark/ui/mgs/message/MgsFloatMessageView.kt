/*
 * A floating chat panel that lists messages in a RecyclerView and switches between display mode
 * and input mode. Messages come from the MessageHistory listener at construction, or through
 * setMessages and addMessage. The computed popup y position is passed back through
 * listener.loadPage. Tapping the divider enters input mode and starts a short countdown. When the
 * countdown ends and the input isn't showing, the panel returns to display mode.
 */
package com.talrotix.gpark.ui.mgs.message

import adapter.MgsMessageRvAdapter
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import mgs.callback.MemberPanelView
import mgs.callback.MessageHistory
import com.meta.biz.mgs.data.model.MGSMessage
import com.talrotix.gpark.databinding.MetaMgsViewMessageAftertenBinding
import app.lifecycle2.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import res.R

class MgsFloatMessageView(
    val app: Application,
    context: Context,
    val listener: MessageHistory,
    val inputListener: MemberPanelView
) : RelativeLayout(context) {

    lateinit var binding: MetaMgsViewMessageAftertenBinding
    private lateinit var adapter: MgsMessageRvAdapter
    val metaApp: Context = context
    /**
     * Holds the one running countdown; restartCountDown and its finish callback replace or clear
     * it.
     */
    private var countDownJob: Job? = null

    /**
     * initViews must run first because loadMessages uses the lateinit adapter that it creates.
     */
    init {
        initViews()
        loadMessages()
    }

    fun initViews() {
        binding = MetaMgsViewMessageAftertenBinding.inflate(LayoutInflater.from(metaApp), this, true)
        adapter = MgsMessageRvAdapter()
        binding.messageList.adapter = adapter
        binding.messageInput.setInputListener(inputListener)
        binding.messageInput.setPlaceholder(
            metaApp.getString(R.string.meta_text_013),
            metaApp.getColor(R.color.mgs_message_hint)
        )
        binding.divider.setOnClickListener {
            switchInputMode(true)
        }
    }

    // 设置输入框显示隐藏
    fun setInputViewVisible(visible: Boolean) {
        binding.messageInput.setInputViewVisible(visible)
    }

    // 加载历史消息
    fun loadMessages() {
        adapter.clearData()
        // A null history counts as an empty list, so the adapter is left empty.
        val messages = listener.getMessages() ?: emptyList<MGSMessage>()
        adapter.addData(messages)
    }

    // 倒计时：每秒回调一次剩余秒数，结束后回调 onFinish
    fun countDownCoroutines(
        durationInSeconds: Int,
        onTick: ((Int) -> Unit)? = null,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        // Emits durationInSeconds down to 0 with a one-second delay after each value, so 3 gives
        // ticks 3, 2, 1, 0 and finishes after about four seconds. onFinish runs only on normal
        // completion, not on cancellation. onEach and onCompletion run on Main because of the
        // later flowOn, and launchIn starts collecting in scope at once.
        return flow {
            for (i in durationInSeconds downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion { cause -> if (cause == null) onFinish.invoke() }
            .onEach { onTick?.invoke(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    fun switchInputMode(visible: Boolean) {
        applyInputMode(visible)
        restartCountDown(visible)
    }

    fun restartCountDown(isActive: Boolean) {
        // Cancelling first keeps at most one timer alive, so each tap restarts the wait.
        countDownJob?.cancel()
        countDownJob = null
        if (!isActive) return
        countDownCoroutines(
            durationInSeconds = 3,
            onFinish = {
                if (!binding.messageInput.isInputVisible()) {
                    switchInputMode(false)
                }
                countDownJob?.cancel()
                countDownJob = null
            }
        ).also { countDownJob = it }.start()
    }

    fun applyInputMode(visible: Boolean) {
        setInputViewVisible(visible)
        // Input mode uses the input drawable and hides the divider; display mode uses the plain
        // background colour and shows the divider again.
        binding.containerLayout.setBackgroundResource(
            if (visible) R.drawable.bg_mgs_message_input else R.color.mgs_message_background
        )
        binding.divider.setVisible(!visible)
    }

    fun addMessage(message: MGSMessage) {
        adapter.addItem(message)
        // isViewAvailable only checks for null.
        if (isViewAvailable(binding.messageList)) {
            binding.messageList.scrollToPosition(adapter.data.size - 1)
        }
    }

    // 根据锚点位置计算浮窗的纵坐标
    fun updatePopupPosition(anchorY: Int, anchorHeight: Int, screenHeight: Int) {
        val halfScreenHeight = screenHeight / 2
        // An anchor in the lower half puts the popup above it with a gap of 20, clamped to 0; any
        // other anchor puts it just below. Example: screenHeight 2000, anchorY 1500 and root
        // height 400 give 1500 - 400 - 20 = 1080, while anchorY 300 with height 50 gives 350.
        val yPosition = if (anchorY > halfScreenHeight) {
            val lowAboveRect = anchorY
            if (lowAboveRect - binding.root.height - 20 >= 0) {
                anchorY - binding.root.height - 20
            } else {
                0
            }
        } else {
            anchorY + anchorHeight
        }
        listener.loadPage(yPosition)
    }

    fun postUpdatePosition(anchorY: Int, anchorHeight: Int, screenHeight: Int) {
        // Runs after 100 ms on the view's queue, then scrolls to the newest message.
        binding.root.postDelayed({
            updatePopupPosition(anchorY, anchorHeight, screenHeight)
            scrollToBottom()
        }, 100)
    }

    fun setMessages(messages: List<MGSMessage>?) {
        val content = messages ?: arrayListOf()
        adapter.clearData()
        adapter.addData(content)
    }

    fun scrollToBottom() {
        // Lists with zero or one item are not scrolled.
        if (adapter.data.size > 1) {
            binding.messageList.smoothScrollToPosition(adapter.data.size - 1)
        }
    }

    fun isViewAvailable(view: RecyclerView?): Boolean {
        return view != null
    }
}
