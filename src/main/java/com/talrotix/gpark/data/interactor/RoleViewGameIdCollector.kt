/*
 * Sets the helper's game id to the role-view game id of each emitted config; a null resource, no
 * data or a null id sets an empty string.
 */
package com.talrotix.gpark.data.interactor

import editor.GameInteractHelper
import app.data.base.Resource
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import kotlinx.coroutines.flow.FlowCollector

internal object RoleViewGameIdCollector : FlowCollector<Resource<UgcGameConfig>?> {
    override suspend fun emit(value: Resource<UgcGameConfig>?) {
        GameInteractHelper.setGameId(value?.let { ResourceUtils.data(it) }?.roleViewGameId ?: "")
    }
}
