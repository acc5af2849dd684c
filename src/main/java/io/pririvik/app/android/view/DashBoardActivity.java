/*
 * Runs the dashboard screen. onCreate binds the views, and initUi restores the uid and session,
 * builds a single KRW tab backed by one fragment, sets up a banner pager with a dot indicator, and
 * selects the first tab so setMarketHandler can point the TMS service at that tab's fragment. A
 * background task fetches the notice page and copies its notiTitle value into the notice text.
 * Later, onRestart and changeView re-run setMarketHandler for the selected tab, and sortClick
 * posts sort requests on the event bus. A broadcast receiver lives from onCreate until onDestroy.
 */
package io.pririvik.app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.enums.MarketType;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.listener.TextListener;
import io.pririvik.app.android.listener.onSingleClickListener;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.EventBusService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.DashBannerAdapter;
import io.pririvik.app.android.view.adapater.MainPagerAdapter;
import io.pririvik.app.android.view.contract.MainContract;
import io.pririvik.app.android.view.contract.MainFragmentContract;
import io.pririvik.app.android.view.domain.EventBusItem;
import io.pririvik.app.android.view.domain.KdexUrl;
import io.pririvik.app.android.view.fragment.CircleAnimIndicator;
import io.pririvik.app.android.view.fragment.DashBoardKRWFragment;
import io.pririvik.app.android.view.fragment.MainBTCFragment;
import io.pririvik.app.android.view.fragment.MainETHFragment;
import io.pririvik.app.android.view.fragment.TradePendingFragment;
import io.pririvik.app.android.view.presenter.DashBoardAlarmListPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class DashBoardActivity extends AppCompatActivity implements MainContract.View, TextListener {

    TextView txtNotice;
    LinearLayout mainLayout;
    TabLayout tabLayout;
    ViewPager mainViewPager;
    EditText searchTxt;

    ViewPager bannerViewPager;
    CircleAnimIndicator circleAnimIndicator;

    TextView sortByCoinNameTxt;
    TextView sortByLastPriceTxt;
    TextView sortByVolTxt;
    TextView sortByYesterdayTxt;

    /**
     * Sort direction shared by every column; sortClick flips it on each click.
     */
    boolean isClicked = false;

    private DashBoardAlarmListPresenter alarmPresenter;

    private TmsService tmsService;

    private List<LinearLayout> layoutList;
    private RefreshReceiver refreshReceiver;

    private MarketType type;

    private GlobalApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        ButterKnife.bind(this);
        initUi();
        // THREAD_POOL_EXECUTOR lets the notice fetch run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new NoticeCrawlingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // tmsService is assigned only after initUi, so the setMarketHandler call made inside
        // initUi still sees it null and skips the handler setup; later tab selections and
        // onRestart find it set.
        tmsService = GlobalApplication.getInstance().getTmsService();
        type = MarketType.TRADEMARKET;

        IntentFilter intentFilter = new IntentFilter();
        // The receiver matches only broadcasts whose action string is exactly "98".
        intentFilter.addAction("98");

        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, intentFilter);


    }

    public void initUi() {
        // setLayoutChange indexes this list by MarketType ordinal, so the layout order here must
        // follow the enum order.
        layoutList = ActivityService.addLayout(Arrays.asList(mainLayout));
        ActivityService.setTabLayout(tabLayout, Arrays.asList("KRW"));


        app = GlobalApplication.getInstance();
        SharedPreferenceService sharedPreferenceService = SharedPreferenceService.getInstance(this);
        String uid;
        String session;

        // The application's in-memory uid wins; only when it is null or empty is the value saved
        // in shared preferences used. The session id below is chosen the same way.
        if (app.getUid() == null || "".equals(app.getUid())) uid = sharedPreferenceService.getUid();
        else uid = app.getUid();

        if (app.getSessionId() == null || "".equals(app.getSessionId())) session = sharedPreferenceService.getSessionId();
        else session = app.getSessionId();

        // UpdatePush is called with whatever was found, even empty values, before the emptiness
        // check below.
        app.UpdatePush(uid, session);

        // Values are copied back into the application only when a uid exists; the session is
        // copied along with it even if the session itself is empty.
        if (!TextUtils.isEmpty(uid)) {
            app.setUid(uid);
            app.setSessionId(session);
        }

        Bundle bundle = new Bundle();
        bundle.putString("pending", "pending");
        TradePendingFragment tradePendingFragment = new TradePendingFragment();
        tradePendingFragment.setArguments(bundle);



        // The pager holds only the KRW fragment, so position 0 is its only page.
        List<Fragment> fragmentList = ActivityService
                .makeFramentList(Arrays.<Fragment>asList(
                        new DashBoardKRWFragment())
                );

        DashBannerAdapter dashBannerAdapter = new DashBannerAdapter(this);
        bannerViewPager.setAdapter(dashBannerAdapter);
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Moves the indicator dot to the banner page now shown.
                circleAnimIndicator.selectDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        circleAnimIndicator.setItemMargin(15);
        circleAnimIndicator.setAnimDuration(300);
        // One dot is created per banner image, so dot indices match the page positions passed to
        // onPageSelected.
        circleAnimIndicator.createDotPanel(DashBannerAdapter.drawableImgs.length, R.drawable.indicatiorn_non, R.drawable.indicator_on);


        MainPagerAdapter mainAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList, tabLayout);
        mainViewPager.setAdapter(mainAdapter);
        mainViewPager.requestFocus();

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position is stored globally before setMarketHandler runs, so code
                // reading the tab number sees the new position.
                GlobalApplication.getInstance().setTabNum(position);
                mainViewPager.setCurrentItem(position);
                LogService.d("tab 포지션 값 : " + position);
                setMarketHandler(position);
                mainViewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogService.d("tab 포지션 값 : " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogService.d("tab 포지션 값 : " + tab.getPosition());
            }
        };

        // Pager swipes select the matching tab, and the tab listener in turn sets the pager page
        // and the handler, which keeps the two in step.
        mainViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // Adding the listener does not fire it for the already-selected tab, so tab 0 is selected
        // by hand; this needs tab 0 to exist.
        onTabSelectedListener.onTabSelected(tabLayout.getTabAt(0));


        //공지사항 이동
        txtNotice.setOnClickListener(new onSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                startActivity(new Intent(DashBoardActivity.this, NoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without this call the receiver would still be
        // registered after the activity is gone.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the screen, the handler is pointed at the selected tab's fragment again
        // and the pages are refreshed.
        setMarketHandler(tabLayout.getSelectedTabPosition());
        mainViewPager.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void changeView(MarketType marketType) {
        // The exception is thrown and caught at once, so a null market type only writes its
        // message to the log and then returns.
        if (marketType == null) {
            try {
                throw new NullPointerException("MarketType not null");
            } catch (NullPointerException e) {
                LogService.e(e.getMessage());
            }
            return;
        }
        // Only TRADEMARKET changes anything; every other market type is ignored.
        switch (marketType) {
            case TRADEMARKET:
                type = MarketType.TRADEMARKET;
                setLayoutChange(marketType);
                setMarketHandler(tabLayout.getSelectedTabPosition());
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNaviItems(String type, String coinName, String lastPrice, String lastTokenPrice) {


        // The method does nothing unless all four values are present.
        if (type == null || coinName == null || lastPrice == null || lastTokenPrice == null) return;



        try {
            if (lastTokenPrice.contains("-")) {
                double lastPriceValue = Double.parseDouble(ConverterService.deleteComma(lastPrice));
                if (lastPriceValue != 0) {
                    int sign = lastPriceValue > 0 ? 1 : (lastPriceValue == 0 ? 0 : -1);
                }
            } else {
                double lastPriceValue = Double.parseDouble(ConverterService.deleteComma(lastPrice));
                if (lastPriceValue != 0) {
                    int sign = lastPriceValue > 0 ? 1 : (lastPriceValue == 0 ? 0 : -1);
                }
            }
        } catch (NumberFormatException e) {
            LogService.e("setNaviItems NumberFormatException : " + e.getMessage());
        }

    }

    @Override
    public void setMyInfo(String name, String email, String phone, String birth, String nickName, String pin) {
        // Only the name is used, stored as the nickname; an empty name leaves the stored nickname
        // as it was.
        if (TextUtils.isEmpty(name)) return;

        GlobalApplication.getInstance().setNick(name);
    }

    @Override
    public void setAlarmView(String open) {
        if (TextUtils.isEmpty(open) || "N".equals(open)) return;

        if ("Y".equals(open)) {
        }
    }

    @Override
    public void setWalletTotalKrw(String totalKrw) {

    }

    @Override
    public void setOwnCoinView() {
    }

    @Override
    public void setWalletCount(String count) {
    }

    private void setLayoutChange(MarketType marketType) {
        // The layout at the market type's ordinal is shown and every other layout is hidden. For
        // example, with one layout and ordinal 0, that layout becomes visible; an ordinal past the
        // end hides them all.
        for (int i = 0; i < layoutList.size(); i++) {
            if (i == marketType.ordinal()) layoutList.get(marketType.ordinal()).setVisibility(View.VISIBLE);
            else
                layoutList.get(i).setVisibility(View.GONE);
        }
    }

    @Override
    public EditText getEditText() {
        return searchTxt;
    }

    /**
     * Takes a View so it fits the click-handler signature; it simply closes the dashboard.
     */
    public void goEntrance(View view) {
        finish();
    }

    public void sortClick(View view) {
        if (view == null) return;


        String sort = "";
        // Maps the clicked header to a sort key; any other id gives "0".
        switch (view.getId()) {
            case R.id.coin_name_layout:
                sort = "name";
                break;
            case R.id.last_price_layout:
                sort = "price";
                break;
            case R.id.vol_layout:
                sort = "vol";
                break;
            case R.id.yester_day_layout:
                sort = "day";
                break;
            default:
                sort = "0";
        }

        // The direction flips on every click, whichever column is clicked. For example, clicking
        // name gives true, and a following click on price gives false.
        if (!isClicked) isClicked = true;
        else isClicked = false;


        EventBusItem eventBusItem = new EventBusItem(sort, isClicked);
        EventBusService.getInstance().post(eventBusItem);
        LogService.d("메인 : :  ");

    }

    /**
     * Tab position 0 selects KRW, 2 selects BTC and 3 selects ETH. Position 1 and any other
     * position leave fragment null and id at 0, so only the log line runs.
     */
    private void setMarketHandler(int position) {

        MainFragmentContract.View fragment = null;
        int id = 0;
        switch (position) {
            case 0:
                id = TmsId.KRW.getId();

                GlobalApplication.getInstance().setMarket("KRW");
                // The cast must match the fragment type the adapter holds at that position.
                fragment = (DashBoardKRWFragment) ((MainPagerAdapter) mainViewPager.getAdapter()).getItem(position);

                break;
            case 2:
                id = TmsId.BTC.getId();
                GlobalApplication.getInstance().setMarket("BTC");

                fragment = (MainBTCFragment) ((MainPagerAdapter) mainViewPager.getAdapter()).getItem(position);

                break;
            case 3:
                id = TmsId.ETH.getId();
                GlobalApplication.getInstance().setMarket("ETH");


                fragment = (MainETHFragment) ((MainPagerAdapter) mainViewPager.getAdapter()).getItem(position);
                break;
            default:

        }
        // Both the service and the fragment must exist; the message id is set before the fragment
        // installs its handler.
        if (tmsService != null && fragment != null) {
            tmsService.setMsgWhat(id);
            fragment.setHandlder();
        }
        LogService.d("Tms Id : " + id);



    }

    class RefreshReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) return;
            String data = intent.getAction();

        }
    }

    public class NoticeCrawlingTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings){
            // The response text builds up here; on any failure, whatever was read so far (possibly
            // nothing) is returned.
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            try{
                // 연결 url 설정
                URL url = new URL(KdexUrl.BASE_URL + "/mobile/notice?lang=1");
                // 커넥션 객체 생성
                conn = (HttpURLConnection)url.openConnection();
                // 연결되었으면.
                if(conn != null){
                    // 연결되었음 코드가 리턴되면.
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                        BufferedInputStream bis= new BufferedInputStream(conn.getInputStream());
                        BufferedReader br = new BufferedReader(new InputStreamReader(bis));
                        for(;;) {
                            // 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
                            String line = br.readLine();
                            if (line == null)
                                break;

                            // Lines are joined without newlines, which is harmless for the
                            // single-line search in onPostExecute.
                            jsonHtml.append(line);
                        }

                        bis.close();
                    }
                }
            } catch(MalformedURLException e){
                e.printStackTrace();
            } catch(IOException e){
                e.printStackTrace();
            } finally {
                // The connection is released on success and on failure alike.
                if (conn != null) conn.disconnect();
            }

            return jsonHtml.toString();

        }

        @Override
        protected void onPostExecute(String result){

            // onPostExecute runs on the main thread, so setting the text view is allowed; a failed
            // or empty fetch stops here.
            if ( StringUtil.isBlank(result)) return;

            // The title value starts after the key and its opening quote
            int indexNotiTitle = result.indexOf("\"notiTitle\":");
            if( indexNotiTitle > 0 ) {
                // Only the first notiTitle key and the first notiContents1 key are used, and the
                // title is assumed to sit directly before notiContents1.
                int indexNotiTitleEnd = result.indexOf(",\"notiContents1\":");

                // Worked example: in {"notiTitle":"Hi","notiContents1":...} the key starts at 1
                // and the 13-character prefix gives idx 14, while the end index is 17.
                int idx = indexNotiTitle + ("\"notiTitle\":\"").length();

                if (indexNotiTitleEnd > idx) {
                    // end-1 drops the closing quote, so the example above yields substring(14, 16)
                    // = "Hi"; escaped characters are left as they are.
                    String title = result.substring(idx, indexNotiTitleEnd-1);

                    txtNotice.setText(title);
                }
            }

        }
    }


}
