/*
 * Holds the nine navigation arguments of the system-message detail list screen and converts them
 * to and from a Bundle. toBundle writes each property under a key spelled exactly like the
 * property, including the capitalised "TabList". fromBundle reads the same keys back and throws
 * IllegalArgumentException if any key is absent or if title is null. The nullable strings gameId,
 * TabList and avatar may hold null values, but their keys must still be present.
 */
package sysmessage

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * title is the only non-null String here, so it is the only value whose null content fromBundle
 * rejects.
 */
data class SysDetailListFragmentArgs(
    val groupId: Long,
    val groupContentType: Int,
    val title: String,
    val unReadCount: Long,
    val type: Long,
    val gameId: String?,
    val TabList: String?,
    val source: Long,
    val avatar: String?
) : NavArgs {
    /**
     * putString with a null value still creates the key, so a bundle from toBundle always passes
     * the containsKey checks in fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("groupId", this.groupId)
        result.putInt("groupContentType", this.groupContentType)
        result.putString("title", this.title)
        result.putLong("unReadCount", this.unReadCount)
        result.putLong("type", this.type)
        result.putString("gameId", this.gameId)
        result.putString("TabList", this.TabList)
        result.putLong("source", this.source)
        result.putString("avatar", this.avatar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SysDetailListFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = SysDetailListFragmentArgs::class.java.classLoader
            // The first three checks are nested and the rest run in sequence, so with several keys
            // missing, the error names groupId first, then groupContentType, then title, then the
            // later keys in declaration order.
            if (bundle.containsKey("groupId")) {
                val groupIdValue = bundle.getLong("groupId")
                if (bundle.containsKey("groupContentType")) {
                    val groupContentTypeValue = bundle.getInt("groupContentType")
                    if (bundle.containsKey("title")) {
                        val titleValue = bundle.getString("title")
                        // A title key that is present but null gets its own message, separate from
                        // the missing-key error.
                        return if (titleValue == null) {
                            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                        } else {
                            // containsKey is needed because Bundle.getLong returns 0 for an absent
                            // key, so a missing unReadCount would otherwise become 0 without any
                            // error.
                            val unReadCountValue = if (bundle.containsKey("unReadCount")) {
                                bundle.getLong("unReadCount")
                            } else {
                                throw IllegalArgumentException("Required argument \"unReadCount\" is missing and does not have an android:defaultValue")
                            }
                            val typeValue = if (bundle.containsKey("type")) {
                                bundle.getLong("type")
                            } else {
                                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
                            }
                            // A present key with a null value is accepted and gives a null gameId;
                            // only a missing key throws.
                            val gameIdValue = if (bundle.containsKey("gameId")) {
                                bundle.getString("gameId")
                            } else {
                                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
                            }
                            val tabListValue = if (bundle.containsKey("TabList")) {
                                bundle.getString("TabList")
                            } else {
                                throw IllegalArgumentException("Required argument \"TabList\" is missing and does not have an android:defaultValue")
                            }
                            val sourceValue = if (bundle.containsKey("source")) {
                                bundle.getLong("source")
                            } else {
                                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                            }
                            val avatarValue = if (bundle.containsKey("avatar")) {
                                bundle.getString("avatar")
                            } else {
                                throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
                            }
                            // The arguments follow the constructor's declaration order, so TabList
                            // receives tabListValue.
                            SysDetailListFragmentArgs(
                                groupIdValue,
                                groupContentTypeValue,
                                titleValue,
                                unReadCountValue,
                                typeValue,
                                gameIdValue,
                                tabListValue,
                                sourceValue,
                                avatarValue
                            )
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"groupContentType\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
