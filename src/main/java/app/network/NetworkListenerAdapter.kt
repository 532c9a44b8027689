/*
 * Gives onNetworkLost an empty body, so a subclass only implements onNetworkAvailable.
 */
package app.network

/**
 * [NetworkListener]的适配器实现，[onNetworkAvailable]需要子类实现，不需要的场景下忽略
 */
abstract class NetworkListenerAdapter : NetworkListener {
    override fun onNetworkLost() {
    }
}
