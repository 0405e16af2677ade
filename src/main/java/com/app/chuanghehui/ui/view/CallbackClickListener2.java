/*
 * Handles a tap in GiveLessonShareDialog: if AppUtils allows the click, the owner's callback gets
 * code 1 and an empty string.
 */
package com.app.chuanghehui.ui.view;

import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;

class CallbackClickListener2 implements View.OnClickListener {
    final GiveLessonShareDialog owner;

    CallbackClickListener2(GiveLessonShareDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // When AppUtils refuses the click, no callback runs.
        if (!AppUtils.INSTANCE.isClickAllowed()){
            return;
        }
        this.owner.callback.onCallback(1, "");
    }
}
