/*
 * Changes the account password: both passwords go through Md5KeyHasher.md5Hex, are posted to
 * modifyCipher, and the reply becomes exactly one Resource emitted to the collector. The try block
 * is used as an expression, so success, server error and thrown exception each end in that single
 * emit, while an exception thrown by emit itself is outside the try and propagates.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.di.ServiceLocator
import app.util2.Md5KeyHasher
import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/** 修改密码（旧密码 + 新密码，均 MD5） */
internal class PasswordChangeFlow(
    private val oldPassword: String,
    private val newPassword: String,
    private val repository: AccountRepository
) {
    suspend fun invoke(collector: FlowCollector<Resource<Boolean>>) {
        val hashedOldPwd = Md5KeyHasher.instance.md5Hex(oldPassword) ?: oldPassword
        val hashedNewPwd = Md5KeyHasher.instance.md5Hex(newPassword) ?: newPassword

        collector.emit(try {
            val startTime = SystemClock.elapsedRealtime()
            val response = repository.apiService.modifyCipher(
                mapOf("oldPassword" to hashedOldPwd, "newPassword" to hashedNewPwd)
            )
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            val data = response.data

            // A 200 with null data still counts as Failure, keeping the server code and message;
            // any other code, say 500, gives Failure(500, message, data = data).
            if (response.code == 200) {
                if (data == null) {
                    Logger2.instance.tag("--okhttp--").d("code=200 but data is null")
                    Resource.Failure(response.code, message, duration = duration)
                } else Resource.Success(data, duration = duration, message = message)
            } else {
                Logger2.instance.tag("--okhttp--").d(message)
                Resource.Failure(response.code, message, data = data)
            }
        } catch (e: Exception) {
            Logger2.instance.tag("--okhttp--").e(e)
            // The Context is fetched from Koin only on this path, for ApiException.messageFor;
            // code 0 marks that no server code was read.
            val ctx: Context = ServiceLocator.instance.get().koin.get()
            Resource.Failure(
                0,
                message = ApiException.messageFor(ctx, e),
                exception = e
            )
        })
    }
}
