/*
 * Turns server data into what the screens show: order-book rows for the trade screen, reformatted
 * time strings, "0" for blank values and the private keys stored on the device. Keys are read
 * through SqliteService's wallet table by symbol. The order book is built by sorting both sides by
 * numeric price, trimming or padding each side to 10 rows and joining them into one 20-row list.
 */
package io.pririvik.app.android.service;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import io.pririvik.app.android.service.http.item.AskInfoList;
import io.pririvik.app.android.service.http.item.BidInfoList;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParseService {

    private static final int ORDER_BOOK_DEPTH = 10;

    private static ParseService parseService;

    public static synchronized ParseService getInstance() {
        if (parseService == null) {
            parseService = new ParseService();
        }
        return parseService;
    }

    /**
     * The private keys kept on this device for a symbol: privateKey1 for the symbol, or for
     * "X_Y" privateKey1 for X and privateKey2 for Y. null when the first key is missing.
     */
    public Map<String, String> getSqlitePrivateKey(Context context, String symbol) {
        // A symbol such as "BTC_KRW" is split at "_": the first key is looked up under
        // walletSymbol "BTC" and the second under "KRW". A symbol with no "_" yields a single
        // part.
        if (TextUtils.isEmpty(symbol)) return null;
        String[] symbols = symbol.split("_");
        String privateKey1 = selectPrivateKey(context, symbols[0]);
        if (TextUtils.isEmpty(privateKey1)) return null;

        Map<String, String> map = new HashMap<>();
        map.put("privateKey1", privateKey1);
        // A missing second part or key is stored as "", so callers get a map with both entries
        // whenever the first key exists.
        String privateKey2 = symbols.length > 1 ? selectPrivateKey(context, symbols[1]) : null;
        map.put("privateKey2", privateKey2 == null ? "" : privateKey2);
        return map;
    }

    private String selectPrivateKey(Context context, String symbol) {
        try (Cursor cursor = SqliteService.getInstance(context).selectWallet(new String[]{"walletPk"},
                "walletSymbol=?", new String[]{symbol}, null, null, null)) {
            // Only the first matching row is read. The try-with-resources closes the cursor on
            // every path, and a database error yields null like a missing row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            LogService.e("getSqlitePrivateKey : " + e.getMessage());
            return null;
        }
    }

    /**
     * The order book as the trade screen shows it: 10 asks from the farthest (highest) to the
     * nearest price, then 10 bids from the nearest (highest) to the farthest. Missing levels are
     * empty rows at the outer ends.
     */
    public ArrayList<Object> sortList(List<AskInfoList> askInfo, List<BidInfoList> bidInfo) {
        List<TradeActItem> asks = new ArrayList<>();
        if (askInfo != null) {
            for (AskInfoList ask : askInfo) {
                asks.add(new TradeActItem(ask.getQty(), ask.getPrice(), ask.getPercent(), "ask", ask.getPricePer()));
            }
        }
        List<TradeActItem> bids = new ArrayList<>();
        if (bidInfo != null) {
            for (BidInfoList bid : bidInfo) {
                bids.add(new TradeActItem(bid.getQty(), bid.getPrice(), bid.getPercent(), "bid", bid.getPricePer()));
            }
        }
        // Asks are sorted by ascending price and bids by descending price, so index 0 on each side
        // is the price nearest the spread.
        Collections.sort(asks, (a, b) -> price(a).compareTo(price(b)));
        Collections.sort(bids, (a, b) -> price(b).compareTo(price(a)));

        // Keeps the 10 lowest asks; higher asks are dropped.
        List<TradeActItem> nearAsks = asks.subList(0, Math.min(ORDER_BOOK_DEPTH, asks.size()));
        ArrayList<Object> list = new ArrayList<>();
        // Worked case: with asks at 101, 102 and 103 and 12 bids, rows 0-6 are empty asks, rows
        // 7-9 are 103, 102 and 101, and rows 10-19 are the 10 highest bids; the two lowest bids
        // are dropped. The list always has 20 rows.
        for (int i = nearAsks.size(); i < ORDER_BOOK_DEPTH; i++) list.add(emptyRow("ask"));
        for (int i = nearAsks.size() - 1; i >= 0; i--) list.add(nearAsks.get(i));
        for (int i = 0; i < ORDER_BOOK_DEPTH; i++) list.add(i < bids.size() ? bids.get(i) : emptyRow("bid"));
        return list;
    }

    private static TradeActItem emptyRow(String bidAskType) {
        return new TradeActItem("0", "0", "0", bidAskType, "0");
    }

    private static BigDecimal price(TradeActItem item) {
        try {
            // The price text goes through ConverterService.deleteComma before BigDecimal parses
            // it. Text that still fails to parse counts as 0, so such an ask sorts as the nearest
            // ask and such a bid as the farthest bid.
            return new BigDecimal(ConverterService.deleteComma(item.getPrice()));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** yyyyMMddHHmmss to yyyy.MM.dd HH:mm:ss */
    public String makeTime(String time) {
        return reformat(time, "yyyyMMddHHmmss", "yyyy.MM.dd HH:mm:ss");
    }

    /** HHmmss to HH:mm:ss */
    public String makeTime2(String time) {
        return reformat(time, "HHmmss", "HH:mm:ss");
    }

    /** yyyyMMdd to yyyy.MM.dd */
    public String makeTime3(String time) {
        return reformat(time, "yyyyMMdd", "yyyy.MM.dd");
    }

    private static String reformat(String time, String from, String to) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(time)) return "";
        try {
            SimpleDateFormat parser = new SimpleDateFormat(from, Locale.US);
            // Non-lenient parsing rejects out-of-range values such as minute 61; then the input
            // comes back unchanged. New formatters are made on each call because SimpleDateFormat
            // is not thread-safe. Text left after the pattern is ignored, so "093000" and
            // "093000xx" both give "09:30:00".
            parser.setLenient(false);
            return new SimpleDateFormat(to, Locale.US).format(parser.parse(time.trim()));
        } catch (ParseException e) {
            return time;
        }
    }

    public String nullToZero(String value) {
        // null, "" and whitespace-only text all become "0"; other text is trimmed, so " 12 "
        // becomes "12".
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()) ? "0" : value.trim();
    }
}
