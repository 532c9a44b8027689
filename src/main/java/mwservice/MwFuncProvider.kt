package mwservice

import provider.FunctionProvider

/** The host's function provider for the game process ("mw_ipc_func_provider"); no call of it is in the code yet. */
class MwFuncProvider : FunctionProvider
