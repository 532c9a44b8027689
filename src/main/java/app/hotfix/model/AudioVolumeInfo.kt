package app.hotfix.model

/**
 * Plain mutable holder. Every field starts at an empty or zero default.
 */
class AudioVolumeInfo {

    var uid: String = ""
    var intUid: Int = 0
    var vad: Int = 0
    var volume: Int = 0
    var ratio: Double = 0.0

}
