/*
 * Immutable joystick button change with device, button id and down state, tagged
 * EVENT_TYPE_JOY_STICK_BUTTON so consumers can dispatch on EventType.
 */
package com.evrivel.ue4.event;

public class JoystickButtonEvent extends Event
{
	public final int Device;
	public final int ButtonId;
	public final boolean ButtonDown;
	
	public JoystickButtonEvent(int device, int buttonId, boolean buttonDown)
	{
		super(EVENT_TYPE_JOY_STICK_BUTTON);
		this.Device = device;
		this.ButtonId = buttonId;
		this.ButtonDown = buttonDown;
	}
}
