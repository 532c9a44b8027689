/*
 * Gson type token that keeps EditorHomePopularData's full type for deserialization.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.editor.EditorHomePopularData

class EditorHomePopularDataToken : TypeToken<EditorHomePopularData>()
