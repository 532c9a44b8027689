package app.network

/**
 * 网络监听器
 */
interface NetworkListener {
    /**
     * 网络恢复可用时
     */
    fun onNetworkAvailable(message: AIMessageDaoImpl?)

    /**
     * 网络不可用时
     */
    fun onNetworkLost()
}
