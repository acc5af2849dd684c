package io.pririvik.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The state of the exchange stand-in (ExchangeServer), kept in memory: users and their sessions,
 * devices, wallets (private keys, addresses, balances, average prices), a small seed list of coins
 * with prices, open orders and their matching, each user's ledger, push logs, favourites, price
 * alarms, address books and tokens. answer(path, params) computes each endpoint's answer from the
 * request and this state. A KRW deposit request stays pending (listed, cancellable) until the
 * bank's notice that the user's transfer arrived, bankTransfer(uid), credits it; KRW withdrawals
 * settle at once. The security level is 3 once the withdrawal bank account is registered, else 2.
 * The store's details page shows the version that publish(packageId, version) published.
 *
 * For the real-time price feed stand-in: coins() (symbol, market, name, last/open/high/low price,
 * volume), lastPrice(symbol), bids(symbol) and asks(symbol) (open orders, best first, each with
 * price and remaining quantity). They are synchronized on this object, as every request is.
 */
public class ExchangeState {
    /** What answer() gives for a call without a valid session; the server answers 401. */
    public static final Object DENIED = new Object();
    static final String NO_USER = "해당 사용자ID가 존재하지 않습니다.", BAD_PW = "로그인 암호가 일치하지 않습니다.";
    static final int PAGE = 20;
    static final double KRW_WITHDRAW_FEE = 1000;
    /** The coin exchange's fee, in percent of what the exchange gives; points (KDP) are charged one for one. */
    public static final double EXCHANGE_FEE_RATE = 0.1;
    static final List<String> TOKENS = Arrays.asList("KDA", "DPN");

    public static class Coin {
        public final String symbol, market, name;
        public final double open;
        public double last, high, low, volume;

        Coin(String symbol, String market, String name, double price) {
            this.symbol = symbol;
            this.market = market;
            this.name = name;
            open = last = high = low = price;
        }
    }

    public static class Order {
        public final String no, uid, symbol, side; // side: "B" buy, "S" sell
        public final double price, qty;
        public double remaining;
        final String time = now();

        Order(String no, String uid, String symbol, String side, double price, double qty) {
            this.no = no;
            this.uid = uid;
            this.symbol = symbol;
            this.side = side;
            this.price = price;
            this.qty = remaining = qty;
        }
    }

    static class Wallet {
        String no, key, addr;
        double qty, avg;
        Double edited;
    }

    /** One ledger entry: tp "B" buy, "S" sell, "I" in, "O" out. */
    static class Tx {
        final String time = now(), symbol, tp, text, addr, orderNo;
        final double price, qty, fee, pl;

        Tx(String symbol, String tp, String text, double price, double qty, double fee, double pl, String addr, String orderNo) {
            this.symbol = symbol;
            this.tp = tp;
            this.text = text;
            this.price = price;
            this.qty = qty;
            this.fee = fee;
            this.pl = pl;
            this.addr = addr;
            this.orderNo = orderNo;
        }
    }

    static class User {
        final String uid;
        String userId, pw, name, mobile, mailCode, copyCert;
        final Map<String, Object> bank = new HashMap<>();
        final Map<String, Wallet> wallets = new TreeMap<>();
        final Set<String> favs = new LinkedHashSet<>(), shownTokens = new HashSet<>();
        final List<Map<String, Object>> devices = new ArrayList<>(), pushes = new ArrayList<>(), alarms = new ArrayList<>(),
                addrs = new ArrayList<>(), access = new ArrayList<>(), tempKeys = new ArrayList<>(), deposits = new ArrayList<>();
        final List<Tx> ledger = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Coin> coins = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> ticks = new ArrayList<>(), notices = new ArrayList<>();
    private final Map<String, String> published = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    ExchangeState() {
        coins.add(new Coin("BTC", "KRW", "Bitcoin", 50000000));
        coins.add(new Coin("ETH", "KRW", "Ethereum", 3000000));
        coins.add(new Coin("BCH", "KRW", "Bitcoin Cash", 400000));
        coins.add(new Coin("LTC", "KRW", "Litecoin", 100000));
        coins.add(new Coin("ETC", "KRW", "Ethereum Classic", 30000));
        coins.add(new Coin("AGO", "KRW", "AGO", 30)); // the shop deposit screens price both at 30 KRW
        coins.add(new Coin("MPC", "KRW", "MPC", 30));
        coins.add(new Coin("ETH_BTC", "BTC", "Ethereum", 0.06));
        coins.add(new Coin("BCH_BTC", "BTC", "Bitcoin Cash", 0.008));
        coins.add(new Coin("LTC_ETH", "ETH", "Litecoin", 0.033));
        notices.add(m("notiTitle", "Trading runs on the exchange stand-in", "notiContents1", "Prices and orders live in memory.", "regDate", now()));
    }

    public synchronized List<Coin> coins() {
        return new ArrayList<>(coins);
    }

    public synchronized double lastPrice(String symbol) {
        return coin(symbol).last;
    }

    public synchronized List<Order> bids(String symbol) {
        return book(symbol, "B", Comparator.comparingDouble((Order o) -> -o.price));
    }

