/*
 * Congratulates the user on a completed group-buy order using only the first notice in mlist, so
 * mlist must not be empty. onCreate picks between two text layouts by participant count, then
 * builds a stacked avatar row with showAvatars. The close icon and learn button get listeners
 * holding this dialog, which can read callback and the notices through the companion accessors.
 * The first back press reports close with the notice id and hands dismissal to DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.HomeGroupNoticeBean
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

@SuppressLint("ResourceType")
class GroupBuyCongratsDialog(mContext: Context, val mlist:List<HomeGroupNoticeBean> , themeResId: Int, val callback:ResultCallback2):Dialog(mContext,themeResId){
    private val context: Context
    /**
     * Read-only access to mlist under another name; it returns the same list object.
     */
    val notices: List<HomeGroupNoticeBean> get() = mlist

    companion object {
        fun getCallback(dialog: GroupBuyCongratsDialog): ResultCallback2 = dialog.callback
        fun getNotices(dialog: GroupBuyCongratsDialog): List<HomeGroupNoticeBean> = dialog.mlist
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_group_buy_order)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(NoticeCloseClickListener(this))
        findViewById<TextView>(R.id.tv_learn).setOnClickListener(NoticeClickListener(this))
        // More than two participants use the compact layout with a count, e.g. num = 5 shows "5位".
        // Two or fewer use the sentence naming founder and member.
        if(mlist[0].num>2){
            findViewById<LinearLayout>(R.id.ll_less).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_more).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_congratulation1).text = "恭喜 "+mlist[0].founder+" 和 "+mlist[0].member+" 等"
            findViewById<TextView>(R.id.tv_num).text = mlist[0].num.toString()+"位"
        }else{
            findViewById<LinearLayout>(R.id.ll_less).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
            findViewById<TextView>(R.id.tv_congratulation).text = "恭喜 "+mlist[0].founder+" 和 "+mlist[0].member+" 拼单成功，\n 学习的旅途里与你一起并肩同行！"
        }
        showAvatars()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.repeatCount==0){
            // The callback receives close and the first notice's id before DialogHelper dismisses.
            callback.onCallback("close",mlist[0].id)
            DialogHelper.dismissNoticeDialog()
        }
        return false
    }

    // 超过三个头像时只叠放前三个, 最后一个头像单独显示
    @SuppressLint("CheckResult")
    fun showAvatars() {
        // With five avatars, the else branch stacks indices 2, 1, 0 in that order and puts index 4
        // in iv_lastImg, so index 3 is not shown.
        val hashSet = mlist[0].avatar
        if (hashSet.size <= 3) {
            findViewById<LinearLayout>(R.id.ll_maxFour).visibility = View.GONE
            // Avatars are added from the last index down to 0; an empty list adds nothing.
            for (i in (hashSet.size - 1) downTo 0) {
                val layoutInflater: LayoutInflater
                // This tests the list size, not i. A single avatar uses item_group_dialog_head and
                // its iv_head child. With two or three avatars, every one uses
                // item_group_dialog_head_two, whose root is cast straight to CircleImageView.
                if (hashSet.size - 1 == 0) {
                    layoutInflater = LayoutInflater.from(context)
                    val dialogView = layoutInflater.inflate(
                        R.layout.item_group_dialog_head, findViewById(R.id.pile_heand) as? PileLayout, false
                    )
                    val imageView = dialogView.findViewById<CircleImageView>(R.id.iv_head)
                    Glide.with(context).load(hashSet.get(i)).into(imageView)
                    (findViewById<View>(R.id.pile_heand) as? PileLayout)!!.addView(dialogView)

                } else {
                    layoutInflater = LayoutInflater.from(context)
                    val inflate: View =layoutInflater.inflate(R.layout.item_group_dialog_head_two, findViewById<View>(R.id.pile_heand) as PileLayout, false)
                    val imageView = inflate as CircleImageView
                    Glide.with(context).load(hashSet.get(i)).into(imageView)
                    (findViewById<View>(R.id.pile_heand) as? PileLayout)!!.addView(imageView)
                }
            }

        } else {
            findViewById<LinearLayout>(R.id.ll_maxFour).visibility = View.VISIBLE
            val subList = hashSet.subList(0, 3)
            var i2 = 0
            for (i in (subList.size - 1) downTo 0) {
                val layoutInflater2: LayoutInflater
                // i2 counts iterations from 0, so this test is true for all three items. i2 == 2
                // marks the last pass, where i is 0.
                if (i2 < subList.size) {
                    // Only the first avatar, which is added last, gets the full head layout. The
                    // other two use the bare CircleImageView layout.
                    if (i2 == subList.size - 1) {
                        layoutInflater2 = LayoutInflater.from(context)
                        val inflate: View =layoutInflater2.inflate(R.layout.item_group_dialog_head, findViewById<View>(R.id.pile_heand) as PileLayout, false)
                        val imageView = inflate.findViewById<CircleImageView>(R.id.iv_head)
                        Glide.with(context).load(subList.get(i)).into(imageView)
                        (findViewById<View>(R.id.pile_heand) as? PileLayout)!!.addView(inflate)
                    } else {
                        layoutInflater2 = LayoutInflater.from(context)
                        val inflate2: View =layoutInflater2.inflate(R.layout.item_group_dialog_head_two, findViewById<View>(R.id.pile_heand) as PileLayout, false)
                        val imageView = inflate2 as CircleImageView
                        Glide.with(context).load(subList.get(i)).into(imageView)
                        (findViewById<View>(R.id.pile_heand) as? PileLayout)!!.addView(imageView)
                    }
                    i2++
                }
            }
            // The final element of the whole avatar list, not of subList, fills the separate
            // iv_lastImg view.
            Glide.with(context).load(hashSet.get(hashSet.size - 1)).into(findViewById<CircleImageView>(R.id.iv_lastImg))
        }
    }
    init {
        this.context=mContext
    }

}
