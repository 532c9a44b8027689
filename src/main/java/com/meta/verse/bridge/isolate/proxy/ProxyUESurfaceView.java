/*
 * Places a transparent SurfaceView over this whole proxy view and relays its surface lifecycle to
 * the base class. The Surface taken in surfaceCreated is kept in a field, and the change and
 * destroy callbacks reuse it.
 */
package com.meta.verse.bridge.isolate.proxy;

import android.content.Context;

import ue.service.proxy.UEServiceProxy;
import android.graphics.Color;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class ProxyUESurfaceView extends ProxyUEBaseView implements SurfaceHolder.Callback {

    public Surface surface;
    
    public ProxyUESurfaceView(Context ctx, UEServiceProxy proxy) {
        super(ctx, proxy);
        initSurfaceView();
    }

    /**
     * Final, so the call from the constructor cannot run a subclass override.
     */
    public final void initSurfaceView(){
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        surfaceView.getHolder().addCallback(this);
        // Both sizes are MATCH_PARENT, so the surface always fills this view.
        addView(surfaceView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // This passes the cached field, not holder.getSurface(). SurfaceHolder reports creation
        // before any change, so the field is already set here.
        onSurfaceChanged(surface,width,height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface=holder.getSurface();
        // The size comes from this view's current layout, not from the holder.
        int width = getWidth();
        int height = getHeight();
        onSurfaceAvailable(surface,width,height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The same cached Surface is handed back. Nothing here releases it, because the holder
        // owns it.
        onSurfaceDestroyed(surface);
    }
}
