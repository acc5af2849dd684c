/*
 * Lets the user list and add price alarms for the symbol selected in GlobalApplication. onCreate
 * builds TradeNotifyPresenter from the uid, session and symbol, then gives it the view, the
 * adapter as both model and view, and the repository before asking for the alarm list. The
 * presenter reports back through changeView and showToast. A watcher keeps the price field from
 * staying empty by writing "0" when it is cleared.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.view.adapater.Item.TradeNotifyItem;
import io.pririvik.app.android.view.adapater.TradeNotifyAdapter;
import io.pririvik.app.android.view.contract.TradeNotifyContract;
import io.pririvik.app.android.view.presenter.TradeNotifyPresenter;

import java.util.ArrayList;

public class TradeNotifyActivity extends AppCompatActivity implements TradeNotifyContract.View {

    @BindView(R.id.trade_notify_toolbar) Toolbar toolbar;
    @BindView(R.id.trade_notify_title) TextView titleTxt;
    @BindView(R.id.trade_notify_alarm_list_layout) LinearLayout alarmListLayout;
    @BindView(R.id.trade_notify_alarm_list) RecyclerView recyclerView;
    /**
     * Once edited it is never left empty, because the watcher below puts "0" back.
     */
    @BindView(R.id.trade_notify_ed_txt) EditText alarmPriceEdTxt;
    @BindView(R.id.trade_notify_list_top_txt) TextView alarmListTopTxt;


    private TradeNotifyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_notify);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this, toolbar, false, true);

        // uid,sessionId 가져오기
        GlobalApplication application = GlobalApplication.getInstance();
        String uid = application.getUid();
        String sessionId = application.getSessionId();
        String symbol = GlobalApplication.getInstance().getSymbol();

        // The presenter's collaborators arrive through setters, and getAlarmList is called only
        // after attachView and all three setters.
        presenter = new TradeNotifyPresenter(uid, sessionId, symbol);

        ArrayList<TradeNotifyItem> items = new ArrayList<>();
        TradeNotifyAdapter adapter = new TradeNotifyAdapter(items, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        presenter.attachView(this);
        presenter.setTradeAdapterModel(adapter);
        presenter.setTradeAdapterView(adapter);
        presenter.setDataRepository(DataRepository.getInstance());
        presenter.getAlarmList();


        titleTxt.setText(ConverterService.textChangeToCoinText(symbol));

        alarmPriceEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("0") fires afterTextChanged again, but "0" is not empty, so the second
                // pass changes nothing.
                if("".equals(s.toString())){
                    alarmPriceEdTxt.setText("0");
                }

            }
        });
    }




    /**
     * Sends the field's current text with "N"; a field the user emptied submits "0" because of the
     * watcher.
     */
    @OnClick(R.id.trade_notify_add_btn) public void AddAlarmBtnClick(){
        String price = alarmPriceEdTxt.getText().toString();
        presenter.setAlarmList(price, "N");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Home finishes the screen, and super is still called for every item, so its result is
        // what this method returns.
        switch (item.getItemId()){
            //toolbar Navigation button click
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in onCreate.
        presenter.detachView();
    }

    @Override
    public void changeView(int cnt) {
        if (cnt == 0){
            alarmListTopTxt.setVisibility(View.GONE);
        } else {
            alarmListTopTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(TradeNotifyActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
