/*
 * Reports stages of deep link handling as analytics events. Each public report method dispatches
 * one event and fills the map that the dispatch block receives, usually with a "process" stage
 * name plus the link or action. The private extensions do the filling. Each call passes the
 * receiver map as both receiver and param, so the extensions write into that same map. Failures go
 * to a separate failed event whose map carries the link and an error reason but no stage name.
 */
package com.talrotix.gpark.function.deeplink

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker

object DeepLinkTracker {

    fun reportDistributeStart(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackDistributeStart(link, this)
        }
    }

    fun reportDistributeAction(link: String, action: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackDistributeAction(link, action, this)
        }
    }

    fun reportDistributeEnd(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackDistributeEnd(link, this)
        }
    }

    fun reportPublishHandle(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackPublishHandle(link, this)
        }
    }

    fun reportPublishHandleEnd(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackPublishHandleEnd(link, this)
        }
    }

    /**
     * Unlike the other reports, this one records no link, only the action and whether the Uri was
     * built locally.
     */
    fun reportBuildUri(action: String?,isLocal: Boolean) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackBuildUri(isLocal, action ,this)
        }
    }

    fun reportParseOk(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackParseOk(link, this)
        }
    }

    fun reportStartCheck(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackStartCheck(link, this)
        }

    }

    fun reportReadyJumpPublish(link: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS){
            trackReadyJumpPublish(link, this)
        }

    }
    fun reportError(link: String, reason: String) {
        EventTracker.dispatch(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS_FAILED){
            trackError(link,reason, this)
        }

    }

    /**
     * Each of these helpers writes into param, not into its receiver. The shown callers pass the
     * same map for both, but a caller passing different maps would leave the receiver untouched.
     */
    private fun MutableMap<String, Any?>.trackParseOk(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "parse_ok"
        param["link"] = link
    }

    private fun MutableMap<String, Any?>.trackStartCheck(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "start_check"
        param["link"] = link
    }

    private fun MutableMap<String, Any?>.trackReadyJumpPublish(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "ready_jump_publish"
        param["link"] = link
    }

    /**
     * Sets no process key, so the failed event is told apart from the others only by its event
     * type.
     */
    private fun MutableMap<String, Any?>.trackError(link: String, error: String, param: MutableMap<String, Any?>) {
        param["link"] = link
        param["error"] = error
    }

    private fun MutableMap<String, Any?>.trackPublishHandleEnd(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "publish_handle_end"
        param["link"] = link
    }




    private fun MutableMap<String, Any?>.trackPublishHandle(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "publish_handle"
        param["link"] = link
    }

    private fun MutableMap<String, Any?>.trackDistributeEnd(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "distribute_end"
        param["link"] = link
    }

    private fun MutableMap<String, Any?>.trackDistributeAction(link: String, action: String, param: MutableMap<String, Any?>) {
        param["process"] = "distribute_action"
        param["link"] = link
        param["action"] = action
    }

    private fun MutableMap<String, Any?>.trackDistributeStart(link: String, param: MutableMap<String, Any?>) {
        param["process"] = "distribute_start"
        param["link"] = link
    }

    /**
     * Prefixes the action with "local:" for locally built Uris, so action "web" becomes
     * "local:web". A null action is written as the text "null" by the string templates in both
     * branches.
     */
    private fun MutableMap<String, Any?>.trackBuildUri(isLocal: Boolean, action: String?, param: MutableMap<String, Any?>) {
        param["process"] = "build_uri"
        param["action"] = if (isLocal) "local:$action" else "$action"
    }
}
