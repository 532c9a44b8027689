package com.evrivel.ue4.function.sensor;

/** Motion sensor input for the engine. */
public interface ISensorController {
    SensorContext getSensorContext();

    void setCollectSensorData(boolean collect);
}
