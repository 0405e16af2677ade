/*
 * Handles the enroll button on the user info screen. After the click guard, it either asks the
 * user to finish their enrollment info or sends an enroll request. When that request succeeds, it
 * closes the screen with RESULT_OK.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController

class ActivityEnrollClickListener(private val activity: UserInfoV4Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (!UserController.isInfoComplete())
            Toast.makeText(activity, "请完善报名信息", Toast.LENGTH_SHORT).show()
        else {
            // activityId must be non-null here or !! throws. setResult runs before finish so that
            // the caller receives RESULT_OK.
            activity.httpRequest(activity.apiStores.activityEnroll(mapOf("activity_id" to activity.activityId!!)),
                success = {
                    Toast.makeText(activity, "报名成功", Toast.LENGTH_SHORT).show()
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            )
        }
    }
}
