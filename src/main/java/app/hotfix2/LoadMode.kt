/*
 * Declares the load modes as enum constants.
 */
package app.hotfix2

enum class LoadMode {
    H, X, P, R, O, A, M, AUTO
}
