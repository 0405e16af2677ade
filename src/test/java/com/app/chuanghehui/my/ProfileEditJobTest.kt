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

@RunWith(RobolectricTestRunner::class)
class ProfileEditJobTest {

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
