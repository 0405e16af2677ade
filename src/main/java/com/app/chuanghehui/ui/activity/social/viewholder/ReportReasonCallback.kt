/*
 * Closes the report-reason picker, then passes the chosen reason to the owning view holder: reason
 * "6" is reported at once, any other opens a confirmation dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.NewsBean

class ReportReasonCallback(private val owner: NewsItemViewHolder,private val data: NewsBean.Dynamic_data) : ResultCallback2 {

  override fun onCallback(ob: Any, obj: Any) {
    DialogHelper.dismissSelectReportDialog()
    // Both callback arguments are cast to String, so non-string values throw here.
    when(ob as String){
      "6" -> owner.confirmReport(ob,data)
      else -> owner.showConfirmDialog(ob, obj as String, data)
    }
  }
}
