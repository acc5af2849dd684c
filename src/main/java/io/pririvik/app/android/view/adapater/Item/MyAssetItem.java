/*
 * Holds one asset row as ten strings. symbol, symbolName, qty, averPrice, openAmt and editFlag are
 * fixed at construction. evalPl, evalRate, evalAmt and lastPrice have setters and can be
 * overwritten on an existing item. The values are not linked by any arithmetic here: setting
 * lastPrice does not recompute evalAmt, evalPl or evalRate, so a caller that updates the price
 * must set those too to keep them consistent.
 */
package io.pririvik.app.android.view.adapater.Item;

public class MyAssetItem {

    private String symbol;
    private String symbolName;
    private String evalPl;
    private String evalRate;
    private String qty;
    private String averPrice;
    private String evalAmt;
    private String openAmt;
    private String lastPrice;
    private String editFlag;

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getEvalPl() {
        return evalPl;
    }

    public void setEvalPl(String evalPl) {
        this.evalPl = evalPl;
    }

    public String getEvalRate() {
        return evalRate;
    }

    public void setEvalRate(String evalRate) {
        this.evalRate = evalRate;
    }

    public String getQty() {
        return qty;
    }

    public String getAverPrice() {
        return averPrice;
    }

    public String getEvalAmt() {
        return evalAmt;
    }

    public void setEvalAmt(String evalAmt) {
        this.evalAmt = evalAmt;
    }

    public String getOpenAmt() {
        return openAmt;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getEditFlag() {
        return editFlag;
    }

    /**
     * All ten parameters are Strings in field order, so a swapped argument compiles without error.
     */
    public MyAssetItem(String symbol, String symbolName, String evalPl, String evalRate, String qty, String averPrice, String evalAmt, String openAmt, String lastPrice, String editFlag) {
        this.symbol = symbol;
        this.symbolName = symbolName;
        this.evalPl = evalPl;
        this.evalRate = evalRate;
        this.qty = qty;
        this.averPrice = averPrice;
        this.evalAmt = evalAmt;
        this.openAmt = openAmt;
        this.lastPrice = lastPrice;
        this.editFlag = editFlag;
    }
}
