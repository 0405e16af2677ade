/*
 * Confirm click on the area list: it returns the selected area and the city alone to the caller
 * with RESULT_OK and closes the screen.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 选地区 发送确定按钮监听
 */
internal class StateListConfirmClickListener internal constructor(private val activity: StateListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        val intent = Intent()
        // The caller reads these under resultValue and resultValueOnlyCity; whatever the activity
        // holds at click time is sent, including null.
        intent.putExtra("resultValue", activity.selectedArea);
        intent.putExtra("resultValueOnlyCity", activity.city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
