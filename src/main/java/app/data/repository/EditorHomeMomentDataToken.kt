/*
 * Gson type token that keeps EditorHomeMomentData's full type for deserialization.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.editor.EditorHomeMomentData

class EditorHomeMomentDataToken : TypeToken<EditorHomeMomentData>()
