/*
 * Opens the share flow for a sign result. It parses activity.shareData as JSON and shows
 * DialogHelper's share-image hint dialog with cover, title and QR code. When the dialog calls back
 * with 1, Glide loads xcx_cover, or a bundled icon when that is blank, as a bitmap into
 * ShareBitmapTarget3. When it calls back with 2, the bitmap passed in is shared through
 * ShareHelper and the dialog is dismissed.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.Glide
import org.json.JSONObject

internal class SignShareClickListener constructor(
    private val activity: SignResultActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // An empty string returns early; any other text must be JSON holding all five keys, since
        // JSONObject and getString throw JSONException otherwise.
        if (activity.shareData.isEmpty()) {
            return
        }
        val jsonData = JSONObject(activity.shareData)
        val title = jsonData.getString("title")
        val cover_url = jsonData.getString("cover_url")
        val share_qrcode = jsonData.getString("share_qrcode")
        val xcx_cover = jsonData.getString("xcx_cover")
        val id = jsonData.getString("id")
        val shareCallback = object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) {
                if (ob == 1) {
                    // Loading through the application instance keeps this request tied to the
                    // application rather than to the activity.
                    val requestBuilder = Glide.with(MyApp.instance).asBitmap()
                    requestBuilder.load(if (xcx_cover.isEmpty()) R.mipmap.share_sign_icon else xcx_cover)
                    requestBuilder.into(ShareBitmapTarget3(activity, title, id));
                } else if (ob == 2) {
                    // Assumes the second argument is a Bitmap when the code is 2; anything else
                    // throws ClassCastException.
                    val bitmap = obj as Bitmap
                    val shareHelper = ShareHelper.getInstance()
                    // Points the shared ShareHelper instance at this activity before sharing.
                    shareHelper.setActivity(activity)
                    shareHelper.shareBitmap(activity, bitmap, 1)
                    DialogHelper.dismissGiveLessonShareDialog()
                }
            }
        }
        DialogHelper.showShareImageHintDialog(
            activity,
            cover_url,
            title,
            share_qrcode,
            "",
            "",
            shareCallback
        )


    }
}
