package app.hotfix.model

/**
 * Plain mutable holder. Every field starts at an empty or zero default.
 */
class PatchInfo2 {

    var title: String = ""
    var count: Int = 0
    var total: Int = 0
    var offset: Int = 0
    var ratio: Double = 0.0

}
