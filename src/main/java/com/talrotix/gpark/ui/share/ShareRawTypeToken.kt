/*
 * Captures the ShareRawData type at runtime for Gson deserialization.
 */
package com.talrotix.gpark.ui.share

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.share.ShareRawData

class ShareRawTypeToken : TypeToken<ShareRawData>()
