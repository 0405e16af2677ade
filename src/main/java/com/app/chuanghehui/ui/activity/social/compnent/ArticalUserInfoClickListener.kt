/*
 * Forwards a tap to the article component's updateFellow, passing the activity, the author's id,
 * the fixed string "1" and the caller's mattersCallBack.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ViewPointDetailBean

/**
 * 文章用户信息点击监听器
 */
internal class ArticalUserInfoClickListener(
    private val artical: ViewPointDetailComponentArtical,
    private val activity: BaseActivity,
    private val viewPointDetailBean: ViewPointDetailBean,
    private val mattersCallBack: (type: String) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The !! throws NullPointerException when user_info or its id is null.
        artical.updateFellow(
            activity, viewPointDetailBean.user_info?.id!!,
            "1", mattersCallBack
        )
    }
}
