/*
 * Lists every PandoraToggle field marked with DevPandoraToggle as a DevPandoraToggleItem and
 * reports whether developer mode is on. requestPandoraToggleList reads each field by reflection
 * and pairs the locally stored setting with the live Pandora config value. It tags each item with
 * a type guessed from the annotation default and publishes the list through toggleList, while
 * refreshDevEnabled publishes the flag through devEnabled.
 */
package ui.developer.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import pandora.PandoraSettings
import com.talrotix.gpark.function.pandora.DevPandoraToggle
import devtoggle.DevPandoraToggleItem
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.meta.pandora.Pandora
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class DevPandoraToggleViewModel : ViewModel() {
    private val _toggleList = MutableLiveData<List<DevPandoraToggleItem>>()
    val toggleList: LiveData<List<DevPandoraToggleItem>> = _toggleList

    private val _devEnabled = MutableLiveData<Boolean>()
    val devEnabled : LiveData<Boolean> = _devEnabled

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun refreshDevEnabled() {
        _devEnabled.value = PandoraSettings.isDeveloperEnabled()
    }

    /**
     * Checks run in this order: "true" or "FALSE" gives Boolean, and "" gives String before the
     * digit check, because TextUtils.isDigitsOnly is true for empty text. Then "42" gives Number,
     * "-1.5" or "-3" gives Float, and "abc" falls through to String.
     */
    private fun guessType(defValue: String): KClass<*> {
        fun isBooleanValue(value: String): Boolean {
            val booleanValues = arrayOf("TRUE", "FALSE")
            return booleanValues.any { it.equals(value, ignoreCase = true) }
        }

        fun isNumberValue(value: String): Boolean {
            return TextUtils.isDigitsOnly(value)
        }

        fun isFloatValue(value: String): Boolean {
            return value.matches(Regex("^[-\\+]?[.\\d]*\$"))
        }

        return when {
            isBooleanValue(defValue) -> Boolean::class
            defValue.isEmpty() -> String::class
            isNumberValue(defValue) -> Number::class
            isFloatValue(defValue) -> Float::class
            else -> String::class
        }
    }

    fun requestPandoraToggleList() {
        viewModelScope.launch {
            val result = mutableListOf<DevPandoraToggleItem>()
            // Reads the fields declared on the PandoraToggle object's class, and each value is
            // read from that one instance.
            val fields = PandoraToggle.javaClass.declaredFields
            fields.forEach { field ->
                val item = field.declaredAnnotations.mapNotNull {
                    if (it is DevPandoraToggle) {
                        // A field that cannot be read yields an empty id instead of stopping the
                        // whole list.
                        val id = kotlin.runCatching {
                            field.isAccessible = true
                            field[PandoraToggle].toString()
                        }.getOrDefault("")
                        val value = PandoraSettings.getSetting(id, it.defValue) ?: it.defValue
                        val current = runCatching {
                            Pandora.getConfigValue(id, "")
                        }.fold(onSuccess = { it }, onFailure = { it.message ?: "Exception" })
                        DevPandoraToggleItem(
                            id,
                            it.name,
                            it.desc,
                            value,
                            current,
                            it.selectArray,
                        ).apply {
                            // The type comes from the annotation default, not from the stored
                            // value.
                            type = guessType(it.defValue)
                        }
                    } else {
                        null
                    }
                }
                result += item
            }
            _toggleList.value = result
        }
    }
}
