/*
 * Dialog offering remark, add-friend and follow actions. The constructor values are held in
 * internal fields, and each click-listener object receives this dialog, so listeners in the same
 * package can read the states and callback. onCreate must set the content view before the text and
 * click binding run, because both look up views from that layout.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2

class FriendFollowDialog(mContext: Context, friendState: Int, followState: Int, remark: String, themeResId: Int, callback: ResultCallback2) : Dialog(mContext, themeResId) {
    private var context: Context = mContext
    internal var callback: ResultCallback2 = callback
    internal var followState: Int = followState//关注状态
    internal var friendState: Int = friendState //添加好友状态
    internal var remark: String = remark//备注

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_follow)
        bindFollowText()
        bindClicks()
    }
    /**
     * 绑定点击事件
     * */
    private fun bindClicks(){
        // The four listeners each get this dialog rather than single fields, so they read
        // followState and friendState as they stand at click time.
        findViewById<LinearLayout>(R.id.ll_remark).setOnClickListener(FriendRequestClickListener(this))
        findViewById<LinearLayout>(R.id.ll_friend).setOnClickListener(AddFriendClickListener(this))
        findViewById<LinearLayout>(R.id.ll_follow).setOnClickListener(FollowClickListener(this))
        // The listener on the root clWhole layout receives taps outside the three action rows.
        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(DismissClickListener3(this))
    }



    /**关注文字绑定
     *
     * */
    private fun bindFollowText(){
        findViewById<TextView>(R.id.tv_friend).setText("加好友")
        // A followState of 1 or 2 shows unfollow, and 0 shows follow. Any other value leaves the
        // follow label as the layout defines it.
        when(followState){
            0 -> findViewById<TextView>(R.id.tv_follow).setText("关注")
            1 -> findViewById<TextView>(R.id.tv_follow).setText("取消关注")
            2 -> findViewById<TextView>(R.id.tv_follow).setText("取消关注")
        }
    }
}
