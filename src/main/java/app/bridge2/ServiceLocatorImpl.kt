/*
 * Exposes one ServiceLocator through getInstance, whose Lazy factory reflectively builds the
 * provider and wraps it, forwarding every interface call to that delegate.
 */
package app.bridge2

import app.util4.Lazy
import app.util4.LazyFactory
import com.talrotix.gpark.overseabridge.OverseaBridgeProviderImpl

class ServiceLocatorImpl(private val delegate: ServiceLocator) : ServiceLocator by delegate {

    companion object Factory {
        val INSTANCE_LAZY: Lazy<ServiceLocatorImpl> = LazyFactory.of {
            ServiceLocatorImpl(createProvider())
        }

        /**
         * newInstance needs an accessible no-arg constructor, and the cast throws
         * ClassCastException if the class does not implement ServiceLocator.
         */
        fun createProvider(): ServiceLocator = OverseaBridgeProviderImpl::class.java.newInstance() as ServiceLocator

        fun getInstance(): ServiceLocatorImpl = INSTANCE_LAZY.value
    }
}
