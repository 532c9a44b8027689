package ipc.util;

import android.os.IInterface;

/** Implemented by the proxies of remote objects: gives the binder behind the proxy. */
public interface IpcBinderHolder {
    IInterface getBinder();
}
