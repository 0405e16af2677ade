/*
 * Opens the knowledge card share dialog with the course's plan title, name, card url and card
 * text, and passes share choices to PosterShareCallback.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareCardClickListener(val activity: CourseListV3MBAActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    // Nothing opens until courseBean is loaded, and share must then be non-null.
    activity.courseBean?.let { bean ->
      DialogHelper.showKnowledgeCardDialog(
        activity,
        bean.share!!.plan_title,
        bean.name,
        bean.knowledge_card_share_url,
        activity.knowledgeCard.title,
        activity.knowledgeCard.content,
        PosterShareCallback(bean, this)
      )
    }
  }
}
