package com.evrivel.ue4;

import android.view.MotionEvent;

import com.evrivel.ue4.event.Event;
import com.evrivel.ue4.event.TouchEvent;

/** Turns touch input into the engine's touch events: one per pointer that went down, moved or up. */
public class EventDispatcher {
    public boolean handleMotionEvent(MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = TouchEvent.TOUCH_BEGAN;
                break;
            case MotionEvent.ACTION_MOVE:
                type = TouchEvent.TOUCH_MOVED;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                type = TouchEvent.TOUCH_ENDED;
                break;
            default:
                return false;
        }
        Event[] events;
        if (type == TouchEvent.TOUCH_MOVED || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            events = new Event[event.getPointerCount()];
            for (int i = 0; i < events.length; i++) {
                events[i] = new TouchEvent(event.getDeviceId(), event.getPointerId(i), type, event.getX(i), event.getY(i));
            }
        } else {
            int i = event.getActionIndex();
            events = new Event[]{new TouchEvent(event.getDeviceId(), event.getPointerId(i), type, event.getX(i), event.getY(i))};
        }
        UENativeFuncs.handleInput(events);
        return true;
    }
}
