/*
 * Result of sending an email, tagged with its scene; Failed also holds an optional message.
 */
package com.talrotix.gpark.data.model.account

sealed class EmailSendResult(
    val scene: EmailScene
) {
    class Success(scene: EmailScene) : EmailSendResult(scene)
    class Failed(scene: EmailScene, val message: String?) : EmailSendResult(scene)
}
