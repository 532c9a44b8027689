/*
 * Immutable record of a device id, handle, type code and X/Y position; its constructor sets
 * EventType to EVENT_TYPE_TOUCH, so dispatch on EventType groups it with touch events.
 */
package com.evrivel.ue4.event;

public class KeyEvent extends Event
{
	public static final int TOUCH_BEGAN = 1;
	public static final int TOUCH_MOVED = 2;
	public static final int TOUCH_ENDED = 3;
	
	public final int DeviceId;
	public final int Handle;
	public final int Type;
	public final float PositionX;
	public final float PositionY;
	
	public KeyEvent(int id, int Handle, int Type, float PositionX, float PositionY)
	{
		super(EVENT_TYPE_TOUCH);
	
		this.DeviceId = id;	
		this.Handle = Handle;
		this.Type = Type;
		this.PositionX = PositionX;
		this.PositionY = PositionY;
	}
}
