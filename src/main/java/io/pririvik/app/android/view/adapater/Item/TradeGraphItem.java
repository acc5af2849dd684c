/*
 * Holds one trade result point as six strings. updnSignQty is the only value with a setter, so it
 * is the only field that code outside this package can change after construction.
 */
package io.pririvik.app.android.view.adapater.Item;

public class TradeGraphItem {
    String resultTime;
    String resultPrice;
    String resultQty;
    String updnSign;
    String updnSignQty;
    String idx;

    @Override
    public String toString() {
        // The output order differs from the field order: updnSign is printed last, after idx.
        return "TradeGraphItem(resultTime=" + this.getResultTime() + ", resultPrice=" + this.getResultPrice() + ", resultQty=" + this.getResultQty() + ", updnSignQty=" + this.getUpdnSignQty() + ", idx=" + this.getIdx() + ", updnSign=" + this.getUpdnSign() + ")";
    }

    public String getResultTime() {
        return this.resultTime;
    }

    public String getResultPrice() {
        return this.resultPrice;
    }

    public String getResultQty() {
        return this.resultQty;
    }

    public String getUpdnSignQty() {
        return this.updnSignQty;
    }

    /**
     * Overwrites updnSignQty in place; no other field is touched or rechecked.
     */
    public void setUpdnSignQty(String updnSignQty) {

        this.updnSignQty = updnSignQty;
    }

    public String getIdx() {
        return this.idx;
    }

    public String getUpdnSign() {
        return this.updnSign;
    }

    /**
     * The parameter order is resultTime, resultPrice, resultQty, updnSign, updnSignQty, idx; all
     * are Strings, so a swap compiles silently.
     */
    public TradeGraphItem(String resultTime, String resultPrice, String resultQty, String updnSign, String updnSignQty, String idx) {
        this.resultTime = resultTime;
        this.resultPrice = resultPrice;
        this.resultQty = resultQty;
        this.updnSign = updnSign;
        this.updnSignQty = updnSignQty;
        this.idx = idx;
    }
}
