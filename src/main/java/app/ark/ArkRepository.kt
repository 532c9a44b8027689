package app.ark

import app.api.GparkApi
import app.data.base.Resource
import app.data.base.getCode
import app.data.base.getMessage
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.talrotix.gpark.data.model.pay.UserBalance
import kotlinx.coroutines.flow.first

/**
 * The user's coins ("ark") for the games: the balance, and the games' orders paid with them.
 */
class ArkRepository(private val api: GparkApi) {

    /** Answers the game's balance question [messageId] with the user's balance (0 when it can't be had). */
    suspend fun getArk(messageId: Int) {
        getArk { balance, result ->
            MessageSender.buildMessage(
                BridgeActionProtocols.iapBalanceCallback, messageId,
                hashMapOf<String, Any?>(
                    "code" to (result.getCode() ?: 0),
                    "message" to (result.getMessage() ?: ""),
                    "balance" to balance
                )
            )
        }
    }

    /** The user's balance (its total coins, 0 when the request fails) and the request's result. */
    suspend fun getArk(callback: suspend (balance: Long, result: Resource<UserBalance>) -> Unit) {
        val result = api.fetchUserBalance().first()
        callback(result.data?.leCoinNum ?: 0L, result)
    }

    /**
     * Before the recharge page opens. The balance is asked anew by each getArk, so nothing is
     * kept here that a recharge would make stale.
     */
    fun prepareRecharge() {
    }

    /**
     * Pays the game's order ([rawData], the game's message) with the user's coins: the backend
     * takes the order; it counts as bought only once the backend says it is paid. [callback] runs
     * on the result: the order code, or the failure.
     */
    suspend fun pay(rawData: Map<String, Any?>, callback: suspend Resource<String>.() -> Unit) {
        val body = LinkedHashMap<String, Any>().apply { rawData.forEach { (k, v) -> if (v != null) put(k, v) } }
        val order = api.createMwOrder(body).first()
        val orderCode = order.data?.orderCode
        val result: Resource<String> = when {
            !order.isSuccess() || orderCode == null -> Resource.Failure(order.code, order.message, order.throwable)
            api.fetchPayState(orderCode).data == true -> Resource.Success(orderCode)
            else -> Resource.Failure(402, "unpaid")
        }
        result.callback()
    }
}
