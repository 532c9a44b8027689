/*
 * Flow wrapper that applies FakeProgressCollector's filter to the upstream descriptors, starting a
 * new upstream collection on each collect call.
 */
package ui.editor.home

import editor.AvatarFakeProgressDescriptor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FakeProgressFlow(
    private val upstream: Flow<AvatarFakeProgressDescriptor>
) : Flow<AvatarFakeProgressDescriptor> {

    override suspend fun collect(collector: FlowCollector<AvatarFakeProgressDescriptor>) {
        upstream.collect(FakeProgressCollector(collector))
    }
}
