/*
 * Shows the result of opening or joining a group: a title chosen by role, the number of people
 * still needed, a countdown to the activity end and a pile of member avatars. The constructor
 * stores the group, and onCreate sets the layout before bindGroupInfo fills it, because each
 * findViewById call needs the content view in place. The cancel icon uses LoginOnlyClickListener,
 * the share row ShareClickListener, and the back key DialogHelper.dismissLiveGroupDialog.
 */
package com.app.chuanghehui.ui.view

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
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.ScoreRuleBean
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

class GroupSuccessDialog:Dialog {

    private var context:Context
    companion object {
        /**
         * Returns the given dialog's callback to code that holds only the dialog.
         */
        fun getCallback(obj: GroupSuccessDialog): ResultCallback {
            return obj.callback
        }
    }
    internal var callback: ResultCallback
    private val avatarUrls = ArrayList<String>()
    private val scoreRules = ArrayList<ScoreRuleBean>()
    /**
     * The constructor replaces this default with its argument, so bindGroupInfo reads the caller's
     * group.
     */
    private var group = PublicCourseVipXCXBean.Group()

    private fun bindGroupInfo(){

        // Role 1 gets the "开团成功" title; any other role gets "参团成功".
        if (group.role==1){
            findViewById<TextView>(R.id.tv_title_rule).text = "开团成功"
        }else{
            findViewById<TextView>(R.id.tv_title_rule).text = "参团成功"
        }

        // The suffix "名" is appended to need_num, so 2 shows as "2名".
        findViewById<TextView>(R.id.tv_need_num).text = group.group_partner.need_num.toString()+"名"

        findViewById<LinearLayout>(R.id.ll_share_grouped).setOnClickListener(ShareClickListener(this))

        // The seconds left until activity_end_time, from AppUtils.getRemainingSeconds, seed the
        // MyCountDownTimer2 view.
        val remainingSeconds = AppUtils.getRemainingSeconds(group.activity_end_time)
        findViewById<MyCountDownTimer2>(R.id.cdt_time).setTime(remainingSeconds)

        loadAvatars()
    }

    constructor(
        mContext: Context,
        group: PublicCourseVipXCXBean.Group,
        themeResId: Int,
        callback: ResultCallback
    ) : super(mContext, themeResId) {
        this.context = mContext
        this.callback = callback
        this.group = group
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_groupsuccess)
        bindGroupInfo()
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(LoginOnlyClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0){
            DialogHelper.dismissLiveGroupDialog()
        }
        return false
    }

    /**
     * The loop runs i from the last index down to 0, so the avatars go into pile_head in reverse
     * order. posi counts the views added and equals lastIndex only on the final pass, when i is 0.
     * That first avatar uses layout_head_ls, where the image is the nested ns_head and the wrapper
     * view is added. Every other avatar is a bare layout_head_tl CircleImageView. An empty list
     * gives an empty range and adds nothing.
     */
    fun loadAvatars(){
        var avatars: List<String> = group.group_partner.group_avatars
        // With fewer than four avatars all are shown; for example, [a, b, c] adds c and b as
        // layout_head_tl, then a as layout_head_ls.
        if (avatars.size<4){
            var posi = 0
            for (i in (avatars.size-1) downTo 0){
                val v: CircleImageView
                if (posi == avatars.lastIndex){
                    val view1: View = LayoutInflater.from(context).inflate(
                        R.layout.layout_head_ls, findViewById<PileLayout>(R.id.pile_head), false)
                    v = view1.findViewById<CircleImageView>(R.id.ns_head)
                    Glide.with(context).load(avatars[i]).into(v)
                    findViewById<PileLayout>(R.id.pile_head).addView(view1)
                }else{
                    v = LayoutInflater.from(context).inflate(
                        R.layout.layout_head_tl, findViewById<PileLayout>(R.id.pile_head), false) as CircleImageView
                    Glide.with(context).load(avatars[i]).into(v)
                    findViewById<PileLayout>(R.id.pile_head).addView(v)
                }
                posi++
            }
        }else{
            // With four or more, only the first four are kept and a group_three_points image goes
            // in first; for example, [a, b, c, d, e] adds the dots, then d, c and b, then a with
            // layout_head_ls.
            avatars = avatars.subList(0,4)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_head_tl, findViewById<PileLayout>(R.id.pile_head), false) as CircleImageView
            Glide.with(context).load(R.drawable.group_three_points).into(view)
            findViewById<PileLayout>(R.id.pile_head).addView(view)
            var posi = 0
            for (i in (avatars.size-1) downTo 0){
                var v: CircleImageView
                if (posi == avatars.lastIndex){
                    val view1: View = LayoutInflater.from(context).inflate(
                        R.layout.layout_head_ls, findViewById<PileLayout>(R.id.pile_head), false)
                    v = view1.findViewById<CircleImageView>(R.id.ns_head)
                    Glide.with(context).load(avatars[i]).into(v)
                    findViewById<PileLayout>(R.id.pile_head).addView(view1)
                }else{
                    v = LayoutInflater.from(context).inflate(
                        R.layout.layout_head_tl, findViewById<PileLayout>(R.id.pile_head), false) as CircleImageView
                    Glide.with(context).load(avatars[i]).into(v)
                    findViewById<PileLayout>(R.id.pile_head).addView(v)
                }
                posi++
            }
        }
    }
}
