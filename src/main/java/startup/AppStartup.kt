package startup

import android.app.Application
import app.message.MessageRegistry
import chat.cards.CustomShareTopicProvider
import chat.cards.InformationMessageItemProvider
import chat.cards.OverseaPgcCardProvider
import chat.cards.PostCardProvider
import chat.cards.ProfileCardProvider
import chat.cards.TextMessageItemProvider
import chat.cards.UgcDesignCardProvider
import message.image.ImageMessageItemProvider

/**
 * The chat kit's start (QuavoNiaManager.init): registers the providers that show each kind of
 * message content in a chat row, so MessageListAdapter finds them in MessageRegistry.
 */
object AppStartup {
    fun initialize(application: Application) {
        val registry = MessageRegistry.getInstance()
        registry.register(TextMessageItemProvider())
        registry.register(ImageMessageItemProvider())
        registry.register(ProfileCardProvider())
        registry.register(PostCardProvider())
        registry.register(UgcDesignCardProvider())
        registry.register(OverseaPgcCardProvider())
        registry.register(CustomShareTopicProvider())
        registry.register(InformationMessageItemProvider())
    }
}
