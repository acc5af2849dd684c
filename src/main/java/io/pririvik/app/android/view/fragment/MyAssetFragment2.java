/*
 * Shows the user's asset summary and per-asset list. onCreateView binds the views, builds a
 * RecyclerView over an adapter with an initially empty list, and hands that adapter to a
 * MyAssetPresenter, which is asked to load the "Asset" items for the current locale. The
 * MyAssetContract.View methods (setAssetTotalItem, changeHighLight, showToast) are the entry
 * points for updating the summary views. While the page is visible, setUserVisibleHint installs a
 * Handler on the application's TmsService so that pushed TradeMarketItem messages reach
 * presenter.updateAdapter. It also reloads the items each time the page becomes visible.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.ItemDecorationService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.Item.MyAssetItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.MyAssetAdapter;
import io.pririvik.app.android.view.contract.MyAssetContract;
import io.pririvik.app.android.view.presenter.MyAssetPresenter;

import java.util.ArrayList;

public class MyAssetFragment2 extends Fragment implements MyAssetContract.View {

    @BindView(R.id.fragment_my_asset_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_my_asset_total_krw_txt)
    TextView totalKrwTxt;
    @BindView(R.id.fragment_my_asset_total_krw_txt2)
    TextView totalKrwTxt2;
    @BindView(R.id.fragment_my_asset_total_bid_price_txt)
    TextView bidPriceTxt;
    @BindView(R.id.fragment_my_asset_total_eval_krw_txt)
    TextView evalKrwTxt;
    @BindView(R.id.fragment_my_asset_total_eval_rate_txt)
    TextView evalRateTxt;
    @BindView(R.id.fragment_my_asset_total_eval_pl_txt)
    TextView evalPlTxt;
    @BindView(R.id.fragment_my_asset_high_light)
    View highLightView;
    @BindView(R.id.mid_layout1)
    ConstraintLayout midLayout1;
    @BindView(R.id.mid_layout2)
    ConstraintLayout midLayout2;

    private Unbinder unbinder;
    private MyAssetPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach, so inflating, color lookups and toasts only work
     * while the fragment is attached.
     */
    private Context mContext;
    /**
     * Null until the first visible setUserVisibleHint call, and reset to null each time the page
     * is hidden.
     */
    private TmsService tmsService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the attached context rather than the supplied inflater; onAttach has
        // already run by this point, so mContext is set.
        LayoutInflater localInflater = LayoutInflater.from(mContext);
        View rootView = localInflater.inflate(R.layout.fragment_my_assets3, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The application's uid and session id are passed on to the presenter as its edition and
        // userName arguments.
        GlobalApplication app = GlobalApplication.getInstance();
        String edition = app.getUid();
        String userName = app.getSessionId();
        int itemPadding = getResources().getDimensionPixelSize(R.dimen.my_asset_margin);
        int topPadding = getResources().getDimensionPixelSize(R.dimen.my_asset_mid_layout_margin);

        // The adapter starts empty; this list and adapter instance are shared with the presenter
        // created below.
        ArrayList<MyAssetItem> items = new ArrayList<>();
        MyAssetAdapter adapter = new MyAssetAdapter(mContext, items);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Both padding values come from dimension resources and are in pixels.
        recyclerView.addItemDecoration(new ItemDecorationService(itemPadding, topPadding));
        recyclerView.setAdapter(adapter);

        // The presenter is created only here, so it is null until the view exists;
        // setUserVisibleHint checks for that.
        presenter = new MyAssetPresenter(this, adapter, DataRepository.getInstance(),
                mContext, edition, userName, " ");
        String langSlash = LocaleService.getCurrentLocale(mContext);
        // First load; the same request is repeated each time the page becomes visible.
        presenter.getAssetItems("Asset", langSlash);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }


    @Override
    public void setAssetTotalItem(String bidAmountKRW, String bidPrice, String evalKRW, String evalPl,
                                  String evalPl_rate, String totalKRW, String assetKRW) {
        // Only these five values are checked; if any is null the call is ignored, and the summary
        // keeps its previous text and colors.
        if(bidAmountKRW == null || bidPrice == null || evalKRW == null || evalPl == null || evalPl_rate == null) {
            return;
        }
        // Colors are chosen from the raw strings before formatting, by the presence of a minus
        // sign (see setTextViewColor).
        setTextViewColor(evalPl, evalPlTxt);
        setTextViewColor(evalPl_rate, evalRateTxt);

        totalKrwTxt.setText(ConverterService.addComma(bidAmountKRW));
        totalKrwTxt2.setText(ConverterService.addComma(totalKRW));
        bidPriceTxt.setText(ConverterService.addComma(bidPrice));
        evalKrwTxt.setText(ConverterService.addComma(evalKRW));
        evalPlTxt.setText(ConverterService.addComma(evalPl));
        evalRateTxt.setText(ConverterService.addPercent(evalPl_rate));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 최상단 레이어의 하이라이트 경계선과, 그 밑에 색상있는 부분의 색을 변화시키는 메소드
     *
     * 1. (xml 뷰 기준)가장 윗부분의 경계선 색을 바꾸기위해서 parent 인 원형 ConstraintLayout 에 접근하여 drawable 을 꺼내온다.
     * 2. drawable 을 LayerDrawable 로 cast 하여 LayerDrawable 로부터, 계층화된 layerList 를 꺼내온다.
     * 3. 그 layerList 에서, 해당 배경 레이어의 id 를 통해 drawable(backgroundLayerDrawable)을 꺼내온다.
     * 4. 그 backgroundLayerDrawable 를 GradientDrawable 로 cast 해서 setStroke 로 선색을 바꾼다.
     *
     * 즉, shape 의 최상단 layer_list 를 자유롭게 꺼냈다가 다시 넣는 경우로 선의 경계를 수정할 수 있다.
     *
     * 5. xml 뷰에서 하이라이트 색이 들어있는 뷰의 id 를 통해서 접근한 뷰의 배경색을 바꾼다.*/
    @Override
    public void changeHighLight(double profit) {
        // colorInt holds a color resource id, not a color value: 1500.0 picks
        // profit_loss_up_profit_color, 0.0 the no-profit color and -0.5
        // profit_loss_down_profit_color.
        int colorInt = 0;
        if(profit > 0) {
            colorInt = R.color.profit_loss_up_profit_color;
        } else if(profit == 0) {
            colorInt = R.color.profit_loss_no_profit_color;
        } else if(profit < 0) {
            colorInt = R.color.profit_loss_down_profit_color;
        }
        // Both mid layouts need a layer-list background with a GradientDrawable layer whose id is
        // color_shape, otherwise these casts fail; the stroke width of 2 is in pixels.
        GradientDrawable mggd1 = (GradientDrawable) ((LayerDrawable)
                midLayout1.getBackground().getCurrent()).findDrawableByLayerId(R.id.color_shape);
        mggd1.setStroke(2, ContextCompat.getColor(mContext, colorInt));

        GradientDrawable mggd2 = (GradientDrawable) ((LayerDrawable)
                midLayout2.getBackground().getCurrent()).findDrawableByLayerId(R.id.color_shape);
        mggd2.setStroke(2, ContextCompat.getColor(mContext, colorInt));

        // The highlight view gets the same color resource as its whole background.
        highLightView.setBackgroundResource(colorInt);
    }

    /**
     * A string containing '-' anywhere is treated as negative: "-3.2" gets base_down_color, while
     * "0" and "12,000" get base_up_color. A null text or view leaves the color unchanged.
     */
    private void setTextViewColor(String evalTxt, TextView txt) {
        if(evalTxt == null || txt == null) { return; }

        if(evalTxt.contains("-")) {
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.base_down_color));
        } else {
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.base_up_color));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The handler is installed once per visible period; tmsService stays non-null while
            // visible, so repeated visible calls only reload the items.
            if(tmsService == null) {
                tmsService = GlobalApplication.getInstance().getTmsService();
                // If the application has no TmsService yet, this return skips the reload and the
                // super call; the next visible call tries again.
                if(tmsService == null) { return; }
                tmsService.setHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Messages are filtered by the MYASSET id, which is also handed to the
                        // service through setMsgWhat below; a message with a null obj is dropped.
                        if(msg.what == TmsId.MYASSET.getId()) {
                            TradeMarketItem item = (TradeMarketItem) msg.obj;
                            if(item == null) { return; }
                            presenter.updateAdapter(item);
                        }
                    }
                });
                tmsService.setMsgWhat(TmsId.MYASSET.getId());
            }

            // presenter is null when the hint arrives before onCreateView.
            if(presenter != null) {
                presenter.getAssetItems("Asset", LocaleService.getCurrentLocale(mContext));
            }
        } else {
            // Hiding only drops the local reference and makes no call to the service, so the
            // handler set earlier is not replaced until the next visible call installs a new one.
            if(tmsService != null) {
                tmsService = null;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
