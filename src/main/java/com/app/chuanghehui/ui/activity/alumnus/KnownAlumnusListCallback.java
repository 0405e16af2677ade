/*
 * Applies one page of known-alumni results to the activity: it closes the loading dialog, records
 * the remaining quota, sets the page limit, merges the items into the shared list and adapter, and
 * then tells the paging presenter that loading is over.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.KnownAlumnusList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class KnownAlumnusListCallback implements Function1<KnownAlumnusList, Unit> {
    final KnownAlumnusLoader loader;

    KnownAlumnusListCallback(KnownAlumnusLoader loader) {
        this.loader = loader;
    }

    @Override
    public Unit invoke(KnownAlumnusList it) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        if (it != null) {
            int remain_count = it.getRemain_count();
            KnowAlumnusActivity activity = this.loader.activity;
            activity.setRemainingQuota(remain_count);
            // page count from the total, 20 items per page, at least one page
            if (Math.ceil(it.getCount() / 20.0) <= 1.0) {
                this.loader.activity.dataPresenter.setLimit(1);
            } else {
                int limit = (int) Math.ceil(it.getCount() / 20.0);
                this.loader.activity.dataPresenter.setLimit(limit);
            }
            if (it.getData() != null) {
                if (this.loader.activity.dataPresenter.isFirstPage()) {
                    // A first-page load replaces the list and resets the pending position; later
                    // pages append.
                    this.loader.activity.knownAlumnusData.clear();
                    this.loader.activity.pendingPosition = -1;
                }
                this.loader.activity.knownAlumnusData.addAll(it.getData());
                this.loader.activity.knownAdapter.setItems(this.loader.activity.knownAlumnusData, it.getRemain_count());
                // After a filtered first page, the list jumps to position 1.
                if (this.loader.activity.dataPresenter.isFirstPage() && this.loader.activity.alumnusList != null && this.loader.activity.filterApplied) {
                    this.loader.activity.alumnusList.scrollToPosition(1);
                }
            }
        }
        // This runs even when the response is null, so the presenter's loading state is ended on
        // every call.
        this.loader.activity.dataPresenter.finish(true);
        return null;
    }
}
