package app.data.repository

import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.aibot.BotLabelInfo

/**
 * 用于 Gson 反序列化 BotLabelInfo 列表的 TypeToken 包装
 */
internal class BotLabelListTypeToken : TypeToken<ArrayList<BotLabelInfo>>()
