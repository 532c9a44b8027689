package mgs.interactor

import agora.api.AudioEngineApi

/**
 * How the host sets up the MGS SDK: the server environment (type), whether games run as modules or
 * in the engine, the voice engine (only in the process that plays: none elsewhere) and the
 * overlay's options.
 */
data class HostConfig(
    val type: String,
    val isGameModule: Boolean,
    val audioEngineCreator: AudioEngineApi?,
    val enableMgsTags: Boolean,
    val enableProfileModule: Boolean,
    val needTextureView: Boolean,
    val needHomeMenu: Boolean,
    val intranetMode: Boolean,
) {
    /** GPark is the overseas app: its MGS server is the overseas one. */
    fun isOverseas(): Boolean = true

    fun getEnv(): String = type

    /** The voice engine is the host's own (Agora through AudioEngineApi). */
    fun isNativeAudio(): Boolean = audioEngineCreator != null

    /** The voice engine's key: each channel's app id and token come from the server, so none here. */
    fun getAudioKey(): String? = if (audioEngineCreator != null) "" else null

    fun getAudioSecret(): String? = null

    fun needsAudioLibs(): Boolean = false

    fun isSpatialEnabled(): Boolean = false

    /** Rooms have voice where there is a voice engine. */
    fun isAudioEnabled(): Boolean = audioEngineCreator != null

    fun isMessageEnabled(): Boolean = true
}
