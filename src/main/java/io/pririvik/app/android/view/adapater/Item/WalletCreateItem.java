/*
 * Pairs two strings for one wallet-creation list entry, set in the constructor and read through
 * getters, with a Lombok-generated toString.
 */
package io.pririvik.app.android.view.adapater.Item;

import lombok.ToString;

/**
 * 클래스 설명 : 지갑생성 화면 아이템
 */
@ToString
public class WalletCreateItem {

    String coinType;

    public String getCoinType() {
        return coinType;
    }

    public String getCointTypeEng() {
        return CointTypeEng;
    }

    String CointTypeEng;

    public WalletCreateItem(String coinType, String cointTypeEng) {
        this.coinType = coinType;
        CointTypeEng = cointTypeEng;
    }
}
