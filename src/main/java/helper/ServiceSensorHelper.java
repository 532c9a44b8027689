package helper;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.evrivel.ue4.function.sensor.SensorHelper;

/** The game process's sensors, following the engine service's lifecycle instead of an activity's. */
public class ServiceSensorHelper extends SensorHelper {
    public ServiceSensorHelper(Context context, Lifecycle lifecycle, boolean allowImu) {
        super(context, lifecycle, allowImu);
    }
}
