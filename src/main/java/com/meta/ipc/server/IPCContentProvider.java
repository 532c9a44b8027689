/*
 * A ContentProvider whose only real work is to hand out the IPC server binder. On the client side,
 * getServerBinder finds the provider by an authority built from the package name. It calls the
 * provider with a debug flag and reads the binder from the reply Bundle. On the server side, call
 * puts IPCServer.INSTANCE into that Bundle and passes the flag to the logger. The data methods do
 * nothing.
 */
package com.meta.ipc.server;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import ipc.util.IpcLogger;

public class IPCContentProvider extends ContentProvider {

  /**
   * 获取 IPC 服务端的 Binder，失败时重试
   */
  public static IBinder getServerBinder(Context context, boolean standalone, boolean debug) {
    // debug flag extras
    Bundle debugExtra = new Bundle();
    debugExtra.putBoolean("key.server.debug", debug);

    // Makes up to 127 attempts, with i running from 1 to 127. A missing resolver or provider
    // client waits 50 ms before the next try, so those cases give up after about 6.35 s. An
    // exception or a null reply retries at once.
    for (int i = 1; i < 128; i++) {
      Bundle result = null;
      // With package com.example, the authority is com.example.ipc.server, or
      // com.example.ipc.server.standalone when standalone is true.
      try {
        // IPC 服务 ContentProvider 的 authority
        String ipcUri = String.format(standalone ? "%s.ipc.server.standalone" : "%s.ipc.server",
            context.getPackageName());
        // 获取ContentProvider的ContentResolver
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
          ContentProviderClient providerClient = contentResolver.acquireContentProviderClient(ipcUri);
          if (providerClient != null) {
            try {
              // The server side ignores the method name. Only the key.server.debug extra and the
              // key.server.binder reply key must match on both sides.
              result = providerClient.call("obtainServerProxy", null, debugExtra);
            } finally {
              // 对应于acquireContentProviderClient获取到客户端的使用，成对处理
              providerClient.release();
            }
          } else {
            SystemClock.sleep(50);
          }
        } else {
          SystemClock.sleep(50);
        }
      } catch (Exception e) {
        IpcLogger.e("Meta-IPC-Server-ContentProvider", "GetServerBinder failed. Count", e);
      }
      // 获取到ContentProvider后，从result中获取Binder
      if (result != null) {
        // Any non-null reply ends the loop. If it holds no binder under this key, null is returned
        // without retrying.
        return result.getBinder("key.server.binder");
      }
      IpcLogger.d("Meta-IPC-Server-ContentProvider", "GetServerBinder failed. Count: " + i);
    }

    return null;
  }

  @Override
  public boolean onCreate() {
    // There is nothing to set up here, because the server singleton is created when IPCServer is
    // first loaded.
    return true;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    Bundle result = new Bundle();
    result.putBinder("key.server.binder", IPCServer.INSTANCE);
    // Without extras, the logger's debug setting stays as it was.
    if (extras != null) {
      boolean debug = extras.getBoolean("key.server.debug", false);
      IpcLogger.setDebug(debug);
    }
    return result;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Inserts, queries, updates and deletes are not supported, so each returns null or 0.
    return null;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
