/*
 * Process-wide holder for the last pressure value, created lazily by getInstance; each put
 * overwrites the stored reading.
 */
package com.jalbemex.location.entity;

/** The latest air pressure reading, in hPa. */
public class PressureEntity {
    private static PressureEntity instance;
    private float pressure;

    /**
     * Synchronized so two first calls on different threads cannot create two instances.
     */
    public static synchronized PressureEntity getInstance() {
        if (instance == null) {
            instance = new PressureEntity();
        }
        return instance;
    }

    public synchronized void put(float pressure) {
        this.pressure = pressure;
    }
}
