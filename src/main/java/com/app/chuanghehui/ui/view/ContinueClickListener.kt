/*
 * Handles a continue tap on a CourseInfoDialog. Once the click guard allows it, it opens
 * CourseListV3Activity with the dialog's course id as a string, sends "0" and 0 to the callback,
 * and dismisses through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import org.jetbrains.anko.startActivity

internal class ContinueClickListener(private val owner: CourseInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // mContext is nullable, so the !! throws if it is null at tap time.
        owner.mContext!!.startActivity<CourseListV3Activity>("id" to owner.courseId.toString(),"fromAudio" to false,"class_id" to 0)
        owner.callback.onCallback("0",0)
        DialogHelper.dismissImageTextDialogPicker()
    }
}
