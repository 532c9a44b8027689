/*
 * Reads and overrides public BuildConfig fields through reflection and saves the overrides in
 * gameListStore so they can be applied again later. setFieldValue writes a field and, only if the
 * write succeeds, stores String, Int, Boolean, Float or Long values under the field name. When the
 * developer flag is on, initFromRemote reads the stored values back, choosing the type from each
 * field's current value, and applies them through setFieldValue.
 */
package app.crashreport

import com.talrotix.gpark.BuildConfig
import java.lang.reflect.Field
import app.cache.local.AppDataStore as ServiceProvider
import app.logging.Logger2
import app.di.ServiceLocator

object DebugConfig {
    private val config by lazy { ServiceLocator.get().get<ServiceProvider>() }

    private var buildConfigClass: java.lang.Class<BuildConfig> =
        BuildConfig::class.java

    fun getFieldNames(): List<String> {
        val fieldNames = mutableListOf<String>()
        // Class.fields returns only public fields, inherited ones included, so private members
        // never appear in this list.
        val fields = buildConfigClass.fields
        for (field in fields) {
            fieldNames.add(field.name)
        }
        return fieldNames
    }

    private fun findField(fieldName: String): Field? {
        // A missing field and any reflection exception both give null.
        return runCatching { buildConfigClass.getField(fieldName) }.getOrNull()
    }

    fun getFieldValue(fieldName: String): Any? {
        // For a static field the receiver argument is ignored, so passing the Class object works;
        // a missing field gives null.
        return findField(fieldName)?.get(buildConfigClass)
    }

    fun setFieldValue(fieldName: String, newValue: Any?) {
        val field = this.findField(fieldName)
        if (field != null) {
            // Any exception while making the field accessible or writing it is logged, and then
            // nothing is stored.
            val result = runCatching {
                field.isAccessible = true
                field.set(buildConfigClass, newValue)
            }.onFailure {
                Logger2.error("fieldName: $fieldName set failed: $it")
            }
            if (result.isSuccess) {
                val config = config.gameListStore
                // A null value, or a type not listed here, is set on the field but not stored, so
                // it is lost on the next restore.
                when (newValue) {
                    is String -> {
                        config.putString(fieldName, newValue)
                    }
                    is Int -> {
                        config.putInt(fieldName, newValue)
                    }
                    is Boolean -> {
                        config.putBoolean(fieldName, newValue)
                    }
                    is Float -> {
                        config.putFloat(fieldName, newValue)
                    }
                    is Long -> {
                        config.putLong(fieldName, newValue)
                    }
                }
            }
        } else {
            Logger2.error("fieldName: $fieldName Not Find!")
        }
    }

    fun initFromRemote() {
        val isOpenDeveloper = config.delayedExitHelper.isDevOpenEvaluate
        Logger2.info("initConfig isOpenDeveloper:$isOpenDeveloper")
        // When the flag is off, no stored override is applied.
        if (isOpenDeveloper) {
            val fields = buildConfigClass.fields
            for (field in fields) {
                val name = field.name
                if (config.gameListStore.containsKey(name)) {
                    val value = getFieldValue(name)
                    // The stored type follows the field's current value; for example an Int field
                    // is read with getInt. A field whose current value is null or of another type
                    // gets null and is left unchanged.
                    val newValue = when (value) {
                        is String -> {
                            config.gameListStore.getString(name)
                        }
                        is Int -> {
                            config.gameListStore.getInt(name)
                        }
                        is Boolean -> {
                            config.gameListStore.getBoolean(name)
                        }
                        is Float -> {
                            config.gameListStore.getFloat(name)
                        }
                        is Long -> {
                            config.gameListStore.getLong(name)
                        }
                        else -> {
                            null
                        }
                    }
                    if (newValue != null) {
                        // This goes through setFieldValue, which writes the same value back into
                        // gameListStore.
                        setFieldValue(name, newValue)
                    }
                    Logger2.info("initConfig \nBaseUrl:${BuildConfig.BASE_URL},\nENV_TYPE:${BuildConfig.ENV_TYPE}")
                }
            }
        }
    }
}
