package features

import obvovia.MWRegistry

object FeatureGate {
    /**
     * The avatar game's own lifecycles (full screen in edit mode, save/share of its pictures) run
     * only for the avatar game. Asked once, when the engine bridge registers its lifecycles: the
     * engine is not yet connected then (its messages reach them once it is).
     */
    fun avatarOpt(registry: MWRegistry): Boolean =
        registry.gameType() == MWRegistry.GameType.AVATAR
}
