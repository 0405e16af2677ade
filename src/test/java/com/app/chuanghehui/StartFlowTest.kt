package com.app.chuanghehui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.SplashV2Activity
import com.app.chuanghehui.ui.activity.StartPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun setUp() {
        backend = TestBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    private fun launch() = Robolectric.buildActivity(StartPageActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()

    private fun agree() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMemberIsAskedConsentThenShownTheSplashAd() {
        TestBackend.login("13800000002", "member123")   // a guest sees no ad
        launch()
        agree()
        assertEquals("allow", app.getStringFromLocalSharedPreferences("AllowAgreementLicense_1"))
        var next: Intent? = null
        TestBackend.waitFor("the splash ad") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(SplashV2Activity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.hasExtra("content"))
    }

    @Test
    fun aTappedCourseAdOpensItsPlan() {
        backend.store.list("splash")[0].asJsonObject.addProperty("type", "school_course")
        TestBackend.login("13800000002", "member123")
        launch()
        agree()
        val splash = Robolectric.buildActivity(SplashV2Activity::class.java, TestBackend.nextStarted("the splash ad")).setup().get()
        TestBackend.waitFor("the ad's cover") { com.app.chuanghehui.learning.LayoutFrames.frame() && splash.findViewById<android.view.View>(R.id.coverIV).width > 0 }
        TestBackend.click(splash.findViewById(R.id.coverIV))
        val plan = TestBackend.nextStarted("the plan")
        assertEquals(com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity::class.java.name, plan.component!!.className)
        assertEquals("102", plan.getStringExtra("plan_id"))
    }

    @Test
    fun withoutAnAdAGuestAccountIsRegisteredAndSaved() {
        val ads = backend.store.list("splash")
        while (ads.size() > 0) ads.remove(0)
        launch()
        agree()
        var next: Intent? = null
        TestBackend.waitFor("the guest login") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(UserController.isGuest())
        assertTrue(UserController.getUserInfo().accessToken.isNotEmpty())
    }
}
