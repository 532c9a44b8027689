/*
 * Resets a forgotten password: the email and code are sent as given, while the new password goes
 * through Md5KeyHasher.md5Hex, all to resetCipher, and the reply becomes one Resource emitted to
 * the collector. An exception from the request or from reading the reply is caught and emitted as
 * a Failure instead of escaping invoke.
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

/** 忘记密码（邮箱验证码 + 新密码，均 MD5） */
internal class PasswordResetFlow(
    private val newPassword: String,
    private val repository: AccountRepository,
    private val email: String,
    private val code: String
) {
    suspend fun invoke(collector: FlowCollector<Resource<Boolean>>) {
        val hashedNewPwd = Md5KeyHasher.instance.md5Hex(newPassword) ?: newPassword

        collector.emit(try {
            // elapsedRealtime is monotonic, so duration covers only the resetCipher call; for
            // example, a start of 1000 ms and an end of 1240 ms give 240.
            val startTime = SystemClock.elapsedRealtime()
            val response = repository.apiService.resetCipher(
                mapOf("email" to email, "code" to code, "newPassword" to hashedNewPwd)
            )
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            val data = response.data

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
            // Failure code 0 here means the exception came before any server code was read.
            val ctx: Context = ServiceLocator.instance.get().koin.get()
            Resource.Failure(
                0,
                message = ApiException.messageFor(ctx, e),
                exception = e
            )
        })
    }
}
