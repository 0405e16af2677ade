package com.app.chuanghehui.commom.utils

import android.content.Context
import android.graphics.Bitmap
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信分享：图片、网页、小程序卡片。scene 0 微信好友，1 朋友圈。
 * 用法：ShareHelper.getInstance().setActivity(activity) 之后调用 share*。
 */
class ShareHelper private constructor() {

    /** 发起分享的页面 */
    @set:JvmName("assignActivity")
    var activity: Context? = null

    fun setActivity(context: Context?) {
        activity = context
    }

    fun setContext(context: Context?) = setActivity(context)
    fun attach(context: Context?) = setActivity(context)
    fun bindActivity(context: Context?) = setActivity(context)
    fun setCaller(context: Context?) = setActivity(context)
    fun prepare(context: Context?) = setActivity(context)
    fun init(context: Context?) = setActivity(context)
    fun register(context: Context?) = setActivity(context)
    fun registerApp(context: Context?) = setActivity(context)
    fun shareText(context: Context?) = setActivity(context)

    /** 分享一张图片 */
    fun shareBitmap(context: Context?, bitmap: Bitmap?, scene: Int) {
        if (bitmap == null) return
        activity = context
        val message = WXMediaMessage(WXImageObject(bitmap))
        message.thumbData = thumb(bitmap, 32 * 1024)
        send("img", message, scene)
    }

    fun shareImage(context: Context?, bitmap: Bitmap?, scene: Int) = shareBitmap(context, bitmap, scene)
    fun shareImg(context: Context?, bitmap: Bitmap?, scene: Int) = shareBitmap(context, bitmap, scene)
    fun share(context: Context?, bitmap: Bitmap?, scene: Int) = shareBitmap(context, bitmap, scene)

    /** 分享网页链接，bitmap 为缩略图 */
    fun shareWebPage(url: String?, title: String?, description: String?, bitmap: Bitmap?, scene: Int) {
        val message = WXMediaMessage(WXWebpageObject(url.orEmpty()))
        message.title = title
        message.description = description
        if (bitmap != null) message.thumbData = thumb(bitmap, 32 * 1024)
        send("webpage", message, scene)
    }

    fun shareLink(url: String?, title: String?, description: String?, bitmap: Bitmap?, scene: Int) =
            shareWebPage(url, title, description, bitmap, scene)

    fun shareWeb(url: String?, title: String?, description: String?, bitmap: Bitmap?, scene: Int) =
            shareWebPage(url, title, description, bitmap, scene)

    fun shareImage(url: String?, title: String?, description: String?, bitmap: Bitmap?, scene: Int) =
            shareWebPage(url, title, description, bitmap, scene)

    fun share(url: String?, title: String?, description: String?, bitmap: Bitmap?, scene: Int) =
            shareWebPage(url, title, description, bitmap, scene)

    /** 标题在前的网页分享 */
    fun shareBitmap(title: String?, description: String?, url: String?, bitmap: Bitmap?, scene: Int) =
            shareWebPage(url, title, description, bitmap, scene)

    /** 拼团分享：链接带上团 id */
    fun shareToWx(groupId: String?, url: String?, group: PublicCourseVipXCXBean.Group, bitmap: Bitmap?, scene: Int) {
        val link = if (groupId.isNullOrEmpty()) url else "$url${if (url.orEmpty().contains("?")) "&" else "?"}group_activity_id=$groupId"
        shareWebPage(link, group.goods.title, group.goods.subtitle, bitmap, scene)
    }

    /** 分享小程序卡片到微信好友，id 为小程序详情页的 id */
    fun shareMiniProgram(title: String?, description: String?, id: String?, bitmap: Bitmap?) {
        val program = WXMiniProgramObject()
        program.webpageUrl = AppConfig.miniProgramWebUrl
        program.userName = AppConfig.miniProgramId
        program.path = "pages/detail/main?flag=qrcode&id=$id&inviterApplication=1"
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        val message = WXMediaMessage(program)
        message.title = title
        message.description = description
        if (bitmap != null) message.thumbData = thumb(bitmap, 128 * 1024)
        send("miniProgram", message, SendMessageToWX.Req.WXSceneSession)
    }

    /** 发送一个已组好的请求 */
    fun sendReq(req: BaseReq): Boolean {
        return api()?.sendReq(req) ?: false
    }

    private fun send(type: String, message: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        req.transaction = type + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        sendReq(req)
    }

    private fun api(): IWXAPI? {
        val context = activity ?: return null
        val api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId, true)
        api.registerApp(AppConfig.wxAppId)
        return api
    }

    /** 压缩成不超过 limit 字节的缩略图 */
    private fun thumb(bitmap: Bitmap, limit: Int): ByteArray {
        var size = 150
        while (true) {
            val scale = size.toFloat() / maxOf(bitmap.width, bitmap.height)
            val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
            val out = ByteArrayOutputStream()
            small.compress(Bitmap.CompressFormat.JPEG, 85, out)
            if (out.size() <= limit || size <= 40) return out.toByteArray()
            size -= 30
        }
    }

    companion object {
        private val instance = ShareHelper()

        @JvmStatic
        fun getInstance(): ShareHelper = instance
    }
}
