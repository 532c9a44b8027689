/*
 * Describes a named event with a description and a mutable parameter map filled through chained
 * put and setter calls. Calling send passes the event itself and that map to ObbStorage's track.
 */
package com.evrivel.ue4.kind;

import java.util.HashMap;
import java.util.Map;

import tracking.ObbStorage;

public class EngineEvent {
    private final String desc;
    private final String event;
    /**
     * Every put and send on this instance writes into this one map and nothing removes entries, so
     * values from earlier calls remain for later sends.
     */
    private final Map<String, Object> params = new HashMap<>();
    private String startStatus;
    private String startType;

    public EngineEvent(String event, String desc) {
        this.event = event;
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getEvent() {
        return this.event;
    }

    public EngineEvent put(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Start status and type enter the map only when non-null, under the keys start_status and
     * start_type. If a later send finds them null, the values written earlier are still in the
     * map.
     */
    public void send() {
        String startStatus = this.startStatus;
        if (startStatus != null) {
            this.params.put("start_status", startStatus);
        }
        String startType = this.startType;
        if (startType != null) {
            this.params.put("start_type", startType);
        }
        ObbStorage.getInstance().track(this, this.params);
    }

    public EngineEvent setStartStatus(String startStatus) {
        this.startStatus = startStatus;
        return this;
    }

    public EngineEvent setStartType(String startType) {
        this.startType = startType;
        return this;
    }

    @Override
    public String toString() {
        return "EngineEvent{event='" + this.event + '\'' + ", desc='" + this.desc + '\'' + ", params=" + this.params + '}';
    }

    /**
     * Keys already present are overwritten by the incoming map's values, as HashMap.putAll does.
     */
    public EngineEvent put(Map<String, Object> map) {
        this.params.putAll(map);
        return this;
    }
}
