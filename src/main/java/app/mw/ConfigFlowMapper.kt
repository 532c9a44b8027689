/*
 * Exposes the upstream config flow as a flow of game id lists; every collect starts a fresh
 * collection of upstream and routes each config through ConfigEmitter.
 */
package app.mw

import com.talrotix.gpark.data.model.TTaiConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 映射为游戏 id 列表的 Flow */
internal class ConfigFlowMapper(
    private val upstream: Flow<TTaiConfig>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(ConfigEmitter(collector))
    }
}
