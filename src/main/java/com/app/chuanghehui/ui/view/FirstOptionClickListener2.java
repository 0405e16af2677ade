package com.app.chuanghehui.ui.view;

import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;

/** 邀请方式一：邀请好友，回调收到 (1, "") */
class FirstOptionClickListener2 implements View.OnClickListener {
    private final InviteDialog dialog;

    FirstOptionClickListener2(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        dialog.callback.onCallback(1, "");
        DialogHelper.INSTANCE.dismissInviteDialog();
    }
}
