package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.ExamResultBean

/**
 * 测评成绩单的逐题回顾：题目、你的答案、正确答案和解析
 */
class ResultSubjectAdapter(private val mContext: Context, private val mList: ArrayList<ExamResultBean.Subject>) :
        RecyclerView.Adapter<ResultSubjectAdapter.ResultSubjectViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)
    private val rightColor = mContext.resources.getColor(com.tencent.qcloud.ui.R.color.colorAccent)
    private val wrongColor = mContext.resources.getColor(R.color.color_f4631c)

    class ResultSubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultSubjectViewHolder =
            ResultSubjectViewHolder(inflater.inflate(R.layout.item_result_subject, parent, false))

    override fun onBindViewHolder(holder: ResultSubjectViewHolder, position: Int) {
        val subject = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_question_index).text = "${position + 1}."
        holder.itemView.findViewById<TextView>(R.id.tv_question).text = subject.title
        val yours = holder.itemView.findViewById<TextView>(R.id.tv_your_answer)
        yours.text = "你的答案：" + (subject.yourAnswer ?: arrayListOf()).joinToString("、") { it.item_idName }
        yours.setTextColor(if (subject.is_success == 1) rightColor else wrongColor)
        holder.itemView.findViewById<TextView>(R.id.tv_right_answer).text =
                "正确答案：" + (subject.rightAnswer ?: arrayListOf()).joinToString("、") { it.item_idName }
        val analyse = holder.itemView.findViewById<TextView>(R.id.tv_analyse)
        analyse.text = "解析：${subject.analyse}"
        analyse.setVisible(subject.analyse.isNotBlank())
    }
}
