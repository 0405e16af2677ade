package com.app.chuanghehui.web

import android.content.Intent
import android.webkit.WebView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.dialog.ShareHeraldDialog
import com.app.chuanghehui.ui.webview.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebBridgeJobTest {

    @Test
    fun pageScriptCallingTitleHandlerSetsTheAppTitle() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.navigator.open(app, stub.baseUrl + "web/agreement", "协议")
        val intent: Intent = shadowOf(app).nextStartedActivity
        val act = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = act.findViewById<WebView>(R.id.webView)
        assertTrue(web.settings.userAgentString.endsWith("-ANDROID-CHH-APP"))
        assertEquals(stub.baseUrl + "web/agreement", shadowOf(web).lastLoadedUrl)

        // what the page's script does: WebViewJavascriptBridge.callHandler('_title_', '新标题')
        TestBackend.pageSends(web, """{"handlerName":"_title_","data":"新标题"}""")
        TestBackend.waitFor("title from the page") { act.titleView?.text?.toString() == "新标题" }

        // the page's 报名: WebViewJavascriptBridge.callHandler('_enroll_', {type, activity_id})
        TestBackend.pageSends(web, """{"handlerName":"_enroll_","data":{"type":1,"activity_id":201}}""")
        TestBackend.waitFor("the sign-up stored") { stub.store.objs("activity_signups").any { it.get("user_id").asInt == 1001 && it.get("activity_id").asInt == 201 } }
    }

    @Test
    fun theAdvertsPageSharesItsPosterWithoutACourse() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        // the home advert (AdvertClickHandler) hands on the page's address only
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java,
            Intent(app, CommonWebViewActivity::class.java).putExtra("url", stub.baseUrl + "web/advert")).setup().get()
        TestBackend.pageSends(page.findViewById(R.id.mbvCommon), """{"handlerName":"_shareResult_","data":{"image":"${TestBackend.PIXEL_PNG}"}}""")
        TestBackend.waitFor("the poster's share panel") { (ShadowDialog.getLatestDialog() as? ShareHeraldDialog)?.isShowing == true }
    }
}
