/*
 * A subclass whose type argument lets Gson recover UgcGameConfig at runtime.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.editor.UgcGameConfig

class UgcGameConfigTypeToken : TypeToken<UgcGameConfig?>()
