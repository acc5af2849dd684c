/*
 * Holds one real-time price tick as fixed-width text fields and turns it into values for the
 * market list and chart screens. ParseData fills the fields in declaration order from a raw byte
 * buffer, and Reset clears them so the object can be used again. The get methods then read the
 * filled fields: getMarketItem builds a list row, getTradeGraphItem builds a chart point and
 * getTradeGraphTopItem builds a map for the chart header. Each of the three returns null for a
 * zero last volume or a caught parse error. toString, ToBytes and toJSON join the fields back in
 * the same order that ParseData reads them.
 */
package io.pririvik.app.android.service.tms;

import android.content.Context;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class NPriceTick
{
    /**
     * The fields must stay in this order, because ParseData reads them in this sequence and the
     * output methods join them in it. The widths passed to the constructors add up to 344: 20 + 32
     * + 15×5 + 15×4 + 15 + 20 + 2 + 15×2 + 10×2 + 15×2 + 20×2.
     */
    public NString  timestamp			= new NString(20) ;    // 체결 일자   yyyyMMddHHmmss   20byte
    public NString  symbol      		= new NString(32) ;    // symbol code              32byte
    public NString  last_price      	= new NString(15) ;    // last price               15byte
    public NString  last_volume      	= new NString(15) ;    // last 체결 수량                    15byte
    public NString  last_amount      	= new NString(15) ;    // last 체결 금액                   15byte
    public NString  ask_price           = new NString(15) ;    // first ask price           15byte
    public NString  bid_price           = new NString(15) ;    // first bid price           15byte
    public NString  open_price          = new NString(15) ;    // open price                15byte
    public NString  high_price          = new NString(15) ;    // high price                15byte
    public NString  low_price           = new NString(15) ;    // low price                15byte
    public NString  close_price         = new NString(15) ;    // close price              15byte
    public NString  total_volume        = new NString(15) ;    // 총  체결 수량                       15byte
    public NString  total_amount        = new NString(20) ;    // 총  체결 금액             20byte
    public NString  delta_sign          = new NString(2) ;     // price change sign        2byte
    public NString  delta_price         = new NString(15) ;    // price change             15byte
    public NString  delta_rate          = new NString(15) ;    // price change rate        15byte
    public NString  prc_precision       = new NString(10) ;    // precision                10byte
    public NString  qty_precision       = new NString(10) ;    // qty precision            10byte
    public NString  highest_price       = new NString(15) ;    // 52주 highest price       15byte;
    public NString  lowest_price        = new NString(15) ;    // 52주 lowest  price       15byte
    public NString  highest_timestamp   = new NString(20) ;    // 52주 up high 일자        20byte
    public NString  lowest_timestamp   = new NString(20) ;     // 52주 low low 일자        20byte

    /**
     * Only ToBytes writes this field, and each call overwrites it with the latest joined field
     * text.
     */
    public String strBuffer ;

    public NPriceTick(){}

    /**
     * Clears all 22 NString fields so the next ParseData starts from an empty state. It leaves
     * strBuffer untouched.
     */
    public void Reset()
    {
        timestamp.Reset() ;
        symbol.Reset() ;
        last_price.Reset() ;
        last_volume.Reset() ;
        last_amount.Reset() ;
        ask_price.Reset() ;
        bid_price.Reset() ;
        open_price.Reset() ;
        high_price.Reset() ;
        low_price.Reset() ;
        close_price.Reset() ;
        total_volume.Reset() ;
        total_amount.Reset() ;
        delta_sign.Reset() ;
        delta_price.Reset() ;
        delta_rate.Reset() ;
        prc_precision.Reset() ;
        qty_precision.Reset() ;
        highest_price.Reset() ;
        lowest_price.Reset() ;
        highest_timestamp.Reset() ;
        lowest_timestamp.Reset() ;
    }

    /**
     * Builds a market-list row. A symbol containing "_" is treated as a pair, and any other symbol
     * as a KRW market. For KRW symbols BTC and ETH it also stores the last price in
     * GlobalApplication as a side effect. It returns null when a pair's last volume is "0" or when
     * a NumberFormatException is thrown.
     */
    public TradeMarketItem getMarketItem(Context context){
        TradeMarketItem tradeMarketItem;
        try {
            String strLast_price = ConverterService.addComma(last_price.toString());
            // The rate gets comma formatting, then has the commas removed so Double.parseDouble
            // accepts it, and is formatted to two decimals in the default locale. For example,
            // "1.2345" becomes "1.23" before addPercent adds the percent sign.
            String strDelta_rate = String.format("%.2f", Double.parseDouble(ConverterService.deleteComma(ConverterService.addComma(delta_rate.toString()))));
            strDelta_rate = ConverterService.addPercent(strDelta_rate) ;

            String symbol = this.symbol.toString().trim();
            // Only the sign value "01" is changed, to "1". Every other sign value is passed
            // through as received.
            String updnSign = "01".equals(delta_sign.toString()) ? "1" : delta_sign.toString();
            String updnPrice = ConverterService.addComma(delta_price.toString());
            String totalVol = ConverterService.addComma(total_volume.toString());
            GlobalApplication mGlobalApplication = GlobalApplication.getInstance();

            String marketName = null;
            String iso = null;
            String price = null;
            // 마켓 페어 심볼(예: ETH_BTC)은 체결 수량이 0이면 항목을 만들지 않음
            if (symbol.contains("_")) {
                if ("0".equals(ConverterService.addComma(last_volume.toString()))) {
                    return null;
                }

                // For "ETH_BTC", index 1 gives the market name "BTC" and index 0 gives "ETH",
                // which makeSymbolName then turns into the display name.
                marketName = symbol.split("_")[1];
                iso = symbol.split("_")[0];
                iso = ConverterService.makeSymbolName(context,iso);

                // Pair prices are passed to makeDemical with "8", while the KRW branch below only
                // adds commas.
                price = ConverterService.makeDemical(strLast_price,"8");
            }else{
                marketName = "KRW";
                iso = symbol;
                iso = ConverterService.makeSymbolName(context,iso);

                // The commas must come off before Integer.parseInt. A price with a decimal point,
                // or one above Integer.MAX_VALUE, throws NumberFormatException here, and the catch
                // below then makes the whole method return null.
                strLast_price = ConverterService.deleteComma(strLast_price);
                if ("BTC".equals(symbol)) {
                    mGlobalApplication.setBtc(Integer.parseInt(strLast_price));
                    LogService.d("실시간 기준가  :  btc : " + strLast_price) ;
                } else if ("ETH".equals(symbol)) {
                    mGlobalApplication.setEth(Integer.parseInt(strLast_price));
                    LogService.d("실시간 기준가  :  eth : " + strLast_price) ;
                }
                price = ConverterService.addComma(strLast_price);
            }
            tradeMarketItem = new TradeMarketItem(iso, totalVol, price, strDelta_rate, symbol, marketName, updnSign, updnPrice);
        } catch (NumberFormatException e) {
            LogService.e(e.getMessage());
            tradeMarketItem = null;
        }

        return tradeMarketItem;
    }

    /**
     * Builds one chart point from the tick. It returns null when the last volume is "0", and also
     * when any exception is caught, because graphItem still holds null at that point.
     */
    public TradeGraphItem getTradeGraphItem(){
        TradeGraphItem graphItem = null;
        try {
            String exeVol = ConverterService.addComma(last_volume.toString());
            String symbol = this.symbol.toString().trim();

            // The symbol is only used to choose the price format. Every non-pair symbol collapses
            // to "KRW", so "BTC" and "ETH" are formatted the same way here.
            if(!symbol.contains("_")){
                symbol = "KRW";
            }

            if("0".equals(exeVol)){
                return graphItem;
            }

            // Takes the first 14 characters of the timestamp, the yyyyMMddHHmmss part. A timestamp
            // shorter than 14 characters throws StringIndexOutOfBoundsException, which the general
            // catch turns into a null result.
            String date = timestamp.toString().substring(0,14);
            String vloume = ConverterService.deleteComma(ConverterService.addComma(last_volume.toString()));
            // KRW prices lose their commas, for example "1,234,000" becomes "1234000", while pair
            // prices keep the comma formatting from addComma.
            String price = "KRW".equals(symbol) ? ConverterService.deleteComma(ConverterService.addComma(last_price.toString())) : ConverterService.addComma(last_price.toString());
            String upDnSign = delta_sign.toString();
            LogService.d("getTradeGraphItem 체결 시간 : " + date + " 체결 가격 : " + price + " 체결 수량 " + vloume);

            // The last two arguments are passed as fixed values for every point built here.
            graphItem = new TradeGraphItem(date,price,vloume,upDnSign,"U","0");
        } catch (NullPointerException e){
            LogService.e("getTradeGraphItem : "  + e.getMessage());
        } catch (Exception e){
            LogService.e("getTradeGraphItem : "  + e.getMessage());
        }

        return  graphItem;
    }

    /**
     * Builds a map of header values keyed by name, with all entries as formatted strings. It
     * returns null when the last volume is "0" or when a NumberFormatException or
     * NullPointerException is caught. Any other exception reaches the caller.
     */
    public Map<String,String> getTradeGraphTopItem(){
        Map<String,String> tradeGraphTopItem = null;
        try {
            String exeVol = ConverterService.addComma(last_volume.toString());
            if("0".equals(exeVol)){
                return tradeGraphTopItem;
            }
            tradeGraphTopItem = new HashMap();
            String symbol = this.symbol.toString().trim();
            String market = symbol;
            // market decides only the formatting, while the "symbol" entry keeps the full trimmed
            // symbol. For example, "ETH_BTC" keeps "ETH_BTC" as its symbol and uses the pair
            // formatting.
            if(!symbol.contains("_")){
                market = "KRW";
            }
            // The high, low, last and change prices share one rule: KRW values only get commas,
            // and pair values go through makeDemical with "8". The rate and total volume get
            // commas in both cases.
            String highPrice = "KRW".equals(market) ? ConverterService.addComma(high_price.toString()) : ConverterService.makeDemical(high_price.toString(),"8");
            String lowPrice = "KRW".equals(market) ? ConverterService.addComma(low_price.toString()) : ConverterService.makeDemical(low_price.toString(),"8");
            String lastPrice = "KRW".equals(market) ? ConverterService.addComma(last_price.toString()) : ConverterService.makeDemical(last_price.toString(),"8");
            String deltaRate = ConverterService.addComma(delta_rate.toString());
            String updnSign = delta_sign.toString(); // 전일 대비 업다운 상승

            String updnPrice = "KRW".equals(market) ? ConverterService.addComma(delta_price.toString()) : ConverterService.makeDemical(delta_price.toString(),"8");
            String totalVol = ConverterService.addComma(total_volume.toString());

            tradeGraphTopItem.put("highPrice", highPrice);
            tradeGraphTopItem.put("lowPrice", lowPrice);
            tradeGraphTopItem.put("lastPrice", lastPrice);
            tradeGraphTopItem.put("updnRate", deltaRate);
            tradeGraphTopItem.put("totalVol", totalVol);
            tradeGraphTopItem.put("updnPrice", updnPrice);
            tradeGraphTopItem.put("updnSign", updnSign);
            tradeGraphTopItem.put("symbol", symbol);

            LogService.d("getTradeTopItem : " + tradeGraphTopItem.toString());

        }catch (NumberFormatException e){
            LogService.e("getTradeGraphTopItem Number : "  + e.getMessage());
            tradeGraphTopItem = null;
        } catch (NullPointerException e){
            LogService.e("getTradeGraphTopItem Null: "  + e.getMessage());
            tradeGraphTopItem = null;
        }
        return tradeGraphTopItem;
    }

    /**
     * The caller must supply a buffer of at least the sum of all GetSize values, which is 344 at
     * the constructor widths. A shorter buffer makes System.arraycopy throw
     * IndexOutOfBoundsException partway through, leaving the earlier fields set and the rest
     * unchanged.
     */
    public void ParseData(byte[] bBuffer)
    {
        // Each field follows the same three steps: copy GetSize bytes starting at the running
        // offset, advance the offset, then store the copy. With the constructor widths, symbol
        // starts at offset 20 and last_price at offset 52.
        byte [] b = new byte[this.timestamp.GetSize()];
        System.arraycopy(bBuffer, 0                         , b, 0, this.timestamp.GetSize());
        int nCurrSize = 0 + this.timestamp.GetSize();
        this.timestamp.SetValue(b);

        b = new byte[this.symbol.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.symbol.GetSize());
        nCurrSize += this.symbol.GetSize();
        this.symbol.SetValue(b);

        b = new byte[this.last_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.last_price.GetSize());
        nCurrSize += this.last_price.GetSize();
        this.last_price.SetValue(b);

        b = new byte[this.last_volume.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.last_volume.GetSize());
        nCurrSize += this.last_volume.GetSize();
        this.last_volume.SetValue(b);

        b = new byte[this.last_amount.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.last_amount.GetSize());
        nCurrSize += this.last_amount.GetSize();
        this.last_amount.SetValue(b);

        b = new byte[this.ask_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.ask_price.GetSize());
        nCurrSize += this.ask_price.GetSize();
        this.ask_price.SetValue(b);

        b = new byte[this.bid_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.bid_price.GetSize());
        nCurrSize += this.bid_price.GetSize();
        this.bid_price.SetValue(b);

        b = new byte[this.open_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.open_price.GetSize());
        nCurrSize += this.open_price.GetSize();
        this.open_price.SetValue(b);

        b = new byte[this.high_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.high_price.GetSize());
        nCurrSize += this.high_price.GetSize();
        this.high_price.SetValue(b);

        b = new byte[this.low_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.low_price.GetSize());
        nCurrSize += this.low_price.GetSize();
        this.low_price.SetValue(b);

        b = new byte[this.close_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.close_price.GetSize());
        nCurrSize += this.close_price.GetSize();
        this.close_price.SetValue(b);

        b = new byte[this.total_volume.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.total_volume.GetSize());
        nCurrSize += this.total_volume.GetSize();
        this.total_volume.SetValue(b);

        b = new byte[this.total_amount.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.total_amount.GetSize());
        nCurrSize += this.total_amount.GetSize();
        this.total_amount.SetValue(b);

        b = new byte[this.delta_sign.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.delta_sign.GetSize());
        nCurrSize += this.delta_sign.GetSize();
        this.delta_sign.SetValue(b);

        b = new byte[this.delta_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.delta_price.GetSize());
        nCurrSize += this.delta_price.GetSize();
        this.delta_price.SetValue(b);

        b = new byte[this.delta_rate.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.delta_rate.GetSize());
        nCurrSize += this.delta_rate.GetSize();
        this.delta_rate.SetValue(b);

        b = new byte[this.prc_precision.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.prc_precision.GetSize());
        nCurrSize += this.prc_precision.GetSize();
        this.prc_precision.SetValue(b);

        b = new byte[this.qty_precision.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.qty_precision.GetSize());
        nCurrSize += this.qty_precision.GetSize();
        this.qty_precision.SetValue(b);

        b = new byte[this.highest_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.highest_price.GetSize());
        nCurrSize += this.highest_price.GetSize();
        this.highest_price.SetValue(b);

        b = new byte[this.lowest_price.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.lowest_price.GetSize());
        nCurrSize += this.lowest_price.GetSize();
        this.lowest_price.SetValue(b);

        b = new byte[this.highest_timestamp.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.highest_timestamp.GetSize());
        nCurrSize += this.highest_timestamp.GetSize();
        this.highest_timestamp.SetValue(b);

        b = new byte[this.lowest_timestamp.GetSize()];
        System.arraycopy(bBuffer, nCurrSize, b, 0, this.lowest_timestamp.GetSize());
        nCurrSize += this.lowest_timestamp.GetSize();
        // The final offset is not used afterwards, so any bytes after the last field are ignored.
        this.lowest_timestamp.SetValue(b);

    }

    /**
     * Joins every field's text in wire order with no separators.
     */
    @Override
    public String toString()
    {
        String strData = "" ;
        strData += this.timestamp.toString() ;

        strData += this.symbol.toString();

        strData += this.last_price.toString();

        strData += this.last_volume.toString();

        strData += this.last_amount.toString();

        strData += this.ask_price.toString();
        strData += this.bid_price.toString();
        strData += this.open_price.toString();
        strData += this.high_price.toString();
        strData += this.low_price.toString();
        strData += this.close_price.toString();
        strData += this.total_volume.toString();
        strData += this.total_amount.toString();
        strData += this.delta_sign.toString();
        strData += this.delta_price.toString();
        strData += this.delta_rate.toString();
        strData += this.prc_precision.toString();
        strData += this.qty_precision.toString();
        strData += this.highest_price.toString();
        strData += this.lowest_price.toString();
        strData += this.highest_timestamp.toString();
        strData += this.lowest_timestamp.toString();

        return strData;
    }

    /**
     * writeChars writes each character of the joined text as two bytes, with no length prefix.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeChars(this.toString());
    }

    /**
     * Produces the same field text as toString but keeps it in strBuffer, then encodes it with the
     * platform default charset.
     */
    public byte[] ToBytes()
    {
        strBuffer = this.timestamp.toString();

        strBuffer += this.symbol.toString() ;
        strBuffer += this.last_price.toString() ;
        strBuffer += this.last_volume.toString() ;
        strBuffer += this.last_amount.toString() ;
        strBuffer += this.ask_price.toString() ;
        strBuffer += this.bid_price.toString() ;
        strBuffer += this.open_price.toString() ;
        strBuffer += this.high_price.toString() ;
        strBuffer += this.low_price.toString() ;
        strBuffer += this.close_price.toString() ;
        strBuffer += this.total_volume.toString() ;
        strBuffer += this.total_amount.toString() ;
        strBuffer += this.delta_sign.toString() ;
        strBuffer += this.delta_price.toString() ;
        strBuffer += this.delta_rate.toString() ;
        strBuffer += this.prc_precision.toString() ;
        strBuffer += this.qty_precision.toString() ;
        strBuffer += this.highest_price.toString() ;
        strBuffer += this.lowest_price.toString() ;
        strBuffer += this.highest_timestamp.toString() ;
        strBuffer += this.lowest_timestamp.toString() ;

        return strBuffer.getBytes() ;
    }

    /**
     * Returns the same unseparated fixed-order concatenation as toString, built in a local
     * variable, so strBuffer is not touched.
     */
    public String toJSON()
    {
        String strBuffer = this.timestamp.toString();

        strBuffer += this.symbol.toString() ;
        strBuffer += this.last_price.toString() ;
        strBuffer += this.last_volume.toString() ;
        strBuffer += this.last_amount.toString() ;
        strBuffer += this.ask_price.toString() ;
        strBuffer += this.bid_price.toString() ;
        strBuffer += this.open_price.toString() ;
        strBuffer += this.high_price.toString() ;
        strBuffer += this.low_price.toString() ;
        strBuffer += this.close_price.toString() ;
        strBuffer += this.total_volume.toString() ;
        strBuffer += this.total_amount.toString() ;
        strBuffer += this.delta_sign.toString() ;
        strBuffer += this.delta_price.toString() ;
        strBuffer += this.delta_rate.toString() ;
        strBuffer += this.prc_precision.toString() ;
        strBuffer += this.qty_precision.toString() ;
        strBuffer += this.highest_price.toString() ;
        strBuffer += this.lowest_price.toString() ;
        strBuffer += this.highest_timestamp.toString() ;
        strBuffer += this.lowest_timestamp.toString() ;

        return strBuffer ;
    }
}
