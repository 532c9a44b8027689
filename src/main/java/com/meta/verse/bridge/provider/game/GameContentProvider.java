/*
 * Exposes the game provider only through ContentProvider.call, which forwards method, arg, extra
 * and bundle, plus the provider's Context, to GameProviderImpl.call and returns its Bundle. Every
 * table operation and getType throws UnsupportedOperationException.
 */
package com.meta.verse.bridge.provider.game;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.core2.LogUtils;
import app.core2.ProcessUtils;

import app.gameprovider.GameProviderImpl;

public class GameContentProvider extends ContentProvider {
    /**
     * Used both as the log tag and as the message of every UnsupportedOperationException thrown
     * here.
     */
    public final String tag = "GameContentProvider";

    @Override
    public Bundle call(String method, String arg, String extra, Bundle bundle) {
        return GameProviderImpl.call(getContext(), method, arg, extra, bundle);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException(tag);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException(tag);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException(tag);
    }

    @Override
    public boolean onCreate() {
        // Logs only the current process. Returning true tells the platform that the provider
        // loaded.
        LogUtils.info(tag, ProcessUtils.getCurrentProcess(), "onCreate");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException(tag);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException(tag);
    }
}
