/*
 * Presenter for a market list screen. It loads the user's favorites, then requests the full
 * coin-info list for those favorites and a market, and pushes results into the adapter model with
 * any typed filter reapplied. It also loads a single symbol, refreshes one item, and sorts the
 * list on direct calls or on event-bus posts. It registers with the event-bus singleton when
 * constructed and unregisters on detach. The repository and adapter model are set by setters after
 * construction and must be set before any load.
 */
package io.pririvik.app.android.view.presenter;

import android.widget.EditText;

import com.squareup.otto.Subscribe;

import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.EventBusService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.contract.TradeMarketAdapterContract;
import io.pririvik.app.android.view.contract.MainFragmentContract;
import io.pririvik.app.android.view.domain.EventBusItem;

import java.util.List;

public class MainFragmentPresenter implements MainFragmentContract.Presenter{

    MainFragmentContract.View  view;
    TradeMarketAdapterContract.Model adapterModel;
    TradeMarketAdapterContract.View adapterView;
    DataRepository repository;


    private String uid;
    private String sessionId;


    public void setAdapterModel(TradeMarketAdapterContract.Model adapterModel) {
        this.adapterModel = adapterModel;
    }

    public void setAdapterView(TradeMarketAdapterContract.View adapterView) {
        this.adapterView = adapterView;
    }

    public void setRepository(DataRepository repository) {
        this.repository = repository;
    }

    public MainFragmentPresenter(String uid, String sessionId) {

        this.uid = uid;
        this.sessionId = sessionId;

        EventBusService eventBusService = EventBusService.getInstance();
        // Registration at construction means sort events can arrive before attachView, which is
        // why getEventPost checks adapterModel for null.
        eventBusService.register(this);

    }

    @Override
    public void attachView(MainFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Unregistering happens only when a view is attached, so a repeat detachView does nothing.
        if(view!=null) {
            view = null;
            EventBusService eventBusService = EventBusService.getInstance();
            eventBusService.unregister(this);
        }
    }

    @Override
    public void getFavoriteList(EditText filter_edit, String market){

        repository.getFavoriteList(uid, sessionId,((successful, o) -> {
            // A result is dropped if the call failed, the view is detached, or the payload is
            // null.
            if(successful&&view!=null&&o!=null) {
                List<String> res = (List<String>)o;

                // Favorites feed a second request, so the full list is loaded only after favorites
                // succeed.
                getAllCoinInfoList(res,filter_edit,market);

            }
        }));

    }

    @Override
    public void getAllCoinInfoList(List<String> favoriteList, EditText filter_edit, String market){

        repository.getAllCoinInfoList(uid, sessionId,favoriteList,market,((successful, o) -> {
            if(successful&&view!=null){
                List<Object> list = (List<Object>)o;
                adapterModel.addItems(list);
                view.setFilter(adapterModel);
                // The typed text is reapplied so newly added items match it. A null or empty field
                // leaves the list unfiltered.
                if(filter_edit!=null&&filter_edit.getText().length() > 0) adapterModel.filter(filter_edit.getText().toString());

            }
        }));
    }



    @Override
    public void getCoinInfoList(String symbol, EditText filter_edit, String market) {

        repository.getCoinInfoList(uid,sessionId,symbol,market,((successful, o) -> {
            if(successful&&view!=null){
                List<Object> list = (List<Object>)o;
                adapterModel.addItems(list);
                view.setFilter(adapterModel);
                // Same filter reapplication as the full-list load, for the single-symbol result.
                if(filter_edit!=null&&filter_edit.getText().length() > 0) adapterModel.filter(filter_edit.getText().toString());
            }

        }));
    }


    @Override
    public <T> void refreshItem(T item) {
        // Null items, and calls made while detached, are ignored.
        if(item!=null&&view!=null) adapterModel.updateItem(item);

    }

    public void sortAdapterList(String sortType, boolean isReverse){

        // Requests with no sort type, or made before the adapter model is set, are ignored.
        if(sortType!=null&&adapterModel!=null) {

            LogService.d("테스트 : : ");

            adapterModel.sortList(sortType, isReverse);
        }
    }


    /**
     * Otto calls this for each posted EventBusItem. The event's type is the sort key and its
     * clicked flag picks reverse order.
     */
    @Subscribe
    public void getEventPost(EventBusItem eventBusItem){
        if(eventBusItem!=null&& adapterModel!=null) {
            String sortType = eventBusItem.getType();
            boolean isReverse = eventBusItem.isClicked();
            adapterModel.sortList(sortType, isReverse);
        }
    }
}
