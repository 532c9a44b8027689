/*
 * Pairs a parent Container with a mutable, string-keyed map of extra values.
 */
package app.scope.params

import app.di.Container

class ScopedParams(val parent: Container) {
    val extras = hashMapOf<String, Any>()
}
