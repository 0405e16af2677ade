package com.app.chuanghehui.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.TestBackend.click
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.login.LoginV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginJobTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = TestBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /** the guest screen's "login" button, with the agreement ticked, opens the login screen */
    private fun openLogin(): LoginV2Activity {
        val guest = Robolectric.buildActivity(GuestModeActivity::class.java).setup().get()
        click(guest.findViewById(R.id.cb_agree))
        click(guest.findViewById(R.id.loginTv))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginV2Activity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginV2Activity::class.java, next).setup().get()
            .also { assertEquals("手机号登录", it.findViewById<TextView>(R.id.loginTitleTv).text.toString()) }   // the first mode's title
    }

    private fun assertLoggedInOnMain(mobile: String) {
        assertEquals(MainActivity::class.java.name, TestBackend.nextStarted("the main screen").component!!.className)
        assertEquals(mobile, UserController.getUserInfo().user.mobile)
        assertEquals(mobile, backend.userByToken(UserController.getUserInfo().accessToken)!!.get("mobile").asString)
        assertFalse(UserController.isGuest())
    }

    @Test
    fun passwordLoginLandsOnMainWithTheUserSaved() {
        val login = openLogin()
        login.findViewById<CheckBox>(R.id.loginModeToggle).isChecked = true
        assertEquals("密码登录", login.findViewById<TextView>(R.id.loginTitleTv).text.toString())
        login.findViewById<EditText>(R.id.phoneNumEt).setText("13800000001")
        login.findViewById<EditText>(R.id.usrPwdEt).setText("secret123")
        click(login.findViewById(R.id.pwdOrVCodeLoginTv))
        assertLoggedInOnMain("13800000001")
    }

    @Test
    fun smsLoginWithTheTextedCode() {
        val login = openLogin()
        login.findViewById<EditText>(R.id.phoneNumEt).setText("13800000003")
        click(login.findViewById(R.id.pwdOrVCodeLoginTv))
        TestBackend.waitFor("the code boxes") { login.findViewById<View>(R.id.inputVerifyCodeLL).visibility == View.VISIBLE }
        assertEquals("验证码登录", login.findViewById<TextView>(R.id.loginTitleTv).text.toString())
        val code = backend.lastSmsCode("13800000003")!!
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).forEachIndexed { i, id ->
            login.findViewById<EditText>(id).setText(code[i].toString())
        }
        assertLoggedInOnMain("13800000003")
    }
}
