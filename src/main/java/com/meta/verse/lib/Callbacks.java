/*
 * Groups the single-method hook interfaces that IMetaVerseCore accepts for A/B tests, analytics,
 * crashes, patching, bridge traffic, activity lifecycle and general core callbacks. Each one is
 * implemented by the host and called by the core.
 */
package com.meta.verse.lib;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class Callbacks {

    public interface OnAbTestInvoker {
        /**
         * AbTestHelper passes the key and parameter map straight through and turns a thrown
         * failure into an empty result.
         */
        String on(String key, Map<String, Object> params);
    }

    public interface OnActivityLifeCallback {
        void on(Activity activity, String category, String key);
    }

    public interface OnAnalyticsInvoker {
        void on(String type, String key, Map<String, Object> params);
    }

    public interface OnBridgeAction {
        Object on(final String event, final List<Object> args);
    }

    public interface OnCrashInvoker {
        void on(final String name, final String title);
    }

    public interface OnHostInteractionCall {
        Object on(final String key);
    }

    public interface OnInBridgeCall {
        Object on(final String event, final List<Object> args);
    }

    public interface OnInvokeCallBack {
        void on(String name);
    }

    public interface OnMetaVerseCallback {
        Object onCall(final String event, final List<Object> args);
    }

    public interface OnOutBridgeCall {
        void on(final String event, final List<Object> args);
    }

    public interface OnPatchInvoker {
        /**
         * PatchHelper.invokePatch fills these with three absolute file paths followed by the two
         * hashes, and applyPatch returns this result as its own.
         */
        boolean on(final String baseDir, final String originFileName, final String outputFileName, final String originFileMd5, final String sourceFileMd5);
    }
}
