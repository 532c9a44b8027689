package route

import provider.FunctionProvider

/** The host's route handler offered to the game process; no call of it is in the code yet. */
class RouteHandler : FunctionProvider
