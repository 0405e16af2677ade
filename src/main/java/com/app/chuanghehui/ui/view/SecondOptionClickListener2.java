package com.app.chuanghehui.ui.view;

import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;

/** 邀请方式二：输入邀请，回调收到 (2, "") */
class SecondOptionClickListener2 implements View.OnClickListener {
    private final InviteDialog dialog;

    SecondOptionClickListener2(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        dialog.callback.onCallback(2, "");
        DialogHelper.INSTANCE.dismissInviteDialog();
    }
}
