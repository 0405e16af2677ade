/*
 * Takes share metadata the page returns as a JSON object, stores it as the activity's shareWeb,
 * and then picks a path. With no image it opens the activity's own share dialog. With an image it
 * reports a share event and opens the image dialog, like ShareImageHandler.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.ShareWeb
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class ShareDataCallback(private val activity: CommonWebViewActivity) :
    WVJBWebView.WVJBResponseCallback<Any> {
    override fun onResult(data: Any?) {
        (data as JSONObject?)?.let {
            // Built fresh on each non-null result, so url, title, desc and wechat_share_img come
            // only from this JSON.
            activity.shareWeb = ShareWeb(
                url = it.opt("url") as String?,
                title = it.opt("title") as String?,
                desc = it.opt("desc") as String?,
                wechat_share_img = it.opt("wechat_share_img") as String?
            )
            // When "img" is absent, image keeps whatever value the ShareWeb constructor gives it.
            if (it.has("img")) {
                activity.shareWeb?.image = it.get("img") as String?
            }
            activity.shareWeb?.let { web ->
                if (web.image.isNullOrBlank()) {
                    activity.showShareDialog()
                } else {
                    // The event is reported only when item is non-null, but the dialog below opens
                    // either way.
                    activity.item?.let { item ->
                        EventTracker2.reportProjectCourseShare(
                            "测评结果",
                            ItemData(
                                oneclass_id = item.oneclass_id,
                                oneclass_name = item.oneclass_name,
                                twoclass_id = item.twoclass_id,
                                twoclass_name = item.twoclass_name
                            )
                        )
                    }
                    // The !! holds because this branch is reached only when image is neither null
                    // nor blank.
                    DialogHelper.showItemDialog(
                        activity,
                        web.image!!, activity.item
                    ) { activity.registerShareSuccessHandler() }
                }
            }
        }
    }
}
