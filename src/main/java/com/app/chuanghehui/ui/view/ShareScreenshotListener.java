/*
 * Click handler that, when AppUtils.isClickAllowed returns true, captures the dialog's content
 * layout as a bitmap and passes it to the dialog's callback with code 2.
 */
package com.app.chuanghehui.ui.view;

import android.graphics.Bitmap;
import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;

class ShareScreenshotListener implements View.OnClickListener {
    final GiveLessonShareDialog dialog;

    ShareScreenshotListener(GiveLessonShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return ;
        }
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // bitmap.
        this.dialog.contentLayout.setDrawingCacheEnabled(true);
        this.dialog.contentLayout.buildDrawingCache();
        Bitmap screenshot = this.dialog.contentLayout.getDrawingCache();
        this.dialog.callback.onCallback(2, screenshot);
    }
}
