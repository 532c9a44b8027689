/*
 * Exposes the IPC server singleton through a bound Service. bindServer picks the standalone or the
 * normal service class from the flag and binds with the caller's connection and flags. onBind
 * returns IPCServer.INSTANCE for any intent.
 */
package com.meta.ipc.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IPCService extends Service {

  public static void bindServer(
      Context context,
      boolean standalone,
      ServiceConnection connection,
      int flags) {
    if (standalone) {
      // standalone service
      context.bindService(new Intent(context, IPCStandaloneService.class), connection, flags);
    } else {
      // normal service
      context.bindService(new Intent(context, IPCService.class), connection, flags);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return IPCServer.INSTANCE;
  }
}
