/*
 * Wraps each role-choice result and records an analytics event for it. If there is a second
 * whole-body image, it downloads it. It throws a RuntimeException unless the download succeeded
 * and the result succeeded with data true. On success it updates the role avatar and sends a
 * refresh_avatar feature message for the current game. Only after that does it forward the result,
 * so downstream collectors receive only successful true results.
 */
package com.talrotix.gpark.data.interactor

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import editor.GameInteractHelper
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import app.data.base.Resource
import app.data.base.ResourceUtils
import com.meta.biz.ugc.model.AndroidCommonResult
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ChooseRoleCollector(
    private val downstream: FlowCollector<Resource<Boolean>>,
    private val info: DefaultRoleInfo,
    private val interactor: EditorGameLoadInteractor
) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        EventTracker.dispatch(AnalyticsEvents.C_IM_CONTACTS_TAB_SHOW) {
            this["result"] = if (ResourceUtils.isSuccess(value)) "success" else "failed"
            this["api_info"] = if (ResourceUtils.isSuccess(value)) {
                "data=${ResourceUtils.data(value)}"
            } else {
                val code = ResourceUtils.code(value)
                // A zero code reports the resource's own message; any other code is reported as a
                // backend self error, e.g. code 7 gives "code=7, message= backend self error".
                val message = if (ResourceUtils.code(value) == 0) {
                    ResourceUtils.message(value)
                } else {
                    "backend self error"
                }
                "code=${code}, message= $message"
            }
            if (value is Resource.Failure) {
                this["error_msg"] = "${value.throwable?.cause}"
            }
        }

        val wholeBodyImage2 = info.wholeBodyImage2
        if (wholeBodyImage2 != null) {
            // Takes only the first download result; a failed download aborts before the role
            // result is checked or the avatar changes.
            val result = interactor.roleRepository.downloadWholeBody(wholeBodyImage2).first()
            if (ResourceUtils.isSuccess(result).not()) {
                throw RuntimeException(ResourceUtils.message(result))
            }
        }

        // Null or false data counts as failure here even when the resource succeeded; the thrown
        // message comes from the result.
        if (ResourceUtils.isSuccess(value).not() || ResourceUtils.data(value) != true) {
            throw RuntimeException(ResourceUtils.message(value))
        }

        interactor.avatarUpdater.updateRoleAvatar(
            info.portrait,
            info.wholeBodyImage,
            info.wholeBodyImage2,
            true
        )

        delay(50L)
        val paramsMap = HashMap<String, Any>()

        // The message is built with id 0 and an empty parameter map.
        MessageSender.buildMessage(
            bizProtocol = BridgeActionProtocols.bridgeGameFeature,
            messageId = 0,
            msg = AndroidCommonResult(
                feature = "refresh_avatar",
                gameId = GameInteractHelper.getCurrentGameId(),
                map = paramsMap
            ).getDataMapPackedResult()
        )

        downstream.emit(value)
    }
}
