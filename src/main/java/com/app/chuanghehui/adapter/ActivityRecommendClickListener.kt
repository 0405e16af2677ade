/*
 * Shows a share-image hint dialog for one recommended activity when its view is clicked. It passes
 * an ActivityShareCallback that keeps this listener as its owner.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ActivityHomeBean

class ActivityRecommendClickListener(internal val adapter: ActivityRecommendAdapter, internal val recommend: ActivityHomeBean.ActivityRecommend) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The two empty strings are passed unchanged. The callback later reaches recommend and
        // adapter.context back through this listener.
        DialogHelper.showShareImageHintDialog(adapter.context, recommend.cover_url, recommend.title, recommend.share_qrcode, "", "", ActivityShareCallback(this))
    }
}
