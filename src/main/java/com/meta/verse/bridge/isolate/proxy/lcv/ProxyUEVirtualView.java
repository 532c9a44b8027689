package com.meta.verse.bridge.isolate.proxy.lcv;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meta.verse.bridge.isolate.proxy.ProxyUEBaseView;

import ue.service.proxy.UEServiceProxy;

/**
 * An engine view with nothing on screen: the engine renders at a fixed size into an offscreen
 * surface while its owner is resumed.
 */
public class ProxyUEVirtualView extends ProxyUEBaseView implements LCVUEView {
    private final int virtualWidth;
    private final int virtualHeight;
    private SurfaceTexture texture;
    private Surface surface;

    public ProxyUEVirtualView(Context context, UEServiceProxy proxy, LifecycleOwner owner, int width, int height) {
        super(context, proxy);
        this.virtualWidth = width;
        this.virtualHeight = height;
    }

    @Override
    public void onOwnerLifecycleEvent(Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && surface == null) {
            texture = new SurfaceTexture(0);
            texture.setDefaultBufferSize(virtualWidth, virtualHeight);
            surface = new Surface(texture);
            onSurfaceAvailable(surface, virtualWidth, virtualHeight);
        } else if ((event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) && surface != null) {
            onSurfaceDestroyed(surface);
            surface.release();
            texture.release();
            surface = null;
            texture = null;
        }
    }
}
