/*
 * Scroll listener that pages the known-alumnus list: onScrolled keeps the last visible position
 * current, and onScrollStateChanged uses it to request the next page once scrolling settles.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class KnowAlumnusLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final KnowAlumnusActivity activity;
    final LinearLayoutManager layoutManager;
    /**
     * Read once at construction and again after each scroll, because onScrollStateChanged compares
     * it without querying the layout manager.
     */
    int lastVisiblePosition;

    KnowAlumnusLoadMoreScrollListener(KnowAlumnusActivity activity) {
        this.activity = activity;
        // The list must already have a LinearLayoutManager attached when this listener is built,
        // since the next line reads from it.
        this.layoutManager = (LinearLayoutManager) this.activity.alumnusList.getLayoutManager();
        this.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // load the next page when scrolling stops on the last item
        if (newState == 0 && this.lastVisiblePosition + 1 == this.activity.knownAdapter.getItemCount() && !this.activity.dataPresenter.isRunning()) {
            this.activity.filterApplied = false;
            this.activity.dataPresenter.execute(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
    }
}
