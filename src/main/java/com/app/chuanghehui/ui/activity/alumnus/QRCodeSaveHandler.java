/*
 * On message 1, saves the activity's QR bitmap as a PNG and shows a success or failure toast, then
 * dismisses the loading dialog. Other message codes are ignored.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.os.Handler;
import android.os.Message;

import com.app.chuanghehui.Tools.ImageSaver;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.CommonUtilsKt;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.R;

class QRCodeSaveHandler extends Handler {

    final MyQRCodeActivity activity;

    QRCodeSaveHandler(MyQRCodeActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            if (activity.qrBitmap != null) {
                // The millisecond timestamp in the file name keeps repeated saves from writing to
                // the same name.
                boolean result = ImageSaver.saveBitmap(activity.qrBitmap, "chuanghehui" + System.currentTimeMillis() + ".png", activity);
                if (result) {
                    AppUtils.INSTANCE.showActivityIconToast(activity, CommonUtilsKt.getStringFromId(activity, R.string.poster_save_success), null);
                } else {
                    AppUtils.INSTANCE.showActivityIconToast(activity, CommonUtilsKt.getStringFromId(activity, R.string.poster_save_failed), null);
                }
            } else {
                // A missing bitmap is reported as a failed save without trying to write anything.
                AppUtils.INSTANCE.showActivityIconToast(activity, CommonUtilsKt.getStringFromId(activity, R.string.poster_save_failed), null);
            }

            // This runs after every outcome of message 1, so the loading dialog closes whether or
            // not the save worked.
            DialogHelper.INSTANCE.dismissLoadingDialog();
        }
    }

}
