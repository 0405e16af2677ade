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
import com.app.chuanghehui.ui.activity.login.RegisterActivity
import com.app.chuanghehui.ui.activity.my.ResetPwdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Guest mode ("just look"), registering and resetting the password, each from the guest start screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = TestBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    private fun next(what: String): Intent = TestBackend.nextStarted(what)

    @Test
    fun justLookRegistersAGuestAndEntersTheApp() {
        val guest = Robolectric.buildActivity(GuestModeActivity::class.java).setup().get()
        click(guest.findViewById(R.id.justLookTv))
        guest.findViewById<android.view.ViewGroup>(R.id.wxLoginFl).let { assertTrue(it.isShown && it.height > 0 && (it.getChildAt(0) as TextView).text == "微信登录") }
        assertEquals(MainActivity::class.java.name, next("the main screen").component!!.className)
        assertTrue(UserController.isGuest())
        assertEquals("guest", backend.userByToken(UserController.getUserInfo().accessToken)!!.get("role").asString)
    }

    @Test
    fun registerWithTheTextedCodeLogsTheNewUserIn() {
        val guest = Robolectric.buildActivity(GuestModeActivity::class.java).setup().get()
        click(guest.findViewById(R.id.registerTv))
        val register = Robolectric.buildActivity(RegisterActivity::class.java, next("the register screen")).setup().get()
        register.findViewById<EditText>(R.id.usrNameEt).setText("13900000009")
        click(register.findViewById(R.id.sendVerifyCodeTV))
        TestBackend.waitFor("the texted code") { backend.lastSmsCode("13900000009") != null }
        register.findViewById<EditText>(R.id.usrPwdEt).setText("newpass1")
        register.findViewById<EditText>(R.id.verifyCodeEt).setText(backend.lastSmsCode("13900000009"))
        register.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        click(register.findViewById(R.id.nextTV))
        assertEquals(MainActivity::class.java.name, next("the main screen").component!!.className)
        assertEquals("13900000009", UserController.getUserInfo().user.mobile)
        assertFalse(UserController.isGuest())
    }

    @Test
    fun resetPasswordFromTheLoginScreenChangesIt() {
        val guest = Robolectric.buildActivity(GuestModeActivity::class.java).setup().get()
        guest.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        click(guest.findViewById(R.id.loginTv))
        val login = Robolectric.buildActivity(LoginV2Activity::class.java, next("the login screen")).setup().get()
        login.findViewById<CheckBox>(R.id.loginModeToggle).isChecked = true
        click(login.findViewById(R.id.forgotPwdTv))
        val reset = Robolectric.buildActivity(ResetPwdActivity::class.java, next("the reset screen")).setup().get()
        reset.findViewById<EditText>(R.id.usrNameEt).setText("13800000001")
        click(reset.findViewById(R.id.sendVerifyCodeTV))
        TestBackend.waitFor("the texted code") { backend.lastSmsCode("13800000001") != null }
        reset.findViewById<EditText>(R.id.usrPwdEt).setText("changed456")
        reset.findViewById<EditText>(R.id.verifyCodeEt).setText(backend.lastSmsCode("13800000001"))
        click(reset.findViewById(R.id.nextTV))
        TestBackend.waitFor("the reset") { reset.isFinishing }
        assertEquals("changed456", backend.store.objs("users").first { it.get("mobile").asString == "13800000001" }.get("password").asString)
    }
}
