/*
 * Binds score records to item_score_list rows. Each row shows or hides its pass/fail widgets,
 * shows the total score, three sub-score lines and a new marker. Taps on the row, the share icon
 * and the rule area are forwarded to three lambdas the caller supplies. setData swaps the whole
 * list and list exposes the current one. Views are looked up with findViewById on every bind
 * instead of being kept in the holder.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.ScoreListBean

/**
 * Each callback receives the bound item and its adapter position.
 */
class ScoreListAdapter(
        private var mContext: Context, private var mList: List<ScoreListBean.Lists>,
        private val onItemClick: ((ScoreListBean.Lists, Int) -> Unit),
        internal val onItemShareClick: ((ScoreListBean.Lists, Int) -> Unit),
        private val onScoreruleClick: ((ScoreListBean.Lists, Int) -> Unit)
) : RecyclerView.Adapter<ScoreListAdapter.ScoreViewHolder>() {
    internal val list: List<ScoreListBean.Lists> get() = mList

    companion object {
        private val TAG = ScoreListAdapter::class.java.simpleName
    }

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Stores the given list reference as is. notifyDataSetChanged rebinds every row, since no diff
     * is computed.
     */
    fun setData(datas: List<ScoreListBean.Lists>) {
        this.mList = datas
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, i: Int) {
        // When is_pass is 1, the share icon, pass badge and beat-rate block are shown. Any other
        // value shows the not-passed label instead. Share is GONE so it frees its space, while the
        // badge and beat-rate block are INVISIBLE so the row keeps its layout.
        if (mList[i].is_pass == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_not_pass).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_pass).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_beat_rate).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_not_pass).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_pass).visibility = View.INVISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_beat_rate).visibility = View.INVISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = mList[i].module_name + "成绩单"
        // With no score, the not-passed label is hidden even if the branch above just showed it.
        // This block must therefore stay after the pass check.
        if(mList[i].scoreInfo.has_score == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_score).text = "--"
            holder.itemView.findViewById<TextView>(R.id.tv_fen1).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_not_pass).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_score).text = mList[i].scoreInfo.score.toString()
            holder.itemView.findViewById<TextView>(R.id.tv_fen1).visibility = View.VISIBLE
        }

        if(mList[i].scoreInfo.has_exam == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_exam_score).text = "自测题： --"

        }else {
            // Example: exam_score 80 and exam_accuracy_rate 90 give "自测题： 80分  (正确率90%）".
            holder.itemView.findViewById<TextView>(R.id.tv_exam_score).text = "自测题： " + mList[i].scoreInfo.exam_score + "分" + "  (正确率" + mList[i].scoreInfo.exam_accuracy_rate +  "%）"
        }
        if(mList[i].scoreInfo.has_exercise == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_exercise_score).text = "刻意练习： --"
        }else {
            holder.itemView.findViewById<TextView>(R.id.tv_exercise_score).text = "刻意练习： " + mList[i].scoreInfo.exercise_score + "分"
        }

        if(mList[i].scoreInfo.has_case == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_case_score).text = "小组案例分析： --"
        }else {
            holder.itemView.findViewById<TextView>(R.id.tv_case_score).text = "小组案例分析： " + mList[i].scoreInfo.case_score + "分"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_beat_rate).text =  mList[i].scoreInfo.beat_rate.toString()
        // The marker shows only when is_new is 0 and has_score is 1. For example, is_new 1 or
        // has_score 0 makes it INVISIBLE.
        holder.itemView.findViewById<ImageView>(R.id.iv_is_new).visibility = if(mList[i].scoreInfo.is_new == 0 && mList[i].scoreInfo.has_score == 1)  View.VISIBLE else View.INVISIBLE

        // Listeners are set again on every bind and capture i. The item is read from mList when
        // the tap happens.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(mList[i], i)
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            onItemShareClick.invoke(mList[i], i)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.ll_score_rule).setOnClickListener {
            onScoreruleClick.invoke(mList[i], i)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ScoreViewHolder {
        val view = inflater.inflate(R.layout.item_score_list, parent, false)
        return ScoreViewHolder(view)
    }

    class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Returning the position gives each row its own view type, so holders are pooled per position.
     * onCreateViewHolder ignores the type and inflates the same layout for all of them.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
