/*
 * On a click, this opens the common web view at the evaluation's URL with type 1. It builds an
 * ItemData from the plan's share details and passes it as "bean".
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.model.Evaluation
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PlanTrainBean
import com.app.chuanghehui.ui.webview.CommonWebViewActivity
import org.jetbrains.anko.startActivity

internal class PlanShareClickListener2(private val evaluation: Evaluation, private val activity: PlanClassLessonV2Activity, private val bean: PlanTrainBean) : View.OnClickListener {


    override fun onClick(view: View?) {
        val schoolId = bean.shareDetail.school_id
        val schoolName = bean.shareDetail.school_name
        val plaName = bean.shareDetail.plan_title
        val planId = bean.shareDetail.plan_id
        // The school fills the oneclass fields and the plan fills the twoclass fields.
        val itemData = ItemData(oneclass_id = schoolId, oneclass_name = schoolName, twoclass_id = planId, twoclass_name = plaName)
        val bundle = arrayOf("url" to evaluation.url, "type" to 1, "bean" to itemData)
        // The spread operator passes each pair as a separate extra for Anko to put into the
        // intent.
        activity.startActivity<CommonWebViewActivity>(*bundle)
    }
}
