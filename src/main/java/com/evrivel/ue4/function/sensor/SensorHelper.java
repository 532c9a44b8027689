package com.evrivel.ue4.function.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Reads the motion sensors while collection is on and the owner is resumed (and motion input,
 * IMU, is allowed), keeping the latest values for the engine.
 */
public class SensorHelper implements ISensorController, SensorEventListener, LifecycleEventObserver {
    private final SensorManager sensorManager;
    private final boolean allowImu;
    private final SensorContext sensorContext = new SensorContext();
    private boolean collect;
    private boolean resumed;
    private boolean listening;

    public SensorHelper(Context context, Lifecycle lifecycle, boolean allowImu) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.allowImu = allowImu;
        lifecycle.addObserver(this);
    }

    @Override
    public SensorContext getSensorContext() {
        return sensorContext;
    }

    @Override
    public void setCollectSensorData(boolean collect) {
        this.collect = collect;
        update();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        resumed = source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            resumed = false;
        }
        update();
    }

    private void update() {
        boolean want = collect && resumed && allowImu && sensorManager != null;
        if (want && !listening) {
            for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD}) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        } else if (!want && listening) {
            sensorManager.unregisterListener(this);
        }
        listening = want;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] target;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: target = sensorContext.acceleration; break;
            case Sensor.TYPE_GYROSCOPE: target = sensorContext.gyroscope; break;
            case Sensor.TYPE_GRAVITY: target = sensorContext.gravity; break;
            case Sensor.TYPE_MAGNETIC_FIELD: target = sensorContext.magnetic; break;
            default: return;
        }
        System.arraycopy(event.values, 0, target, 0, Math.min(3, event.values.length));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
