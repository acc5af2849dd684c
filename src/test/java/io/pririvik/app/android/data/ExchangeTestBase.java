package io.pririvik.app.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import butterknife.internal.DebouncingOnClickListener;

import io.pririvik.app.android.service.SqliteService;
import io.pririvik.app.android.service.http.HttpService;
import io.pririvik.app.android.service.http.base.RetrofitBase;
import io.pririvik.app.android.service.http.item.CheckWalletPkItem;
import io.pririvik.app.android.service.http.item.MakeWalletItem;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.stub.ExchangeServer;

import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data tests' set-up: the exchange stand-in as the app's server, a signed-in user whose wallets the device keeps. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExchangeTestBase {
    protected final DataRepository repository = DataRepository.getInstance();
    protected Context context;
    protected Device device;
    protected String uid, sessionId;

    @Before
    public void useExchangeStandIn() throws IOException {
        System.setProperty("pririvik.exchange.url", ExchangeServer.start());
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

    /** Registers and logs in a new user; the device keeps the wallets the server holds, as at login. */
    protected void signIn() throws Exception {
        Map<String, String> login = login(register("secret"), "secret");
        uid = login.get("uid");
        sessionId = login.get("sessionId");
        SqliteService.getInstance(context).deleteWallet(null, null);
        for (CheckWalletPkItem w : repository.checkWalletPkList(uid, sessionId, device.getDeviceId()).blockingFirst()) {
            keep(w.getSimbol(), w.getWletNo(), w.getWletPrikey(), w.getWletTp());
        }
    }

    /** Makes a wallet and keeps its key on the device, as MainPresenter.makeWallet does. */
    protected void makeWallet(String symbol) {
        MakeWalletItem.Model w = repository.makeWallet(uid, sessionId, symbol).blockingFirst().getModel();
        keep(w.getSimbol(), w.getWletNo(), w.getWletPrikey(), w.getWletTp());
    }

    private void keep(String symbol, String walletNo, String key, String type) {
        ContentValues values = new ContentValues();
        values.put("walletNo", walletNo);
        values.put("walletPk", key);
        values.put("walletType", type);
        values.put("walletSymbol", symbol);
        SqliteService.getInstance(context).insertWallet(values);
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
     * Waits until the app has no exchange call in flight and the main looper has run their answers: a screen's
     * loads overwrite its fields, and an answer left over would reach the next test's looper.
     */
    @After
    public void settle() {
        Retrofit retrofit = (Retrofit) field(RetrofitBase.class, "retrofit");
        if (retrofit == null) return;
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        until(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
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
