/*
 * The exported contract of the core, reached through MetaVerseCore.get(). Hosts register their
 * Callbacks implementations through the single-argument methods and pass start-up settings to
 * initialize as a string-keyed map. They read engineVersion, version, available and per-package
 * engineAttributes.
 */
package com.meta.verse.lib;

import android.content.Context;

import com.meta.p4n.tags.Export;

import java.util.Map;

@Export
public interface IMetaVerseCore {
    void abTest(final Callbacks.OnAbTestInvoker abTestInvoker);

    void addCallback(final Callbacks.OnMetaVerseCallback callback);

    void analytics(final Callbacks.OnAnalyticsInvoker analyticsInvoker);

    boolean available();

    void crash(final Callbacks.OnCrashInvoker crashInvoker);

    Map<String, String> engineAttributes(final String packageName);

    String engineVersion();

    void initialize(final Context context, final Map<String, Object> params);

    void onInBridge(final Callbacks.OnInBridgeCall call);

    void onOutBridge(final Callbacks.OnOutBridgeCall call);

    void optional(final String key, final Callbacks.OnInvokeCallBack callBack);

    void patch(final Callbacks.OnPatchInvoker patchInvoker);

    void registerGameActivity(final Callbacks.OnActivityLifeCallback callback);

    void removeCallback(final Callbacks.OnMetaVerseCallback callback);

    String version();
}
