package mwprovider

import android.content.Context
import provider.FunctionProvider

/** The game process's provider offered to the host; no call of it is in the code yet. */
class ProviderImpl(private val context: Context) : FunctionProvider
