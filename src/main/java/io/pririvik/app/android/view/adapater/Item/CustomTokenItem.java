/*
 * Holds a token entry as four strings. token, tokenName and qty are fixed at construction; only
 * status has a setter and can change afterwards.
 */
package io.pririvik.app.android.view.adapater.Item;

public class CustomTokenItem {
    private String token;
    private String tokenName;
    private String qty;
    private String status;

    public String getToken() {
        return token;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getQty() {
        return qty;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces status in place, so every reference to this object sees the new value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public CustomTokenItem(String token, String tokenName, String qty, String status) {
        this.token = token;
        this.tokenName = tokenName;
        this.qty = qty;
        this.status = status;
    }
}
