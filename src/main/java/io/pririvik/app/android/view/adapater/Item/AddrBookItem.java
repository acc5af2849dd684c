/*
 * Holds an address name and an address, both set once in the constructor and only read back
 * through getters.
 */
package io.pririvik.app.android.view.adapater.Item;

public class AddrBookItem {

    private String addrName;
    private String addr;

    public String getAddrName() {
        return addrName;
    }

    public String getAddr() {
        return addr;
    }

    public AddrBookItem(String addrName, String addr) {
        this.addrName = addrName;
        this.addr = addr;
    }
}
