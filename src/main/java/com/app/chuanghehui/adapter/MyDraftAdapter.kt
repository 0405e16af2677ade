/*
 * Binds draft entries to item_my_draft rows, showing content, date, a category label and,
 * depending on mode, a course block. Clicks on the course block go to DraftEditClickListener, and
 * clicks on the content text go to DraftShareClickListener. Each listener is built with this
 * adapter and the row's item. The onPracticeItemClick and onClassItemClick callbacks are internal
 * and are not called in this file.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.model.MyDraftBean
import com.app.chuanghehui.ui.view.ExpandableTextView

class MyDraftAdapter(mContext: Context,
					 private val mList: MutableList<MyDraftBean.Data>,
					 private val mode: Int,
					 internal val onPracticeItemClick: (MyDraftBean.Data)->Unit,
					 internal val onClassItemClick: (MyDraftBean.Data)->Unit)
	: RecyclerView.Adapter<MyDraftAdapter.DraftViewHolder>() {

	private val context: Context = mContext

	private val glideOptions = ImageUtils2.roundedCornerOptions(context, 0)

	override fun getItemCount(): Int {
		return mList.size
	}

	override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
		if (mList.isNotEmpty()) {
			val item = mList[position]
			holder.itemView.findViewById<ExpandableTextView>(R.id.practiceProfile).text = item.content
			holder.itemView.findViewById<TextView>(R.id.tv_date).text = item.date
			// Categories other than 1 to 3 set no label, so a recycled row keeps the label from
			// its previous item.
			when(item.category) {
				1 -> holder.itemView.findViewById<TextView>(R.id.tv_comment_count).text = "公开课练习"
				2 -> holder.itemView.findViewById<TextView>(R.id.tv_comment_count).text = "学院练习"
				3 -> holder.itemView.findViewById<TextView>(R.id.tv_comment_count).text = "学习计划练习"
			}

			// Mode 0 shows the course block only for drafts linked to a course, meaning course_id
			// is not 0. Any other mode always hides it.
			if (mode == 0) {
				if (item.course_id == 0) {
					holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).visibility = View.GONE
				} else {
					holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).visibility = View.VISIBLE
				}
			} else {
				holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).visibility = View.GONE
			}

			// Title and author text are set even when the block is hidden, so each row shows its
			// own values once visible.
			holder.itemView.findViewById<TextView>(R.id.tv_class_title).text = item.course_name
			holder.itemView.findViewById<TextView>(R.id.tv_author_info).text = "${item.teacher_name} ｜ ${item.teacher_title}"

			// Listeners are replaced on every bind, so a recycled row reports its current item and
			// not an earlier one.
			holder.itemView.findViewById<LinearLayout>(R.id.ll_class_info).setOnClickListener(DraftEditClickListener(this, item))
			holder.itemView.findViewById<ExpandableTextView>(R.id.practiceProfile).setOnClickListener(DraftShareClickListener(this, item))
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
		val v = LayoutInflater.from(context).inflate(R.layout.item_my_draft, parent, false)
		return DraftViewHolder(v)
	}

	class DraftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	companion object {
		private val TAG = MyDraftAdapter::class.java.simpleName
	}

}
