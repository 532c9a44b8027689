/*
 * Immutable joystick axis reading holding the device, axis index and value, tagged
 * EVENT_TYPE_JOY_STICK_AXIS.
 */
package com.evrivel.ue4.event;

public class JoystickAxisEvent extends Event
{	
	public final int Device;
	public final int Axis;
	public final float Val;
	
	public JoystickAxisEvent(int device, int axis, float val)
	{
		super(EVENT_TYPE_JOY_STICK_AXIS);
		this.Device = device;
		this.Axis = axis;
		this.Val = val;
	}
}
