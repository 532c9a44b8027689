package util

import android.content.Context
import android.media.AudioManager
import android.view.SoundEffectConstants
import app.di.ServiceLocator

/** The system's click sound, played on a tap that starts something. */
object TouchFeedback {
    fun trigger() {
        val audio = ServiceLocator.get().get<Context>().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audio?.playSoundEffect(SoundEffectConstants.CLICK)
    }
}
