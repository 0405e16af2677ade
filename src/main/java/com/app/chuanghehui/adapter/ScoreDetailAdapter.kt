/*
 * Binds score records to RecyclerView rows, showing each record's remark, date and point value
 * with a sign-dependent color. onCreateViewHolder inflates item_score_detail rows, and
 * onBindViewHolder fills them and attaches a ScoreDetailClickListener that carries this adapter
 * and the row's record.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ScoreDetailBean
import kotlinx.android.synthetic.main.item_score_detail.view.*

class ScoreDetailAdapter(
        private val context: Context,
        private val items: MutableList<ScoreDetailBean.ScoreDetail>,
        internal val onItemClick: (ScoreDetailBean.ScoreDetail) -> Unit) : RecyclerView.Adapter<ScoreDetailAdapter.ScoreDetailHolder>() {

    companion object {
        private val TAG = ScoreDetailAdapter::class.java.simpleName

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ScoreDetailHolder, position: Int) {
        // Guards the list lookup so an empty list binds nothing.
        if (items.isNotEmpty()) {
            val scoreItem = items[position]

            holder.itemView.tv_remark.text = scoreItem.remark
            holder.itemView.tv_created_date.text = scoreItem.created_date

            val point = scoreItem.point
            // Positive points get an explicit plus sign, so 5 shows as "+5"; zero and negatives
            // print as they are, so -3 shows as "-3", in the second color.
            if (point > 0) {
                holder.itemView.tv_point.text = "+${point}"
                holder.itemView.tv_point.setTextColor(Color.parseColor("#EA8142"))
            } else {
                holder.itemView.tv_point.text = "${point}"
                holder.itemView.tv_point.setTextColor(Color.parseColor("#76C428"))
            }

            // A new listener is set on every bind, so a recycled row always clicks through to its
            // current record.
            holder.itemView.setOnClickListener(ScoreDetailClickListener(this, scoreItem))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreDetailHolder {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        val holderView = LayoutInflater.from(context).inflate(R.layout.item_score_detail, parent, false)
        return ScoreDetailHolder(holderView)
    }

    class ScoreDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
