/*
 * Load-more trigger for the activity's friendList. On each scroll event with nonzero dy, it checks
 * whether the last visible row is the adapter's final item. If so, and the dataPresenter is not
 * already running, it calls execute(false) to fetch more.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final MyClassFriendsActivity activity;

    LoadMoreScrollListener(MyClassFriendsActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only react to vertical scrolling
        if (dy != 0) {
            // The cast assumes friendList uses a LinearLayoutManager; any other manager throws
            // ClassCastException here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.friendList.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Converts the last visible index to a count, e.g. with 20 items and index 19 visible
            // this gives 20, which equals the total and triggers loading.
            int visibleItemCount = layoutManager.findLastVisibleItemPosition() + 1;
            int totalItemCount = activity.friendList.getAdapter().getItemCount();

            if (visibleItemCount == totalItemCount) {
                // The isRunning check stops repeated scroll events at the bottom from starting a
                // second load while one is in flight.
                if (!activity.dataPresenter.isRunning()) {
                    activity.dataPresenter.execute(false);
                }
            }
        }
    }

}
