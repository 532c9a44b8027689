package com.meta.biz.ugc.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message the game sends to the platform: subclasses declare the fields of its "data" object,
 * which Gson fills; rawData keeps the whole "data" object, undeclared fields included.
 */
public abstract class IMWMsg {
    private transient Map<String, Object> rawData = new LinkedHashMap<>();

    public Map<String, Object> getRawData() {
        return rawData;
    }

    public void setRawData(Map<String, Object> rawData) {
        this.rawData = rawData;
    }
}
