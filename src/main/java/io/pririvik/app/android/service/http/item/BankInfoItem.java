/*
 * Gson model carrying bankName, bankAccount and bankAccountName as strings. The @Expose marks only
 * take effect when the Gson instance is built to exclude fields without them.
 */
package io.pririvik.app.android.service.http.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankInfoItem {
    @Expose
    @SerializedName("bankName")
    private String bankName;
    @Expose
    @SerializedName("bankAccount")
    private String bankAccount;
    @Expose
    @SerializedName("bankAccountName")
    private String bankAccountName;

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }
}
