package app.core

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/**
 * The Mavericks view model the app's view models build on (through [BaseViewModel]).
 */
abstract class AndroidMavericksViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState)
