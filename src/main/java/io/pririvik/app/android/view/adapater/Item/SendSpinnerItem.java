/*
 * Pairs the strings spdNum and numToTxt, both fixed at construction and read back through getters,
 * as one spinner entry.
 */
package io.pririvik.app.android.view.adapater.Item;

public class SendSpinnerItem {

    private String spdNum;
    private String numToTxt;

    public String getSpdNum() {
        return spdNum;
    }

    public String getNumToTxt() {
        return numToTxt;
    }

    public SendSpinnerItem(String spdNum, String numToTxt) {
        this.spdNum = spdNum;
        this.numToTxt = numToTxt;
    }
}
