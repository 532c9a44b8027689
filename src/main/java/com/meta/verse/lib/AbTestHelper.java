/*
 * Fetches A/B test values through a host-supplied invoker set with setAbTestInvoker.
 * getAbTestValue sends failures of invokeAbTest to abTestFallback, including the
 * NullPointerException thrown while no invoker is set, and that fallback returns an empty string.
 */
package com.meta.verse.lib;

import java.util.HashMap;
import java.util.Map;

import util.Attempt;

public class AbTestHelper {
    public static Callbacks.OnAbTestInvoker abTestInvoker;

    public static String abTestFallback(final Throwable throwable) {
        return "";
    }

    public static String invokeAbTest(final String name, final Map params) throws Throwable {
        return abTestInvoker.on(name, params);
    }

    public static String getAbTestValue(final String name, final Map<String, Object> params) {
        return Attempt.of(() -> invokeAbTest(name, params)).recover(AbTestHelper::abTestFallback);
    }

    public static String getEngineVersion() {
        // Asks the invoker for the engine-version key with an empty parameter map.
        return getAbTestValue("mwcore_ab_key_engine_version", new HashMap<>());
    }

    public static void setAbTestInvoker(Callbacks.OnAbTestInvoker callback) {
        abTestInvoker = callback;
    }
}
