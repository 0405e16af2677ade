package com.app.chuanghehui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.BeforeCourseSurvey

/**
 * 课前调查的表单项：题目 + 输入框，输入内容写回表单项的 content，提交时读取
 */
class SurveyFormItemAdapter(private val mContext: Context, private val mList: ArrayList<BeforeCourseSurvey.Form.Item>) :
        RecyclerView.Adapter<SurveyFormItemAdapter.SurveyFormItemViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)

    class SurveyFormItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var watcher: TextWatcher? = null
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyFormItemViewHolder =
            SurveyFormItemViewHolder(inflater.inflate(R.layout.chuanghehui_item_survey_form, parent, false))

    override fun onBindViewHolder(holder: SurveyFormItemViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.formQuestion).text =
                if (item.required == 1) "*${item.question}" else item.question
        val content = holder.itemView.findViewById<EditText>(R.id.formContent)
        holder.watcher?.let { content.removeTextChangedListener(it) }
        content.hint = item.descp
        content.setText(item.content)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                item.content = s?.toString() ?: ""
            }
        }
        content.addTextChangedListener(watcher)
        holder.watcher = watcher
    }
}
