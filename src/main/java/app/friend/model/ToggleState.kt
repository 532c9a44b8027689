/*
 * Two-value switch with no fields or behavior of its own.
 */
package app.friend.model

enum class ToggleState{
    V1,
    V2

}
