package ipc.exception;

import android.os.RemoteException;

/** An IPC call that could not be matched or carried out on the receiving side. */
public class IpcException extends RemoteException {
    public IpcException(String message) {
        super(message);
    }
}
