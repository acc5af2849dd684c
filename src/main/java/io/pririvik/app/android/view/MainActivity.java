/*
 * Runs the main screen after login: six layouts share one frame, and changeView shows only the one
 * whose list index equals the chosen MarketType's ordinal, sets the toolbar title and, for the
 * market and wallet layouts, retargets the app-wide TmsService feed. onCreate builds three tab and
 * pager pairs, the wallet list and a MainPresenter, then asks the presenter for navigation totals,
 * profile, alarm state and wallets, which come back through the View callbacks below. The market
 * tabs and the wallet layout both reset the shared TmsService's message id, so the layout opened
 * last decides which screen live prices are tagged for. The drawer also opens a login-record
 * dialog with its own presenter, and handles logout.
 */
package io.pririvik.app.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.MarketType;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.listener.TextListener;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ChartService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.DayService;
import io.pririvik.app.android.service.EventBusService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.Item.WalletItem;
import io.pririvik.app.android.view.adapater.LoginRecordAdapter;
import io.pririvik.app.android.view.adapater.MainPagerAdapter;
import io.pririvik.app.android.view.adapater.WalletAdapter;
import io.pririvik.app.android.view.contract.LoginRecordContractor;
import io.pririvik.app.android.view.contract.MainContract;
import io.pririvik.app.android.view.contract.MainFragmentContract;
import io.pririvik.app.android.view.domain.EventBusItem;
import io.pririvik.app.android.view.fragment.MainBTCFragment;
import io.pririvik.app.android.view.fragment.MainETHFragment;
import io.pririvik.app.android.view.fragment.MainFavoriteFragment;
import io.pririvik.app.android.view.fragment.MainKRWFragment;
import io.pririvik.app.android.view.fragment.MyAssetFragment2;
import io.pririvik.app.android.view.fragment.ProfitLossFragment2;
import io.pririvik.app.android.view.fragment.TradeListFragment;
import io.pririvik.app.android.view.fragment.TradePendingFragment2;
import io.pririvik.app.android.view.presenter.LoginRecordPresenter;
import io.pririvik.app.android.view.presenter.MainPresenter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 로그인 후 메인 화면: 하단 버튼으로 거래소, 거래내역, 거래현황, 지갑, 내정보, 쇼핑몰 레이아웃을 바꾼다.
 */
public class MainActivity extends AppCompatActivity implements MainContract.View, TextListener, LoginRecordContractor.View {

    /**
     * Loaded into the shopping WebView each time the shopping layout opens, and again by the home
     * button.
     */
    private static final String SHOPPING_URL = "https://pririvik.example/";
    /**
     * Opened outside the app by onClickTerms through an ACTION_VIEW intent.
     */
    private static final String TERMS_URL = "https://app.example/private.html";

    DrawerLayout drawerLayout;
    TabLayout tabLayout;
    TabLayout tradeListTabLayout;
    TabLayout tradeStatusTabLayout;
    LinearLayout mainLayout;
    LinearLayout navigationLayout;
    LinearLayout walletLayout;
    RecyclerView walletRecyclerView;
    ViewPager mainViewPager;
    ViewPager tradeListViewPager;
    ViewPager tradeStatusViewPager;
    LinearLayout tradeListLayout;
    LinearLayout tradeStatusLayout;
    LinearLayout myInfoLayout;
    Toolbar toolbar;
    TextView toolbarText;
    ImageButton searchXBtn;
    ImageButton alarmListBtn;
    ImageButton mainDashboardBtn;
    EditText searchTxt;
    ImageButton tradeMarketBtn;
    ImageButton investmentListBtn;
    ImageButton investmentStatusBtn;
    ImageButton walletBtn;
    ImageButton myInfoBtn;
    ImageView noticeImg;
    ImageView termsImg;
    ImageView customerImg;
    ImageView settingImg;
    Button xBtn;
    TextView naviNickTxt;
    TextView naviTotalKrwTxt;
    TextView totalAmtTxt;
    TextView totalEvalTxt;
    TextView evalProfitTxt;
    TextView updnRateTxt;
    TextView sortByCoinNameTxt;
    TextView sortByVolTxt;
    TextView sortByLastPriceTxt;
    TextView sortByYesterdayTxt;
    TextView walletCountTxt;
    Button ownCoinBtn;
    ImageButton shopping;
    ImageButton ibtn_expand;
    ImageButton ibtn_noexpand;
    LinearLayout linear_noexpand;
    RelativeLayout relativelayout;
    LinearLayout shoppingLayout;
    WebView webView;
    LinearLayout lin_webview;
    ImageView img_back;
    ImageView img_forward;
    ImageView img_refresh;
    ImageView img_home;
    LinearLayout latestLoginLayout;
    LinearLayout linkCopyLayout;
    LinearLayout deviceManageLayout;
    TextView phoneTxt;
    TextView emailTxt;
    TextView myInfoNickTxt;
    TextView secureGradeTxt;
    TextView feeGradeTxt;
    PieChart pieChart;

