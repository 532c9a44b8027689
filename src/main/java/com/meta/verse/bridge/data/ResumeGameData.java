/*
 * Groups the payloads of a game-resume exchange: a ResumeStarter read from JSON that says what to
 * bring to the front, and a ResumeStartResult that carries a boolean outcome to and from JSON.
 */
package com.meta.verse.bridge.data;

import java.util.Map;

import org.json.JSONObject;

import util.MapUtils;

import app.core2.JsonUtils;

public class ResumeGameData {

    /**
     * Builds a result to send back, normally serialized with its toJson.
     */
    public static ResumeStartResult create(boolean result) {
        ResumeStartResult startResult = new ResumeStartResult();
        startResult.setResult(result);
        return startResult;
    }

    public static ResumeStarter fromJson(String json) {
        ResumeStarter starter = new ResumeStarter();
        Map<String, Object> jsonMap = JsonUtils.parseMapSafe(json);
        // Missing keys keep the same defaults as the fields: the task moves to the front, and the
        // activity does not.
        starter.taskMoveToFront = MapUtils.getOrDefault(jsonMap, "taskMoveToFront", Boolean.TRUE);
        starter.activityMoveToFront = MapUtils.getOrDefault(jsonMap, "activityMoveToFront", Boolean.FALSE);
        return starter;
    }

    public static class ResumeStartResult {
        private boolean result = false;

        public static ResumeStartResult fromJson(String json) {
            ResumeStartResult startResult = new ResumeStartResult();
            Map<String, Object> jsonMap = JsonUtils.parseMapSafe(json);
            // Reads back what toJson writes: {"result":true} gives true, and a missing key gives
            // false.
            startResult.result = MapUtils.getOrDefault(jsonMap, "result", Boolean.FALSE);


            return startResult;
        }


        public boolean getResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String toJson() {
            // Any error while building the JSON yields an empty string instead of an exception.
            try {
                JSONObject event = new JSONObject();
                event.put("result", result);
                return event.toString();
            } catch (Throwable t) {
                return "";
            }
        }
    }

    public static class ResumeStarter {
        private boolean taskMoveToFront = true;
        private boolean activityMoveToFront = false;

        public boolean isActivityMoveToFront() {
            return activityMoveToFront;
        }

        public boolean isTaskMoveToFront() {
            return taskMoveToFront;
        }
    }
}
