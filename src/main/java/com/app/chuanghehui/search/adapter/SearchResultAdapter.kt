/*
 * Binds course search results into RecyclerView rows: cover, rtvHerald badge, title and tips text,
 * show time or lesson and learner counts, the tvNewTag label with a struck-through price, and tag
 * chips. setKeyword stores the keyword and calls notifyDataSetChanged so every row is rebound with
 * it. The chip adapter reads the keyword back through getKeyword while laying out chips. Each
 * row's click goes to a RecommendClickListener holding that row's record, which reaches mContext
 * through this adapter to start activities.
 */
package com.app.chuanghehui.search.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.SearchKeyWordResult
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.orhanobut.logger.Logger

class SearchResultAdapter(val mContext: Context, private val mList: MutableList<SearchKeyWordResult.recommend>) :
        RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    private var keyword: String = ""

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun getKeyword(): String {
        return keyword
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        if (mList.isNotEmpty()) {
            val recommend = mList[position]
            // A null or empty cover_url loads the bundled default_image resource instead.
            Glide.with(mContext).load(
                if (recommend.cover_url.isNullOrEmpty()) R.mipmap.default_image else recommend.cover_url
            ).into(holder.itemView.findViewById<RoundImageView>(R.id.iv_icon))
            // Each visibility, text and color below is set in both branches because RecyclerView
            // reuses row views, so any field left unset would keep the previous record's value.
            if (recommend.is_whole == 0) {
                holder.itemView.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.GONE
            }
            // With a keyword, the title gets colored spans. In both branches the tips line joins
            // lecturer_name and introduce with " · " as plain strings.
            if (keyword.isNotEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = highlightKeyword(mContext.resources.getColor(R.color.yellow), recommend.title, keyword)
                holder.itemView.findViewById<TextView>(R.id.tv_tips).text = highlightKeyword(mContext.resources.getColor(R.color.yellow), recommend.lecturer_name, keyword).toString() + " · " + highlightKeyword(mContext.resources.getColor(R.color.yellow), recommend.introduce, keyword)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = recommend.title
                holder.itemView.findViewById<TextView>(R.id.tv_tips).text = highlightKeyword(mContext.resources.getColor(R.color.yellow), recommend.lecturer_name, keyword).toString() + " · " + highlightKeyword(mContext.resources.getColor(R.color.yellow), recommend.introduce, keyword)

            }

            // 0预告视频 1精读课
            if (recommend.is_whole == 0) {
                // Records with is_whole 0 show the formatted app_show_time plus a fixed suffix and
                // an empty learner text, and they hide tvNewTag and tvLinePrice.
                holder.itemView.findViewById<TextView>(R.id.tv_course_time).setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.tv_course_time).text = AppUtils.formatDateTimeShort(recommend.app_show_time) + "上线"
                holder.itemView.findViewById<TextView>(R.id.tvPeople).text = ""
                setVisible(holder.itemView.findViewById(R.id.tvNewTag), false)
                setVisible(holder.itemView.findViewById(R.id.tvLinePrice), false)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_course_time).setTextColor(Color.parseColor("#A9A9A9"))
                holder.itemView.findViewById<TextView>(R.id.tv_course_time).text = "${recommend.chapter_nums}课时"
                holder.itemView.findViewById<TextView>(R.id.tvPeople).text = "${AppUtils.formatCount(recommend.participant_nums)}人学习过"
                val isBought = recommend.commodity_user_status
                // isMember is true exactly when the logged-in user's is_member equals "0". It must
                // hold, together with commodity_user_status being 0 (null fails), for the label
                // and price to show.
                val isMember = UserController.getLoginInfo().user.is_member == "0"
                if (isMember && isBought != null && isBought == 0) {
                    setVisible(holder.itemView.findViewById(R.id.tvNewTag), true)
                    val isFree = recommend.course_is_free
                    // A course_is_free of 1 picks allCoursesListFullStudy; null or any other value
                    // picks intensiveReading.
                    val isFreeText =
                            if (isFree != null && isFree == 1) {
                                getStringFromId(mContext, R.string.allCoursesListFullStudy)
                            } else {
                                getStringFromId(mContext, R.string.intensiveReading)
                            }
                    holder.itemView.findViewById<TextView>(R.id.tvNewTag).text = isFreeText

                    // A missing id or price counts as 0, so the price appears only when both are
                    // positive. For example, id 12 with a null price hides it.
                    val commodityId = recommend.commodity_id ?: 0
                    val commodityPrice = recommend.commodity_price ?: 0
                    if (commodityId > 0 && commodityPrice > 0) {
                        setVisible(holder.itemView.findViewById(R.id.tvLinePrice), true)
                        holder.itemView.findViewById<TextView>(R.id.tvLinePrice).text = "¥" + AppUtils.formatFenToYuanFixed(commodityPrice)
                        // 设置删除线
                        holder.itemView.findViewById<TextView>(R.id.tvLinePrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        setVisible(holder.itemView.findViewById(R.id.tvLinePrice), false)
                    }

                } else {
                    setVisible(holder.itemView.findViewById(R.id.tvNewTag), false)
                    setVisible(holder.itemView.findViewById(R.id.tvLinePrice), false)
                }
            }
            // A null or empty tag_name_list makes fl_tag INVISIBLE, which keeps its space in the
            // layout. An adapter is still assigned in both branches.
            if (recommend.tag_name_list.isNullOrEmpty()) {
                holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.INVISIBLE
                holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag).adapter =
                        createTagAdapter(recommend.tag_name_list)
            } else {
                holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag).adapter =
                        createTagAdapter(recommend.tag_name_list)
            }
            // A new listener per bind captures this row's record, so a recycled view opens the
            // course it currently shows.
            holder.itemView.setOnClickListener(RecommendClickListener(this, recommend))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = inflater.inflate(R.layout.item_search, parent, false)
        return SearchViewHolder(view)

    }


    /**
     * Each chip uses item_skill_highlight when its tag contains the current keyword, and
     * item_skill otherwise. getKeyword is read whenever a chip view is made. Since every string
     * contains the empty string, an empty keyword puts every tag in the highlight layout.
     */
    private fun createTagAdapter(list: List<String>): TagAdapter<String> {
        val layoutInflater = LayoutInflater.from(mContext)
        return object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {

                return if (tag.contains(getKeyword())) {
                    Logger.d("TAG", "tag:${tag}keystr:${getKeyword()}")
                    (layoutInflater.inflate(R.layout.item_skill_highlight, null) as TextView)
                        .apply {

                            text = tag
                        }
                } else {
                    (layoutInflater.inflate(R.layout.item_skill, null) as TextView)
                        .apply {

                            text = tag
                        }
                }
            }

        }
    }

    /**
     * Returns text with every non-overlapping occurrence of keyword colored. An empty keyword or
     * no match returns it unspanned.
     */
    private fun highlightKeyword(color: Int, text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)

        if (keyword.isNotEmpty() && text.contains(keyword)) {

            var startIndex = text.indexOf(keyword)

            while (startIndex != -1) {
                // A fresh span per match is needed, since setting an already attached span again
                // moves it rather than adding a second range.
                val colorSpan = ForegroundColorSpan(color)
                spannableString.setSpan(colorSpan, startIndex, startIndex + keyword.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                startIndex = text.indexOf(keyword, startIndex + keyword.length)

            }


        }
        return spannableString
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
        // Rebinding every row re-runs the title highlighting and chip layouts. Without it, rows on
        // screen would keep the old keyword's look.
        this.notifyDataSetChanged()
    }
}
