/*
 * Fills the withdrawal form with a holder name, spinner position 3 and an account number, then
 * submits it and waits for the success toast. It then checks that the server's user info holds the
 * number with KB국민은행 as the bank name. Finally, a freshly built WithDrawableActivity must show the
 * saved number in its account field.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;

import io.pririvik.app.android.service.http.item.MyinfoItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WithDrawableActivityTest extends WalletTestBase {

    @Test
    public void withdrawalAccountSavedOnTheServerAndTheDevice() throws Exception {
        signIn();
        choose("KRW");
        WithDrawableActivity activity = Robolectric.buildActivity(WithDrawableActivity.class).setup().get();
        activity.edtBankOwnerName.setText("Holder");
        // Position 3 is the spinner entry that the server later reports as KB국민은행.
        activity.spnBankName.setSelection(3);
        activity.edtBankAccount.setText("123456789");
        until(() -> activity.spnBankName.getSelectedItemPosition() == 3);

        activity.findViewById(io.pririvik.app.android.R.id.register_join_btn).performClick();
        until(() -> "계좌번호가 저장되었습니다.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        MyinfoItem info = repository.getUserInfo(uid, sessionId).blockingGet();
        assertEquals("123456789", info.getBankAccountNo());
        assertEquals("KB국민은행", info.getBankName());

        WithDrawableActivity again = Robolectric.buildActivity(WithDrawableActivity.class).setup().get();
        assertEquals("123456789", again.edtBankAccount.getText().toString());
    }
}
