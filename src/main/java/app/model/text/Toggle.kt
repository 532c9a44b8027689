/*
 * Interface for items with an on state, which is true unless overridden.
 */
package app.model.text

interface Toggle {
    val isOn: Boolean
        get() = true
}
