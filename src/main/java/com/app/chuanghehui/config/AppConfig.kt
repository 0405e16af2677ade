package com.app.chuanghehui.config

import com.app.chuanghehui.MyApp

/**
 * 应用配置：服务器地址取自系统属性（可在运行时改写），文件路径都在应用的 files 目录下
 */
object AppConfig {

    /** 主接口地址（api/app、api/cli ...） */
    @JvmField
    var BASE_URL: String = System.getProperty("chh.base_url", "http://localhost:8080/")

    /** 公开课等小程序接口地址（app/publicCourse ...） */
    @JvmField
    var SMALL_URL: String = System.getProperty("chh.small_url", BASE_URL)

    /** 活动接口地址（/app/activity ...） */
    @JvmField
    var SMALL_ACTIVITY_URL: String = System.getProperty("chh.small_activity_url", BASE_URL)

    /** 校友接口地址（api/alumni ...） */
    @JvmField
    var BUSINESS_URL: String = System.getProperty("chh.business_url", BASE_URL)

    /** 直接用 OkHttp 访问的接口域名（意见反馈等） */
    @JvmField
    var domain: String = System.getProperty("chh.domain", BASE_URL)

    /** 上传到 OSS 的文件的访问地址（未设置时随主接口地址） */
    val OSS_BASE_URL: String
        get() = System.getProperty("chh.oss_url", BASE_URL + "oss")

    /** H5 页面地址（未设置时随主接口地址） */
    val WEB_URL: String
        get() = System.getProperty("chh.web_url", BASE_URL + "h5/")

    val FEEDBACK_URL: String
        get() = WEB_URL + "feedback/form"

    val MEMBER_URL: String
        get() = WEB_URL + "member/"

    val DETAIL_URL: String
        get() = WEB_URL + "detail/"

    val COURSE_LIST_URL: String
        get() = WEB_URL + "course/list"

    val PATH_URL: String
        get() = WEB_URL + "path"

    val GROUP_URL: String
        get() = WEB_URL + "group"

    val userShareUrl: String
        get() = WEB_URL + "user/"

    /** 微信开放平台 AppID */
    @JvmField
    var wxAppId: String = System.getProperty("chh.wx_app_id", "")

    /** 微信开放平台 AppSecret（微信登录换取 access_token 用） */
    @JvmField
    var wxAppSecret: String = System.getProperty("chh.wx_app_secret", "")

    /** 微信开放平台接口地址（授权码换 access_token、取用户信息） */
    @JvmField
    var wxApiUrl: String = System.getProperty("chh.wx_api_url", "https://api.weixin.qq.com/")

    /** 微信一次性订阅消息模板 id（设置页开启微信通知用） */
    @JvmField
    var wxSubscribeTemplateId: String = System.getProperty("chh.wx_subscribe_template_id", "")

    /** 小程序原始 id 与低版本微信打开的网页 */
    @JvmField
    var miniProgramId: String = System.getProperty("chh.mini_program_id", "")

    val miniProgramWebUrl: String
        get() = System.getProperty("chh.mini_program_web_url", WEB_URL)

    /** 短信验证码请求的签名密钥 */
    @JvmField
    var signKey: String = System.getProperty("chh.sign_key", "")

    /** 是否输出日志 */
    @JvmField
    var logEnabled: Boolean = System.getProperty("chh.log", "false") == "true"

    /** 从启动页进入（游客页“随便看看”进首页），进入首页后置为 false */
    @JvmField
    var isFirstEnter: Boolean = true

    /** 页面间传参的 key */
    const val ShareBitmapPath = "share_bitmap_path"
    const val NewsId = "news_id"
    const val PersonalPageSign = "personal_page_sign"

    /** 应用文件根目录（下载、拍照、压缩图片） */
    @JvmStatic
    val ROOT_PATH: String
        get() = MyApp.instance().filesDir.absolutePath
}
