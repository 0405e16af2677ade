package com.app.chuanghehui

import android.app.Application
import android.net.Uri
import com.app.chuanghehui.commom.base.RouterMapping
import com.app.chuanghehui.commom.base.baseModule
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.CacheUtil
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.commom.utils.toastCenter
import com.github.mzule.activityrouter.router.RouterCallback
import com.github.mzule.activityrouter.router.RouterCallbackProvider
import com.google.gson.JsonObject
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import retrofit2.HttpException
import java.io.IOException

open class MyApp : Application(), RouterCallbackProvider {

    /** 处于前台的 Activity 数 */
    var foregroundActivityCount = 0

    private val disposables = CompositeDisposable()

    private val apiStoresSmall: ApiStores by lazy { ServiceFactory.createRetrofitServiceSmall(ApiStores::class.java) }

    val apiStores: ApiStores by lazy { ServiceFactory.createRetrofitService(ApiStores::class.java) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@MyApp)
            modules(baseModule)
        }
        val formatStrategy = PrettyFormatStrategy.newBuilder().tag("chh").build()
        Logger.addLogAdapter(RouteFilterAdapter(formatStrategy, formatStrategy))
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        RouterMapping.map()
        UMConfigure.init(this, System.getProperty("chh.umeng_key", ""), "umeng", UMConfigure.DEVICE_TYPE_PHONE,
            System.getProperty("chh.umeng_secret", ""))
        val pushAgent = PushAgent.getInstance(this)
        pushAgent.register(PushRegisterCallback())
        pushAgent.setNotificationClickHandler(PushClickHandler(this))
        uploadCachedRecords()
    }

    override fun provideRouterCallback(): RouterCallback = RouterLogCallback()

    fun <T> httpRequest(flowable: Observable<BaseRespondBean<T>>,
                        success: (T) -> Unit,
                        error: (Throwable) -> Unit = MyAppHttpRequestClosure,
                        complete: () -> Unit = MyAppHttpRequestClosure2) {
        subscribe(flowable, success, error, complete)
    }

    /** 埋点等不关心结果的请求 */
    fun <T> httpRequestBury(observable: Observable<BaseRespondBean<T>>,
                            onSuccess: (T) -> Unit,
                            onError: (Throwable) -> Unit = MyAppHttpRequestBuryClosure,
                            onComplete: () -> Unit = MyAppHttpRequestBuryClosure2) {
        subscribe(observable, onSuccess, onError, onComplete)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> subscribe(observable: Observable<BaseRespondBean<T>>, success: (T) -> Unit,
                              error: (Throwable) -> Unit, complete: () -> Unit) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return
        }
        disposables.add(observable.toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ResponseSubscriber(this, complete, { success(it as T) }, error)))
    }

    fun handleHttpError(e: Throwable?) {
        when (e) {
            is ServerException -> e.message?.let { if (it.isNotEmpty()) toastCenter(it) }
            is HttpException -> toastCenter("网络请求失败(${e.code()})")
            is IOException -> toastCenter("网络连接失败，请检查网络")
        }
    }

    /** 上报一条学习记录 */
    fun setStudyRecord(record: JsonObject) {
        httpRequest(apiStoresSmall.postStudyRecord(record), MyAppSetStudyRecordClosure, MyAppSetStudyRecordClosure2)
    }

    /** 暂存一条学习记录（无网或切到后台时），下次启动时上报 */
    fun cacheEventRecord(params: Map<String, Any>) {
        val record = JsonObject()
        for ((key, value) in params) {
            when (value) {
                is Number -> record.addProperty(key, value)
                is Boolean -> record.addProperty(key, value)
                else -> record.addProperty(key, value.toString())
            }
        }
        CacheUtil.saveRecord(record, this)
    }

    private fun uploadCachedRecords() {
        val records = CacheUtil.getCachedRecords(this)
        if (records.size() == 0 || !NetworkUtils.isNetworkConnected(this)) {
            return
        }
        clearSpecificSP()
        httpRequest(apiStoresSmall.postStudyRecords(records), MyAppUploadCachedRecordsClosure,
            MyAppUploadCachedRecordsClosure2, MyAppUploadCachedRecordsClosure3)
    }

    companion object {
        lateinit var instance: MyApp

        fun instance(): MyApp = instance

        @JvmName("instanceOf")
        fun getInstance(): MyApp = instance

        /** 已启动（onStart 未 onStop）的 Activity 数 */
        var appStatus = 0

        var activityCount = 0

        /** 正在播放时切到后台要暂存的学习记录 */
        var extraParams: Map<String, Any>? = null

        /** 友盟推送的 deviceToken，登录时作为 push_id 上传 */
        var deviceToken: String = ""

        /** 推送点开时带过来的消息（json），首页处理后清空 */
        var pushMessage: String? = null

        /** 分享用的标题 */
        var shareTitle: String? = null

        /** 是否允许用移动网络下载 */
        var mobileDownloadAllowed = false

        /** 消息未读数 */
        var unreadCount = 0

        /** 好友申请数 */
        var applyCount = 0

        /** 消息入口已点开过 */
        var messageTip = false

        /** 支付进行中 */
        var payInProgress = false

        var unionId: String = ""

        /** 外部链接拉起 app 时要打开的地址 */
        private var launchUri: Uri? = null

        fun getLaunchUri(): Uri? = launchUri

        fun setLaunchUri(uri: Uri?) {
            launchUri = uri
        }

        /** 首页悬浮音频是否在播放 */
        private var floatAudioPlaying = false

        fun isFloatAudioPlaying(): Boolean = floatAudioPlaying

        fun setFloatAudioPlaying(playing: Boolean) {
            floatAudioPlaying = playing
        }

        /** 知识点视频是否开声音 */
        private var kpSoundOn = false

        fun isKpSoundOn(): Boolean = kpSoundOn

        fun setKpSoundOn(soundOn: Boolean) {
            kpSoundOn = soundOn
        }

        /** 投屏选中的设备 */
        private var castServiceInfo: LelinkServiceInfo? = null

        fun getCastServiceInfo(): LelinkServiceInfo? = castServiceInfo

        fun setCastServiceInfo(info: LelinkServiceInfo?) {
            castServiceInfo = info
        }
    }
}
