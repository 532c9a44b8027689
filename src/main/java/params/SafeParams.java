/*
 * Copies a caller's map into a ConcurrentHashMap at construction, skipping the copy when
 * StringUtils.isNotEmpty rejects the map.
 */
package params;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.StringUtils;

public final class SafeParams {
    public final ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();

    public SafeParams(Map<String, Object> entryMap) {
        if (StringUtils.isNotEmpty(entryMap)) {
            // ConcurrentHashMap forbids null keys and values, so such an entry makes putAll throw
            // NullPointerException.
            this.params.putAll(entryMap);
        }
    }
}
