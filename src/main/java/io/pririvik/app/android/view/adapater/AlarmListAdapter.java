/*
 * Shows a pageable, filterable list of push-alarm entries. Two lists are kept: lists is what the
 * RecyclerView displays, and listDataList is the complete set that filterList copies from.
 * setItems resets both lists and the page counter, addItems appends later pages to the complete
 * set only, and filterList rebuilds the displayed list by message type. A row tap sends the row's
 * fields and item to the listener as a map.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.enums.AlarmType;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.view.adapater.contract.AlarmListAdapterContract;
import io.pririvik.app.android.view.adapater.holder.AlarmListViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListViewHolder> implements AlarmListAdapterContract.Model<PushLogListItem> {

    /**
     * The displayed list, which may be filtered; positions in binding, getItem and deleteItems
     * refer to it.
     */
    private List<PushLogListItem> lists;
    private Context context;
    /**
     * The last page merged; setItems resets it to 1 and addItems increments it.
     */
    private int pageNo;
    private OnItemClickListener onItemClickListener;
    /**
     * Every loaded item regardless of filter; filterList rebuilds lists from it.
     */
    private ArrayList<PushLogListItem> listDataList;

    public AlarmListAdapter(List<PushLogListItem> lists, Context context) {
        this.lists = lists;
        this.context = context;
        this.listDataList = new ArrayList<>();
    }

    @Override
    public AlarmListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_list2, parent, false);
        return new AlarmListViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(AlarmListViewHolder holder, int position) {
        // Every field is read up front because the click lambda below also needs them.
        String readYn = lists.get(position).getReadYn();
        String msgType = lists.get(position).getMsgType();
        String sendDate = lists.get(position).getSendDate();
        String sendTime = lists.get(position).getSendTime();
        String msgText = lists.get(position).getMsgText();
        String resultCode = lists.get(position).getResultCode();
        String resultMsg = lists.get(position).getResultMsg();
        ParseService parseService = ParseService.getInstance();

        // Only "Y" counts as read; null or any other value gets the unread icon and colours.
        if ("Y".equals(readYn)) {
            holder.alarmImg.setImageResource(R.drawable.icon_read);
            holder.alarmDay.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_day_read_color));
            holder.alarmMsg.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_read_color));
            holder.alarmTitle.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_read_color));
            holder.alarmType.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_read_color));
        } else {
            holder.alarmImg.setImageResource(R.drawable.icon_unread);
            holder.alarmDay.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_day_unread_color));
            holder.alarmMsg.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_unread_color));
            holder.alarmTitle.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_unread_color));
            holder.alarmType.setTextColor(ContextCompat.getColor(context,R.color.alarm_list_unread_color));
        }

        // Clearing the texts and the click listener keeps a recycled holder from showing or
        // reporting the previous row's data.
        if (null == msgType) {
            holder.alarmDay.setText("");
            holder.alarmTime.setText("");
            holder.alarmType.setText("");
            holder.alarmTitle.setText("");
            holder.alarmMsg.setText("");
            holder.alarmLayout.setOnClickListener(null);
            return;
        }

        String alarmType = "";
        String title = "";

        // Types "4" and "5" share the wallet label with different titles; "6" and any unrecognised
        // value, for example "7", fall through to the generic label.
        switch (msgType){
            case "1" :
                alarmType = context.getString(R.string.login);
                title = context.getString(R.string.alarm_type_login_title);
                break;

            case "2" :
                alarmType = context.getString(R.string.alarm_type_trade);
                title = context.getString(R.string.alarm_type_trade_title);
                break;

            case "3" :
                alarmType = context.getString(R.string.alarm_type_select_price);
                title = context.getString(R.string.alarm_type_select_price_title);
                break;

            case "4" :
                alarmType = context.getString(R.string.wallet);
                title = context.getString(R.string.alarm_type_wallet_transfer_title);
                break;

            case "5" :
                alarmType = context.getString(R.string.wallet);
                title = context.getString(R.string.alarm_type_wallet_exchange_title);
                break;

            case "6" :
            default:
                alarmType = context.getString(R.string.alarm_type_etc);
                title = context.getString(R.string.alarm_type_etc_title);
                break;
        }

        holder.alarmDay.setText(parseService.makeTime3(sendDate));
        holder.alarmTime.setText(parseService.makeTime2(sendTime));
        holder.alarmType.setText(alarmType);
        holder.alarmTitle.setText(title);
        holder.alarmMsg.setText(msgText);

        // Copied into an effectively final local because the lambda cannot capture the reassigned
        // alarmType.
        String finalAlarmType = alarmType;
        holder.alarmLayout.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pos", position);
            map.put("readYn", readYn);
            map.put("alarmDay", sendDate);
            map.put("alarmTime", sendTime);
            map.put("alarmType", finalAlarmType);
            map.put("alarmMsg", msgText);
            map.put("type", msgType);
            map.put("resultCode",resultCode);
            map.put("resultMsg", resultMsg);
            // getItem runs when the row is tapped and reads lists at that position.
            map.put("item", getItem(position));

            onItemClickListener.onItemClicked(map);
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void setItems(List<PushLogListItem> lists) {
        if (null != lists) {
            // Keeps the caller's list as the displayed list and copies its elements into
            // listDataList, so later filtering can clear lists without losing data.
            this.lists = lists;
            listDataList.clear();
            listDataList.addAll(this.lists);

            // Starting at 1 means the next accepted page number must be greater than 1.
            pageNo = 1;
            notifyDataSetChanged();
        }
    }

    // 리스트 추가
    @Override
    public void addItems(int pageNumber, List<PushLogListItem> list) {
        LogService.d("현재 어댑터 페이지 : " + pageNo + " 넘어온 번호 : " + pageNumber);
        // Page numbers not above pageNo are ignored. For example, with pageNo 1, a repeat of page
        // 1 is dropped, while page 3 is accepted and pageNo becomes 2, because it always steps by
        // one.
        if (this.pageNo >= pageNumber) return;

        // New items go only into listDataList; they reach the displayed list the next time
        // filterList runs.
        listDataList.addAll(list);
        pageNo = pageNo + 1;
        notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        // Empties only the displayed list and does not notify, leaving listDataList intact for a
        // later filterList.
        if (this.lists != null) this.lists.clear();
    }

    @Override
    public PushLogListItem getItem(int position) {

        return lists.get(position);
    }

    @Override
    public void deleteItems(int position) {
        // Removes the item from both lists so it does not return on the next filter; the second
        // remove drops the first equal element.
        PushLogListItem item = this.lists.remove(position);
        this.listDataList.remove(item);
        notifyAdapter();
    }

    @Override
    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void updateItem(int position) {
        PushLogListItem item = getItem(position);
        // Marks the item read and writes it back at the same index in both lists, so the state
        // survives re-filtering.
        item.setReadYn("Y");
        lists.set(position, item);
        int index = listDataList.indexOf(item);
        if (index >= 0) listDataList.set(index, item);

        notifyAdapter();
    }

    @Override
    public void filterList(AlarmType alarmType) {
        // A null type leaves the displayed list unchanged.
        if(alarmType != null && listDataList != null) {
            // The displayed list is emptied and refilled from listDataList for the chosen type.
            lists.clear();
            if(alarmType == AlarmType.ALL) {
                lists.addAll(listDataList);
                notifyAdapter();
                return;
            }

            switch (alarmType) {
                case LOGIN:
                    // With no scheduler given, the RxJava chain runs synchronously, so lists is
                    // filled and notified before filterList returns.
                    Observable
                            .from(listDataList)
                            .filter(pushLogListItem -> "1".equals(pushLogListItem.getMsgType()))
                            .toList()
                            .subscribe(
                                    list -> {
                                        lists.addAll(list);
                                        notifyAdapter();
                                    }
                            );

                    break;
                case TRADE:
                    Observable
                            .from(listDataList)
                            .filter(pushLogListItem -> "2".equals(pushLogListItem.getMsgType()))
                            .toList()
                            .subscribe(
                                    list -> {
                                        lists.addAll(list);
                                        notifyAdapter();
                                    }
                            );

                    break;
                case WALLET:
                    // WALLET matches both "4" and "5", the two wallet message types.
                    Observable
                            .from(listDataList)
                            .filter(pushLogListItem -> "4".equals(pushLogListItem.getMsgType()) || "5".equals(pushLogListItem.getMsgType()))
                            .toList()
                            .subscribe(
                                    list -> {
                                        lists.addAll(list);
                                        notifyAdapter();
                                    }
                            );

                    break;
                case OTHER:
                    // OTHER matches only "6", so type "3" and unrecognised types show only under
                    // ALL.
                    Observable
                            .from(listDataList)
                            .filter(pushLogListItem -> "6".equals(pushLogListItem.getMsgType()))
                            .toList()
                            .subscribe(
                                    list -> {
                                        lists.addAll(list);
                                        notifyAdapter();
                                    }
                            );

                    break;
            }
        }
    }
}
