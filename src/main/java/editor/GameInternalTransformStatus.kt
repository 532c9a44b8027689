/*
 * Holds a nullable status and a nullable transform version string together.
 */
package editor

data class GameInternalTransformStatus(val status: String?, val transformVersion: String?)
