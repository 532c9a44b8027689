/*
 * Keeps the host activity's screen orientation and a game's bridge protocol in step. bindActivity
 * attaches a lifecycle observer. On ON_CREATE it stores a weak activity reference and registers
 * two protocol listeners and a configuration-change listener; on ON_DESTROY it removes these
 * listeners. Incoming set messages go through requestOrientation, which maps the protocol code to
 * an ActivityInfo constant. Get messages are answered with 1 for portrait and 2 otherwise. Real
 * configuration changes update currentOrientation and are pushed to the game through
 * publishOrientationChanged.
 */
package com.talrotix.gpark.function.mw

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meta.biz.ugc.model.GetOrientationMsg
import com.meta.biz.ugc.model.GetOrientationResultMsg
import com.meta.biz.ugc.model.OrientationChangedMsg
import com.meta.biz.ugc.model.SetOrientationMsg
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.logging.Logger2 as Logger
import app.protocol.MessageSender
import app.protocol.ProtocolListener
import app.protocol.ProtocolRegistry
import app.protocol2.BridgeActionProtocols
import app.protocol2.UeActionProtocols
import java.lang.ref.WeakReference

class EditorGameOrientationController {

    /**
     * Weak so the controller does not hold a destroyed activity; requestOrientation and the get
     * reply do nothing once it is cleared.
     */
    private var activityRef: WeakReference<ComponentActivity>? = null

    val scope = MainScope()

    /** MW侧编辑游戏的期望方向 */
    val requestedOrientation = MutableStateFlow<Int?>(null)

    /** 游戏真实屏幕方向 */
    val currentOrientation = MutableStateFlow<Int?>(null)

    private val setOrientationReceiver =
        object : ProtocolListener<SetOrientationMsg>(UeActionProtocols.orientationSet) {
            override fun onMessage(msg: SetOrientationMsg?, messageId: Int) {
                // A null message is ignored; otherwise the code is passed to requestOrientation
                // unchanged.
                msg ?: return
                requestOrientation(msg.orientation)
            }
        }

    private val getOrientationReceiver =
        object : ProtocolListener<GetOrientationMsg>(UeActionProtocols.orientationGet) {
            override fun onMessage(msg: GetOrientationMsg?, messageId: Int) {
                //Ping之后回一条pong
                activityRef?.get()?.let {
                    val orientation =
                        if (it.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2
                    MessageSender.buildMessageWithData(
                        BridgeActionProtocols.bridgeOrientationGetResult, messageId,
                        GetOrientationResultMsg(orientation)
                    )
                }
            }
        }

    /**
     * Stores the raw Configuration value (ORIENTATION_PORTRAIT is 1, ORIENTATION_LANDSCAPE is 2)
     * and publishes only on the first callback or a real change. For example, portrait to
     * landscape publishes 2, and a second landscape callback publishes nothing. Any value other
     * than portrait, including ORIENTATION_UNDEFINED, is published as 2.
     */
    private val configurationListener = Consumer<Configuration> { config ->
        if (currentOrientation.value == null || currentOrientation.value != config.orientation) {
            currentOrientation.value = config.orientation
            Logger.i("MWGameOrientationController orientation changed ${config.orientation}")
            val orientation =
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2

            publishOrientationChanged(orientation)
        }
    }

    /**
     * 绑定Activity,自动处理生命周期
     */
    fun bindActivity(activity: ComponentActivity) {
        Logger.i("MWGameOrientationController bind activity $activity")
        // Lifecycle replays missed events to a newly added observer, so binding after onCreate
        // still runs bindInternal.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            Logger.i("MWGameOrientationController BoundActivity received lifecycle event $event")
            if (event == Lifecycle.Event.ON_CREATE) {
                bindInternal(activity)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                unbindActivity(activity)
            }
        })
    }

    /**
     * Activity 初始化完成后调用
     */
    private fun bindInternal(activity: ComponentActivity) {
        Logger.i("MWGameOrientationController bindInternal activity $activity")
        this.activityRef = WeakReference(activity)
        ProtocolRegistry.register(setOrientationReceiver, SetOrientationMsg::class.java)
        ProtocolRegistry.register(getOrientationReceiver, GetOrientationMsg::class.java)
        activity.addOnConfigurationChangedListener(configurationListener)
    }

    fun publishOrientationChanged(orientation: Int) {
        // Passes 0 as the message id instead of a request's id, because this is not a reply.
        MessageSender.buildMessageWithData(
            BridgeActionProtocols.bridgeOrientationChanged, 0,
            OrientationChangedMsg(orientation)
        )
    }

    /**
     * 要求游戏横竖屏
     * @param orientation 1 竖屏 / 2 横屏 / 129 固定竖屏 / 130 固定横屏
     */
    fun requestOrientation(orientation: Int) {
        Logger.i("MWGameOrientationController requestOrientation orientation:$orientation activityRef:${activityRef?.get().toString()}")
        // Recorded even when no activity is bound, so collectors see the latest request.
        requestedOrientation.value = orientation
        activityRef?.get()?.let {
            when (orientation) {
                // Codes 1 and 2 use the USER_ variants, which let sensor and user settings pick
                // normal or reverse within that orientation. Codes 129 and 130 force the
                // orientation, and any other code releases it to UNSPECIFIED.
                1 -> it.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

                2 -> it.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

                129 -> it.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                130 -> it.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                else -> it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    /**
     * 解绑Activity
     */
    fun unbindActivity(activity: ComponentActivity) {
        Logger.i("MWGameOrientationController unbindInternal activity $activity")
        ProtocolRegistry.unregister(setOrientationReceiver)
        ProtocolRegistry.unregister(getOrientationReceiver)
        activity.removeOnConfigurationChangedListener(configurationListener)
    }

}
