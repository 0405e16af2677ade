package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ScoreRuleBean

/** 积分规则 / 任务规则列表：每条一个标题和说明 */
class RuleAdapter(private val mContext: Context, private val mList: List<ScoreRuleBean>) :
    RecyclerView.Adapter<RuleAdapter.RuleViewHolder>() {

    class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        return RuleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_rule, parent, false))
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        val rule = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_rule_title).text = rule.title
        holder.itemView.findViewById<TextView>(R.id.tv_rule_content).text = rule.content
    }
}
