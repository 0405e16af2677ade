/*
 * Static rules dialog about sharing points: onCreate sets fixed rule text and wires the close
 * icon. Both ways of closing go through DialogHelper.dismissMemberJoinDialog rather than
 * dismiss().
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import kotlinx.android.synthetic.main.dialog_share_score.*

/**
 * 一个简单的规则说明dialog
 */
class ScoreRuleDialog(mContext: Context, themeResId: Int, callback: ResultCallback) :Dialog(mContext,themeResId){


    private val mContext = mContext
    private val scoreCallback= callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_score)
        // Four numbered rules separated by blank lines; the invite reward of 5 points is written
        // into this string, so changing it means editing the text here.
        tv_content.text = "1. 所有注册用户都可进行分享。\n" +
                "\n" +
                "2. 我们鼓励您分享、邀请好友一起学习。朋友通过您的邀请进行注册并登录APP，您将获得5积分奖励。" +
                "成功邀请好友付费您将获得更多奖励。\n" +
                "\n" +
                "3. 积分可以用于兑换商品。您可在APP“我的”板块—“积分商城”中进行挑选兑换或购买。\n" +
                "\n" +
                "4. 分享方式：左右横划选择要分享的海报，点击下方按钮进行分享；我们提供多种途径帮助您进行分享。\n" +
                "邀请好友一起学习吧！"
        dialog_score_rule_iv_cancel.setOnClickListener {
            DialogHelper.dismissMemberJoinDialog()}

    }

    // Only the first back press (repeatCount 0) dismisses; returning false without calling super
    // leaves the event unhandled here.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissMemberJoinDialog()
        }
        return false
    }





}
