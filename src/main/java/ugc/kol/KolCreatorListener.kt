package ugc.kol

/**
 * Callbacks from Kol creator items. Every method receives the creator's uuid.
 */
interface KolCreatorListener {

    /**
     *
     * [uuid] Kol创作者的ID
     */
    fun onItemShow(uuid: String)

    /**
     *
     * [uuid] Kol创作者的ID
     * [follow] 是否关注作者
     */
    fun onFollowClick(uuid: String, follow: Boolean)

    /**
     *
     * [uuid] Kol创作者的ID
     */
    fun onCreatorClick(uuid: String)

}
