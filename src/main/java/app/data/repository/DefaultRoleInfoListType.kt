/*
 * Captures the generic List<DefaultRoleInfo> type so Gson can deserialize role lists.
 */
package app.data.repository

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

class DefaultRoleInfoListType : TypeToken<List<DefaultRoleInfo>>()
