package app.ids

import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.Params

/**
 * Registers an event listener on [Pandora] and hands back the given binding.
 */
object RelationRepository {
    /**
     * viewBinding is passed through untouched; the only effect is handing listener to Pandora.
     */
    fun registerListener(viewBinding: AppDataStore.ViewBinding, listener: (SourceType, Event, Params) -> Unit): AppDataStore.ViewBinding {
        Pandora.setEventListener(listener)
        return viewBinding
    }
}
