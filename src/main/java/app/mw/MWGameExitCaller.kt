/*
 * Runs a two-stage game exit: a click hook runs first, then an exit callback fires immediately,
 * after a delay the bridge returns, or when the bridge's own exit notice arrives. All work runs as
 * coroutines in a lazily created main scope. onFloatExitClick keeps its job in exitJob so
 * onReceiverMWExit can cancel it and wait before running the exit callback itself. Both of those
 * paths clear the callback after use, so it fires once per registration.
 */
package app.mw

import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.ReceiveMsg
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MWGameExitCaller {

    private var onExitClick: (suspend () -> Unit)? = null
    private var onReceiverExit: (suspend () -> Unit)? = null
    private val scope by lazy { MainScope() }

    private var exitJob: Job? = null

    /**
     * Returns a lambda that runs both hooks back to back without asking the bridge, and leaves
     * onReceiverExit set.
     */
    fun callExit(): () -> Unit = {
        scope.launch {
            onExitClick?.invoke()
            onReceiverExit?.invoke()
        }
    }

    fun onFloatExitClick(): () -> Unit = {
        exitJob = scope.launch {
            onExitClick?.invoke()

            val result = fetchReceiveMsg()
            // A missing or non-numeric timeout gives -1, so no wait happens; a timeout of 1500
            // waits 1500 ms.
            val delayTime = runCatching {
                result.data["timeout"].toString().toLong()
            }.getOrElse { -1L }

            if (result.isSuccess() && delayTime > 0) {
                delay(delayTime)
            }
            onReceiverExit?.invoke()
            onReceiverExit = null // 回调使用完了就需要 清空
        }
    }

    /**
     * 调用mw 的 exit
     * data.timeout: 退出延迟, 单位毫秒
     */
    private fun fetchReceiveMsg(): ReceiveMsg {
        val protocol = BridgeActionProtocols.bridgeGameExit
        return MessageSender.buildMessage(protocol, 0, emptyMap()) ?: ReceiveMsg()
    }

    // 收到 mw 回调之后, 先结束等待中的退出任务, 再触发退出操作
    fun onReceiverMWExit() {
        scope.launch {
            // Cancelling while the job is in its delay stops the job's own callback call, so only
            // this path invokes it; if the job already finished, the callback is already null.
            val currentExitJob = exitJob
            currentExitJob?.cancelAndJoin()
            onReceiverExit?.invoke()
            onReceiverExit = null // 回调使用完了就需要 清空
        }
    }

    fun setOnReceiverExit(callback: (suspend () -> Unit)?) {
        onReceiverExit = callback
    }

    fun setOnExitClick(callback: (suspend () -> Unit)?) {
        onExitClick = callback
    }

}
