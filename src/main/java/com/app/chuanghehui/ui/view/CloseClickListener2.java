package com.app.chuanghehui.ui.view;

import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;

/** 关闭邀请框 */
class CloseClickListener2 implements View.OnClickListener {
    private final InviteDialog dialog;

    CloseClickListener2(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        DialogHelper.INSTANCE.dismissInviteDialog();
    }
}
