/*
 * Receives an AddFriendNum result and, when it is non-null, passes its remaining count to the
 * activity's setRemainingQuota; a null result leaves the quota unchanged.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.model.AddFriendNum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class AddFriendNumCallback implements Function1<AddFriendNum, Unit> {
    final KnowAlumnusActivity activity;

    AddFriendNumCallback(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(AddFriendNum it) {
        if (it != null) {
            this.activity.setRemainingQuota(it.getRemain_count());
        }
        return null;
    }
}
