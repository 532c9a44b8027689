/*
 * Filtering collector that logs every descriptor it receives. It passes a descriptor downstream
 * only when that descriptor's target status is ready and its fake progress is still WaitingToDo.
 */
package ui.editor.home

import editor.AvatarFakeProgressDescriptor
import editor.FakeProgressStatus

import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2 as Logger

class FakeProgressCollector(
    private val downstream: FlowCollector<AvatarFakeProgressDescriptor>
) : FlowCollector<AvatarFakeProgressDescriptor> {
    override suspend fun emit(value: AvatarFakeProgressDescriptor) {
        val targetStatusFake = value.targetStatus
        val currentStatusFake = value.currentFakeProgressStatus
        Logger.d("fakeProgressStatus targetStatus:$targetStatusFake currentFakeProgressStatus:$currentStatusFake")
        // Both conditions must hold, so a ready target with any other fake progress status is
        // dropped.
        if (value.targetStatus.isReady && value.currentFakeProgressStatus == FakeProgressStatus.WaitingToDo) {
            downstream.emit(value)
        }
    }
}
