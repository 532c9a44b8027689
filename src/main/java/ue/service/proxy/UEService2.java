/*
 * Declares the exported interface for controlling a game service. It covers connection and state
 * queries, starting a game, surface hand-off, pause, resume and stop, foreground control, view
 * creation, string requests, and callback registration. Methods that declare RemoteException can
 * fail when a cross-process call fails, and callers must handle that.
 */
package ue.service.proxy;

import android.app.Notification;
import android.content.Context;
import android.os.RemoteException;
import android.view.Surface;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.meta.p4n.tags.Export;
import com.meta.verse.lib.Callbacks;

import java.util.Map;

@Export
public interface UEService2 {

    String currentGamePkg() throws RemoteException;

    String currentGameId() throws RemoteException;

    String callUE(String via) throws RemoteException;

    boolean isConnected();

    void startGame(String pkg, String via) throws RemoteException;

    boolean isAlive();

    boolean isStarted();

    boolean isReady();

    boolean isPaused();

    void startForeground(Notification notification, int startId);

    Surface getSurface();

    void onSurfaceChanged(Surface surface, int width, int height) throws RemoteException;

    /**
     * Registers the handler for host-interaction calls; setCallback registers a separate general
     * callback.
     */
    void onUECall(Callbacks.OnHostInteractionCall impl);

    String invoke(String request) throws RemoteException;

    View createView(Context context, String viewType, Map<String, Object> creationParams);

    Lifecycle getLifecycle();

    void initialize(Context context, Map<String, Object> args);

    void resume() throws RemoteException;

    void pause() throws RemoteException;

    void setCallback(Callbacks.OnMetaVerseCallback impl);

    /**
     * The overload with a reason carries a caller-supplied explanation alongside the foreground
     * flag.
     */
    void setForeground(boolean isForeground, String reason);

    void setForeground(boolean isForeground);

    void setSurface(Surface surface) throws RemoteException;

    /**
     * Takes a reconnect flag for each call and a reason string.
     */
    void stop(boolean autoReconnect, String reason);


}
