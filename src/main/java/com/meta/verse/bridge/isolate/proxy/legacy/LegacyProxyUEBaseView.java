package com.meta.verse.bridge.isolate.proxy.legacy;

import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meta.verse.bridge.isolate.proxy.ProxyUEBaseView;

import app.core2.LogUtils;
import ue.service.proxy.UEServiceProxy;

/** An on-screen engine view; given a lifecycle owner, the engine pauses and resumes with it. */
public class LegacyProxyUEBaseView extends ProxyUEBaseView {
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver observer = (source, event) -> onOwnerEvent(event);

    public LegacyProxyUEBaseView(Context context, UEServiceProxy proxy) {
        super(context, proxy);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(observer);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(observer);
    }

    private void onOwnerEvent(Lifecycle.Event event) {
        try {
            if (event == Lifecycle.Event.ON_RESUME) {
                getProxy().resume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                getProxy().pause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                setLifecycleOwner(null);
            }
        } catch (RemoteException e) {
            LogUtils.warn("LegacyProxyUEBaseView failed on " + event, e);
        }
    }
}
