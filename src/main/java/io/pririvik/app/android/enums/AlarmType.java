/*
 * Each alarm category holds a string resource id, and getAlarmName resolves it through the given
 * Context, so the returned label follows the app's resources.
 */
package io.pririvik.app.android.enums;

import android.content.Context;

import io.pririvik.app.android.R;

public enum  AlarmType {
    ALL(R.string.alarm_list_item1)
    ,LOGIN(R.string.alarm_list_item2)
    ,TRADE(R.string.alarm_list_item3)
    ,WALLET(R.string.alarm_list_item4)
    ,OTHER(R.string.alarm_type_etc);

    AlarmType(int alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmName(Context context){
        return context.getString(this.alarmName);
    }

    private int alarmName;
}
