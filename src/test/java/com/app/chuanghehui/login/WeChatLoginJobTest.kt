package com.app.chuanghehui.login

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.TestBackend.click
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.BindingPhoneActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat sign-in from the guest screen; an account WeChat names for the first time binds a phone before entering. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginJobTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = TestBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    private fun next(what: String, screen: Class<*>): Intent {
        val next = TestBackend.nextStarted(what)
        assertEquals(screen.name, next.component!!.className)
        return next
    }

    /** WeChat answers the app's SendAuth request the way its SDK does: it starts the app's WXEntryActivity with the response */
    private fun weChatAnswers(authCode: String) {
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = authCode; state = "wx_login" }
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=" + AppConfig.wxAppId
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        Robolectric.buildActivity(WXEntryActivity::class.java, next("the WeChat answer", WXEntryActivity::class.java)).setup()
    }

    @Test
    fun aNewWeChatAccountBindsThePhoneAndEnters() {
        Robolectric.buildActivity(GuestModeActivity::class.java).setup()
        weChatAnswers("wx-auth-2001")
        val bind = Robolectric.buildActivity(BindingPhoneActivity::class.java,
            next("the phone binding screen", BindingPhoneActivity::class.java)).setup().get()
        bind.findViewById<EditText>(R.id.usrNameEt).setText("13800000003")
        click(bind.findViewById(R.id.sendVerifyCodeTV))
        TestBackend.waitFor("the texted code") { backend.lastSmsCode("13800000003") != null }
        bind.findViewById<EditText>(R.id.verifyCodeEt).setText(backend.lastSmsCode("13800000003"))
        click(bind.findViewById(R.id.nextTV))
        next("the main screen", MainActivity::class.java)
        val me = backend.userByToken(UserController.getUserInfo().accessToken)!!
        assertEquals("13800000003", me.get("mobile").asString)
        assertEquals("o-wx-2001", me.get("open_id").asString)
    }

    @Test
    fun aPhoneWithoutAnAccountMustSetAPasswordToBind() {
        Robolectric.buildActivity(GuestModeActivity::class.java).setup()
        weChatAnswers("wx-auth-2001")
        val bind = Robolectric.buildActivity(BindingPhoneActivity::class.java,
            next("the phone binding screen", BindingPhoneActivity::class.java)).setup().get()
        bind.findViewById<EditText>(R.id.usrNameEt).setText("13900000010")
        click(bind.findViewById(R.id.sendVerifyCodeTV))
        TestBackend.waitFor("the texted code") { backend.lastSmsCode("13900000010") != null }
        bind.findViewById<EditText>(R.id.verifyCodeEt).setText(backend.lastSmsCode("13900000010"))
        click(bind.findViewById(R.id.nextTV))
        val pwd = bind.findViewById<EditText>(R.id.usrPwdEt)
        TestBackend.waitFor("the password field") { pwd.visibility == View.VISIBLE }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        pwd.setText("wxpass1")
        click(bind.findViewById(R.id.nextTV))
        next("the main screen", MainActivity::class.java)
        val me = backend.userByToken(UserController.getUserInfo().accessToken)!!
        assertEquals("13900000010", me.get("mobile").asString)
        assertEquals("wxpass1", me.get("password").asString)
        assertEquals("o-wx-2001", me.get("open_id").asString)
    }
}