    /**
     * One flag shared by all four sort headers and flipped on every sortClick, so the direction
     * sent depends on the previous tap, not on which column was tapped.
     */
    boolean isClicked = false;

    private MainPresenter presenter;
    private TmsService tmsService;
    /**
     * Order must follow the MarketType ordinals, because changeView shows the layout at index
     * marketType.ordinal() and hides every other one.
     */
    private List<LinearLayout> layoutList;
    /**
     * Set only by loginRecordClick; setCalendarDate looks up its date buttons, so it must not be
     * called before that dialog has been opened.
     */
    private View loginRecordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        GlobalApplication app = GlobalApplication.getInstance();
        tmsService = app.getTmsService();
        // The list order here is what ties each layout to its MarketType ordinal in changeView.
        layoutList = ActivityService.addLayout(Arrays.asList(mainLayout, tradeListLayout, tradeStatusLayout, walletLayout, myInfoLayout, shoppingLayout));
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(navigationLayout));

        // The adapter starts empty; the presenter fills it once getWalletList returns.
        WalletAdapter walletAdapter = new WalletAdapter(this, new ArrayList<WalletItem>());
        walletRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletRecyclerView.setAdapter(walletAdapter);
        // The same wallet adapter is passed in two argument positions, and the pie chart is
        // wrapped in a ChartService owned by the presenter.
        presenter = new MainPresenter(this, app.getUid(), app.getSessionId(), walletAdapter, walletAdapter, DataRepository.getInstance(), new ChartService(pieChart, this));
        presenter.attachView(this);

        // The trade-list pager has a single tab, titled with the TRADELIST market type string.
        setPager(tradeListTabLayout, tradeListViewPager, Arrays.asList(MarketType.TRADELIST.getMarketType()), Arrays.<Fragment>asList(new TradeListFragment()));
        // The pending-orders fragment gets a "pending" string argument that it can read back from
        // getArguments().
        Bundle bundle = new Bundle();
        bundle.putString("pending", "pending");
        TradePendingFragment2 pendingFragment = new TradePendingFragment2();
        pendingFragment.setArguments(bundle);
        setPager(tradeStatusTabLayout, tradeStatusViewPager, Arrays.asList(getString(R.string.holding), getString(R.string.main_profit_loss), getString(R.string.fragment_title_pending)),
                Arrays.<Fragment>asList(new MyAssetFragment2(), new ProfitLossFragment2(), pendingFragment));
        // Tab order KRW, favorite, BTC, ETH must match the positions 0 to 3 that setMarketHandler
        // switches on.
        setPager(tabLayout, mainViewPager, Arrays.asList(getString(R.string.krw), getString(R.string.main_favorite), getString(R.string.btc), getString(R.string.eth)),
                Arrays.<Fragment>asList(new MainKRWFragment(), new MainFavoriteFragment(), new MainBTCFragment(), new MainETHFragment()));
        // On each tab change, the position is stored globally, the feed is retargeted to that
        // market, and the pager adapter is told its data changed.
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                GlobalApplication.getInstance().setTabNum(tab.getPosition());
                setMarketHandler(tab.getPosition());
                mainViewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        img_back.setOnClickListener(v -> webView.goBack());
        img_forward.setOnClickListener(v -> webView.goForward());
        img_refresh.setOnClickListener(v -> webView.reload());
        // Home always returns to the fixed shopping page, whatever page the WebView has moved to.
        img_home.setOnClickListener(v -> webView.loadUrl(SHOPPING_URL));

        // Opens on the market layout, which also schedules the first feed hookup for the selected
        // tab.
        changeView(MarketType.TRADEMARKET);
        // The same locale is sent with both the navigation and wallet requests.
        String locale = LocaleService.getCurrentLocale(this);
        presenter.getNaviList("Navi", locale);
        presenter.getMyInfo();
        presenter.getReadYn();
        presenter.getWalletList(locale);
        // A "PK" extra, with any value, makes the presenter show its dialog once at start.
        if (getIntent().getStringExtra("PK") != null) presenter.makePkAlertDialog(this);
    }

    /**
     * Wires a tab row and a pager both ways: titles are set on the tabs, the pager gets a
     * MainPagerAdapter over the fragments, swipes select tabs and tab taps move pages. names and
     * fragments are expected to line up by index.
     */
    private void setPager(TabLayout tabs, ViewPager pager, List<String> names, List<Fragment> fragments) {
        ActivityService.setTabLayout(tabs, names);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), ActivityService.makeFramentList(fragments), tabs));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so its later results no longer reach this destroyed view.
        presenter.detachView();
    }

    @Override
    public void changeView(MarketType marketType) {
        // A null type leaves the current layout and toolbar as they are.
        if (marketType == null) return;
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setVisibility(i == marketType.ordinal() ? View.VISIBLE : View.GONE);
        }
        toolbarText.setText(marketType.getMarketType());
        switch (marketType) {
            case TRADEMARKET:
                // after the pager has started its fragments, whose onStart each take the feed's handler
                mainViewPager.post(() -> setMarketHandler(tabLayout.getSelectedTabPosition()));
                break;
            case WALLET:
                // Live messages tagged with the WALLET id go to walletHandler, which passes the
                // ticks to the presenter for the wallet list.
                if (tmsService != null) {
                    tmsService.setHandler(walletHandler);
                    tmsService.setMsgWhat(TmsId.WALLET.getId());
                }
                break;
            case SHOPPING:
                // Runs every time the shopping layout is opened, so the WebView is set up again
                // and reloaded on each visit.
                ConverterService.webViewSetting(this, SHOPPING_URL, webView, lin_webview);
                break;
            default:
                break;
        }
    }

    /**
     * Points the shared feed at one market tab: picks the message id by position, stores the
     * market code globally for KRW, BTC and ETH (the favorite tab leaves it unchanged), and asks
     * that tab's fragment to take the handler. If no tab is selected, getSelectedTabPosition gives
     * -1; Math.max turns that into fragment 0 and the switch default picks KRW, so both still
     * agree.
     */
    private void setMarketHandler(int position) {
        MainFragmentContract.View fragment = (MainFragmentContract.View) ((MainPagerAdapter) mainViewPager.getAdapter()).getItem(Math.max(position, 0));
        int id;
        switch (position) {
            case 1:
                id = TmsId.FAVORITE.getId();
                break;
            case 2:
                id = TmsId.BTC.getId();
                GlobalApplication.getInstance().setMarket("BTC");
                break;
            case 3:
                id = TmsId.ETH.getId();
                GlobalApplication.getInstance().setMarket("ETH");
                break;
            default:
                id = TmsId.KRW.getId();
                GlobalApplication.getInstance().setMarket("KRW");
        }
        // Without a feed service nothing is retargeted, and the fragment is not asked to take the
        // handler.
        if (tmsService != null) {
            tmsService.setMsgWhat(id);
            fragment.setHandlder();
        }
    }

    /**
     * Only messages tagged with the WALLET id reach the presenter, and their obj must be a
     * TradeMarketItem or the cast throws.
     */
    private final Handler walletHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TmsId.WALLET.getId()) {
                presenter.changeWalletTickPrice((TradeMarketItem) msg.obj);
            }
        }
    };

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * "N" shows the unread icon, any other non-empty value the read icon; an empty value keeps the
     * current icon.
     */
    @Override
    public void setAlarmView(String readYn) {
        if (TextUtils.isEmpty(readYn)) return;
        alarmListBtn.setImageResource("N".equals(readYn) ? R.drawable.icon_unread : R.drawable.icon_read);
    }

    /**
     * Money values get thousands separators and the KRW suffix; the rate only gets a percent sign.
     */
    @Override
    public void setNaviItems(String totalAmt, String totalEval, String evalPl, String evalRate) {
        totalAmtTxt.setText(ConverterService.addKrw(ConverterService.addComma(totalAmt)));
        totalEvalTxt.setText(ConverterService.addKrw(ConverterService.addComma(totalEval)));
        evalProfitTxt.setText(ConverterService.addKrw(ConverterService.addComma(evalPl)));
        updnRateTxt.setText(ConverterService.addPercent(evalRate));
    }

    /**
     * An empty name discards the whole update; otherwise the nick is stored globally and shown in
     * the drawer and My Info, with level shown as the fee grade and securityAuth as the security
     * grade.
     */
    @Override
    public void setMyInfo(String name, String email, String phone, String level, String kycYn, String securityAuth) {
        if (TextUtils.isEmpty(name)) return;
        GlobalApplication.getInstance().setNick(name);
        naviNickTxt.setText(name);
        myInfoNickTxt.setText(name);
        emailTxt.setText(email);
        phoneTxt.setText(phone);
        feeGradeTxt.setText(level);
        secureGradeTxt.setText(securityAuth);
    }

    /**
     * Reapplies the owned-coin filter only while the button is selected; an unselected button
     * sends nothing.
     */
    @Override
    public void setOwnCoinView() {
        if (ownCoinBtn.isSelected()) presenter.setOwnCoin(true);
    }

    @Override
    public void setWalletCount(String walletCount) {
        walletCountTxt.setText(walletCount);
    }

    @Override
    public void setWalletTotalKrw(String total) {
        naviTotalKrwTxt.setText(ConverterService.addKrw(total));
    }

    /**
     * "start" fills the start button and any other type fills the end button of the currently open
     * login-record dialog.
     */
    @Override
    public void setCalendarDate(String type, String date) {
        TextView dateBtn = loginRecordView.findViewById("start".equals(type) ? R.id.login_record_start_btn : R.id.login_record_end_btn);
        dateBtn.setText(date);
    }

    @Override
    public void changeView(int color) {
    }

    @Override
    public EditText getEditText() {
        return searchTxt;
    }

    /**
     * Maps the tapped header to a sort key, with "0" for an unknown view, and posts it with the
     * toggled flag. Example: tapping name posts ("name", true), and tapping price next posts
     * ("price", false), because the flag is shared across headers.
     */
    public void sortClick(View view) {
        String sort;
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
        isClicked = !isClicked;
        EventBusService.getInstance().post(new EventBusItem(sort, isClicked));
    }

    /**
     * Clears the search box, whose text the market fragments can read through getEditText.
     */
    void onClickXBtn() {
        searchTxt.setText("");
    }

    void onClickalarmListBtn() {
        startActivity(new Intent(this, AlarmListActivity.class));
    }

    void onClickMainDashBoardBtn() {
        startActivity(new Intent(this, DashBoardActivity.class));
    }

    /**
     * Each bottom button only switches the layout, so the feed and title changes all happen in
     * changeView.
     */
    void onClickTradeMarket() {
        changeView(MarketType.TRADEMARKET);
    }

    void onClickInvestmentList() {
        changeView(MarketType.TRADELIST);
    }

    void onClickInvestmentStatus() {
        changeView(MarketType.TRADESTATUS);
    }

    void onClickMyWallet() {
        changeView(MarketType.WALLET);
    }

    void onClickMyInfo() {
        changeView(MarketType.MYINFO);
    }

    void onClickShopping() {
        changeView(MarketType.SHOPPING);
    }

    /**
     * Closes the side drawer that the toolbar navigation icon opens.
     */
    void xBtnClick() {
        drawerLayout.closeDrawer(navigationLayout);
    }

    /**
     * Flips the selection first, so the presenter receives the new state: a selected button shows
     * only owned coins.
     */
    void ownCoinLayoutClick() {
        ownCoinBtn.setSelected(!ownCoinBtn.isSelected());
        presenter.setOwnCoin(ownCoinBtn.isSelected());
    }

    /**
     * The expand and collapse buttons toggle opposite views, so exactly one of the two stays
     * visible.
     */
    void onClickExpanding() {
        linear_noexpand.setVisibility(View.VISIBLE);
        ibtn_expand.setVisibility(View.GONE);
    }

    void onClickNoExpanding() {
        linear_noexpand.setVisibility(View.GONE);
        ibtn_expand.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh login-record dialog on each tap, with its own adapter, presenter and
     * CompositeDisposable. Both dates start at today, and the first search for today runs right
     * after the dialog is shown.
     */
    void loginRecordClick() {
        loginRecordView = View.inflate(this, R.layout.alert_login_record, null);
        Button startBtn = loginRecordView.findViewById(R.id.login_record_start_btn);
        Button endBtn = loginRecordView.findViewById(R.id.login_record_end_btn);
        RecyclerView recyclerView = loginRecordView.findViewById(R.id.login_record_recycler_view);
        LoginRecordAdapter adapter = new LoginRecordAdapter(new ArrayList<>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        GlobalApplication app = GlobalApplication.getInstance();
        CompositeDisposable disposable = new CompositeDisposable();
        LoginRecordPresenter recordPresenter = new LoginRecordPresenter(app.getUid(), app.getSessionId(), DataRepository.getInstance(), adapter, this, disposable);
        recordPresenter.attachView(this);
        String today = DayService.getToday();
        startBtn.setText(today);
        endBtn.setText(today);
        // Both pickers pass the current dates and their own type; the second argument is the
        // current end date for the start picker and today for the end picker.
        startBtn.setOnClickListener(v -> recordPresenter.makeCalendar(startBtn.getText().toString(), endBtn.getText().toString(), endBtn.getText().toString(), "start"));
        endBtn.setOnClickListener(v -> recordPresenter.makeCalendar(startBtn.getText().toString(), DayService.getToday(), endBtn.getText().toString(), "end"));
        // Dates are sent with their dots stripped, in the same form as the initial search.
        loginRecordView.findViewById(R.id.login_record_search_btn).setOnClickListener(v -> recordPresenter.getAccessLog(
                ConverterService.delDot(startBtn.getText().toString()), ConverterService.delDot(endBtn.getText().toString())));
        // Disposing on dismiss ends this presenter's pending requests along with the dialog.
        new AlertDialog.Builder(this).setView(loginRecordView).setOnDismissListener(d -> disposable.dispose()).show();
        recordPresenter.getAccessLog(ConverterService.delDot(today), ConverterService.delDot(today));
    }

    /**
     * Copies the email text currently shown in My Info to the clipboard, then confirms with a
     * toast.
     */
    void linkCopyClick() {
        DataRepository.getInstance().clipBoardManager(emailTxt.getText().toString(), this);
        showToast(getString(R.string.main_recommend_copied));
    }

    /**
     * Passes the shown nickname so the device screen can display it.
     */
    void deviceManageClick() {
        startActivity(new Intent(this, DeviceManageActivity.class).putExtra("userName", myInfoNickTxt.getText().toString()));
    }

    /**
     * Clears the uid and session both from saved preferences and from memory, then starts
     * LoginActivity in a cleared task so Back cannot return to this screen.
     */
    void logoutClick() {
        SharedPreferenceService preference = SharedPreferenceService.getInstance(this);
        preference.saveUid(null);
        preference.saveSessionId(null);
        GlobalApplication.getInstance().setUid(null);
        GlobalApplication.getInstance().setSessionId(null);
        Toast.makeText(this, R.string.alert_ok_logout, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Closes the drawer first so the My Info layout is not left covered.
     */
    void myInfoClick() {
        drawerLayout.closeDrawer(navigationLayout);
        changeView(MarketType.MYINFO);
    }

    void onClickCoinStatus() {
        startActivity(new Intent(this, NoticeActivity.class));
    }

    void onClickTerms() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)));
    }

    void onClickCustomer() {
        startActivity(new Intent(this, CustomerCenterActivity.class));
    }

    void onClickSetting() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void withdrawLayoutClick() {
        startActivity(new Intent(this, WithDrawableActivity.class));
    }
}
