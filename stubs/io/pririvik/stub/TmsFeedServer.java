package io.pririvik.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the real-time price feed server (TMS) that service/tms/ClientService connects to: a
 * plain ServerSocket on 127.0.0.1 speaking the app's framing (a 10-digit length, the 100-byte TMS
 * header, the 210-byte user header of service/tms/NPacket). It takes the LOGIN sign-on, sends an
 * HBPKT heartbeat every few seconds and reads the TR0099 replies, takes MI0020 subscriptions (a blank
 * symbol stands for every coin) and pushes, for each subscribed coin of the exchange stand-in
 * (ExchangeState), an RDPKT R_TICK (NPriceTick's layout) with its prices and an RDPKT R_QUOT
 * (NPriceInfo's layout) with the ten best price levels of its open orders.
 *
 * TmsFeedServer.start(state) starts one feed per JVM (ExchangeServer.start() calls it; later calls
 * return the same port). It sets nothing global: the app reads the feed's address from the system
 * properties tms.host and tms.port.
 */
public class TmsFeedServer {
    private static final String TMS_HEADER_FORMAT = "%010d%-5s%-6s%-10s%-10s%-5s%-44s%-10s";
    private static final String USR_HEADER_FORMAT = "%010d%01d%-10s%-10s%-1s%-5s%-20s%05d%-128s%010d%010d";
    static final long PUSH_MS = 300, HEARTBEAT_MS = 3000;
    private static int port;

    public static synchronized int start(ExchangeState state) throws IOException {
        if (port == 0) {
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            port = server.getLocalPort();
            daemon(() -> {
                while (true) {
                    Socket client = server.accept();
                    daemon(() -> new Connection(client, state).run());
                }
            });
        }
        return port;
    }

    public static synchronized int port() {
        return port;
    }

    interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the client went away
            }
        }, "tms-feed");
        thread.setDaemon(true);
        thread.start();
    }

    private static class Connection {
        private final Socket socket;
        private final ExchangeState state;
        private final Set<String> symbols = ConcurrentHashMap.newKeySet();
        private final Map<String, Double> volumes = new HashMap<>();
        private volatile String uid;

        Connection(Socket socket, ExchangeState state) {
            this.socket = socket;
            this.state = state;
        }

        void run() throws IOException {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            try {
                while (true) {
                    byte[] len = new byte[10];
                    in.readFully(len);
                    byte[] rest = new byte[Integer.parseInt(new String(len, StandardCharsets.US_ASCII).trim())];
                    in.readFully(rest);
                    String packet = new String(len, StandardCharsets.US_ASCII) + new String(rest, StandardCharsets.UTF_8);
                    if ("LOGIN".equals(packet.substring(10, 15))) {
                        uid = packet.substring(100, 108).trim();
                        daemon(this::push);
                    } else if ("MI0020".equals(packet.substring(15, 21))) {
                        String symbol = packet.substring(317, 349).trim();   // R_CD(1) MARKET_DESC(6) SYMBOL_CODE(32)
                        if (packet.charAt(310) == '1') symbols.add(symbol); else symbols.remove(symbol);
                    }   // TR0099: the heartbeat's reply
                }
            } finally {
                socket.close();
            }
        }

        private void push() throws IOException, InterruptedException {
            OutputStream out = socket.getOutputStream();
            long beat = 0;
            while (!socket.isClosed()) {
                if (System.currentTimeMillis() - beat >= HEARTBEAT_MS) {
                    beat = System.currentTimeMillis();
                    out.write(String.format(TMS_HEADER_FORMAT, 90, "HBPKT", " ", uid, " ", " ", " ", " ").getBytes(StandardCharsets.US_ASCII));
                }
                for (ExchangeState.Coin coin : state.coins()) {
                    if (symbols.contains("") || symbols.contains(coin.symbol)) {
                        out.write(realData("R_TICK", tick(coin)));
                        out.write(realData("R_QUOT", quote(coin.symbol)));
                    }
                }
                out.flush();
                Thread.sleep(PUSH_MS);
            }
        }

        private byte[] realData(String tr, String data) {
            String usrhdr = String.format(USR_HEADER_FORMAT, 200 + data.length(), 0, uid, tr, " ", "00000", " ", 0, " ", data.length(), 0);
            return (String.format(TMS_HEADER_FORMAT, 300 + data.length(), "RDPKT", tr, uid, " ", "00000", " ", " ") + usrhdr + data)
                    .getBytes(StandardCharsets.US_ASCII);
        }

        /** R_TICK body, 344 bytes; the last volume is what was traded since the previous tick. */
        private String tick(ExchangeState.Coin c) {
            Double seen = volumes.put(c.symbol, c.volume);
            double change = c.last - c.open;
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            return fix(20, now) + fix(32, c.symbol) + fix(15, n(c.last)) + fix(15, n(seen == null ? 0 : c.volume - seen))
                    + fix(15, "0") + fix(15, n(best(state.asks(c.symbol), c.last))) + fix(15, n(best(state.bids(c.symbol), c.last)))
                    + fix(15, n(c.open)) + fix(15, n(c.high)) + fix(15, n(c.low)) + fix(15, n(c.open)) + fix(15, n(c.volume))
                    + fix(20, n(c.volume * c.last)) + fix(2, change > 0 ? "01" : change < 0 ? "-1" : "00") + fix(15, n(Math.abs(change)))
                    + fix(15, n(change * 100 / c.open)) + fix(10, "8") + fix(10, "8") + fix(15, n(c.high)) + fix(15, n(c.low))
                    + fix(20, now) + fix(20, now);
        }

        /** R_QUOT body, 1032 bytes: totals, then ten levels of ask and bid (price, volume, order count) each. */
        private String quote(String symbol) {
            double[][] asks = levels(state.asks(symbol)), bids = levels(state.bids(symbol));
            StringBuilder s = new StringBuilder(fix(20, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
                    + fix(32, symbol) + fix(10, "8") + fix(10, "8"));
            s.append(fix(15, n(asks[10][1]))).append(fix(15, n(asks[10][2]))).append(fix(15, n(bids[10][1]))).append(fix(15, n(bids[10][2])));
            for (int i = 0; i < 10; i++) {
                for (double[] level : new double[][] {asks[i], bids[i]}) {
                    s.append(fix(15, n(level[0]))).append(fix(15, n(level[1]))).append(fix(15, n(level[2])));
                }
            }
            return s.toString();
        }

        /** The ten best price levels (price, volume, count) of orders sorted best first, and their totals at [10]. */
        private static double[][] levels(List<ExchangeState.Order> orders) {
            double[][] levels = new double[11][3];
            int i = -1;
            double last = Double.NaN;
            for (ExchangeState.Order o : orders) {
                if (o.price != last && ++i >= 10) break;
                last = o.price;
                levels[i][0] = o.price;
                levels[i][1] += o.remaining;
                levels[i][2]++;
            }
            for (ExchangeState.Order o : orders) {
                levels[10][1] += o.remaining;
                levels[10][2]++;
            }
            return levels;
        }

        private static double best(List<ExchangeState.Order> orders, double otherwise) {
            return orders.isEmpty() ? otherwise : orders.get(0).price;
        }
    }

    private static String n(double v) {
        return ExchangeState.n(v);
    }

    private static String fix(int width, String value) {
        return String.format("%-" + width + "." + width + "s", value);
    }
}
