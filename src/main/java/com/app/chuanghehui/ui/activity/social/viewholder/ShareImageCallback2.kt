/*
 * Reacts to the user's choice in a share dialog by first recording the share on the server and
 * then loading the article's share avatar as a bitmap with Glide. The first argument picks the
 * target, ShareBitmapTarget0 for 1 and ShareBitmapTarget1 for 2; other values only record the
 * share.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean
import com.bumptech.glide.Glide

class ShareImageCallback2 internal constructor(internal val presenter: SocialNewsViewHolder, internal val data: NewsBean.Dynamic_data) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        (presenter.context as? BaseActivity)?.httpRequest(((presenter.context as BaseActivity).apiStores.recordSocialShareData(data.ugc_id.toString())), {

        })
        if (ob == 1) {
            val options = Glide.with(presenter.context).asBitmap().load(data.third_articles?.share_info?.share_avatar)
            options.into(ShareBitmapTarget0(this))
        } else if (ob == 2) {
            val options = Glide.with(presenter.context).asBitmap().load(data.third_articles?.share_info?.share_avatar)
            options.into(ShareBitmapTarget1(this))
        }
    }
}
