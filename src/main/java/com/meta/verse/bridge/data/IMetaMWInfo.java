/*
 * Read-only contract for a game's identity, version, display name, expand text, success check,
 * JSON form, MGS flag and package name.
 */
package com.meta.verse.bridge.data;

abstract public interface IMetaMWInfo {
    String getGameId();

    String getVersion();

    String getDisplayName();

    String getExpand();

    boolean isSuccess();

    IMetaMWInfo get();

    String getGameInfoJson();

    boolean isMGSGame();

    String getPackageName();
}
