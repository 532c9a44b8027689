/*
 * The single callback shape MGSSDKProxy uses for config, event, feature and support results.
 */
package com.meta.verse.bridge.mgs;

public interface OnMGSSDKProxyCallback {
    void onCall(final boolean success, final String name, final int code, final String message);
}
