/*
 * Immutable wheel step for a device, holding the wheel delta and tagged EVENT_TYPE_MOUSE_WHEEL.
 */
package com.evrivel.ue4.event;

public class MouseWheelEvent extends Event
{
	public final int Device;
	public final float WheelDelta;
	
	public MouseWheelEvent(int device, float wheelDelta)
	{
		super(EVENT_TYPE_MOUSE_WHEEL);
		this.Device = device;
		this.WheelDelta = wheelDelta;
	}
}
