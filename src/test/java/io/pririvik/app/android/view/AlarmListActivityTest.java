/*
 * Tests paging and type filtering in AlarmListActivity's push history. Three logins and 22
 * deposits give the user 25 pushes. The screen loads them 20 at a time, adds the rest when
 * scrolled to the last row, and narrows to the login pushes when the spinner changes. until waits
 * for each item count.
 */
package io.pririvik.app.android.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.view.adapater.AlarmListAdapter;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlarmListActivityTest extends ScreenTestBase {

    @Test
    public void pushHistoryPagesInOnScrollAndFiltersByType() throws Exception {
        String id = register("pw");
        login(id, "pw");
        login(id, "pw");
        Map<String, String> session = login(id, "pw"); // three login pushes
        uid = session.get("uid");
        sessionId = session.get("sessionId");
        useInApp();
        for (int i = 0; i < 22; i++) depositKrw("1000"); // then 22 deposit pushes, newest first

        AlarmListActivity screen = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        RecyclerView.Adapter<?> list = screen.recyclerView.getAdapter();
        // The first page shows 20 of the 25 pushes.
        until(() -> list.getItemCount() == 20);

        // Scrolling to row 19, the last one loaded, fetches the next page: 20 plus the remaining 5
        // makes 25.
        screen.recyclerView.scrollToPosition(19);
        until(() -> list.getItemCount() == 25);

        screen.spinner.setSelection(1); // AlarmType.LOGIN
        // Only the 3 login pushes remain, and their message type is "1".
        until(() -> list.getItemCount() == 3);
        assertEquals("1", ((AlarmListAdapter) list).getItem(0).getMsgType());
    }
}
