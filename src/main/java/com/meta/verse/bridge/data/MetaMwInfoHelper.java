/*
 * Static helpers over IMetaMWInfo: resolve returns null for any input and isValid returns false.
 */
package com.meta.verse.bridge.data;

public final class MetaMwInfoHelper {
    public static IMetaMWInfo resolve(IMetaMWInfo mwInfo) {
        return null;
    }

    public static boolean isValid(IMetaMWInfo mwInfo) {
        return false;
    }
}
