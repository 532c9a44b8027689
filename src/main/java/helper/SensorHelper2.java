package helper;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.evrivel.ue4.function.sensor.SensorHelper;

/** The game process's sensors, following the engine service's lifecycle instead of an activity's. */
public class SensorHelper2 extends SensorHelper {
    public SensorHelper2(Context context, Lifecycle lifecycle, boolean allowImu) {
        super(context, lifecycle, allowImu);
    }
}
