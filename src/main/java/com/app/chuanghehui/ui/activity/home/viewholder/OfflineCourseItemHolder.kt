/*
 * Fills one list row for an offline course. The init block sizes the cover once per holder. bind
 * loads the cover, sets the texts, and chooses which of the two buttons to show from type.
 * setupPrimaryButton and setupSecondaryButton then style those buttons, set their labels, and
 * store an action code in tag. Finally bind attaches one listener to the row and one to each
 * button. The visibility set in each type branch is only a starting value, because the setup
 * methods and the text checks for type 3 can hide a button again.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.OfflineCourseItem
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

/**
 * 线下课列表项的ViewHolder
 * 负责显示单个线下课项目的完整信息，包括封面、标题、时间、按钮等
 * 调用时机：在RecyclerView滚动时，用于创建和复用线下课列表项视图
 */
class OfflineCourseItemHolder(itemView: View) : BaseViewHolder(itemView) {
    
    /**
     * Runs once when the holder is created, not on each bind, so the cover height stays fixed
     * while the holder is reused. The cast assumes the image's parent is a RelativeLayout; any
     * other parent throws ClassCastException here.
     */
    init {
        // 设置封面图片的高度为屏幕宽度的35%
        val rivLivePage = itemView.findViewById<RoundImageView>(R.id.rivLivePage)
        val layoutParams = rivLivePage.layoutParams as RelativeLayout.LayoutParams
        // The height is the screen width times 0.35, truncated to an integer; for example 1080
        // gives 378.0, so 378 px, and 1000 gives 350.
        layoutParams.height = (ScreenUtils2.getScreenWidth(getContext())*0.35).toInt()
        rivLivePage.layoutParams = layoutParams
    }

    /**
     * 绑定线下课数据到视图
     * 设置各种UI元素的显示内容和状态
     * @param itemData 线下课项目数据
     */
    fun bind(itemData: OfflineCourseItem) {
        // Holders are recycled, so bind must rewrite every view state it depends on. Anything it
        // does not set keeps the value from the item shown before.
        val view = itemView
        
        // 加载封面图片
        Glide.with(getContext()).load(itemData.list_cover).into(view.findViewById<RoundImageView>(R.id.rivLivePage))
        
        // 设置基本信息
        view.findViewById<AppCompatTextView>(R.id.tvLiveTitle).text = itemData.title
        // Both texts come straight from the item fields, with no formatting applied here.
        view.findViewById<AppCompatTextView>(R.id.tvLiveStartTime).text = itemData.start_time_text
        view.findViewById<AppCompatTextView>(R.id.tvReservationTime).text = itemData.hot
        
        // 根据不同的课程类型显示不同的按钮
        when (itemData.type) {
            // The primary button is shown here, but setupPrimaryButton hides it again when
            // offline_status is 2 or 3.
            1 -> {
                // 只显示第一个按钮
                view.findViewById<RoundTextView>(R.id.rtvBtn).setVisible(true)
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).setVisible(false)
                setupPrimaryButton(view, itemData)
            }
            2 -> {
                // 只显示第二个按钮
                view.findViewById<RoundTextView>(R.id.rtvBtn).setVisible(false)
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).setVisible(true)
                setupSecondaryButton(view, itemData)
            }
            // The two setup calls must run before the comparisons below, because the comparisons
            // read the labels those calls just wrote.
            3 -> {
                // 显示两个按钮
                view.findViewById<RoundTextView>(R.id.rtvBtn).setVisible(true)
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).setVisible(true)
                setupPrimaryButton(view, itemData)
                setupSecondaryButton(view, itemData)
                
                // 如果两个按钮文本相同，隐藏第二个按钮
                if(view.findViewById<RoundTextView>(R.id.rtvBtn).text == view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text){
                    // When both buttons would show the same label, only the primary one stays, so
                    // the row never shows a duplicate.
                    view.findViewById<RoundTextView>(R.id.rtvBtnTwo).setVisible(false)
                }
                
