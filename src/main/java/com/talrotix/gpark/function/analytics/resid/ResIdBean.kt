/*
 * Serializable, mutable record of tracking attributes such as type, priority, start and end times,
 * names, tags and an extra map. Setters return the same instance so calls can be chained, and
 * outside code can only change fields through them. The copy constructor, reached through
 * createFrom, builds an independent bean from an existing one. The companion object exposes the
 * type values and the extra key only through getter functions.
 */
package com.talrotix.gpark.function.analytics.resid

import java.io.Serializable

class ResIdBean : Serializable {
    private var type: Int = 0
    /**
     * Priority is -1 until a caller sets it.
     */
    private var priority = -1
    private var extraInfo: String? = null
    private var sourceType: Int = 0
    /**
     * Taken from the clock when the bean is built; the copy constructor then overwrites it with
     * the source's timestamp.
     */
    private var timestamp: Long = System.currentTimeMillis()
    private var extraMap: Map<String, Any?>? = null

    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set
    var tagName: String? = null
        private set
    /**
     * Level starts at 1 and has no setter, so only the copy constructor changes it.
     */
    var level: Int = 1
        private set
    var count: Int = 0
        private set

    var extraDesc: String = ""
        private set
    var screenName: String? = null
        private set
    var eventTag: String? = null
        private set

    /**
     * Duration is -1 until setDuration is called.
     */
    var duration: Long = -1
        private set

    var actionName: String? = null
        private set
    var pageName: String? = null
        private set
    var sourceName: String? = null
        private set
    var elementId: String? = null
        private set

    var elementName: String? = null
        private set

    var gameVersionName: String? = null
        private set

    constructor()
    /**
     * Copies every field except pageName, elementId and elementName, which stay null in the new
     * bean.
     */
    constructor(resIdBean: ResIdBean) {
        this.sourceType = resIdBean.sourceType
        startTime = resIdBean.startTime
        endTime = resIdBean.endTime
        tagName = resIdBean.tagName
        level = resIdBean.level
        count = resIdBean.count
        screenName = resIdBean.screenName
        eventTag = resIdBean.eventTag
        type = resIdBean.type
        priority = resIdBean.priority
        extraInfo = resIdBean.extraInfo
        extraDesc = resIdBean.extraDesc
        // The map is copied into a new one, so changes to one bean's map do not show in the
        // other's; the values themselves are shared.
        extraMap = resIdBean.extraMap?.toMutableMap()
        duration = resIdBean.duration
        actionName = resIdBean.actionName
        sourceName = resIdBean.sourceName
        gameVersionName = resIdBean.gameVersionName
        this.timestamp = resIdBean.timestamp
    }

    fun getType(): Int {
        return type
    }

    fun getPriority(): Int {
        return priority
    }

    fun getExtraInfo(): String? {
        return extraInfo
    }

    fun setDuration(duration: Long): ResIdBean {
        this.duration = duration
        return this
    }

    fun setTagName(tagName: String?): ResIdBean {
        this.tagName = tagName
        return this
    }

    fun setExtraInfo(extraInfo: String?): ResIdBean {
        this.extraInfo = extraInfo
        return this
    }

    fun setPageName(pageName: String?): ResIdBean {
        this.pageName = pageName
        return this
    }

    fun setElementId(elementId: String?): ResIdBean {
        this.elementId = elementId
        return this
    }

    fun setElementName(elementName: String?): ResIdBean {
        this.elementName = elementName
        return this
    }

    fun setActionName(actionName: String?): ResIdBean {
        this.actionName = actionName
        return this
    }

    fun setSourceName(sourceName: String?): ResIdBean {
        this.sourceName = sourceName
        return this
    }

    /**
     * Takes an Int and widens it to Long, so only values within Int range can be stored;
     * setEndTime works the same way.
     */
    fun setStartTime(startTime: Int): ResIdBean {
        this.startTime = startTime.toLong()
        return this
    }

    fun setEndTime(endTime: Int): ResIdBean {
        this.endTime = endTime.toLong()
        return this
    }

    fun setGameVersionName(gameVersionName: String?): ResIdBean {
        this.gameVersionName = gameVersionName
        return this
    }

    fun setScreenName(screenName: String?): ResIdBean {
        this.screenName = screenName
        return this
    }

    fun setSourceType(sourceType: Int): ResIdBean {
        this.sourceType = sourceType
        return this
    }

    fun setTimestamp(timestamp: Long): ResIdBean {
        this.timestamp = timestamp
        return this
    }

    fun getSourceType(): Int {
        return sourceType
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    /**
     * Keeps the caller's map as given, so later changes to that map show up in this bean.
     */
    fun setExtraMap(extraMap: Map<String, Any?>?): ResIdBean {
        this.extraMap = extraMap
        return this
    }

    fun getExtraMap(): Map<String, Any?>? {
        return extraMap
    }

    fun setEventTag(eventTag: String?): ResIdBean {
        this.eventTag = eventTag
        return this
    }

    companion object {
        /**
         * Returns the key string "EXTRA_RES_ID".
         */
        fun getExtraResId(): String {
            return EXTRA_RES_ID
        }

        /**
         * The type values are Long constants, while the instance type field is an Int.
         */
        private const val TYPE_NONE: Long = 0
        fun getTypeNone(): Long {
            return TYPE_NONE
        }

        private const val TYPE_EXPOSE: Long = 2
        fun getTypeExpose(): Long {
            return TYPE_EXPOSE
        }

        private const val TYPE_CLICK: Long = 3
        fun getTypeClick(): Long {
            return TYPE_CLICK
        }

        private const val EXTRA_RES_ID = "EXTRA_RES_ID"
        fun create(): ResIdBean {
            return ResIdBean()
        }

        /**
         * A null source gives a fresh bean with default values instead of failing.
         */
        fun createFrom(resIdBean: ResIdBean?): ResIdBean {
            return if (resIdBean != null) ResIdBean(resIdBean) else ResIdBean()
        }
    }
}
