/*
 * Carries the identifiers and display data for launching a UGC entry; package name and game code
 * may be null.
 */
package editor

data class EditorUGCLaunchParams(
    val ugcId: String,
    val packageName: String?,
    val gameName: String,
    val icon: String,
    val gameCode: String?
)
