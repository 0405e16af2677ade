package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

/**
 * 学院课程金句：1 已保存海报，2 分享当前页的一句（序号）。
 */
class SentenceShareCallback(
    private val bean: CourseBean,
    private val owner: CourseShareClickListener3,
    private val sentences: ArrayList<PublicCourseDetailBeanSmall.Sentence>
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        val share = bean.share ?: return
        val itemData = ItemData(bean.id, bean.name, share.school_id, share.school_name, share.plan_id, share.plan_title)
        if (ob == 1) {
            EventTracker2.reportProjectCoursePlatformShare("课程金句", "保存海报", itemData)
        } else if (ob == 2) {
            EventTracker2.reportProjectCourseShare("课程金句", itemData)
            val sentence = obj as? PublicCourseDetailBeanSmall.Sentence ?: sentences.getOrNull(obj as? Int ?: 0) ?: return
            DialogHelper.showShareImageDialog(owner.activity, share.plan_title, bean.name, sentence.sentence,
                    sentence.author, bean.sentences_share_url, CourseShareCallback2(bean))
        }
    }
}
