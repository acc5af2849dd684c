/*
 * Wraps a single AlarmType value, set once in the constructor, so a spinner list can hold alarm
 * type choices.
 */
package io.pririvik.app.android.view.adapater.Item;

import io.pririvik.app.android.enums.AlarmType;

public class AlarmListSpinnerItem {

    private AlarmType alarmType;


    public AlarmType getAlarmType() {
        return alarmType;
    }

    public AlarmListSpinnerItem(AlarmType alarmType) {
        this.alarmType = alarmType;
    }
}
