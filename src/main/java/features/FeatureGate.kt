package features

import obvovia.MWRegistry

object FeatureGate {
    /**
     * The avatar game's own lifecycles (full screen in edit mode, save/share of its pictures) run
     * only for the avatar game, and only while its registry is enabled.
     */
    fun avatarOpt(registry: MWRegistry): Boolean =
        registry.gameType() == MWRegistry.GameType.AVATAR && registry.enabled().isEnabled
}
