/*
 * Shows subjects as a single-choice list in a RecyclerView. onBindViewHolder draws each row as
 * selected or unselected from the item's selectStatus flag, and attaches a
 * ClassChangeClickListener that holds that row's position. A click moves the selection to that
 * row, reports the item through onItemClick and rebinds every row. The selection is therefore kept
 * in the shared Subjects objects, not in any view.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.CourseBean

class ClassChangeAdapter(
    mContext: Context,
    items: List<CourseBean.Subjects>,
    onItemClick: ((item: CourseBean.Subjects) -> Unit)
) : RecyclerView.Adapter<ClassChangeAdapter.ClassChangeViewHolder>() {

    companion object {
        val TAG: String = ClassChangeAdapter::class.java.simpleName
    }

    class ClassChangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val adapterName: String = "ClassChangeAdapter"
    private val context: Context = mContext
    private val items = items
    private val onItemClick = onItemClick

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Both branches set the background, check icon and text color, because a recycled view may
     * still show the look of the row it displayed before.
     */
    override fun onBindViewHolder(holder: ClassChangeAdapter.ClassChangeViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvSubject)?.apply {
            text = items[position].name
        }
        if (items[position].selectStatus) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rlItem)?.apply {
                setBackgroundResource(R.drawable.bg_currency_exam_select)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivSelect)?.apply {
                visibility = View.VISIBLE
            }
            holder.itemView.findViewById<TextView>(R.id.tvSubject)?.apply {
                setTextColor(Color.parseColor("#BE7336"))
            }
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.rlItem)?.apply {
                setBackgroundResource(R.drawable.bg_currency_exam_normal)
            }

            holder.itemView.findViewById<ImageView>(R.id.ivSelect)?.apply {
                visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tvSubject)?.apply {
                setTextColor(Color.parseColor("#4C4C4C"))
            }

        }
        // The position is fixed at bind time. Every click ends in notifyDataSetChanged, which
        // rebinds the rows and replaces these listeners.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlItem).setOnClickListener(ClassChangeAdapter.ClassChangeClickListener(this, position))

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassChangeAdapter.ClassChangeViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_class_change_item_layout, parent, false)
        return ClassChangeViewHolder(view)
    }

    /**
     * Nested class that reaches the adapter's private items and onItemClick through owner.
     */
    class ClassChangeClickListener(owner: ClassChangeAdapter, position: Int) : View.OnClickListener {
        private val owner = owner
        private val position = position

        override fun onClick(v: View?) {
            // Clearing every flag before setting one keeps at most one item selected. With B
            // selected, tapping C leaves only C true, and the callback already sees that state.
            owner.items.forEach { it.selectStatus = false }
            owner.items[this.position].selectStatus = true
            owner.onItemClick.invoke(owner.items[this.position])
            owner.notifyDataSetChanged()
        }
    }
}
