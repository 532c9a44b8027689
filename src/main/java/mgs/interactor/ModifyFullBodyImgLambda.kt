/*
 * Handles one full-body image upload request: it compresses the image, uploads it, then saves the
 * returned URL as the user's full-body image. Each outcome is reported once over the bridge under
 * the same request id, with code 0 on success, -1 when the upload fails and -2 when the profile
 * update fails.
 */
package mgs.interactor

import app.glide.Placeholders
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.RoleGameUploadFullBodyImgMsg
import com.meta.biz.ugc.model.RoleGameUploadFullBodyImgResultMsg
import com.talrotix.gpark.data.model.event.MgsUserInfoUpdateEvent
import elvotec.CpEventBus
import java.io.File
import kotlinx.coroutines.flow.first
import top.zibin.luban.Luban

class ModifyFullBodyImgLambda(
    private val msg: RoleGameUploadFullBodyImgMsg,
    private val owner: MgsInteractor2,
    private val requestId: Int
) {

    suspend operator fun invoke(): Unit {
        // parse cache file
        val file = runCatching {
            val cacheDir = owner.application?.cacheDir
            Luban.with(owner.application)
                .setTargetDir(cacheDir?.absolutePath)
                .load(msg.filePath)
                .get()
                .first()
        }.getOrNull() ?: File(msg.filePath) // convert to file

        // upload cache file
        val uploadFlow = owner.messageSource.uploadSingle("user-info-center-portrait-trans", file)
        val uploadFirst = uploadFlow.first()

        // send upload error result
        val uploadResult = uploadFirst.data
        val downloadUrl = uploadResult?.url
        // A successful upload without a usable URL counts as a failure, because the URL is what
        // the profile update stores.
        val success = uploadFirst.isSuccess() && !downloadUrl.isNullOrEmpty()
        if (!success) {
            val errorMsg = uploadFirst.message ?: owner.application?.getString(ResourceIds.error_message) ?: ""
            sendFullBodyResult(requestId, -1, errorMsg)
            return
        }

        // execute fullbody update
        val updateFlow = owner.repository.updateFullBodyImg(downloadUrl)
        val updateFirst = updateFlow.first()
        val updateSuccess = updateFirst.isSuccess()
        if (updateSuccess) {
            owner.application?.let {
                // Preloads the new image into Glide's cache so later views can show it without a
                // fresh download; this is skipped when there is no application.
                Glide.with(it).load(downloadUrl).placeholder(Placeholders.avatarPlaceholder).preload()
            }
            // Tells event bus subscribers that the user info has changed.
            CpEventBus.instance.post(MgsUserInfoUpdateEvent())
            sendFullBodyResult(requestId, 0, "success")
        } else {
            val errorMsg = updateFirst.message ?: owner.application?.getString(ResourceIds.error_message) ?: ""
            sendFullBodyResult(requestId, -2, errorMsg)
        }
    }

    companion object {

        /**
         * Wraps the code and message in the result model and hands it to MessageSender under the
         * upload-result bridge action.
         */
        private fun sendFullBodyResult(requestId: Int, code: Int, msg: String) {
            val data = RoleGameUploadFullBodyImgResultMsg(code, msg)
            MessageSender.buildMessageWithData(
                BridgeActionProtocols.bridgeUploadFullbodyimgResult,
                requestId,
                data
            )
        }
    }
}
