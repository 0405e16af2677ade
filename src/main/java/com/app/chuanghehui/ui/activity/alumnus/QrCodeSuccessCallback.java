package com.app.chuanghehui.ui.activity.alumnus;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.ui.activity.alumnus.qrcode.QrCodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success callback for the QR code request: it closes the loading dialog, then renders the
 * response's string form as a QR bitmap in the activity's image view.
 */
class QrCodeSuccessCallback implements Function1<Object, Unit> {
    final MyQRCodeActivity activity;

    QrCodeSuccessCallback(MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object response) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        String qrCode = response.toString();
        // An empty string leaves the image view unchanged.
        if (!TextUtils.isEmpty(qrCode)) {
            Bitmap qrBitmap = QrCodeKt.createQrBitmap(qrCode);
            activity.qrCodeImage.setImageBitmap(qrBitmap);
        }
        return null;
    }
}
