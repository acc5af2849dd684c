package io.pririvik.app.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import butterknife.internal.DebouncingOnClickListener;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.http.HttpService;
import io.pririvik.app.android.service.http.base.RetrofitBase;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.WalletAdapter;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.presenter.MainPresenter;
import io.pririvik.stub.ExchangeServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data tests' set-up: the exchange stand-in as the app's server, a user signed in through the app's login. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExchangeTestBase {
    /** The app's Rx io work runs here, so that settle() sees it end. */
    private static final ThreadPoolExecutor IO = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
    }

    protected final DataRepository repository = DataRepository.getInstance();
    protected Context context;
    protected Device device;
    protected String uid, sessionId;

    @Before
    public void useExchangeStandIn() throws IOException {
        String exchange = ExchangeServer.start();
        System.setProperty("pririvik.exchange.url", exchange);
        System.setProperty("store.url", exchange + "/store/apps/details?id=");
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        device = new Device(context);
    }

    /**
     * ButterKnife's click debounce is one static flag that the main looper sets back after a click; a
     * test that ends right after a click leaves it off for the next test, whose looper is a new one.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Registers a new user as RegisterActivity does and returns its id. */
    protected static String register(String password) throws IOException {
        String id = UUID.randomUUID() + "@mail.example";
        assertEquals("OK", HttpService.connect().join(id, password, "nick", "01012345678", "", "M").execute().body());
        return id;
    }

    protected Map<String, String> login(String id, String password) throws InterruptedException {
        return await(done -> repository.login(id, password, "127.0.0.1", device, context, (ok, map) -> done.accept(map)));
    }

    /**
     * Registers a new user and logs in on this device, wiped as a fresh one, through LoginService as the login screen
     * does; waits until its PK sync has kept the server's wallets on the device and reported them kept.
     */
    protected void signIn() throws Exception {
        wipeDevice();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String id = register("secret");
        LoginService.getInstance(screen, repository).login(id, "secret", device, "127.0.0.1");
        GlobalApplication app = GlobalApplication.getInstance();
        until(() -> id.equals(app.getUserId_2()) && repository.getDeviceList(app.getUid(), app.getSessionId()).blockingFirst().stream()
                .anyMatch(d -> device.getDeviceId().equals(d.getDeviceId()) && "Y".equals(d.getPrivateKeyYn())));
        uid = app.getUid();
        sessionId = app.getSessionId();
        app.setDeviceSpec(device);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Wipes the device as the app does when the device is deleted from the account (LoginService): no user, no wallets. */
    protected void wipeDevice() {
        LoginService.getInstance(context, repository).deleteAllUserData(context);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Makes a wallet with MainPresenter, as the wallet list's create button does, and waits until the device keeps its key. */
    protected void makeWallet(String symbol) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WalletAdapter wallets = new WalletAdapter(screen, new ArrayList<>());
        MainPresenter presenter = new MainPresenter(screen, uid, sessionId, wallets, wallets, repository, null);
        presenter.attachView(null);
        presenter.makeWallet(symbol);
        until(() -> ParseService.getInstance().getSqlitePrivateKey(screen, symbol) != null);
        settle();
    }

    protected void depositKrw(String amount) {
        assertEquals("Y", repository.walletReceiveKRW(amount, uid, sessionId).blockingGet().getReturnYn());
        ExchangeServer.state().bankTransfer(uid);
    }

    /** Exchanges qty of one coin into another at the last price (DataRepository.exchangeWallet). */
    protected Map<String, String> exchange(String from, String to, String qty) throws InterruptedException {
        return await(done -> repository.exchangeWallet(context, uid, sessionId, from, to, qty, "", "M", "", "", (ok, map) -> done.accept(map)));
    }

    /** Places an order as the trade screens do, with the key the device keeps. */
    protected Map<String, String> order(String symbol, String side, String qty, String price) throws InterruptedException {
        return await(done -> repository.orderAdd(context, uid, sessionId, symbol, "2", side, "M", qty, price, null, "", "", (ok, map) -> done.accept(map)));
    }

    protected List<TradePendingItem> pending(String symbol) throws InterruptedException {
        return await(done -> repository.getMatchReadyList(uid, sessionId, symbol, (ok, list) -> done.accept(list)));
    }

    /** Runs a call whose answer comes through a callback on the main looper, and returns that answer. */
    protected static <T> T await(Consumer<Consumer<T>> call) throws InterruptedException {
        AtomicBoolean answered = new AtomicBoolean();
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(value -> {
            answer.set(value);
            answered.set(true);
        });
        until(answered::get);
        return answer.get();
    }

    /** Runs the main looper, its clock too, until the condition holds: answers come from the stand-in on other threads. */
    protected static void until(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app has no exchange call in flight, no background (Rx io) work running and the main looper has
     * run their answers: a screen's loads overwrite its fields, and work left over (a login's PK sync writing the
     * device's wallets) would reach the next test.
     */
    @After
    public void settle() {
        Retrofit retrofit = (Retrofit) field(RetrofitBase.class, "retrofit");
        if (retrofit == null) return;
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        long[] quietSince = {System.nanoTime()}; // quiet for a while: a step may hand on to the next one
        until(() -> {
            if (calls.runningCallsCount() > 0 || IO.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) quietSince[0] = System.nanoTime();
            return System.nanoTime() - quietSince[0] > TimeUnit.MILLISECONDS.toNanos(30);
        });
    }

    /** A private field of a screen, to wait for what it loaded without showing it. */
    protected static Object field(Object owner, String name) {
        try {
            Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
