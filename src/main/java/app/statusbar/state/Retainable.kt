package app.statusbar.state

/**
 * Interface implemented by ViewModels that decide themselves whether their
 * Status Bar content state is kept during lifecycle transitions.
 *
 * @see StateExemptions
 */
interface Retainable {

    /**
     * Whether view model should retain Status Bar style/state.
     */
    fun shouldRetain(): Boolean
}
