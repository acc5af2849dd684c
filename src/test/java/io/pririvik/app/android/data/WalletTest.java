/*
 * Tests wallet creation, KRW-to-coin exchange and sending coins between two users through the base
 * class repository. The withdrawable quantity is read back as exact decimal text after each step.
 * The send test signs in two users one after the other. It saves the first user's session and
 * restores it at the end to check what the receiver got.
 */
package io.pririvik.app.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.pririvik.app.android.service.http.item.WalletListItem;

import java.util.Map;

import org.junit.Test;

public class WalletTest extends ExchangeTestBase {

    /**
     * Returns wthrAbleQty, the amount the user may withdraw, as the server's string, so tests
     * compare exact decimal text.
     */
    private String withdrawable(String symbol) throws InterruptedException {
        return await(done -> repository.getUserAbleAmountList(symbol, uid, sessionId, "", (ok, map) -> done.accept(map.get("wthrAbleQty"))));
    }

    @Test
    public void madeWalletIsInTheWalletList() throws Exception {
        signIn();
        makeWallet("ETH");
        // Looks up the ETH entry in the wallet list, whose symbol getter is spelled getSimbol.
        WalletListItem eth = repository.getWalletList(uid, sessionId, " ", "2", "ko").blockingFirst().stream()
                .filter(wallet -> "ETH".equals(wallet.getSimbol())).findFirst().get();
        assertEquals("Y", eth.getWletMakeYn());
        assertTrue(repository.getSymbolList(uid, sessionId).blockingFirst().stream().anyMatch(wallet -> "ETH".equals(wallet.getSimbol())));
    }

    @Test
    public void krwExchangedForEthButNotBeyondTheBalance() throws Exception {
        signIn();
        depositKrw("6000000");
        assertEquals("Y", exchange("KRW", "ETH", "6000000").get("resultYn"));
        assertEquals("1.998", withdrawable("ETH")); // less the exchange's 0.1 %
        // All the KRW went into the exchange, so the KRW balance is zero and another exchange of
        // even 1 KRW is refused with "N".
        assertEquals("0", withdrawable("KRW"));
        assertEquals("N", exchange("KRW", "ETH", "1").get("resultYn"));
    }

    @Test
    public void sendFeeThenSendToAnotherUsersWallet() throws Exception {
        signIn();
        makeWallet("ETH");
        // Keeps the first user's session, because the next signIn overwrites uid and sessionId.
        String receiverUid = uid, receiverSession = sessionId;
        String address = repository.getEthAddr(uid, sessionId, "ETH").blockingGet().getWletAddr();

        signIn();
        makeWallet("ETH");
        depositKrw("3000000");
        exchange("KRW", "ETH", "3000000");
        // Asks for the send fee on 1 ETH. The quoted fee is reused in the send below.
        Map<String, String> fee = await(done -> repository.getSendFee(uid, sessionId, "ETH", "1", "0", "0", "0", (ok, map) -> done.accept(map)));
        assertEquals("0.01", fee.get("fee"));
        // Sends 0.5 ETH with the quoted fee to the first user's wallet address.
        Map<String, String> sent = await(done -> repository.sendWallet(context, uid, sessionId, "ETH", "2", "0.5", fee.get("fee"), "0", "0", "M", address, "", "", (ok, map) -> done.accept(map)));
        assertEquals("Y", sent.get("result"));
        // 3,000,000 KRW buys 0.999 ETH (half of the 1.998 bought with 6,000,000). Sending 0.5 plus
        // the 0.01 fee leaves 0.489.
        assertEquals("0.489", withdrawable("ETH"));

        uid = receiverUid;
        sessionId = receiverSession;
        // The receiver is credited the full 0.5, so the fee comes only out of the sender's
        // balance.
        assertEquals("0.5", withdrawable("ETH"));
    }
}
