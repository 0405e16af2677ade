/*
 * Renders a list of strings and colors every occurrence of a search keyword in them. setKeyword
 * stores the keyword and rebinds all rows. bindItem then chooses highlighted or plain text and
 * attaches an ItemClickListener that carries the row position.
 */
package com.app.chuanghehui.search.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.app.chuanghehui.R

class HighlightAdapter(datas: List<String>, mContext: Context) : ItemClickAdapter<String>(datas, mContext) {

    private var keyword = ""

    override fun bindItem(holder: ItemClickAdapter<String>.ViewHolder, position: Int) {

        val textView = holder.getView(R.id.tv_item) as TextView

        // An empty keyword skips building spans and shows the raw string.
        if (keyword.isNotEmpty()) {
            textView.text = highlightKeyword(mContext.resources.getColor(R.color.yellow), datas[position], keyword)
        } else {
            textView.text = datas[position]
        }
        holder.getView(R.id.cl_item).setOnClickListener(ItemClickListener(this, position))
    }

    private fun highlightKeyword(color: Int, text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)

        if (keyword.isNotEmpty() && text.contains(keyword)) {

            var startIndex = text.indexOf(keyword)

            while (startIndex != -1) {
                val colorSpan = ForegroundColorSpan(color)
                spannableString.setSpan(
                    colorSpan, startIndex, startIndex + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after the end of the last match, so matches never overlap.
                // For example, text "abcab" with keyword "ab" gets spans 0..2 and 3..5, then
                // indexOf returns -1 and the loop ends.
                startIndex = text.indexOf(keyword, startIndex + keyword.length)

            }


        }
        return spannableString
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
        this.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_history
    }


}
