/*
 * Pages through exam subjects, one page per subject, each showing a 1-based index, the title and
 * its options in a SelfExamineItemAdapter list. type_id 1 acts as single choice and 2 as multiple
 * choice. Both rewrite is_check and is_complete on the shared subject objects, refresh the option
 * list and report the type, page position and option index to onItemClick. instantiateItem returns
 * the page view itself, so destroyItem removes it directly and isViewFromObject compares by
 * identity.
 */
package com.app.chuanghehui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ExamBean
import kotlinx.android.synthetic.main.layout_exam_review_item.view.*

class ExamSubjectPagerAdapter(context: Activity, list: List<ExamBean.Subject>, onItemClick: ((item_pos: Int, subject_id: Int, sub_position: Int) -> Unit)) : PagerAdapter() {
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private val activity: Activity = context
    private val subjects = list
    private val onItemClick = onItemClick

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return subjects.size
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; addView at the end attaches the page to container.
        val review_item: View? = inflater.inflate(R.layout.layout_exam_review_item, null)
        val subject: ExamBean.Subject = subjects[position]
        review_item!!.tv_question_index.text = "${position + 1}"
        review_item!!.tv_question.text = subject.title
        // 1:单选、2:多选
        when (subject!!.type_id) {
            // Any other type_id sets neither the hint visibility nor an option adapter.
            1 -> {
                review_item!!.tv_more_check.visibility = View.GONE
                if (subject.item != null) {
                    review_item!!.rv_item.adapter = SelfExamineItemAdapter(activity, 1, subject.item!!) { sub_pos: Int ->
                        // 单选
                        for (k in 0 until subject!!.item!!.size) {
                            subject!!.item!![k].is_check = false
                            if (k == sub_pos) {
                                subject!!.item!![k].is_check = true
                                subject.is_complete = true
                            }
                        }

                        review_item.rv_item.adapter!!.notifyDataSetChanged()
                        onItemClick.invoke(1, position, sub_pos)
                    }
                }
            }
            2 -> {
                review_item!!.tv_more_check.visibility = View.VISIBLE
                if (subject.item != null) {
                    review_item!!.rv_item.adapter = SelfExamineItemAdapter(activity, 2, subject.item!!) { sub_pos: Int ->
                        // 多选
                        subject!!.item!![sub_pos].is_check = !subject!!.item!![sub_pos].is_check
                        // Completion is recomputed from scratch. With options 0 and 2 checked,
                        // tapping 2 leaves 0 checked and the subject complete; tapping 0 next
                        // leaves none checked and it stays false.
                        subject!!.is_complete = false
                        for (item in subject.item!!) {
                            if (item.is_check) {
                                subject.is_complete = true
                            }
                        }

                        review_item.rv_item.adapter!!.notifyDataSetChanged()
                        onItemClick.invoke(2, position, sub_pos)
                    }
                }
            }
        }
        container.addView(review_item)
        return review_item
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
