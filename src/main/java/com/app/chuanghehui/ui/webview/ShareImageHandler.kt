/*
 * Bridge handler that takes an image from the page's JSON "image" field. It reports a share event
 * for the activity's current item and opens the image share dialog, whose lambda calls back into
 * registerShareSuccessHandler.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class ShareImageHandler(private val activity: CommonWebViewActivity) :
    WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val image = (data as JSONObject).opt("image") as String?
        if (image.isNullOrBlank()) {
            return
        }
        // Reporting is skipped when item is null, but the dialog below is still shown.
        activity.item?.let {
            EventTracker2.reportProjectCourseShare(
                "测评结果",
                ItemData(
                    oneclass_id = it.oneclass_id,
                    oneclass_name = it.oneclass_name,
                    twoclass_id = it.twoclass_id,
                    twoclass_name = it.twoclass_name
                )
            )
        }
        DialogHelper.showItemDialog(
            activity,
            image, activity.item
        ) { activity.registerShareSuccessHandler() }
    }
}