                // 两个按钮的文本为特定组合时，隐藏第一个按钮
                if(view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text == getContext().getStringFromId(R.string.activity_btn_playback)
                    && view.findViewById<RoundTextView>(R.id.rtvBtn).text == getContext().getStringFromId(R.string.activity_btn_over)){
                    // When the secondary button offers playback and the primary says over, only
                    // the playback button is left visible.
                    view.findViewById<RoundTextView>(R.id.rtvBtn).setVisible(false)
                }
            }
        }
        
        // 设置点击事件监听器
        itemView.setOnClickListener(OfflineCourseClickListener(this, itemData))
        
        // 设置主按钮点击事件
        itemView.findViewById<RoundTextView>(R.id.rtvBtn).setOnClickListener(OfflineCourseActionListener(this, itemData))
        
        // 设置次按钮点击事件
        itemView.findViewById<RoundTextView>(R.id.rtvBtnTwo).setOnClickListener(OfflineCourseButtonClickListener(view, this, itemData))
        
    }
    
    /**
     * 设置主按钮的状态和样式
     * 根据线下状态显示不同的按钮文本
     * @param view 视图对象
     * @param item 线下课项目数据
     */
    private fun setupPrimaryButton(view: View, item: OfflineCourseItem) {
        // 设置按钮样式
        view.findViewById<RoundTextView>(R.id.rtvBtn).delegate.setStrokeWidth(0.5f)
        view.findViewById<RoundTextView>(R.id.rtvBtn).delegate.setBackgroundColor(ContextCompat.getColor(getContext(),
            com.tencent.qcloud.ui.R.color.transparent))
        view.findViewById<RoundTextView>(R.id.rtvBtn).delegate.setStrokeColor(ContextCompat.getColor(getContext(), R.color.text_accent))

        // 根据线下课状态设置按钮文本
        when (item.offline_status) {
            // Only status 1 writes a label and tag 1. Any other status leaves the label and tag as
            // they already were.
            1 -> {
                view.findViewById<RoundTextView>(R.id.rtvBtn).text = getContext().getStringFromId(R.string.activity_btn_signup_end)
                view.findViewById<RoundTextView>(R.id.rtvBtn).tag = 1
            }
            2,3 -> {
                // 线下状态为2或3时隐藏按钮
                view.findViewById<RoundTextView>(R.id.rtvBtn).setVisible(false)
            }
        }
    }
    
    /**
     * 设置次按钮的状态和样式
     * 根据线上状态显示不同的按钮文本
     * @param view 视图对象
     * @param item 线下课项目数据
     */
    private fun setupSecondaryButton(view: View, item: OfflineCourseItem) {
        // 设置按钮样式
        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).delegate.setStrokeWidth(0.5f)
        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).delegate.setBackgroundColor(ContextCompat.getColor(getContext(),
            com.tencent.qcloud.ui.R.color.transparent))
        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).delegate.setStrokeColor(ContextCompat.getColor(getContext(), R.color.text_accent))

        // 根据线上状态设置按钮文本
        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).tag = null
        // The tag is cleared first, so only three cases carry an action code: subscribe gives 1,
        // live gives 2, and playback gives 3. The subscribed and over states keep a null tag.
        when (item.online_status) {
            1 -> {
                // 根据预约状态显示不同的文本
                when (item.subs_status) {
                    0 -> {
                        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text = getContext().getStringFromId(R.string.activity_btn_subscribe)
                        // 设置标志表示预约操作
                        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).tag = 1
                    }
                    1,2,3 -> {
                        // A press colour of 0 is a fully transparent ARGB value, so this already
                        // subscribed button shows no pressed highlight.
                        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).delegate.setBackgroundPressColor(0)
                        view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text = getContext().getStringFromId(R.string.activity_btn_subscribed)
                    }
                }
            }
            3 -> {
                // The over state gets the same transparent press colour and no tag, so it works
                // only as a label.
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).delegate.setBackgroundPressColor(0)
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text = getContext().getStringFromId(R.string.activity_btn_over)
            }
            2 -> {
                // 进入直播状态
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text = getContext().getStringFromId(R.string.activity_btn_living)
                // 设置标志表示进入直播操作
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).tag = 2
            }
            4 -> {
                // 观看回放状态
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).text = getContext().getStringFromId(R.string.activity_btn_playback)
                // 设置标志表示观看回放操作
                view.findViewById<RoundTextView>(R.id.rtvBtnTwo).tag = 3
            }
        }
    }

    /**
     * Lets the listener classes that receive this holder get a Context from it without their own
     * reference.
     */
    companion object {
        // 供列表项的点击监听器获取上下文
        fun getContext(holder: OfflineCourseItemHolder): Context = holder.getContext()
    }
}
