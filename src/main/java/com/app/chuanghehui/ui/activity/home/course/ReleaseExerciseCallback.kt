/*
 * Acts on a ResultCallback result by checking the content length and then creating or updating the
 * exercise through apiStores. When that request succeeds, the activity closes.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.base.callback.ResultCallback
import kotlin.jvm.internal.Ref

/**
 * 习题发布确认回调：
 *  - ob 为 "1" 时才处理
 *  - 内容超过 800 字 → toast 提示
 *  - exerciseId 为空 → 走 getReleaseExercises
 *  - 否则走 updateReleaseExercises
 * 请求成功后 setResult(10002) 并关闭页面。
 */
class ReleaseExerciseCallback internal constructor(
    private val activity: MyPracticeActivity,
    private val content: String,
) : ResultCallback {
    override fun onCallback(ob: Any) {
        // The comparison uses toString(), so any value that prints as "1" proceeds and any other
        // value is ignored.
        val result = ob.toString()
        if (result == "1") {
            // Length counts UTF-16 chars: 800 characters pass, and 801 show the toast without
            // sending a request.
            if (content.length > 800) {
                AppUtils.showToastWithOffset(activity.applicationContext, "语言简练更锻炼逻辑，精简一下字数吧", activity.titleHeight, null)
            } else {
                // An empty exerciseId picks the create call with a parameter map; otherwise the id
                // becomes the first argument of the update.
                if (activity.exerciseId.isEmpty()) {
                    val params = mapOf(
                        "class_id" to activity.classId,
                        "subject_id" to activity.subjectId,
                        "content" to content,
                        "type" to "0"
                    )
                    activity.httpRequest(activity.apiStores.getReleaseExercises(params), {
                        // setResult must come before finish() so the caller receives code 10002.
                        activity.setResult(10002)
                        activity.finish()
                    })
                } else {
                    activity.httpRequest(activity.apiStores.updateReleaseExercises(activity.exerciseId, activity.classId, activity.subjectId, content, "0"), {
                        activity.setResult(10002)
                        activity.finish()
                    })
                }
            }
        }
    }
}
