/*
 * Runs TmsService under Robolectric against a TCP price feed chosen through the tms.host and
 * tms.port system properties. start puts the uid on GlobalApplication and then creates and starts
 * the service. receive keeps handing the service a main-looper Handler and running the looper
 * until a message of the wanted id passes a predicate. Two tests point the port at a socket that
 * refuses or drops the connection. They then poll the started activities until ErrorPopupActivity
 * appears.
 */
package io.pririvik.app.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.data.ExchangeTestBase;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.view.ErrorPopupActivity;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.stub.ExchangeServer;
import io.pririvik.stub.TmsFeedServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** TmsService with its ClientService and ReceiveService against the price feed stand-in. */
public class TmsServiceTest extends ExchangeTestBase {
    private ServiceController<TmsService> service;

    @Before
    public void useFeedStandIn() {
        // Points the service at TmsFeedServer on loopback before each test; the error tests
        // override the port afterwards.
        System.setProperty("tms.host", "127.0.0.1");
        System.setProperty("tms.port", String.valueOf(TmsFeedServer.port()));
    }

    @After
    public void stopService() {
        // Null when a test failed before start ran.
        if (service != null) service.destroy();
    }

    private TmsService start(String uid) {
        // The uid is put on GlobalApplication before the service is created.
        GlobalApplication.getInstance().setUid(uid);
        // create and then startCommand with flags 0 and start id 1, the lifecycle calls a started
        // service goes through.
        service = Robolectric.buildService(TmsService.class).create().startCommand(0, 1);
        return service.get();
    }

    /** Hands the service a handler for `id` until it receives a message that `wanted` accepts. */
    private static Message receive(TmsService tms, TmsId id, Predicate<Message> wanted) throws InterruptedException {
        // Holds the first accepted message. compareAndSet keeps later matches from replacing it.
        AtomicReference<Message> got = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Android recycles a message after dispatch, so Message.obtain takes a copy that
                // stays valid.
                if (msg.what == id.getId() && wanted.test(msg)) got.compareAndSet(null, Message.obtain(msg));
            }
        };
        // Tries up to 1000 rounds, about 10 seconds, and sets the handler and message id again
        // each round.
        for (int i = 0; i < 1000 && got.get() == null; i++) {
            tms.setHandler(handler);
            tms.setMsgWhat(id.getId());
            // Runs the queued main-looper messages on the test thread so handleMessage sees them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no message for " + id, got.get() != null);
        return got.get();
    }

    @Test
    public void subscribedHandlerGetsTicksAndTheOrderBookOfAnOrderPlaced() throws Exception {
        signIn();
        depositKrw("10000000");
        TmsService tms = start(uid);

        TradeMarketItem btc = (TradeMarketItem) receive(tms, TmsId.KRW, m -> "BTC".equals(((TradeMarketItem) m.obj).getSymbol())).obj;
        assertEquals("KRW", btc.getMarket());
        // The expected text is the server state's BTC last price, cast to long and formatted with
        // addComma, so 31234000 would read "31,234,000".
        assertEquals(ConverterService.addComma(String.valueOf((long) ExchangeServer.state().lastPrice("BTC"))), btc.getLastPrice());

        // Places a buy of 0.1234 BTC at 31,234,000, which the 10,000,000 KRW deposit covers.
        Object placed = await(done -> repository.orderAdd(context, uid, sessionId, "BTC", "1", "B", "M", "0.1234", "31234000", "1", "", "", (ok, map) -> done.accept(map.get("resultYn"))));
        assertEquals("Y", placed);
        // the quotes of the feed's next pushes hold the order as a bid level
        receive(tms, TmsId.TRADE_BUY, m -> "BTC".equals(m.getData().getString("symbol")) && ((List<?>) m.obj).stream()
                .map(TradeActItem.class::cast).anyMatch(l -> "bid".equals(l.getBidAskType()) && "31,234,000".equals(l.getPrice()) && "0.1234".equals(l.getQty())));
    }

    private void assertErrorPopupShown() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart. The first activity started must be
        // ErrorPopupActivity.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                assertEquals(ErrorPopupActivity.class.getName(), started.getComponent().getClassName());
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("ErrorPopupActivity not started");
    }

    @Test
    public void serverThatIsClosedShowsTheErrorPopup() throws Exception {
        // Binding port 0 and then closing the socket gives a free port nothing listens on, so the
        // service's connect is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("tms.port", String.valueOf(closed.getLocalPort()));
        start("1001");
        assertErrorPopupShown();
    }

    @Test
    public void serverClosingTheConnectionShowsTheErrorPopup() throws Exception {
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            // try-with-resources closes both sockets once the read finishes, so the service sees
            // the connection drop right after its first writes.
            try (ServerSocket closing = server; Socket client = closing.accept()) {
                new DataInputStream(client.getInputStream()).readFully(new byte[132 + 349]);   // LOGIN sign-on, MI0020 subscription
            } catch (IOException ignored) {
            }
        }).start();
        System.setProperty("tms.port", String.valueOf(server.getLocalPort()));
        start("1001");
        assertErrorPopupShown();
    }
}
