/*
 * Hosts a full-size TextureView and turns its SurfaceTexture callbacks into the created,
 * size-changed and destroyed calls of the base view. A Surface is wrapped around the
 * SurfaceTexture when it becomes available. That Surface is kept for the later size and destroy
 * callbacks, then released and cleared on destroy.
 */
package com.evrivel.ue4;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class UETextureView extends UEBaseView implements TextureView.SurfaceTextureListener
{
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private Surface mSurface;
	public UETextureView(Context context) {
		this(context, null);
	}

	public UETextureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UETextureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSurfaceView();
	}

	private void initSurfaceView()
	{
		TextureView mSurfaceView = new TextureView(getContext());
		mSurfaceView.setSurfaceTextureListener(this);
		addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
        mSurface = new Surface(surface);
		Log.debug("callSurfaceCreated UETextureView surfaceCreated");
		callSurfaceCreated(mSurface);
		// The initial size comes with the availability callback, so it is forwarded right after
		// creation; the format is always reported as RGBA_8888.
		callSurfaceSizeChanged(mSurface, PixelFormat.RGBA_8888, width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		callSurfaceDestroyed(mSurface);
        // Released only after the engine is told of the destroy, so the destroy call still
        // receives a live Surface object.
        mSurface.release();
        mSurface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		callSurfaceSizeChanged(mSurface, PixelFormat.RGBA_8888, width, height);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
}
