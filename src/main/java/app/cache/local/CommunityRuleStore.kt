/*
 * Exposes one persisted flag, hasReadCommunityRule, delegated to a BooleanPreference over the same
 * MMKV instance with false as its default, under KEY_HAS_READ_COMMUNITY_RULE.
 */
package app.cache.local

import app.storage3.BooleanPreference
import app.storage3.MmkvOwner
import app.storage3.MmkvPropertyDelegate
import com.tencent.mmkv.MMKV

class CommunityRuleStore(private val store: MMKV) : MmkvOwner {
    override val mmkv: MMKV
        get() = store

    var hasReadCommunityRule: Boolean by MmkvPropertyDelegate(
        KEY_HAS_READ_COMMUNITY_RULE, BooleanPreference(store, false)
    )

    companion object {
        const val KEY_HAS_READ_COMMUNITY_RULE = "key_has_read_community_rule"
    }

}
