/*
 * A UEView that forwards rendering and touch input through a UEServiceProxy and receives the
 * proxy's callbacks. It registers itself as the callback on attach and removes itself on detach.
 * On the "event.connection.disconnected" call it unregisters, sets disconnected once and runs the
 * onDisconnected hook, after which attach and detach leave the proxy alone. Surface and touch
 * calls catch RemoteException, logging it or reporting the event as unhandled.
 */
package com.meta.verse.bridge.isolate.proxy;

import android.content.Context;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

import com.evrivel.ue4.UEView;
import com.meta.verse.lib.Callbacks;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.LogUtils;

import ue.service.proxy.UEServiceProxy;

public abstract class ProxyUEBaseView extends UEView implements Callbacks.OnMetaVerseCallback {

	public final UEServiceProxy proxy;
	/**
	 * compareAndSet in onCall lets only one caller win, so onDisconnected runs at most once even
	 * if the event arrives twice or on two threads.
	 */
	public final AtomicBoolean disconnected = new AtomicBoolean(false);
	public boolean portrait;

	public ProxyUEBaseView(Context context, UEServiceProxy proxy) {
		super(context);
		this.proxy = proxy;
	}

	public UEServiceProxy getProxy() {
		return proxy;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Once disconnected, the view is not registered with the proxy again.
		if (isDisconnected()) {
			return;
		}
		LogUtils.info("ProxyUEBaseView onAttachedToWindow");
		getProxy().setCallback(this);
	}

	@Override
	public Object onCall(String func, List<Object> params) {
		if ("event.connection.disconnected".equals(func)) {
			if (disconnected.compareAndSet(false, true)) {
				LogUtils.info("ProxyUEBaseView disconnected from remote " + this);
				getProxy().removeCallback(this);
				onDisconnected();
			}
		}
		// Every call, disconnection or not, returns null to the proxy.
		return null;
	}

	/**
	 * Empty hook that subclasses can override; it runs after the callback has been removed.
	 */
	public void onDisconnected() {

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (isDisconnected()) {
			return;
		}
		LogUtils.info("ProxyUEBaseView onDetachedFromWindow");
		getProxy().removeCallback(this);
	}

	/** A surface to draw into came up: the engine renders into it at this size. */
	public void onSurfaceAvailable(Surface surface, int width, int height) {
		try {
			getProxy().onSurfaceChanged(surface, width, height);
		} catch (RemoteException e) {
			LogUtils.warn("ProxyUEBaseView failed to set render surface", e);
		}
	}

	public void onSurfaceChanged(Surface surface, int width, int height) {
		try {
			getProxy().setRenderSize(surface, width, height);
		} catch (RemoteException e) {
			LogUtils.warn("ProxyUEBaseView failed to resize render surface", e);
		}
	}

	public void onSizeChanged(int width, int height) {
		// Resizes using whatever surface the proxy currently holds.
		onSurfaceChanged(getProxy().getSurface(), width, height);
	}

	public void onSurfaceDestroyed(Surface surface) {
		try {
			getProxy().setSurface(surface);
		} catch (RemoteException e) {
			LogUtils.warn("ProxyUEBaseView failed to release render surface", e);
		}
	}

	@Override
	public boolean handleMotionEvent(MotionEvent event) {
		try {
			return getProxy().dispatchTouchEvent2(event);
		} catch (RemoteException e) {
			// A remote failure is reported as an unhandled touch event.
			return false;
		}
	}

	public void setPortrait(boolean portrait) {
		this.portrait = portrait;
	}

	public boolean isDisconnected() {
		return disconnected.get();
	}

	public boolean isPortrait() {
		return portrait;
	}
}
