/*
 * Immutable mouse move tagged EVENT_TYPE_MOUSE_MOVE, carrying both an absolute position and a
 * relative offset so consumers can use either without tracking earlier positions.
 */
package com.evrivel.ue4.event;

public class MouseMoveEvent extends Event
{  
   public final int Device;
   public final float XAbsolute;
   public final float YAbsolute;
   public final float XRelative;
   public final float YRelative;

   
   public MouseMoveEvent(int device, float xAbsolute, float yAbsolute, float xRelative, float yRelative)
   {
      super(EVENT_TYPE_MOUSE_MOVE);
      this.Device = device;
      this.XAbsolute = xAbsolute;
      this.YAbsolute = yAbsolute;
      this.XRelative = xRelative;
      this.YRelative = yRelative;
   }
}
