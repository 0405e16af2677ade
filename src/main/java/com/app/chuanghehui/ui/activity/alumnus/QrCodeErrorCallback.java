package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback for the QR code request: it only closes the loading dialog, so the QR image stays
 * as it was.
 */
class QrCodeErrorCallback implements Function1<Throwable, Unit> {
    final MyQRCodeActivity activity;

    QrCodeErrorCallback(MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
