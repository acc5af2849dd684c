/*
 * Infinite-scroll trigger for a RecyclerView driven by a LinearLayoutManager. On each scroll event
 * it compares the item count with the last one it saw to learn whether a requested page has
 * arrived, and it calls the subclass's onLoadMore when the last visible row comes within five rows
 * of the end.
 */
package io.pririvik.app.android.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end. Page 1 is loaded by the
 * screen itself, so the first call of onLoadMore asks for page 2.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private static final int STARTING_PAGE = 1;

    private final LinearLayoutManager layoutManager;
    private int currentPage = STARTING_PAGE;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public ScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // A drop in the item count means the list was replaced or cleared, so paging restarts. It
        // waits for a load again only when the list is empty.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) loading = true;
        }
        // Growth in the count means the requested page arrived, so another request may be made.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With 20 items and row 15 as the last visible one, 15+5=20 is not above 20, so nothing
        // happens; at row 16, 21>20 asks for the next page. loading stays true until the count
        // grows, so a page that adds no rows never triggers a second request.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public void resetState() {
        currentPage = STARTING_PAGE;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
