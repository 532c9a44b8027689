/*
 * Holds a user's profile as read from JSON through Gson, where the uuid may also arrive under
 * "uid", and lets it pass between Android components as a Parcelable. Derived getters compute ban
 * and official status from tag ids, whether an account password is bound, and masked forms of the
 * account and email for display. writeToParcel and createFromParcel must handle fields in exactly
 * the same order and encoding: booleans go as 0/1 ints, and the nullable non-string fields get a
 * 0/1 presence int before their value. Any added constructor field must be changed in both places
 * together.
 */
package com.talrotix.gpark.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meta.box.biz.friend.model.LabelInfo
import kotlin.math.min

data class MetaUserInfo(
    @SerializedName(value = "uuid", alternate = ["uid"])
    var uuid: String? = null, //用户唯一id
    var nickname: String? = null, //用户昵称
    var portrait: String? = null, //头像地址
    var visitor: Boolean = false, //游客模式
    var age: Int = 0, //年龄
    var gender: Int = 0, //性别 默认 0
    var bindEmail: String? = null, //绑定邮箱
    var bindFacebook: Boolean = false,
    var facebookNickname: String?,
    var facebookPortrait: String?,
    var bindGoogle: Boolean = false,
    var googleNickname: String?,
    var googlePortrait: String?,
    var userNumber: String? = null, //三方用id
    var account: String? = null, //账号
    var birth: Long? = null,
    var city: String? = null,
    var signature: String? = null,
    var tags: List<UserTagInfo>? = null,
    var wholeBodyImage: String?, //全身照
    var haveWholeBodyImage: Boolean? = null, //是否上传过全身照
    var bgMaskImage: String? = null, //个人主页背景
    var thirdBindInfo: ThirdBindInfo?, //三方绑定信息
    val friendTotal: Long,
    val followCount: Long,
    val fansCount: Long,
    val likeCount: Long,
    val isFollow: Boolean,
    val labelInfo: LabelInfo?
) : Parcelable {

    /**
     * These switches and firstBinding sit in the class body, not the primary constructor, so they
     * are not parceled and data-class equals, hashCode and copy ignore them; after unparceling
     * they hold these defaults.
     */
    var ootdPrivateSwitch: Boolean? = false //默认false：未开启 true：已开启
    var followerShowSwitch: Boolean? = true //默认true：已开启 false：未开启
    var chatMessageSwitch: Boolean? = true //默认true：已开启 false：未开启

    /**
     * 用户是否 被禁用
     */
    val isBanned: Boolean
        get() {
            // Returns true as soon as any tag has id 1; null or empty tags give false.
            tags?.forEach {
                if (it.id == 1) return true
            }
            return false
        }

    var firstBinding: Boolean = false

    val isOfficial: Boolean
        get() = isOfficial(tags)


    /**
     * The switch is returned unchanged, so callers can receive null.
     */
    fun canShowFollower(): Boolean? {
        return followerShowSwitch
    }

    /**
     * Null counts as off, so only an explicit true allows try-on.
     */
    fun canTryOn(): Boolean {
        return ootdPrivateSwitch == true
    }

    /**
     * True only when the account binding has a non-empty bindId; a missing thirdBindInfo or
     * account entry gives false.
     */
    val hasBindAccPwd: Boolean
        get() = thirdBindInfo?.account?.bindId.isNullOrEmpty().not()

    val parentEmail:String?
        get() = thirdBindInfo?.parentEmail?.bindId

    val firstBindGoogle:Boolean
        get() = firstBinding && bindGoogle


    /**
     * Keeps the first four characters and appends six asterisks, so "abcdefg" becomes
     * "abcd******"; accounts of four or fewer characters are shown unmasked, and null or empty
     * gives "".
     */
    val encryptedAccount: String
        get() {
            return if (account.isNullOrEmpty()) ""
            else if (account!!.length > 4) account!!.substring(0, 4) + "******"
            else account!!
        }

    /**
     * Keeps at most three characters before the "@" plus everything from the "@" on; a
     * six-character local part keeps three characters, a two-character one keeps both. Null or
     * empty gives "".
     */
    fun getEncryptedEmail(isParentEmail: Boolean): String {
        val email  = if(isParentEmail) parentEmail else bindEmail
        return if(email.isNullOrEmpty()) ""
        else {
            val head = email.substring(0, email.indexOf("@"))
            val last = email.substring(email.indexOf("@"), email.length)
            head.substring(0, min(3, head.length)) + "******" + last
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaUserInfo> = object : Parcelable.Creator<MetaUserInfo> {
            override fun createFromParcel(parcel: Parcel): MetaUserInfo {
                // Reads fields in the same order writeToParcel writes them; each presence int
                // decides whether the following value exists.
                return MetaUserInfo(
                    uuid = parcel.readString(),
                    nickname = parcel.readString(),
                    portrait = parcel.readString(),
                    visitor = parcel.readInt() != 0,
                    age = parcel.readInt(),
                    gender = parcel.readInt(),
                    bindEmail = parcel.readString(),
                    bindFacebook = parcel.readInt() != 0,
                    facebookNickname = parcel.readString(),
                    facebookPortrait = parcel.readString(),
                    bindGoogle = parcel.readInt() != 0,
                    googleNickname = parcel.readString(),
                    googlePortrait = parcel.readString(),
                    userNumber = parcel.readString(),
                    account = parcel.readString(),
                    birth = if (parcel.readInt() == 0) null else parcel.readLong(),
                    city = parcel.readString(),
                    signature = parcel.readString(),
                    tags = if (parcel.readInt() == 0) null else ArrayList<UserTagInfo>().apply {
                        // The count written after the presence flag sets how many tags are read.
                        repeat(parcel.readInt()) {
                            add(UserTagInfo.CREATOR.createFromParcel(parcel))
                        }
                    },
                    wholeBodyImage = parcel.readString(),
                    haveWholeBodyImage = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    bgMaskImage = parcel.readString(),
                    thirdBindInfo = if (parcel.readInt() == 0) null else ThirdBindInfo.CREATOR.createFromParcel(parcel),
                    friendTotal = parcel.readLong(),
                    followCount = parcel.readLong(),
                    fansCount = parcel.readLong(),
                    likeCount = parcel.readLong(),
                    isFollow = parcel.readInt() != 0,
                    labelInfo = parcel.readParcelable(MetaUserInfo::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<MetaUserInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * True when any tag's id, converted with toInt, equals 9877; a null id never matches, and
         * null tags give false.
         */
        fun isOfficial(tags: List<UserTagInfo>?): Boolean {
            return tags?.firstOrNull { return@firstOrNull it.id?.toInt() == 9877 } != null

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nickname)
        parcel.writeString(portrait)
        parcel.writeInt(if (visitor) 1 else 0)
        parcel.writeInt(age)
        parcel.writeInt(gender)
        parcel.writeString(bindEmail)
        parcel.writeInt(if (bindFacebook) 1 else 0)
        parcel.writeString(facebookNickname)
        parcel.writeString(facebookPortrait)
        parcel.writeInt(if (bindGoogle) 1 else 0)
        parcel.writeString(googleNickname)
        parcel.writeString(googlePortrait)
        parcel.writeString(userNumber)
        parcel.writeString(account)
        // Presence flag then the long, matching the conditional read of birth.
        if (birth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(birth!!)
        }
        parcel.writeString(city)
        parcel.writeString(signature)
        // Presence flag, then the count, then each tag in list order, read back through
        // UserTagInfo.CREATOR.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(wholeBodyImage)
        if (haveWholeBodyImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (haveWholeBodyImage!!) 1 else 0)
        }
        parcel.writeString(bgMaskImage)
        // Presence flag, then the binding info's own fields, read back through
        // ThirdBindInfo.CREATOR.
        if (thirdBindInfo == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            thirdBindInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeLong(friendTotal)
        parcel.writeLong(followCount)
        parcel.writeLong(fansCount)
        parcel.writeLong(likeCount)
        parcel.writeInt(if (isFollow) 1 else 0)
        // Written last because createFromParcel reads labelInfo last; writeParcelable also records
        // the class so it can be rebuilt.
        parcel.writeParcelable(labelInfo, flags)
    }
}
