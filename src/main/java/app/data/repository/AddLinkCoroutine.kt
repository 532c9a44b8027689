/*
 * Builds a cold flow that posts the link's title, URL and type to the API service and emits one
 * Resource holding the returned ProfileLinkInfo. Server errors, replies without data and thrown
 * exceptions all become that single Resource. The icon is never sent and is only set on the result
 * afterwards.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.di.ServiceLocator
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.logging.Logger2
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import kotlinx.coroutines.flow.flow

fun MetaRepository.addLinkCoroutine(title: String, url: String, type: String, icon: String) =
    flow {
        val params = hashMapOf(
            "title" to title,
            "url" to url,
            "type" to type
        )
        // Elapsed time covers only the network call, and only the two 200 branches record it.
        val resource: Resource<ProfileLinkInfo> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = apiService().addExternalLink(params)
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            if (response.code == 200) {
                val data = response.data
                // A 200 reply without data still counts as a failure and keeps code 200 and the
                // server message.
                if (data == null) {
                    Logger2.tag("--okhttp--").e("code=200 but data is null")
                    Resource.Error(response.code, message, duration = duration)
                } else {
                    Resource.Success(data, duration = duration, message = message)
                }
            } else {
                Logger2.tag("--okhttp--").e(message)
                Resource.Error(response.code, message, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            // Code 0 marks a call that threw, with a readable message resolved through the root
            // scope's Context.
            Resource.Error(
                0,
                ApiException.getErrorMessage(
                    ServiceLocator.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null),
                    e
                ),
                e
            )
        }
        // The safe call skips this when the resource yields no ProfileLinkInfo.
        ResourceUtils.data(resource)?.icon = icon
        emit(resource)
    }
