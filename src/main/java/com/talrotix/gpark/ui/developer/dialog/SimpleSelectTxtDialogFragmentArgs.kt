/*
 * Holds the arguments for a text-selection dialog and moves them in and out of an Android Bundle
 * under fixed string keys. toBundle writes every field, and fromBundle reads them back, using the
 * same defaults as the constructor for keys that are absent. The two methods share the key names
 * and the default values, so a change to either must be made in both places and in the
 * constructor. The class overrides equals and hashCode because the class holds an array.
 */
package com.talrotix.gpark.ui.developer.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * selectItems and selectTxt have no default, so every caller, including fromBundle, must supply
 * them. The other fifteen parameters fall back to the defaults listed here.
 */
data class SimpleSelectTxtDialogFragmentArgs(
    val selectItems: Array<String>,
    val selectTxt: String,
    val title: String? = null,
    val leftBtnText: String? = null,
    val rightBtnText: String? = null,
    val showTitle: Boolean = true,
    val showLeftBtn: Boolean = true,
    val showRightBtn: Boolean = true,
    val leftLightBackground: Boolean = false,
    val rightLightBackground: Boolean = true,
    val leftTextColor: Int = 0,
    val rightTextColor: Int = 0,
    val isClickOutsideDismiss: Boolean = true,
    val isBackPressedDismiss: Boolean = true,
    val titleSize: Float = 15F
) : NavArgs {
    /**
     * Kotlin's data-class equality compares an Array by reference, so this override compares the
     * items by content. For example, two instances built from separate arrays ["a","b"] with equal
     * other fields compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SimpleSelectTxtDialogFragmentArgs

        if (!selectItems.contentEquals(other.selectItems)) return false
        if (selectTxt != other.selectTxt) return false
        if (title != other.title) return false
        if (leftBtnText != other.leftBtnText) return false
        if (rightBtnText != other.rightBtnText) return false
        if (showTitle != other.showTitle) return false
        if (showLeftBtn != other.showLeftBtn) return false
        if (showRightBtn != other.showRightBtn) return false
        if (leftLightBackground != other.leftLightBackground) return false
        if (rightLightBackground != other.rightLightBackground) return false
        if (leftTextColor != other.leftTextColor) return false
        if (rightTextColor != other.rightTextColor) return false
        if (isClickOutsideDismiss != other.isClickOutsideDismiss) return false
        if (isBackPressedDismiss != other.isBackPressedDismiss) return false
        // compareTo is used instead of == so that this check matches the toBits hash: NaN equals
        // NaN, while 0.0F and -0.0F count as different.
        if (titleSize.compareTo(other.titleSize) != 0) return false

        return true
    }

    /**
     * The hash folds in each field with the factor 31, in the same order that equals checks them.
     * Int arithmetic wraps on overflow, which is harmless for a hash. Equal instances always get
     * equal hashes, because the array is hashed by content.
     */
    override fun hashCode(): Int {
        var result = selectItems.contentHashCode()
        result = 31 * result + selectTxt.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (leftBtnText?.hashCode() ?: 0)
        result = 31 * result + (rightBtnText?.hashCode() ?: 0)
        result = 31 * result + showTitle.hashCode()
        result = 31 * result + showLeftBtn.hashCode()
        result = 31 * result + showRightBtn.hashCode()
        result = 31 * result + leftLightBackground.hashCode()
        result = 31 * result + rightLightBackground.hashCode()
        // The colors are already Int values, so they are added to the hash directly without
        // calling hashCode.
        result = 31 * result + leftTextColor
        result = 31 * result + rightTextColor
        result = 31 * result + isClickOutsideDismiss.hashCode()
        result = 31 * result + isBackPressedDismiss.hashCode()
        // toBits keeps the hash consistent with the compareTo check in equals, including the NaN
        // and signed-zero cases.
        result = 31 * result + titleSize.toBits()
        return result
    }

    /**
     * Every field is written, even when it still has its default value, so fromBundle finds every
     * key in a bundle made here.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null title is still stored under its key. fromBundle then sees the key as present,
        // reads null back, and keeps the value as null.
        result.putString("title", this.title)
        result.putString("leftBtnText", this.leftBtnText)
        result.putString("rightBtnText", this.rightBtnText)
        result.putBoolean("showTitle", this.showTitle)
        result.putBoolean("showLeftBtn", this.showLeftBtn)
        result.putBoolean("showRightBtn", this.showRightBtn)
        result.putBoolean("leftLightBackground", this.leftLightBackground)
        result.putBoolean("rightLightBackground", this.rightLightBackground)
        result.putInt("leftTextColor", this.leftTextColor)
        result.putInt("rightTextColor", this.rightTextColor)
        result.putBoolean("isClickOutsideDismiss", this.isClickOutsideDismiss)
        result.putBoolean("isBackPressedDismiss", this.isBackPressedDismiss)
        result.putFloat("titleSize", this.titleSize)
        result.putStringArray("selectItems", this.selectItems)
        result.putString("selectTxt", this.selectTxt)
        return result
    }

    companion object {
        /**
         * Reads the optional fields first, each falling back to the constructor default when its
         * key is absent. It then requires both selectItems and selectTxt. A missing key or a
         * stored null for either one throws IllegalArgumentException, so no instance is built from
         * an incomplete bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleSelectTxtDialogFragmentArgs {
            // The loader is set before any read, so the bundle resolves its contents with the
            // loader that loaded this class.
            bundle.classLoader = SimpleSelectTxtDialogFragmentArgs::class.java.classLoader
            val __selectItems: Array<String>
            val __title: String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                null
            }
            val __leftBtnText: String? = if (bundle.containsKey("leftBtnText")) {
                bundle.getString("leftBtnText")
            } else {
                null
            }
            val __rightBtnText: String? = if (bundle.containsKey("rightBtnText")) {
                bundle.getString("rightBtnText")
            } else {
                null
            }
            // When the key is absent this falls back to true, matching the showTitle default. The
            // fallbacks below do the same for their own fields.
            val __showTitle: Boolean = if (bundle.containsKey("showTitle")) {
                bundle.getBoolean("showTitle")
            } else {
                true
            }
            val __showLeftBtn: Boolean = if (bundle.containsKey("showLeftBtn")) {
                bundle.getBoolean("showLeftBtn")
            } else {
                true
            }
            val __showRightBtn: Boolean = if (bundle.containsKey("showRightBtn")) {
                bundle.getBoolean("showRightBtn")
            } else {
                true
            }
            val __leftLightBackground: Boolean = if (bundle.containsKey("leftLightBackground")) {
                bundle.getBoolean("leftLightBackground")
            } else {
                false
            }
            val __rightLightBackground: Boolean = if (bundle.containsKey("rightLightBackground")) {
                bundle.getBoolean("rightLightBackground")
            } else {
                true
            }
            // When the key is absent the color falls back to 0, the same value as the constructor
            // default.
            val __leftTextColor: Int
            if (bundle.containsKey("leftTextColor")) {
                __leftTextColor = bundle.getInt("leftTextColor")
            } else {
                __leftTextColor = 0
            }
            val __rightTextColor: Int
            if (bundle.containsKey("rightTextColor")) {
                __rightTextColor = bundle.getInt("rightTextColor")
            } else {
                __rightTextColor = 0
            }
            val __isClickOutsideDismiss: Boolean = if (bundle.containsKey("isClickOutsideDismiss")) {
                bundle.getBoolean("isClickOutsideDismiss")
            } else {
                true
            }
            val __isBackPressedDismiss: Boolean = if (bundle.containsKey("isBackPressedDismiss")) {
                bundle.getBoolean("isBackPressedDismiss")
            } else {
                true
            }
            // A bundle with no "titleSize" entry yields 15F, the same as the constructor default.
            val __titleSize: Float = if (bundle.containsKey("titleSize")) {
                bundle.getFloat("titleSize")
            } else {
                15F
            }
            // Both required fields are checked only here, after all optional reads, and the error
            // for selectItems is raised before selectTxt is examined.
            if (bundle.containsKey("selectItems")) {
                val __selectTxt: String
                // A key that is present but holds null is rejected here, separately from the
                // missing-key case handled below.
                __selectItems = bundle.getStringArray("selectItems")
                    ?: throw IllegalArgumentException("Argument \"selectItems\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("selectTxt")) {
                    __selectTxt = bundle.getString("selectTxt")
                        ?: throw IllegalArgumentException("Argument \"selectTxt\" is marked as non-null but was passed a null value.")
                    return SimpleSelectTxtDialogFragmentArgs(
                        __selectItems,
                        __selectTxt,
                        __title,
                        __leftBtnText,
                        __rightBtnText,
                        __showTitle,
                        __showLeftBtn,
                        __showRightBtn,
                        __leftLightBackground,
                        __rightLightBackground,
                        __leftTextColor,
                        __rightTextColor,
                        __isClickOutsideDismiss,
                        __isBackPressedDismiss,
                        __titleSize
                    )
                } else {
                    // This is reached when selectItems was read but the bundle has no "selectTxt"
                    // key.
                    throw IllegalArgumentException("Required argument \"selectTxt\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectItems\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
