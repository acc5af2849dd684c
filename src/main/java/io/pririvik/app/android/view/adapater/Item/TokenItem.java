/*
 * Holds a token as three strings, token, tokenName and tokenQty, set once by the constructor.
 * There are no setters, so an instance never changes after creation.
 */
package io.pririvik.app.android.view.adapater.Item;

public class TokenItem {

    private String token;
    private String tokenName;
    private String tokenQty;

    public String getToken() {
        return token;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getTokenQty() {
        return tokenQty;
    }

    public TokenItem(String token, String tokenName, String tokenQty) {
        this.token = token;
        this.tokenName = tokenName;
        this.tokenQty = tokenQty;
    }
}
