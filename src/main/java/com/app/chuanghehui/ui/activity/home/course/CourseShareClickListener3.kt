/*
 * Opens the gold-sentence share dialog for an MBA course list activity. It copies the activity's
 * sentences field by field into PublicCourseDetailBeanSmall.Sentence objects. It then hands that
 * one list to both the dialog and the SentenceShareCallback it creates, so both see the same
 * sentences.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

class CourseShareClickListener3(internal val activity: CourseListV3MBAActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        val sentencesList = ArrayList<PublicCourseDetailBeanSmall.Sentence> ()

        val it = activity.sentences
        // A null or empty sentences list leaves sentencesList empty, and the dialog is still
        // shown.
        if (it!=null && it.isNotEmpty()) {
            for (i in 0 until it.size) {
                val sentenceTemp = it.get(i)
                sentencesList.add(
                    PublicCourseDetailBeanSmall.Sentence(
                        sentenceTemp.id,
                        sentenceTemp.course_id,
                        sentenceTemp.author,
                        sentenceTemp.sentence,
                        sentenceTemp.sort,
                        sentenceTemp.status,
                        sentenceTemp.created_at,
                        sentenceTemp.updated_at
                    )
                )
            }
        }

        // With no courseBean, nothing is shown; otherwise courseBean.share must be non-null for
        // the !! to pass.
        activity.courseBean?.let {courseBean ->
            DialogHelper.showGoldSentenceDialog(
                activity,
                courseBean.share!!.plan_title,
                courseBean.name,
                courseBean.sentences_share_url,
                sentencesList,
                SentenceShareCallback(courseBean, this, sentencesList)
            )
        }
    }
}