    public synchronized List<Order> asks(String symbol) {
        return book(symbol, "S", Comparator.comparingDouble((Order o) -> o.price));
    }

    private List<Order> book(String symbol, String side, Comparator<Order> best) {
        return orders.stream().filter(o -> o.symbol.equals(symbol) && o.side.equals(side)).sorted(best).collect(Collectors.toList());
    }

    synchronized Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "auth/emailCheck": return byId(p.get("email")) != null ? "Y" : "N";
            case "auth/nickCheck": return users.values().stream().anyMatch(u -> u.name.equals(p.get("nick"))) ? "Y" : "N";
            case "auth/joinProc": return join(p);
            case "auth/loginAppProc": return login(p, p.get("userPw"), "login");
            case "auth/autoLoginProc": return login(p, null, "auto");
            case "auth/socialLoginProc":
            case "auth/socialKakaoLoginProc":
                return byId(p.get("userId")) == null ? m("result", "JOIN", "resultMsg", "Sign up to go on")
                        : login(p, p.get("socialId"), "social");
            case "app/coinInfoList": return list(coins, c -> blank(p.get("market")) || c.market.equals(p.get("market")), this::coinInfo);
            case "app/coinDetail": return coinInfo(coin(p.get("simbol")));
            case "app/orderList": return orderBook(coin(p.get("simbol")));
            case "app/tickList": return reversed(list(ticks, t -> t.get("instCd").equals(p.get("simbol")), t -> t));
            case "wallet/bankInfo": return m("bankName", "Stand-in Bank", "bankAccount", "000-000-000000", "bankAccountName", "Pririvik Exchange");
            case "mobile/notice": return notices;
            case "mypage/acctNumSave": {
                User u = users.get(p.get("uid"));
                if (u == null) return "00002";
                u.bank.putAll(m("bankCustName", p.get("holder_name"), "bankCode", p.get("back_code"), "bankName", p.get("bank_name"), "bankAccountNo", p.get("acct_no")));
                return "00001";
            }
            case "store/apps/details": { // the app store's details page, its version in a .htlgb cell as VersionCheckService reads it
                String version = published.get(p.get("id"));
                return version == null ? null : "<html><body><div class=\"htlgb\">" + version + "</div></body></html>";
            }
            case "api/pay/send":
                users.values().stream().filter(u -> u.userId.equals(p.get("email"))).forEach(u ->
                        push(u, "99", "Shop deposit of " + p.get("qty") + " for " + p.get("price") + " KRW requested"));
                return "OK";
        }
        User u = sessions.get(first(p, "sessionId", "sessid", "sessionid", "sessId"));
        if (u == null || !u.uid.equals(p.get("uid"))) return DENIED;
        String symbol = first(p, "simbol", "symbol");
        Map<String, Object> device = device(u, p.get("deviceId"));
        switch (path) {
            case "app/getUserInfo": {
                Map<String, Object> info = m("uid", u.uid, "userName", u.name, "userNick", u.name, "userLevel", u.bank.isEmpty() ? 2 : 3, "userId", u.userId,
                        "userEmail", u.userId, "userMobile", u.mobile, "dpoAmt", n(wallet(u, "KRW").qty), "certMobileYn", "Y",
                        "certAccountYn", u.bank.isEmpty() ? "N" : "Y", "feeRateKRW", "0", "feeRateBTC", "0", "feeRateETH", "0");
                info.putAll(u.bank);
                return info;
            }
            case "auth/modiProc":
                if (!blank(p.get("userPw"))) u.pw = p.get("userPw");
                if (!blank(p.get("userName"))) u.name = p.get("userName");
                if (!blank(p.get("userMobile"))) u.mobile = p.get("userMobile");
                return "OK";
            case "auth/sendMailCert":
                u.mailCode = digits(6);
                System.out.println("[exchange stand-in] mail to " + u.userId + ": certificate number " + u.mailCode);
                return "OK";
            case "auth/checkCertCode": return u.mailCode != null && u.mailCode.equals(p.get("cetno")) ? "OK" : "The certificate number does not match";
            case "auth/getAccessLog": return reversed(list(u.access, a -> inRange((String) a.get("connTm"), p.get("conndt1"), p.get("conndt2")), a -> a));
            case "auth/userAmount": {
                String market = p.get("market");
                double able = available(u, market);
                return m("userIdx", Integer.valueOf(u.uid), "marketSimbol", market, "amount", n(wallet(u, market).qty), "ordrAbleAmount", n(able),
                        "wthrAbleAmount", n(able), "feeRate", "0", "minPrice", minPrice(market));
            }
            case "auth/userAbleAmount":
            case "auth/walletInfo":
                return walletRow(u, symbol, false);
            case "auth/walletList": return list(walletSymbols(), s -> blank(symbol) || s.equals(symbol.trim()), s -> walletRow(u, s, false));
            case "auth/makeWallet":
                if (!walletSymbols().contains(symbol) && !TOKENS.contains(symbol)) return m("success", false, "msg", "No such coin: " + symbol);
                make(u, symbol);
                return m("success", true, "model", walletRow(u, symbol, true));
            case "mobile/getWalletSymbolList": return list(made(u), s -> true, s -> walletRow(u, s, false));
            case "mobile/checkWalletPK": return list(made(u), s -> true, s -> walletRow(u, s, true));
            case "mobile/checkWallet": return made(u).isEmpty() ? "N" : "Y";
            case "mobile/checkWalletResult": {
                Wallet w = u.wallets.get(symbol);
                return w != null && w.key != null && (blank(p.get("wletNo")) || p.get("wletNo").equals(w.no)) ? "OK" : "FAIL";
            }
            case "mobile/sendPrivateKey":
                u.tempKeys.add(m("simbol", symbol, "wletNo", p.get("wletNo"), "wletTp", p.get("wletTp"), "wletPrikey", p.get("wletKey")));
                return "OK";
            case "mobile/createPrivateKeyCopyCert": return u.copyCert = digits(6);
            case "mobile/checkPrivateKeyCopyCert": return u.copyCert != null && u.copyCert.equals(p.get("certNo")) ? "OK" : "The certificate number does not match";
            case "mobile/getPrivateKeyList": return u.tempKeys;
            case "mobile/copyPrivateKeyConfirm":
                push(u, "6", "Another device asks for the private keys", "copy", p.get("deviceId"));
                return "OK";
            case "mobile/deleteTempPrivateKey":
                u.tempKeys.clear();
                u.copyCert = null;
                return "OK";
            case "mobile/checkMainDevice": return device != null && "Y".equals(device.get("deviceMainYn")) ? "Y" : "N";
            case "mobile/setDevicePK": return set(device, "privateKeyYn", p.get("walletYn"));
            case "mobile/checkDeleteDevice":
                if (device == null || !"Y".equals(device.get("deleteYn"))) return "N";
                u.devices.remove(device);
                return "Y";
            case "ajax/getDeviceList": return u.devices;
            case "ajax/deleteDeviceConfirm": return set(device, "deleteYn", "Y");
            case "ajax/deleteDeviceDatabase": return set(device, "deleteYn", "N");
            case "ajax/deleteDevice":
                return device != null && u.devices.remove(device) ? "OK" : "FAIL";
            case "ajax/changeMainDevice":
            case "ajax/changeMainDeviceConfirm":
                if (device == null) return "FAIL";
                u.devices.forEach(d -> d.put("deviceMainYn", d == device ? "Y" : "N"));
                return "OK";
            case "ajax/getPushLog": {
                int page = blank(p.get("page")) ? 0 : Integer.parseInt(p.get("page"));
                return page < 1 ? u.pushes : u.pushes.subList(Math.min((page - 1) * PAGE, u.pushes.size()), Math.min(page * PAGE, u.pushes.size()));
            }
            case "ajax/setReadLog":
                pushesAt(u, p).forEach(log -> log.put("readYn", "Y"));
                return "OK";
            case "ajax/deleteLog":
                u.pushes.removeAll(pushesAt(u, p));
                return "OK";
            case "ajax/favCoinList": return new ArrayList<>(u.favs);
            case "ajax/favCoinProc": return ("D".equals(p.get("type")) ? u.favs.remove(symbol) : coin(symbol) != null && u.favs.add(symbol)) ? "OK" : "FAIL";
            case "ajax/alramList": return u.alarms;
            case "ajax/alramProc":
                if ("D".equals(p.get("type"))) u.alarms.removeIf(a -> a.get("simbol").equals(symbol) && a.get("price").equals(n(d(p.get("price")))));
                else u.alarms.add(m("simbol", symbol, "price", n(d(p.get("price"))), "type", p.get("type"), "from", coin(symbol).last));
                return "OK";
            case "auth/getAddrList": return list(u.addrs, a -> a.get("symbol").equals(symbol), a -> a);
            case "auth/inputAddr":
                if (!validAddr(p.get("inputAddr")) || !list(u.addrs, a -> a.get("symbol").equals(symbol) && a.get("addr").equals(p.get("inputAddr")), a -> a).isEmpty())
                    return result("N", "The address is not valid or already saved");
                u.addrs.add(m("uid", u.uid, "addr", p.get("inputAddr"), "symbol", symbol, "addrName", p.get("inputAddrName")));
                return result("Y", "Saved");
            case "auth/delAddr":
                return u.addrs.removeIf(a -> a.get("symbol").equals(symbol) && a.get("addr").equals(p.get("inputAddr")))
                        ? result("Y", "Deleted") : result("N", "No such address");
            case "auth/checkWalletAddr": return validAddr(p.get("addr")) ? "Y" : "N";
            case "auth/getTokenList":
                return list(TOKENS, t -> true, t -> m("symbol", t, "symbolName", t + " token", "dpoQty", n(wallet(u, t).qty), "status", u.shownTokens.contains(t) ? "Y" : "N"));
            case "auth/procToken":
                if (!TOKENS.contains(symbol)) return result("N", "No such token");
                if ("N".equals(p.get("status"))) u.shownTokens.add(symbol);
                else u.shownTokens.remove(symbol);
                return result("Y", u.shownTokens.contains(symbol) ? symbol + " is shown" : symbol + " is hidden");
            case "auth/editAvgPrice":
                wallet(u, symbol).edited = "1".equals(p.get("type")) ? Double.valueOf(d(p.get("price"))) : null;
                return result("Y", "The average price of " + symbol + " is " + ("1".equals(p.get("type")) ? "set" : "reset"));
            case "auth/orderAdd": return orderAdd(u, p);
            case "auth/orderCancle": {
                Order o = orders.stream().filter(x -> x.uid.equals(u.uid) && x.no.equals(p.get("oriOrderNo"))).findFirst().orElse(null);
                if (o == null) return "FAIL";
                double q = blank(p.get("cancelOrderQty")) ? o.remaining : Math.min(d(p.get("cancelOrderQty")), o.remaining);
                o.remaining -= q;
                if (o.remaining <= 1e-12) orders.remove(o);
                push(u, "99", "Order " + o.no + " of " + o.symbol + ": " + n(q) + " cancelled");
                return "OK";
            }
            case "auth/matchingReady":
                return list(orders, o -> o.uid.equals(u.uid) && (blank(symbol) || o.symbol.equals(symbol.trim())), o -> m("ordrNo", o.no, "instCd", o.symbol,
                        "byslTp", o.side, "prceTp", "1", "ordrPrc", n(o.price), "ordrQty", n(o.qty), "remnQty", n(o.remaining), "ordrTime", o.time));
            case "auth/matchingList":
                return reversed(list(u.ledger, t -> ("B".equals(t.tp) || "S".equals(t.tp)) && (blank(symbol) || t.symbol.equals(symbol.trim())),
                        t -> m("ordrNo", t.orderNo, "instCd", t.symbol, "byslTp", t.tp, "mtchPrc", n(t.price), "mtchQty", n(t.qty), "mtchAmt", n(t.price * t.qty), "mtchTime", t.time)));
            case "auth/transactionHistory": {
                List<Map<String, Object>> txs = reversed(list(u.ledger, t -> (blank(p.get("tranTp")) || t.tp.equals(p.get("tranTp")))
                        && (blank(p.get("instCd")) || t.symbol.equals(p.get("instCd"))) && inRange(t.time, p.get("startDt"), p.get("endDt")), this::txRow));
                int page = blank(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
                return txs.subList(Math.min((page - 1) * PAGE, txs.size()), Math.min(page * PAGE, txs.size()));
            }
            case "auth/walletRcpyList": // codes: buho 1 in, 2 out; txStatus 1 confirmed; comment 1 deposit/withdrawal, 2 trade, 3 buy/sell
                return reversed(list(u.ledger, t -> t.symbol.split("_")[0].equals(symbol) && inRange(t.time, p.get("beginDate"), p.get("endDate")),
                        t -> m("time", t.time, "setAmount", n(t.qty), "buho", "B".equals(t.tp) || "I".equals(t.tp) ? "1" : "2", "symbol", t.symbol,
                                "txAddr", t.addr, "txStatus", "1", "comment", "B".equals(t.tp) || "S".equals(t.tp) ? "3" : "exchange".equals(t.text) ? "2" : "1")));
            case "auth/profitList": return profits(u, t -> inRange(t.time, p.get("startDt"), p.get("endDt")), false);
            case "auth/profitDetailList": // ProfitLossAdapter's rows hand on their symbol as baseDt
                return profits(u, t -> t.symbol.equals(p.get("baseDt")) || t.time.startsWith(p.get("baseDt")), true);
            case "auth/getSendFee": { // procType 2 asks for the coin exchange's fee rate (percent), others for the send fee in coins
                double fee = sendFee(symbol, p.get("gasLimit"), p.get("gwei"));
                return m("fee", "2".equals(p.get("procType")) ? n(exchangeFeeRate(symbol, "KRW")) : n(fee), "gasLimit", p.get("gasLimit"), "gwei", p.get("gwei"),
                        "minQty", n(fee), "miningFee", n(fee));
            }
            case "auth/walletSend": return send(u, p);
            case "auth/walletExchange": return exchange(u, p);
            case "auth/walletReceiveKRW": {
                double amount = d(p.get("price"));
                if (amount <= 0) return result("N", "Enter an amount");
                String now = now();
                u.deposits.add(m("applyNo", "D" + (++seq), "applyDate", now.substring(0, 8), "accountNo", u.bank.getOrDefault("bankAccountNo", ""),
                        "updateDatetime", now, "amount", n(amount), "name", u.name));
                return result("Y", "Deposit of " + n(amount) + " KRW requested: pay it into the exchange's account");
            }
            case "auth/walletSendKRW": {
                double amount = d(p.get("price"));
                if (amount <= 0 || available(u, "KRW") < amount + KRW_WITHDRAW_FEE - 1e-9) return result("N", "Not enough KRW");
                wallet(u, "KRW").qty -= amount + KRW_WITHDRAW_FEE;
                u.ledger.add(new Tx("KRW", "O", "withdraw", 1, amount, KRW_WITHDRAW_FEE, 0, String.valueOf(u.bank.getOrDefault("bankAccountNo", "")), ""));
                push(u, "99", n(amount) + " KRW withdrawn");
                return result("Y", n(amount) + " KRW withdrawn");
            }
            case "auth/getReceiveKRWList": return u.deposits;
            case "auth/getSendKRWList": return new ArrayList<>();
            case "auth/cancleReceiveKRW":
                return u.deposits.removeIf(r -> r.get("applyNo").equals(p.get("no"))) ? result("Y", "The deposit request is cancelled")
                        : result("N", "No such deposit request");
        }
        return null;
    }

