package com.app.chuanghehui.social.im.ui.activity

// 获取 OSS 凭证失败时不上传，错误已由请求统一提示
internal object GroupProfileActivityUploadFileClosure2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {}
}
