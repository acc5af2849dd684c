/*
 * Tests the repository's login and session calls from ExchangeTestBase. Each test registers or
 * signs in a user through the base class helpers. Callback-style repository calls are wrapped in
 * await, which gives the call a consumer and returns whatever the callback passes to it. The tests
 * check the result map keys (resultCode, uid, sessionId, resultMsg) and the session that
 * GlobalApplication holds after a login.
 */
package io.pririvik.app.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.service.http.item.PushLogListItem;

import java.util.Map;

import org.junit.Test;

public class LoginTest extends ExchangeTestBase {

    /**
     * Passes the user id, a loopback address, and the base class's device and context. The
     * callback's success flag is dropped, so callers see only the result map.
     */
    private Map<String, String> autologin(String id) throws InterruptedException {
        return await(done -> repository.autologin(id, "127.0.0.1", device, context, (ok, map) -> done.accept(map)));
    }

    @Test
    public void registeredUserLogsInThenLogsInAutomatically() throws Exception {
        String id = register("secret");
        Map<String, String> login = login(id, "secret");
        assertEquals("OK", login.get("resultCode"));
        // A successful login leaves its uid and session id on the GlobalApplication singleton, so
        // the map and the singleton must agree.
        assertEquals(login.get("uid"), GlobalApplication.getInstance().getUid());
        assertEquals(login.get("sessionId"), GlobalApplication.getInstance().getSessionId());

        Map<String, String> auto = autologin(id);
        assertEquals("OK", auto.get("resultCode"));
        assertEquals(login.get("uid"), auto.get("uid"));
        // Automatic login keeps the same uid but must hand out a new session id.
        assertNotEquals(login.get("sessionId"), auto.get("sessionId"));
    }

    @Test
    public void wrongPasswordAndUnknownUserGetTheMessagesLoginServiceTellsApart() throws Exception {
        String id = register("secret");
        Map<String, String> wrong = login(id, "not-the-password");
        // A failed login carries no uid. The result message is compared with its surrounding
        // double quotes kept.
        assertEquals(null, wrong.get("uid"));
        assertEquals("\"로그인 암호가 일치하지 않습니다.\"", wrong.get("resultMsg"));
        // An id that was never registered gives a different message from a wrong password for a
        // real id.
        assertEquals("\"해당 사용자ID가 존재하지 않습니다.\"", autologin("nobody@mail.example").get("resultMsg"));
    }

    @Test
    public void callsWithAnUnknownSessionFail() throws Exception {
        signIn();
        // The uid is a signed-in one, so the only thing wrong is the session id. Only the success
        // flag is returned.
        boolean ok = await(done -> repository.getWalletInfo(uid, "expired-session", "KRW", (success, map) -> done.accept(success)));
        assertFalse(ok);
    }

    @Test
    public void readingAPushLogClearsTheUnreadMark() throws Exception {
        signIn();
        // A new user starts with unread pushes, which the result entry reports as "N".
        assertEquals("N", await(done -> repository.getReadYn(uid, sessionId, (ok, map) -> done.accept(map.get("result")))));

        // Marks each log of the first page as read, keyed by its send date and time. The page
        // comes from an Rx stream read synchronously with blockingFirst.
        for (PushLogListItem log : repository.getPushList(uid, sessionId, "1").blockingFirst()) {
            Map<String, String> read = await(done -> repository.setReadLog(uid, sessionId, log.getSendDate(), log.getSendTime(), "", (ok, map) -> done.accept(map)));
            assertEquals("OK", read.get("resultCode"));
        }
        // Once every log on the page has been read, the flag reads "Y".
        assertEquals("Y", await(done -> repository.getReadYn(uid, sessionId, (ok, map) -> done.accept(map.get("result")))));
    }
}