    /** The app store publishes this version of the package (store/apps/details). */
    public synchronized void publish(String packageId, String version) {
        published.put(packageId, version);
    }

    /** The certificate number last mailed to the user (auth/sendMailCert), as the user reads it in the mail. */
    public synchronized String mailedCertificate(String uid) {
        return users.get(uid).mailCode;
    }

    /** The bank's notice that the user's transfers arrived: credits the user's pending KRW deposits. */
    public synchronized void bankTransfer(String uid) {
        User u = users.get(uid);
        for (Map<String, Object> r : u.deposits) {
            double amount = d((String) r.get("amount"));
            credit(wallet(u, "KRW"), amount, 1);
            u.ledger.add(new Tx("KRW", "I", "deposit", 1, amount, 0, 0, "", ""));
            push(u, "99", n(amount) + " KRW deposited");
        }
        u.deposits.clear();
    }

    private Object join(Map<String, String> p) {
        if (blank(p.get("userId")) || blank(p.get("userPw")) || byId(p.get("userId")) != null) return "FAIL";
        User u = new User(String.valueOf(++seq));
        u.userId = p.get("userId");
        u.pw = p.get("userPw");
        u.name = String.valueOf(p.get("userName"));
        u.mobile = p.get("userMobile");
        users.put(u.uid, u);
        // every listed coin's wallet but ETH's, which the user creates from the wallet list (the only coin it offers that for)
        walletSymbols().stream().filter(symbol -> !"ETH".equals(symbol)).forEach(symbol -> make(u, symbol));
        return "OK";
    }

