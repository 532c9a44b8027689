/*
 * A ViewModel that only holds the GparkApi repository given to its constructor.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.api.GparkApi

class PlayedViewModel(
    val repository: GparkApi
) : ViewModel()
