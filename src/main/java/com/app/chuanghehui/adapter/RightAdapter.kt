/*
 * Supplies rows for an AdapterView listing VipHomeBean.Equity items, each showing a name,
 * subtitle, icon and an optional tv_num badge. A row is inflated only when no convertView is
 * given, and its MyViewHolder is kept in the view's tag for reuse. The constructor's type chooses
 * the badge rule: 1 shows top_title when is_show_top_title is 1, and 2 shows the frequency count.
 * With any other type the badge keeps whatever state the reused row already had.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.VipHomeBean
import com.bumptech.glide.Glide

class RightAdapter(
    private val mContext: Context,
    private val type: Int,
    private val datas: MutableList<VipHomeBean.Equity>
) : BaseAdapter() {

    inner class MyViewHolder(view: View) {
        val itemView: View? = view
    }

    override fun getCount(): Int {
        return this.datas.size
    }

    override fun getItem(position: Int): Any {
        return this.datas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: MyViewHolder
        if (convertView == null) {
            // With a null parent, the layout params of item_right's root are not applied to the
            // row.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_right, null)
            holder = MyViewHolder(view)
            view.tag = holder
        } else {
            // The tag is cast without a check, so every convertView passed back must have been
            // built by this method.
            holder = convertView.tag as MyViewHolder
            view = convertView
        }

        val equity = datas[position]
        when (type) {
            1 -> {
                // Hidden first, so a reused row that showed a title keeps no stale badge when
                // is_show_top_title is not 1.
                holder.itemView!!.findViewById<TextView>(R.id.tv_num).visibility = View.GONE
                if (equity.is_show_top_title == 1) {
                    holder.itemView!!.findViewById<TextView>(R.id.tv_num).text = equity.top_title
                    holder.itemView!!.findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE

                }
            }
            2 -> {
                if (equity.frequency > 0) {
                    holder.itemView!!.findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
                    // For example, a frequency of 3 shows "X3"; a frequency of zero or below hides
                    // the badge.
                    holder.itemView!!.findViewById<TextView>(R.id.tv_num).text =
                        "X" + equity.frequency
                } else {
                    holder.itemView!!.findViewById<TextView>(R.id.tv_num).visibility = View.GONE

                }

            }
        }
        holder.itemView!!.findViewById<TextView>(R.id.title_TV).text = equity.name
        holder.itemView!!.findViewById<TextView>(R.id.small_title_TV).text = equity.subtitle
        // An empty icon string loads the icon_empty_head drawable instead of a URL.
        Glide.with(mContext).load(
            if (equity.icon.isEmpty()) {
                R.drawable.icon_empty_head
            } else {
                equity.icon
            }

        ).into(holder.itemView!!.findViewById<ImageView>(R.id.icon_IV))

        return view!!
    }
}
