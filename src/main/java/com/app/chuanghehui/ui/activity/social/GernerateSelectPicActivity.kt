package com.app.chuanghehui.ui.activity.social

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.config.AppConfig
import kotlinx.android.synthetic.main.activity_gernerate_select_pic.*

/**
 * 生成的海报（图片文件路径由 AppConfig.ShareBitmapPath 传入）：分享到微信好友、朋友圈或保存到相册
 */
class GernerateSelectPicActivity : BaseActivity() {

    private var poster: Bitmap? = null
    private var newsId = ""
    private var personalPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gernerate_select_pic)
        newsId = intent.getStringExtra(AppConfig.NewsId) ?: ""
        personalPage = intent.getBooleanExtra(AppConfig.PersonalPageSign, false)
        poster = intent.getStringExtra(AppConfig.ShareBitmapPath)?.let { BitmapFactory.decodeFile(it) }
        ivPoster.setImageBitmap(poster)
        ivPosterBack.setOnClickListener { finish() }
        tvPosterWechat.setOnClickListener { share(0, "微信好友") }
        tvPosterMoments.setOnClickListener { share(1, "朋友圈") }
        tvPosterSave.setOnClickListener { save() }
    }

    private fun share(scene: Int, platform: String) {
        if (personalPage) {
            EventTracker.trackEventDetailed("click", "homepageSharePlatformClick", "分享平台的点击", null, null, null, newsId, platform)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageSharePlatformClick",
                    mapOf("event_id" to newsId, "event_result" to platform))
        }
        val shareHelper = ShareHelper.getInstance()
        shareHelper.register(this)
        shareHelper.shareImage(this, poster, scene)
    }

    private fun save() {
        if (!PermissionUtils.checkReadWriteStorage(this)) {
            return
        }
        val bitmap = poster
        val saved = bitmap != null && ImageSaver.saveBitmap(bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", this)
        toastCenter(getStringFromId(this, if (saved) R.string.save_picture_success else R.string.save_picture_fail))
    }
}
