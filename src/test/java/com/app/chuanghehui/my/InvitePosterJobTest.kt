package com.app.chuanghehui.my

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.my.RecommendActivity
import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.app.chuanghehui.ui.view.ScoreRuleDialog
import com.app.chuanghehui.ui.view.ShareDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class InvitePosterJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun postersLoadAndSharingToWeChatIsLogged() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000001", "secret123")
        val rec = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        val pager = rec.findViewById<ViewPager>(R.id.view_page)
        TestBackend.waitFor("posters") { (pager.adapter?.count ?: 0) > 0 && pager.childCount > 0 }
        assertEquals(stub.store.objs("share_posters").size, pager.adapter!!.count)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is ScoreRuleDialog) // the share rules, on the first visit

        TestBackend.click(rec.findViewById<android.view.View>(R.id.iv_wx_share))
        TestBackend.waitFor("share log") { stub.store.objs("share_log").isNotEmpty() }
        val log = stub.store.objs("share_log").single()
        assertEquals(me.user.id, log.get("user_id").asString)
        assertEquals("0", log.get("button").asString)

        // 保存本地 needs storage both read and written: with reading alone it asks for both
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        TestBackend.click(rec.findViewById<android.view.View>(R.id.ll_SaveLocal))
        assertTrue(shadowOf(rec).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // granted, the poster is saved and the spinner shown meanwhile goes
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        TestBackend.click(rec.findViewById<android.view.View>(R.id.ll_SaveLocal))
        val saved = listOf(rec.getString(R.string.save_invite_succ), rec.getString(R.string.save_invite_fail))
        TestBackend.waitFor("the poster saved") { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tvMsg)?.text?.toString() in saved }
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)

        // 分享链接: the poster's QR code turns to the link's (url1), and the share dialog opens
        val qr = pager.getChildAt(0).findViewById<ImageView>(R.id.ivPrizeCode)
        val registerCode = (qr.drawable as BitmapDrawable).bitmap
        TestBackend.click(rec.findViewById<android.view.View>(R.id.ll_invite_pay))
        assertNotSame(registerCode, (qr.drawable as BitmapDrawable).bitmap)
        val share = org.robolectric.shadows.ShadowDialog.getLatestDialog() as ShareDialog2
        assertTrue(share.isShowing)
        // drawn across the screen, each of its four choices a quarter of it
        TestBackend.waitFor("the share dialog's layout") { com.app.chuanghehui.learning.LayoutFrames.frame() && share.window!!.decorView.width > 0 }
        assertEquals(720, share.window!!.decorView.width)
        assertEquals(180, share.findViewById<android.view.View>(R.id.ll_share_wx).width)
    }
}
