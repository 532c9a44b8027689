/*
 * Handles the error that ends the role-choice flow: logs it, then emits a Failure with code 0 and
 * the throwable's message, or an empty string when it has none.
 */
package com.talrotix.gpark.data.interactor

import app.data.base.Resource
import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal object ChooseRoleFailureCollector :
    suspend (FlowCollector<Resource<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<Boolean>>, throwable: Throwable) {
        Logger2.instance.error("checkcheck_role retry all failed")
        collector.emit(
            Resource.Failure(0, throwable.message ?: "")
        )
    }
}
