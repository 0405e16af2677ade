/*
 * Hosts a JavaScript-bridged web page whose behaviour depends on an integer type from the intent:
 * TYPE_COLLEGE, or any other value, which is handled like TYPE_COMMON. onCreate reads the extras,
 * builds the layout, configures the WVJBWebView, registers the named bridge handlers and only then
 * loads the url. onKeyDown reads loadError and closeDialogEnabled, the latter set by the dialog
 * bridge handlers, to decide whether Back finishes the activity or asks the page through
 * "_closeDialog_". Sharing goes through handleShareWeb, which either asks the page for share data
 * or shows a dialog and reports success back to the page.
 */
package com.app.chuanghehui.ui.webview

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.init
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.ShareWeb
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 通用Web页
 */
class CommonWebViewActivity:BaseActivity(){

    /**
     * When true, Back finishes the activity at once and skips any page dialog logic.
     */
    internal var loadError = false
    //为true时返回键调用 “_closeDialog_”
    internal var closeDialogEnabled = false
    //页面类型
    internal var type:Int = TYPE_COMMON
    private var url:String? = null

    internal var rightIcon: ImageView? = null
    internal var titleView: TextView? = null
    internal var item:ItemData? = null
    internal var shareWeb:ShareWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the layout and bridge setup, which branch on type; a missing
        // "type" falls back to TYPE_COMMON.
        type = intent.getIntExtra("type", TYPE_COMMON)
        if (intent.hasExtra("bean")){
            item = intent.getParcelableExtra("bean")
        }
        setContentViewWithToolBar(R.layout.activity_common_webview)

        // initWebView must run first because it assigns url, which registerBridgeHandlers loads.
        initWebView()
        registerBridgeHandlers()
    }

    override fun initToolBar(toolbar: Toolbar?, title: TextView?, titleRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, title, titleRight, ivRight)
        titleView = title
        rightIcon = ivRight
        // Common pages get a right-hand close icon that finishes the activity; college pages
        // instead get a back arrow and a hidden right icon.
        if (type != TYPE_COLLEGE){
            if (ivRight != null) {
                ivRight.setImageResource(R.drawable.ic_close_white_24dp)
            }
            ivRight?.setOnClickListener(ToolbarClickListener(this))
        }else{
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            ivRight?.setVisible(false)
        }
        // Both page types route the navigation icon to ShareClickListener.
        toolbar?.setNavigationOnClickListener(ShareClickListener(this))
    }

    private class ToolbarClickListener(private val activity:CommonWebViewActivity) : View.OnClickListener{
        override fun onClick(p0: View?) {
            activity.closeActivity()
        }
    }

    /**
     * 初始化Web页面
     */

    private fun initWebView(){
        url = intent.getStringExtra("url")
        val webView = findViewById<WVJBWebView>(R.id.mbvCommon)
        webView.init()
        webView.webViewClient = ErrorWebViewClient(this)
        webView.webChromeClient = ProgressChromeClient(this)

    }

    /**
     * 注册Web页面的Js通信接口
     */

    private fun registerBridgeHandlers(){

        //分享结果接口
        val shareResult = ShareImageHandler(this)
        findViewById<WVJBWebView>(R.id.mbvCommon).registerHandler("_shareResult_",shareResult)

        //获取用户信息
        val getAppUser = UserInfoHandler
        findViewById<WVJBWebView>(R.id.mbvCommon).registerHandler("_getAppUser_",getAppUser)

        //处理弹窗 处理关闭
        val dealWithDialog = DialogBridgeHandler(this)
        findViewById<WVJBWebView>(R.id.mbvCommon).registerHandler("_dealWithDialog_",dealWithDialog)
        //跳转原生页面
        val goNative = JsNavigationHandler(this)
        findViewById<WVJBWebView>(R.id.mbvCommon).registerHandler("_goNative_",goNative)
        //显示分享按钮
        val showShareBtn = ImageVisibilityHandler(this)
        findViewById<WVJBWebView>(R.id.mbvCommon).registerHandler("_showShareBtnOrNot_",showShareBtn)

        // Loading comes after every handler is registered, so calls the page makes while loading
        // can find them.
        findViewById<WVJBWebView>(R.id.mbvCommon).loadUrl(url)
    }

    internal fun registerCloseDialogHandler(){
        // Asks the page to close its dialog; ResultHandler then uses the reply to clear
        // closeDialogEnabled or to finish the activity.
        findViewById<WVJBWebView>(R.id.mbvCommon).callHandler("_closeDialog_", null,ResultHandler(this))
    }


    internal fun handleShareWeb(){//分享内容为空时，向Web页请求分享内容
        // With no share data or a blank image, the page is asked for share data through
        // "_shareWeb_" and ShareDataCallback.
        if (shareWeb == null || (shareWeb?.image.isNullOrBlank())){
            findViewById<WVJBWebView>(R.id.mbvCommon).callHandler("_shareWeb_", null,ShareDataCallback(this))

        }else{
            if (shareWeb?.image.isNullOrBlank()){
                showShareDialog()
            }else {

                // Only the class ids and names of item are copied into the tracking event; with no
                // item, nothing is reported.
                item?.let {
                    val tag = "测评结果"
                    EventTracker2.reportProjectCourseShare(tag,
                            ItemData(oneclass_id = it.oneclass_id, oneclass_name = it.oneclass_name, twoclass_id = it.twoclass_id, twoclass_name = it.twoclass_name))
                }
                // The image is non-blank on this path; the dialog's callback tells the page that
                // the share succeeded.
                DialogHelper.showItemDialog(this,shareWeb?.image!!,item){
                    registerShareSuccessHandler()
                }
            }
        }
    }

    internal fun registerShareSuccessHandler(){
        findViewById<WVJBWebView>(R.id.mbvCommon).callHandler("_shareSuccessfully_", null,EmptyCallback)
    }



    internal fun showShareDialog(){
        DialogHelper.showEvaluationDialog(this, ShareDialogCallback(this))
    }



    internal fun closeActivity(){
        finish()
    }

    private val TAG = "JSBridge"
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On a failed load, Back closes directly. A common page is asked to close its dialog only
        // when closeDialogEnabled is set, and otherwise the activity closes. A college page always
        // defers to the page, which may reply with close=true; every Back press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (loadError){
                closeActivity()
                return true
            }else{
                if (type != TYPE_COLLEGE){
                    if (closeDialogEnabled){
                        registerCloseDialogHandler()
                        return true
                    }else{
                        closeActivity()
                        return true
                    }
                }else{
                    registerCloseDialogHandler()
                    return true
                }
            }
        }
        // Keys other than Back keep the default handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_COLLEGE = 1
    }
}
