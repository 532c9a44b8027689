package com.evrivel.ue4.function.sensor;

/** The latest readings of the motion sensors the engine asked for. */
public class SensorContext {
    public final float[] acceleration = new float[3];
    public final float[] gyroscope = new float[3];
    public final float[] gravity = new float[3];
    public final float[] magnetic = new float[3];
}
