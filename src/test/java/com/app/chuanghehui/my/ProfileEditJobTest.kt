package com.app.chuanghehui.my

import android.app.Activity
import android.content.Intent
import com.app.chuanghehui.TestBackend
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
import java.io.File
import com.app.chuanghehui.ui.view.PhotoPickDialog
import android.view.View
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.app.chuanghehui.R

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
    fun pickedAvatarIsUploadedToOssAndSetOnTheAccount() {
        val stub = TestBackend.start()
        val token = TestBackend.login("13800000001", "secret123").accessToken
        val controller = Robolectric.buildActivity(UserInfoV4Activity::class.java).setup()
        val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 4)
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(bytes) }
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path }))
        controller.get().startActivityForResult(Intent("pick"), 188)
        shadowOf(controller.get()).receiveResult(Intent("pick"), Activity.RESULT_OK, picked)

        TestBackend.waitFor("avatar on the account", 30000) { stub.userByToken(token)!!.get("avatar")?.asString?.contains("avatar/") == true }
        val url = stub.userByToken(token)!!.get("avatar").asString
        val key = "chh-upload/avatar/" + url.substringAfter("avatar/")
        assertArrayEquals(bytes, stub.uploaded(key))
    }
}
