package app.network

/**
 * 在协程中检查网络是否连接成功
 */
fun NetworkChangedInteractor.checkConnectedSuccessfully(): Boolean = checkConnection()
