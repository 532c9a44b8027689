/*
 * Places a full-size TextureView in this view and wraps its SurfaceTexture in a Surface that this
 * class creates and releases. It relays availability, resize and teardown to the base class.
 */
package com.meta.verse.bridge.isolate.proxy;

import android.content.Context;

import ue.service.proxy.UEServiceProxy;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class ProxyUETextureView extends ProxyUEBaseView implements TextureView.SurfaceTextureListener {

    public Surface surface;

    public ProxyUETextureView(Context ctx, UEServiceProxy proxy) {
        super(ctx, proxy);
        initSurfaceView();
    }

    public final void initSurfaceView(){
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface=new Surface(surfaceTexture);
        onSurfaceAvailable(surface,width,height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The base class is told before release() so it can stop using the surface first.
        // Returning true lets TextureView release the SurfaceTexture itself.
        onSurfaceDestroyed(surface);
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Only the new size is passed, since the Surface still wraps the same texture.
        onSizeChanged(width,height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