    private Object login(Map<String, String> p, String pw, String how) {
        User u = byId(p.get("userId"));
        if (u == null) return m("result", "FAIL", "resultMsg", NO_USER);
        if (pw != null && !pw.equals(u.pw)) return m("result", "FAIL", "resultMsg", BAD_PW);
        Map<String, Object> device = device(u, p.get("deviceId"));
        if (pw == null && device == null) return m("result", "FAIL", "resultMsg", "Log in with the password on this device first");
        if (device == null && p.get("deviceId") != null) {
            boolean main = u.devices.stream().noneMatch(d -> "Y".equals(d.get("deviceMainYn")));
            u.devices.add(device = m("uid", u.uid, "createDate", now(), "deviceId", p.get("deviceId"), "deviceMainYn", main ? "Y" : "N",
                    "privateKeyYn", "N", "deleteYn", "N"));
        }
        if (device != null) device.putAll(m("deviceOs", p.get("os"), "deviceModel", p.get("model"), "pushToken", p.get("pushKey")));
        String sessionId = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sessionId, u);
        u.access.add(m("deviceTp", p.get("os"), "deviceNm", p.get("model"), "pcAddr", p.get("ip"), "connTm", now(), "connTp", how));
        push(u, "1", "Login from " + p.get("model"));
        return m("result", "OK", "uid", u.uid, "sessionId", sessionId, "userLevel", "1");
    }

    private Object orderAdd(User u, Map<String, String> p) {
        String symbol = p.get("simbol"), side = p.get("orderType");
        Coin c = coin(symbol);
        double qty = d(p.get("orderQty")), price = d(p.get("orderPrice"));
        if (c == null || qty <= 0 || price <= 0 || !("B".equals(side) || "S".equals(side))) return result("N", "Check the order");
        if (!keyOk(u, base(symbol), p.get("privKey1")) || !"KRW".equals(c.market) && !keyOk(u, c.market, p.get("privKey2")))
            return result("N", "The wallet key does not match");
        boolean buy = "B".equals(side);
        if (available(u, buy ? c.market : base(symbol)) < (buy ? price * qty : qty) - 1e-9) return result("N", "Not enough balance");
        Order o = new Order("O" + (++seq), u.uid, symbol, side, price, qty);
        for (Order r : buy ? asks(symbol) : bids(symbol)) {
            if (o.remaining <= 1e-12 || (buy ? r.price > price : r.price < price)) break;
            double q = Math.min(o.remaining, r.remaining);
            fill(c, buy ? o : r, buy ? r : o, r.price, q);
            o.remaining -= q;
            r.remaining -= q;
            if (r.remaining <= 1e-12) orders.remove(r);
        }
        if (o.remaining > 1e-12) orders.add(o);
        return m("returnYn", "Y", "returnNo", o.no, "returnMsg", "Order " + o.no + ": " + n(qty - o.remaining) + " of " + n(qty) + " filled");
    }

    private void fill(Coin c, Order buy, Order sell, double price, double q) {
        User buyer = users.get(buy.uid), seller = users.get(sell.uid);
        double unitKrw = price * krw(c.market);
        Wallet sold = wallet(seller, base(c.symbol));
        double pl = (unitKrw - (sold.edited != null ? sold.edited : sold.avg)) * q;
        credit(wallet(buyer, base(c.symbol)), q, unitKrw);
        wallet(buyer, c.market).qty -= price * q;
        sold.qty -= q;
        wallet(seller, c.market).qty += price * q;
        buyer.ledger.add(new Tx(c.symbol, "B", "buy", price, q, 0, 0, "", buy.no));
        seller.ledger.add(new Tx(c.symbol, "S", "sell", price, q, 0, pl, "", sell.no));
        ticks.add(m("instCd", c.symbol, "mtchPrc", n(price), "mtchQty", n(q), "mtchAmt", n(price * q), "mtchTime", now(),
                "updnSign", sign(price - c.last), "updnPrice", n(price - c.open)));
        for (User u : users.values()) {
            u.alarms.removeIf(a -> {
                double at = d((String) a.get("price")), from = (Double) a.get("from");
                boolean hit = a.get("simbol").equals(c.symbol) && (from - at) * (price - at) <= 0;
                if (hit) push(u, "3", c.symbol + " reached " + n(at), c.symbol, n(at));
                return hit;
            });
        }
        c.last = price;
        c.high = Math.max(c.high, price);
        c.low = Math.min(c.low, price);
        c.volume += q;
        push(buyer, "99", "Bought " + n(q) + " " + c.symbol + " at " + n(price), c.symbol, "B", n(price), n(q));
        push(seller, "99", "Sold " + n(q) + " " + c.symbol + " at " + n(price), c.symbol, "S", n(price), n(q));
    }

    private Object send(User u, Map<String, String> p) {
        String symbol = p.get("simbol"), addr = p.get("addr");
        double qty = d(p.get("qty")), fee = sendFee(symbol, p.get("gasLimit"), p.get("gwei"));
        if (!keyOk(u, symbol, p.get("privKey"))) return result("N", "The wallet key does not match");
        if (qty <= 0 || !validAddr(addr)) return result("N", "Check the quantity and the address");
        if (available(u, symbol) < qty + fee - 1e-9) return result("N", "Not enough balance");
        wallet(u, symbol).qty -= qty + fee;
        u.ledger.add(new Tx(symbol, "O", "send", krw(symbol), qty, fee, 0, addr, ""));
        push(u, "99", "Sent " + n(qty) + " " + symbol + " to " + addr);
        for (User to : users.values()) {
            Wallet w = to.wallets.get(symbol);
            if (w != null && addr.equals(w.addr)) {
                credit(w, qty, krw(symbol));
                to.ledger.add(new Tx(symbol, "I", "receive", krw(symbol), qty, 0, 0, wallet(u, symbol).addr, ""));
                push(to, "4", "Received " + n(qty) + " " + symbol, symbol, addr, n(qty));
            }
        }
        return result("Y", "Sent " + n(qty) + " " + symbol);
    }

    private Object exchange(User u, Map<String, String> p) {
        String from = p.get("fromSimbol"), to = p.get("toSimbol");
        double qty = d(p.get("qty")), fromKrw = krw(from), toKrw = krw(to);
        if (!keyOk(u, from, p.get("privKey"))) return result("N", "The wallet key does not match");
        if (qty <= 0 || fromKrw <= 0 || toKrw <= 0 || from.equals(to)) return result("N", "Cannot exchange " + from + " for " + to);
        if (available(u, from) < qty - 1e-9) return result("N", "Not enough balance");
        double gross = qty * fromKrw / toKrw, got = gross * (1 - exchangeFeeRate(from, to) / 100);
        wallet(u, from).qty -= qty;
        credit(wallet(u, to), got, toKrw);
        u.ledger.add(new Tx(from, "O", "exchange", fromKrw, qty, 0, 0, "", ""));
        u.ledger.add(new Tx(to, "I", "exchange", toKrw, got, gross - got, 0, "", ""));
        push(u, "99", "Exchanged " + n(qty) + " " + from + " for " + n(got) + " " + to);
        return result("Y", "Exchanged " + n(qty) + " " + from + " for " + n(got) + " " + to);
    }

    private List<Map<String, Object>> profits(User u, Predicate<Tx> when, boolean daily) {
        Map<String, List<Tx>> bySymbol = u.ledger.stream().filter(t -> ("B".equals(t.tp) || "S".equals(t.tp)) && when.test(t))
                .collect(Collectors.groupingBy(t -> t.symbol, TreeMap::new, Collectors.toList()));
        List<Map<String, Object>> out = new ArrayList<>();
        bySymbol.forEach((symbol, txs) -> {
            double rate = krw(coin(symbol).market), buyQty = 0, buyAmt = 0, sellQty = 0, sellAmt = 0, pl = 0;
            for (Tx t : txs) {
                if ("B".equals(t.tp)) { buyQty += t.qty; buyAmt += t.price * t.qty * rate; }
                else { sellQty += t.qty; sellAmt += t.price * t.qty * rate; pl += t.pl; }
            }
            String plRate = pct(buyAmt == 0 ? 0 : pl / buyAmt * 100);
            out.add(daily ? m("instCd", symbol, "tradePl", n(pl), "tradeFee", "0", "profit", n(pl), "balance", n(wallet(u, base(symbol)).qty),
                    "rate", plRate, "buyQty", n(buyQty), "sellQty", n(sellQty), "buyAvgPrc", n(buyQty == 0 ? 0 : buyAmt / buyQty),
                    "sellAvgPrc", n(sellQty == 0 ? 0 : sellAmt / sellQty), "date", txs.get(0).time.substring(0, 8))
                    : m("symbol", symbol, "buyAmt", n(buyAmt), "sellAmt", n(sellAmt), "profitAmt", n(pl), "rate", plRate));
        });
        return out;
    }

    private Map<String, Object> txRow(Tx t) {
        return m("dateTime", t.time, "instCd", t.symbol, "tranTp", t.tp, "tranTpText", t.text, "tranPrc", n(t.price), "tranQty", n(t.qty),
                "tranAmt", n(t.price * t.qty), "sendFee", n(t.fee), "tranFee", "0", "plAmt", n(t.pl), "txAddress", t.addr);
    }

    private Map<String, Object> coinInfo(Coin c) {
        return m("simbol", c.symbol, "market", c.market, "coinName", c.name, "lastPrice", n(c.last), "openPrice", n(c.open),
                "highPrice", n(c.high), "lowPrice", n(c.low), "totalVol", n(c.volume), "updnPrice", n(c.last - c.open),
                "updnRate", pct((c.last - c.open) / c.open * 100), "updnSign", sign(c.last - c.open));
    }

    private Map<String, Object> orderBook(Coin c) {
        Map<String, Object> book = coinInfo(c);
        double p = c.last;
        String tick = !"KRW".equals(c.market) ? "0.00000001" : p >= 2e6 ? "1000" : p >= 1e6 ? "500" : p >= 5e5 ? "100" : p >= 1e5 ? "50" : p >= 1e4 ? "10" : p >= 1e3 ? "5" : "1";
        book.putAll(m("tickSize", tick, "minPrice", minPrice(c.market), "askInfoList", levels(c, asks(c.symbol), "ask"), "bidInfoList", levels(c, bids(c.symbol), "bid")));
        return book;
    }

    private List<Map<String, Object>> levels(Coin c, List<Order> side, String type) {
        Map<Double, Double> qtyAt = new LinkedHashMap<>();
        side.forEach(o -> qtyAt.merge(o.price, o.remaining, Double::sum));
        double total = qtyAt.values().stream().mapToDouble(Double::doubleValue).sum();
        List<Map<String, Object>> out = new ArrayList<>();
        qtyAt.forEach((price, qty) -> out.add(m("dealType", type, "price", n(price), "qty", n(qty), "percent", pct(qty / total * 100),
                "pricePer", pct((price - c.open) / c.open * 100), "order", String.valueOf(out.size() + 1))));
        return out;
    }

    /** The fields of the wallet items (walletList, walletInfo, userAbleAmount, checkWalletPK, makeWallet). */
    private Map<String, Object> walletRow(User u, String symbol, boolean withKey) {
        Wallet w = wallet(u, symbol);
        double price = krw(symbol), reserved = reserved(u, symbol), avg = w.edited != null ? w.edited : price == 1 ? 1 : w.avg;
        double cost = avg * w.qty, eval = price * w.qty;
        Coin c = coin(symbol);
        return m("userIdx", Integer.valueOf(u.uid), "simbol", symbol, "simbolName", c != null ? c.name : symbol, "wletNo", w.no, "wletTp", "1",
                "wletMakeYn", w.key != null ? "Y" : "N", "wletAddr", w.addr, "wletPrikey", withKey ? w.key : null, "argPrice", n(avg),
                "openQty", n(w.qty), "openAmt", n(cost), "pdngQty", n(reserved), "dpoQty", n(w.qty), "dpoPdngQty", n(reserved),
                "ableQty", n(w.qty - reserved), "wthrAbleQty", n(w.qty - reserved), "feeRate", "0", "evalAmt", n(eval), "evalPl", n(eval - cost),
                "evalPlRt", pct(cost == 0 ? 0 : (eval - cost) / cost * 100), "lastPrice", n(price), "coinType", TOKENS.contains(symbol) ? "2" : "1",
                "editFlag", w.edited != null ? "1" : "0", "minPrice", minPrice(symbol), "shortMnthQty", "0", "longMnthQty", "0");
    }

    private List<String> walletSymbols() {
        List<String> symbols = new ArrayList<>(Arrays.asList("KRW", "KDP"));
        coins.stream().filter(c -> "KRW".equals(c.market)).forEach(c -> symbols.add(c.symbol));
        return symbols;
    }

    private List<String> made(User u) {
        return u.wallets.keySet().stream().filter(s -> u.wallets.get(s).key != null).collect(Collectors.toList());
    }

    private Wallet wallet(User u, String symbol) {
        return u.wallets.computeIfAbsent(symbol, s -> new Wallet());
    }

    private void make(User u, String symbol) {
        Wallet w = wallet(u, symbol);
        if (w.key != null) return;
        w.no = "W" + (++seq);
        w.key = hex(64);
        w.addr = "0x" + hex(40);
    }

    private static void credit(Wallet w, double q, double unitKrw) {
        w.avg = (w.avg * w.qty + unitKrw * q) / (w.qty + q);
        w.qty += q;
    }

    private boolean keyOk(User u, String symbol, String key) {
        Wallet w = u.wallets.get(symbol);
        return w != null && w.key != null && w.key.equals(key);
    }

    /** What open orders hold: the market money of buy orders, the coins of sell orders. */
    private double reserved(User u, String symbol) {
        return orders.stream().filter(o -> o.uid.equals(u.uid)).mapToDouble(o -> "B".equals(o.side)
                ? (market(o.symbol).equals(symbol) ? o.price * o.remaining : 0) : (base(o.symbol).equals(symbol) ? o.remaining : 0)).sum();
    }

    private double available(User u, String symbol) {
        return wallet(u, symbol).qty - reserved(u, symbol);
    }

    /** Price in KRW: 1 for KRW and points, the last price of the KRW market, 0 for what has none. */
    private double krw(String symbol) {
        Coin c = coin(symbol);
        return "KRW".equals(symbol) || "KDP".equals(symbol) ? 1 : c != null && "KRW".equals(c.market) ? c.last : 0;
    }

    private static double sendFee(String symbol, String gasLimit, String gwei) {
        if (d(gasLimit) > 0 && d(gwei) > 0) return d(gasLimit) * d(gwei) / 1e9;
        return "BTC".equals(symbol) ? 0.0005 : "ETH".equals(symbol) ? 0.01 : "KRW".equals(symbol) ? KRW_WITHDRAW_FEE : 0.001;
    }

    private static double exchangeFeeRate(String from, String to) {
        return "KDP".equals(from) || "KDP".equals(to) ? 0 : EXCHANGE_FEE_RATE;
    }

    private static String minPrice(String market) {
        return "KRW".equals(market) ? "1000" : "0.0001";
    }

    private static boolean validAddr(String addr) {
        return addr != null && addr.matches("0x[0-9a-fA-F]{40}|[1-9A-HJ-NP-Za-km-z]{26,35}");
    }

    private Coin coin(String symbol) {
        return coins.stream().filter(c -> c.symbol.equals(symbol)).findFirst().orElse(null);
    }

    private User byId(String userId) {
        return users.values().stream().filter(u -> u.userId.equals(userId)).findFirst().orElse(null);
    }

    private static Map<String, Object> device(User u, String deviceId) {
        return u.devices.stream().filter(d -> d.get("deviceId").equals(deviceId)).findFirst().orElse(null);
    }

    private static String set(Map<String, Object> device, String key, String value) {
        if (device == null) return "FAIL";
        device.put(key, value);
        return "OK";
    }

    private static List<Map<String, Object>> pushesAt(User u, Map<String, String> p) {
        return list(u.pushes, log -> log.get("sendDate").equals(p.get("date")) && log.get("sendTime").equals(p.get("time")), log -> log);
    }

    private static void push(User u, String type, String text, String... values) {
        String now = now();
        Map<String, Object> log = m("sendDate", now.substring(0, 8), "sendTime", now.substring(8), "msgType", type, "msgText", text, "readYn", "N");
        for (int i = 0; i < values.length; i++) log.put("val" + (i + 1), values[i]);
        u.pushes.add(0, log);
    }

    private static Map<String, Object> result(String yn, String msg) {
        return m("returnYn", yn, "returnMsg", msg);
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static <T, R> List<R> list(List<T> items, Predicate<T> keep, java.util.function.Function<T, R> row) {
        return items.stream().filter(keep).map(row).collect(Collectors.toList());
    }

    private static <T> List<T> reversed(List<T> items) {
        Collections.reverse(items);
        return items;
    }

    /** Whether a yyyyMMdd... time lies in [from, to], the bounds given as dates in any punctuation; blank bounds are open. */
    private static boolean inRange(String time, String from, String to) {
        String day = time.substring(0, 8), f = from == null ? "" : from.replaceAll("\\D", ""), t = to == null ? "" : to.replaceAll("\\D", "");
        return (f.isEmpty() || day.compareTo(f) >= 0) && (t.isEmpty() || day.compareTo(t) <= 0);
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String key : keys) if (p.get(key) != null) return p.get(key);
        return null;
    }

    private static String base(String symbol) {
        return symbol.split("_")[0];
    }

    private static String market(String symbol) {
        return symbol.contains("_") ? symbol.split("_")[1] : "KRW";
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double d(String s) {
        return blank(s) ? 0 : Double.parseDouble(s.replace(",", "").trim());
    }

    static String n(double v) {
        return BigDecimal.valueOf(v).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String pct(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String sign(double change) {
        return change > 0 ? "1" : change < 0 ? "-1" : "0";
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    private String hex(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append(Integer.toHexString(random.nextInt(16)));
        return s.toString();
    }

    private String digits(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append(random.nextInt(10));
        return s.toString();
    }
}
