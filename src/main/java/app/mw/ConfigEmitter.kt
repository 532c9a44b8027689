/*
 * Takes each TTaiConfig, turns its value into a list of game ids with MetaGameHelper.parseGameIds,
 * and emits that list to the wrapped collector.
 */
package app.mw

import com.talrotix.gpark.data.model.TTaiConfig
import kotlinx.coroutines.flow.FlowCollector
import storage2.MetaGameHelper

/** 映射后将结果发送到下游 */
internal class ConfigEmitter(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<TTaiConfig> {
    override suspend fun emit(value: TTaiConfig) {
        val resIds = MetaGameHelper.parseGameIds(value.value)
        collector.emit(resIds)
    }
}
