package app.im.send

import app.im.convert.MessageConverter2
import app.im.store.ImMessageStore
import com.ly123.tes.mgs.quavonia.ValueCallback
import com.ly123.tes.mgs.quavonia.message.MetaConversation
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.OfflineMessageManager
import com.ly123.tes.mgs.quavonia.model.PagingResult
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ConversationGroupHelper {
    /**
     * Group name to ordered conversation ids, held in memory only.
     */
    private val groupConversations = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()
    private val offlineMessageManagers = ConcurrentHashMap<String, OfflineMessageManager>()

    /**
     * 添加到分组
     */
    fun addToGroup(
        conversationIds: List<String>?,
        groupName: String
    ) {
        val conversations = getGroupConversations(groupName)
        // Null ids leave the group unchanged and do not create it.
        conversationIds?.let {
            // Remove then insert at the front moves ids to the top with no duplicates, e.g.
            // [a,b,c] plus [c] gives [c,a,b].
            conversations.removeAll(it)
            conversations.addAll(0, it)
            // Needed for new groups, whose list from getOrDefault is not in the map yet.
            groupConversations[groupName] = conversations
        }
    }

    /**
     * 设置分组
     */
    fun setGroup(
        groupName: String,
        conversationIds: List<String>
    ) {
        // Stores a copy, so later changes to the passed list do not affect the group.
        val conversations = CopyOnWriteArrayList<String>()
        conversations.addAll(conversationIds)
        groupConversations[groupName] = conversations
    }

    /**
     * 从分组里面移除
     */
    fun removeFromGroup(
        conversationIds: List<String>?,
        groupName: String
    ) {
        val conversations = getGroupConversations(groupName)
        conversationIds?.let {
            conversations.removeAll(it)
            // Removing from an unknown group still stores it as an empty group.
            groupConversations[groupName] = conversations
        }
    }

    /**
     * 获取所有分组名
     */
    fun getAllGroupIds(callback: (Boolean, List<String>) -> Unit) {
        val groupNames = groupConversations.keys.toList()
        callback(true, groupNames)
    }

    /**
     * 获取指定分组的会话ID列表（如果不存在则返回空列表）
     */
    fun getGroupConversations(groupId:String): CopyOnWriteArrayList<String>{
        // Known groups return the stored list, so changes to it alter the group directly.
        return groupConversations.getOrDefault(groupId,CopyOnWriteArrayList())
    }

    /**
     * 根据分组获取会话列表
     * 分页拉取会话，再根据会话类型和分组过滤
     *
     */
    fun fetchConversationList(
        filter: String,
        nextSeq: Long?,
        count: Int,
        conversationType: Conversation.ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    ) {
        // Filtering happens within one fetched page, so a page can be empty while isFinished is
        // false.
        val groupConversations = getGroupConversations(filter)
        V2TIMManager.getConversationManager()
            .getConversationList(nextSeq ?: 0, count, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    val list = mutableListOf<V2TIMConversation>()
                    result.conversationList.forEach {
                        val type = MessageConverter2.toConversationType(it)
                        if (type == conversationType
                            && groupConversations?.contains(it.conversationID) == true
                        ) {
                            list.add(it)
                        }
                    }
                    callback.onSuccess(
                        PagingResult(
                            list.map { MessageConverter2.toMetaConversation(it) },
                            "${result.nextSeq}",
                            result.isFinished
                        )
                    )
                }

                override fun onError(code: Int, desc: String?) {
                    callback.onError(code, desc)
                }
            })
    }

    /**
     * 获取离线消息过滤管理器
     */
    fun getOfflineMessageManager(conversationId: String): OfflineMessageManager? {
        return offlineMessageManagers[conversationId]
    }

    /**
     * 添加离线消息过滤管理器
     */
    fun putOfflineMessageManager(manager: OfflineMessageManager) {
        // Keyed by targetId; a later manager for the same id replaces the earlier one.
        offlineMessageManagers[manager.targetId] = manager
    }

    /**
     * 获取该分组下所有会话未读数
     */
    suspend fun getUnreadMessageCountByFilter(filter: String, callback: (Long) -> Unit) {
        val groupConversations = getGroupConversations(filter)
        // An empty or unknown group reports 0 without querying the store.
        if(groupConversations.isEmpty()){
            callback(0)
            return
        }
        try{
            val unReadCount = ImMessageStore.getUnreadCount(groupConversations)
            callback(unReadCount)
        }catch (e: Exception){
            // Any store failure is also reported as 0.
            callback(0L)
        }
    }
}
