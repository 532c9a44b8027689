/*
 * Holds the detail record of one game and derives play, update, download and type decisions from
 * it. The type checks test bits of the type field, while the MGS check looks in the tag list
 * instead. Package name, file size, fingerprint and download URL come from the optional resource
 * block and fall back to empty values when it is absent. The nested Extend pair can be written to
 * and read from a Parcel.
 */
package com.talrotix.gpark.data.model

import android.os.Parcel
import android.os.Parcelable
import com.meta.box.biz.friend.model.LabelInfo
import org.json.JSONObject

data class GameDetailInfo(
    val id: String,
    val name: String = "",
    val icon: String = "",
    val description: String? = null,
    val type: Int = 0,
    /**
     * 启动附加信息
     */
    val startupExtension: String? = null,
    val images: List<ImageInfo>? = null,
    val videos: List<VideoInfo>? = null,
    val author: AuthorInfo? = null,
    val sns: SnsInfo? = null,
    val resource: ResourceInfo? = null,
    val gameTags: List<Int>? = null,
    val canPlay: Int = 1,
    val mwTip: String? = null,
    val pkg: String? = null,
    val shareCount: Long = 0,
    val hasCommunity: Boolean = false,

    val createTime: Long = 0L,
    val releaseTime: Long = 0L,
    val updateDescription: String? = null,
    val labelInfo: LabelInfo? = null,
    val extend: Extend? = null
) {

    data class Extend(
        val pv: Long,
        val onlineGameCount: Long
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes pv first, then onlineGameCount; createFromParcel reads them back in that same
         * order, so both must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(pv)
            dest.writeLong(onlineGameCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Extend> {

                override fun createFromParcel(parcel: Parcel): Extend {
                    return Extend(parcel.readLong(), parcel.readLong())
                }

                override fun newArray(size: Int): Array<Extend?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * MGs游戏
     */
    fun isMgsGame(): Boolean {
        // A null tag list counts as not MGS.
        return gameTags?.contains(GAME_TYPE_MGS) ?: false
    }

    /**
     * 归档游戏
     */
    fun isArchiveGame(): Boolean {
        // Bit test on type: a type of 6 has bits 2 and 4 set, so it is both archive and TS but not
        // normal.
        return (type and GAME_TYPE_ARCHIVE) == GAME_TYPE_ARCHIVE
    }

    /**
     * 普通游戏
     */
    fun isNormalGame(): Boolean {
        return (type and GAME_TYPE_NORMAL) == GAME_TYPE_NORMAL
    }

    /**
     * TS游戏
     */
    fun isTSGame(): Boolean {
        return (type and GAME_TYPE_TS) == GAME_TYPE_TS
    }

    fun gameCanPlay(): Boolean {
        // Only the exact value 1 means playable; 0 or any other number does not.
        return canPlay == 1
    }

    /**
     * 从启动附加信息获取游戏版本号
     */
    fun gameVersion(): String? {
        // Any exception while parsing is caught and gives null, and a valid object without a
        // version key gives an empty string from optString.
        return kotlin.runCatching {
            JSONObject(startupExtension).optString("version")
        }.getOrNull()
    }

    fun typeToString(): String {
        // Every non-TS game, archive ones included, reports apk.
        return if (isTSGame()) "ts" else "apk"
    }

    /**
     * 可选升级
     */
    fun isSelectUpdate(): Boolean {
        return resource != null && 1 == resource.upgradeStrategy
    }

    /**
     * 强制升级
     */
    fun isMandatoryUpdate(): Boolean {
        return resource != null && 2 == resource.upgradeStrategy
    }

    /**
     * 删除再安装更新
     */
    fun isDeleteReInstallUpdate(): Boolean {
        return resource != null && 2 == resource.upgradeInstallType
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    fun getPackageName(): String {
        // The resource package name wins; otherwise pkg is used, and an empty string when both are
        // missing.
        return if (resource != null && resource.packageName != null) {
            resource.packageName
        } else pkg ?: ""
    }

    /**
     * 文件大小
     *
     * @return 文件大小
     */
    fun getFileSize(): Long {
        return resource?.size ?: 0L
    }

    /**
     * 文件sha1.
     *
     * @return sha1
     */
    fun getCentralDirectorySHA1(): String {
        return if (null != resource && null != resource.fingerprint) resource.fingerprint else ""
    }

    /**
     * 下载地址
     *
     * @return url
     */
    fun getDownloadPath(): String {
        return if (null != resource && null != resource.url) resource.url else ""
    }

    val shareImages: List<String>
        get() {
            // Rebuilt on every read; images whose url is null are skipped, and a null image list
            // gives an empty list.
            return buildList {
                images?.forEach { info ->
                    val url = info.url
                    if (url != null) {
                        add(url)
                    }
                }
            }
        }

    companion object {
        /**
         * Shares the value 1 with GAME_TYPE_NORMAL without conflict, since it is matched against
         * gameTags rather than the type bits.
         */
        const val GAME_TYPE_MGS = 1//mgs游戏

        const val GAME_TYPE_NORMAL = 1
        const val GAME_TYPE_ARCHIVE = 2//归档
        const val GAME_TYPE_TS = 4
    }
}
