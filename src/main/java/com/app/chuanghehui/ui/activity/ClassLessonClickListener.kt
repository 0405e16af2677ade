/*
 * Handles a tap on the class lesson entry in PlanClassLessonV2Activity. After the shared click
 * throttle, it opens StudentManualActivity with classId, or shows a centred toast when selectedId
 * is 1.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import org.jetbrains.anko.startActivity

class ClassLessonClickListener(private val activity: PlanClassLessonV2Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // A null selectedId also takes this branch, so only an explicit value of 1 stops
        // navigation.
        if (activity.selectedId == null || activity.selectedId != 1) {
            activity.startActivity<StudentManualActivity>("class_id" to activity.classId)
        } else {
            activity.toastCenter(getStringFromId(activity, R.string.text_life))
        }
    }
}
