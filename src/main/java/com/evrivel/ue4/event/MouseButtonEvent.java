/*
 * Immutable mouse button change carrying the device, button id and whether the button went down,
 * tagged EVENT_TYPE_MOUSE_BUTTON.
 */
package com.evrivel.ue4.event;

public class MouseButtonEvent extends Event
{
	public final int Device;
	public final int ButtonId;
	public final boolean ButtonDown;

	public MouseButtonEvent(int device, int buttonId, boolean buttonDown)
	{
		super(EVENT_TYPE_MOUSE_BUTTON);
		this.Device = device;
		this.ButtonId = buttonId;
		this.ButtonDown = buttonDown;
	}
}
