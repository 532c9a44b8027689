package com.meta.verse.bridge.isolate.proxy.legacy;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import ue.service.proxy.UEServiceProxy;

/** The engine drawn into a SurfaceView filling this view. */
public class LegacyProxyUESurfaceView extends LegacyProxyUEBaseView implements SurfaceHolder.Callback {
    public LegacyProxyUESurfaceView(Context context, UEServiceProxy proxy) {
        super(context, proxy);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        onSurfaceAvailable(holder.getSurface(), getWidth(), getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        onSurfaceChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        onSurfaceDestroyed(holder.getSurface());
    }
}
