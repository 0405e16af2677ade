/*
 * On click, opens the evaluation's url in the common web view with type 1. It also passes the plan
 * training bean's share details as an ItemData.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.model.Evaluation
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PlanTrainBean
import com.app.chuanghehui.ui.webview.CommonWebViewActivity
import org.jetbrains.anko.startActivity

internal class PlanShareClickListener(private val evaluation: Evaluation, private val activity: PlanClassLessonV2Activity, private val bean: PlanTrainBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity<CommonWebViewActivity>(
                Pair("url", evaluation.url),
                Pair("type", 1),
                Pair("bean", ItemData(
                        oneclass_id = bean.shareDetail.school_id,
                        oneclass_name = bean.shareDetail.school_name,
                        twoclass_name = bean.shareDetail.plan_title,
                        twoclass_id = bean.shareDetail.plan_id)))
    }
}
