/*
 * Loads and saves a user's price alarms through a DataRepository, puts the results into an adapter
 * model, and passes the model's item count to the attached view. setDataRepository and
 * setTradeAdapterModel must be called before getAlarmList or setAlarmList, because both use the
 * repository and the model without null checks. Each repository callback updates the model and
 * view only when the call succeeded and a view is still attached. In every other case it only logs
 * an error.
 */
package io.pririvik.app.android.view.presenter;

import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeNotifyItem;
import io.pririvik.app.android.view.adapater.contract.TradeNotifyAdapterContract;
import io.pririvik.app.android.view.contract.TradeNotifyContract;

public class TradeNotifyPresenter implements TradeNotifyContract.Presenter {
    /**
     * uid and sessionId go with every repository call; symbol is sent only when saving an alarm in
     * setAlarmList.
     */
    private String uid;
    private String sessionId;
    private String symbol;

    private DataRepository repository;
    private TradeNotifyContract.View view;
    private TradeNotifyAdapterContract.View tradeNotifyAdapterView;
    private TradeNotifyAdapterContract.Model<TradeNotifyItem> tradeNotifyAdapterModel;

    public TradeNotifyPresenter(String uid, String sessionId, String symbol) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(TradeNotifyContract.View view) {
        this.view = view;
    }

    @Override
    public void setTradeAdapterView(TradeNotifyAdapterContract.View tradeNotifyAdapterView) {
        this.tradeNotifyAdapterView = tradeNotifyAdapterView;
    }

    @Override
    public void setTradeAdapterModel(TradeNotifyAdapterContract.Model tradeNotifyAdapterModel) {
        this.tradeNotifyAdapterModel = tradeNotifyAdapterModel;
    }

    @Override
    public void setDataRepository(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getAlarmList() {
        // The whole result list goes to the model through addItems. The view then gets the model's
        // count, not the size of result.
        repository.getAlarmList(uid, sessionId, ((isSuccess, result) -> {
            if (isSuccess && view != null) {
                tradeNotifyAdapterModel.addItems(result);
                view.changeView(tradeNotifyAdapterModel.getListCount());
            }else{
                LogService.e("서버 가져오기 에러");
            }
        }));
    }

    @Override
    public void setAlarmList(String price, String notificationType) {
        repository.setAlarm(uid,sessionId,symbol,price,notificationType,(isSuccess,result)->{
            if(isSuccess && view != null){
                // Only index 0 of result is read and cast to TradeNotifyItem, so the callback
                // needs at least one element of that type. That item is handed to updateItem
                // rather than added.
                TradeNotifyItem item = (TradeNotifyItem) result.get(0);
                tradeNotifyAdapterModel.updateItem(item);
                view.changeView(tradeNotifyAdapterModel.getListCount());
            }else{
                LogService.e("알림 리스트 실패");
            }
        });
    }
}
