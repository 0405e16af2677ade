package com.app.chuanghehui.ui.activity.msg.holder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SocialMsgItem
import com.github.mzule.activityrouter.router.Routers

internal class SocialClickListener(
    private val holder: SocialViewHolder,
    private val item: SocialMsgItem,
    private val callback: ((position: Int) -> Unit)?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        //防止重复点击
        if (!AppUtils.isClickAllowed()) return
        //如果已读，不回调
        if (item.is_read == 0) {
            callback?.invoke(position)
        }
        if (item.router != null) {
            Routers.open(holder.context, item.router)
        }
    }
}
