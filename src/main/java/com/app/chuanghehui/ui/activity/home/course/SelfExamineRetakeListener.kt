/*
 * Restarts the self-examination from the result page. It launches SelfExamineActivity with the
 * same exam and source ids as "id" and "source_id" extras, then finishes the result page so it
 * does not stay on the back stack.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

/**
 * @ClassName SelfExamineRetakeListener
 * @Description 得分页“再来一次”
 */
internal class SelfExamineRetakeListener(
    private val activity: SelfExamineResultActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.startActivity<SelfExamineActivity>(
            "id" to activity.examId, "source_id" to activity.sourceId
        )
        activity.finish()
    }
}
