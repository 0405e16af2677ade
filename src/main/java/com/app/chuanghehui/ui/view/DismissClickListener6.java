/*
 * Handles a tap in GiveLessonShareDialog by closing that dialog, if AppUtils allows the click.
 */
package com.app.chuanghehui.ui.view;

import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;

class DismissClickListener6 implements View.OnClickListener {
    final GiveLessonShareDialog owner;

    DismissClickListener6(GiveLessonShareDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // A refused click leaves the dialog open.
        if (!AppUtils.INSTANCE.isClickAllowed()){
            return;
        }
        // The dialog is closed through DialogHelper, not through owner.
        DialogHelper.INSTANCE.dismissGiveLessonShareDialog();
    }
}
