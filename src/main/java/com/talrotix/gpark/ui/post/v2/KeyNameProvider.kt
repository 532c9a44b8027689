/*
 * Supplies the key class's JVM class name each time it is invoked.
 */
package com.talrotix.gpark.ui.post.v2

import kotlin.reflect.KClass

internal class KeyNameProvider(
  private val keyClass: KClass<*>
) : Function0<String> {
  public override fun invoke(): String = keyClass.java.name
}
