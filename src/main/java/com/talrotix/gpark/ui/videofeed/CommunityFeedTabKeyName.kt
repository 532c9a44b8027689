/*
 * Returns the key class's fully qualified JVM name, which serves as the community feed tab view
 * model key.
 */
package com.talrotix.gpark.ui.videofeed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class CommunityFeedTabKeyName(private val keyKClass: KClass<*>) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return keyKClass.java.name
    }
}
