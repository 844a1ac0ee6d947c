/*
 * Singleton that feeds readings from one hardware sensor type into PressureEntity. setup stores
 * the context and an enable flag. start asks isValid whether the sensor is enabled and whether the
 * device lists a sensor of the type from getType; if so it registers a listener that passes each
 * matching reading on. stop unregisters the listener but keeps the manager, while destory also
 * drops the manager and clears the singleton so the next getInstance builds a fresh one. setup
 * must run before start, because start reads the stored context.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalbemex.common.utils.RMLog;
import com.jalbemex.location.entity.PressureEntity;

import java.util.List;

public class PressureSensor {
    private static PressureSensor instance;
    private SensorEventListener listener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        public void onSensorChanged(SensorEvent sensorEvent) {
            // The type is checked again here, and only values[0], the first element of the reading
            // array, is stored.
            if (sensorEvent.sensor.getType() == 6) {
                PressureEntity.getInstance().put(sensorEvent.values[0]);
            }
        }
    };
    private Context context = null;
    private SensorManager sensorManager = null;
    private boolean enabled = false;

    /**
     * The instance is created lazily under the class lock, so every caller shares one listener and
     * one stored context.
     */
    public static synchronized PressureSensor getInstance() {
        PressureSensor pressureSensor;
        synchronized (PressureSensor.class) {
            if (instance == null) {
                instance = new PressureSensor();
            }
            pressureSensor = instance;
        }
        return pressureSensor;
    }

    private PressureSensor() {
    }

    public void setup(Context context, boolean z) {
        synchronized (this) {
            this.context = context;
            this.enabled = z;
        }
    }

    public void stop() {
        // The manager is null until start has succeeded, so calling stop before that does nothing.
        if (this.sensorManager != null) {
            RMLog.i("rtmap", "stop PressureSensor");
            this.sensorManager.unregisterListener(this.listener);
        }
    }

    public boolean start() {
        if (!isValid()) {
            return false;
        }
        RMLog.i("rtmap", "start PressureSensor");
        // The manager is kept in a field so that stop and destory can later unregister this same
        // listener object.
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(6), 3);
        return true;
    }

    public void destory() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.listener);
            this.sensorManager = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    // Usable only when enabled and the device has a sensor of this type
    private boolean isValid() {
        List sensorList = ((SensorManager) this.context.getSystemService("sensor")).getSensorList(-1);
        if (this.enabled) {
            boolean z = false;
            // The loop does not break on a match, so the result is true if any listed sensor has
            // the wanted type.
            for (int i = 0; i < sensorList.size(); i++) {
                if (getType() == ((Sensor) sensorList.get(i)).getType()) {
                    z = true;
                }
            }
            return z;
        }
        return false;
    }

    public int getType() {
        return 6;
    }
}
