/*
 * Hosts a transparent, full-size SurfaceView inside the engine view. It relays the holder's
 * create, change and destroy callbacks to the inherited callSurface* methods, passing the holder's
 * current Surface each time.
 */
package com.evrivel.ue4;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class UESurfaceView extends UEBaseView implements SurfaceHolder.Callback
{

	public UESurfaceView(Context context) {
		// Every constructor chains down to the three-argument one, so each construction path calls
		// initSurfaceView exactly once.
		this(context, null);
	}

	public UESurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UESurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSurfaceView();
	}

	private void initSurfaceView()
	{
		SurfaceView mSurfaceView = new SurfaceView(getContext());
		mSurfaceView.setBackgroundColor(Color.TRANSPARENT);
		SurfaceHolder mSurfaceHolder = mSurfaceView.getHolder();
		// Registering this view as the holder callback is what routes surface lifecycle events
		// into the engine path.
		mSurfaceHolder.addCallback(this);
		addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		callSurfaceSizeChanged(holder.getSurface(), format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.debug("callSurfaceCreated UESurfaceView surfaceCreated");
		callSurfaceCreated(holder.getSurface());
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		callSurfaceDestroyed(holder.getSurface());
	}
}
