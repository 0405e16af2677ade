package com.app.chuanghehui.my

import android.app.Activity
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.my.FeedBackActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.learning.LayoutFrames
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackJobTest {

    @Test
    fun feedbackWithAPictureUploadsThePictureAndStoresTheText() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.fbEt_summary).setText("课程播放页希望支持倍速")
        val bytes = java.util.Base64.getDecoder().decode(TestBackend.PIXEL_PNG)
        val file = File.createTempFile("shot", ".png").apply { writeBytes(bytes) }
        val pictures = screen.findViewById<RecyclerView>(R.id.fb_Rv)
        TestBackend.waitFor("the add-picture cell") { LayoutFrames.frame() && pictures.childCount > 0 }
        TestBackend.click(pictures.getChildAt(0).findViewById(R.id.res_add))
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(188, pick.requestCode)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path })))
        TestBackend.click(screen.findViewById<android.view.View>(R.id.fb_Submit))

        TestBackend.waitFor("the feedback stored", 30000) { stub.store.objs("feedback").any { it.get("content").asString == "课程播放页希望支持倍速" } }
        TestBackend.waitFor("the success shown") { org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text == "提交成功，感谢您的建议" } }
        val url = stub.store.objs("feedback").first().getAsJsonArray("images")[0].asString
        assertArrayEquals(bytes, stub.uploaded("chh-upload/dynamic/" + url.substringAfter("/dynamic/")))
    }
}
