package com.app.chuanghehui.my

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.my.IndustryActivity
import com.app.chuanghehui.ui.activity.my.StateListActivity
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import com.app.chuanghehui.ui.view.PhotoPickDialog
import android.view.View
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileEditJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theAvatarIsPickedFromTheAlbum() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val screen = Robolectric.buildActivity(UserInfoV4Activity::class.java).setup().get()
        TestBackend.click(screen.findViewById(R.id.avatarIV))
        val pick = ShadowDialog.getLatestDialog() as PhotoPickDialog
        TestBackend.waitFor("album and camera") { pick.findViewById<View>(R.id.album).height > 0 && pick.findViewById<View>(R.id.camera).height > 0 }
        TestBackend.click(pick.findViewById(R.id.album))
        assertFalse(pick.isShowing)
        TestBackend.nextStarted("the album")
    }

    @Test
    fun aNewNameAndPickedAvatarAreSavedAndMyShowsThem() {
        val stub = TestBackend.start()
        val token = TestBackend.login("13800000001", "secret123").accessToken
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 3)).setup().get()
        TestBackend.click(main.findViewById(R.id.ll_my_info))
        val controller = Robolectric.buildActivity(UserInfoV4Activity::class.java, TestBackend.nextStarted("个人资料")).setup()
        controller.get().findViewById<EditText>(R.id.nickNameTV).setText("李雷")
        TestBackend.waitFor("the name saved") { stub.userByToken(token)!!.get("nickname").asString == "李雷" }
        val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 4)
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(bytes) }
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path }))
        controller.get().startActivityForResult(Intent("pick"), 188)
        shadowOf(controller.get()).receiveResult(Intent("pick"), Activity.RESULT_OK, picked)

        TestBackend.waitFor("avatar on the account", 30000) { stub.userByToken(token)!!.get("avatar")?.asString?.contains("avatar/") == true }
        val url = stub.userByToken(token)!!.get("avatar").asString
        assertTrue(url.startsWith(stub.baseUrl)) // the saved link is the stand-in's OSS
        val key = "chh-upload/avatar/" + url.substringAfter("avatar/")
        assertArrayEquals(bytes, stub.uploaded(key))
        TestBackend.waitFor("the saved user's avatar") { UserController.getUserInfo().user.avatar == url }
        // back on 我的: it shows the new name
        controller.pause().stop().destroy()
        TestBackend.waitFor("我的's name") { main.findViewById<TextView>(R.id.tv_my_name).text.toString() == "李雷" }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun industryAndAreaArePickedFromTheirListsAndSaved() {
        val stub = TestBackend.start()
        val token = TestBackend.login("13800000001", "secret123").accessToken
        val profile = Robolectric.buildActivity(UserInfoV4Activity::class.java).setup().get()

        TestBackend.click(profile.findViewById(R.id.industryRL))
        val industry = Robolectric.buildActivity(IndustryActivity::class.java, TestBackend.nextStarted("industries")).setup().get()
        val industries = industry.findViewById<RecyclerView>(R.id.lv_left_industry)
        val subs = industry.findViewById<RecyclerView>(R.id.lv_right_industry)
        TestBackend.waitFor("industries shown") { LayoutFrames.frame() && industries.childCount > 0 }
        assertTrue(industries.isShown && industries.height > 0)
        TestBackend.click(industries.findViewHolderForAdapterPosition(1)!!.itemView) // 金融
        TestBackend.waitFor("sub-industries") { LayoutFrames.frame() && subs.childCount == 3 }
        TestBackend.click(subs.findViewHolderForAdapterPosition(1)!!.itemView) // 证券
        returnResult(profile, industry)
        TestBackend.waitFor("industry saved") { stub.userByToken(token)!!.get("industry").asString == "金融 证券" }

        TestBackend.click(profile.findViewById(R.id.areaRL))
        val states = Robolectric.buildActivity(StateListActivity::class.java, TestBackend.nextStarted("areas")).setup().get()
        val list = states.findViewById<RecyclerView>(R.id.recyclerView)
        for ((what, row) in listOf("广东" to 2, "深圳市" to 1, "南山区" to 0)) {
            TestBackend.waitFor(what) { LayoutFrames.frame() && list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text == what }
            assertTrue(list.isShown && list.height > 0)
            TestBackend.click(list.findViewHolderForAdapterPosition(row)!!.itemView)
        }
        returnResult(profile, states)
        TestBackend.waitFor("area saved") { stub.userByToken(token)!!.get("area").asString == "广东/深圳市/南山区" }
    }

    /** The picker finished: its result goes back to the profile, as Android hands it on. */
    private fun returnResult(profile: Activity, picker: Activity) {
        assertTrue(picker.isFinishing)
        val started = shadowOf(profile).nextStartedActivityForResult
        shadowOf(profile).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }
}
