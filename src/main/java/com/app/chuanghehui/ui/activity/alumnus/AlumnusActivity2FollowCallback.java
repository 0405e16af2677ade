/*
 * Handles the result of a follow request on the alumni screen: it closes the loading dialog, then
 * either confirms and closes the screen or updates one row's status in place.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.CommonUtilsKt;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.FollowResultBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class AlumnusActivity2FollowCallback implements Function1<FollowResultBean, Unit> {
    final AlumnusActivity2 activity;
    final int position;
    /**
     * Status copied onto the row on success; the response object passed to invoke is never read.
     */
    final int status;

    AlumnusActivity2FollowCallback(AlumnusActivity2 activity, int position, int status) {
        this.activity = activity;
        this.position = position;
        this.status = status;
    }

    @Override
    public Unit invoke(FollowResultBean it) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        // -1 means the follow was made outside the list: confirm and close
        if (this.position == -1) {
            CommonUtilsKt.toastCenter(this.activity, "关注成功", true);
            this.activity.finish();
            return null;
        } else if (this.activity.adapter.getData() == null || this.activity.adapter.getData().get(this.position) == null) {
            return null;
        } else {
            this.activity.adapter.getData().get(this.position).setStatus(this.status);
            // Only the changed row is redrawn, so other rows and the scroll position stay as they
            // are.
            this.activity.adapter.notifyItemChanged(this.position);
            return null;
        }
    }
}
