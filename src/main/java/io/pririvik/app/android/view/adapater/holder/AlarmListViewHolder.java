/*
 * Caches the views of one alarm-list row: the day, type, title, time and message texts, a
 * read-state image and the row layout. They are found once in the constructor, so an adapter binds
 * each alarm through the public fields. The context passed in is kept next to them.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class AlarmListViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    public TextView alarmDay;
    public TextView alarmType;
    public TextView alarmTitle;
    public TextView alarmTime;
    public TextView alarmMsg;
    public TextView alarmDetail;
    public ConstraintLayout alarmLayout;
    public ImageView alarmImg;

    /**
     * Later binds reuse these references instead of searching the view tree again, and an id
     * missing from the inflated layout leaves its field null.
     */
    public AlarmListViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        alarmDay = (TextView)v.findViewById(R.id.item_alarm_list_day);
        alarmType = (TextView)v.findViewById(R.id.item_alarm_list_alarm_type);
        alarmTitle = (TextView)v.findViewById(R.id.item_alarm_list_alarm_title);
        alarmTime = (TextView)v.findViewById(R.id.item_alarm_list_time);
        alarmMsg = (TextView)v.findViewById(R.id.item_alarm_list_alarm_msg);
        alarmLayout = (ConstraintLayout)v.findViewById(R.id.alarm_list_layout);
        alarmImg = (ImageView)v.findViewById(R.id.alarm_list_read_img);

    }

}
