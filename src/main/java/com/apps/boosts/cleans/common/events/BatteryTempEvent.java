/*
 * Carries a temperature reading fixed at construction, plus a base temperature that can be set
 * afterwards and starts at 0.
 */
package com.apps.boosts.cleans.common.events;

public class BatteryTempEvent {

    private int temperature;
    private int baseTemp;

    public BatteryTempEvent(int temperature) {
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setBaseTemp(int baseTemp) {
        this.baseTemp = baseTemp;
    }
}
