package com.app.chuanghehui.my

import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.chuanghehui.R
import com.app.chuanghehui.learning.LayoutFrames
import org.robolectric.annotation.Config

import com.app.chuanghehui.ui.activity.my.MyCertificateActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CertificateTest {
    private lateinit var backend: BackendStub
    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun enrolledPlansAreListedWithTheirCertificates() {
        TestBackend.login("13800000001", "secret123")
        val page = Robolectric.buildActivity(MyCertificateActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("the certificate list") { LayoutFrames.frame() && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertTrue(list.isShown && list.height > 0)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_content).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_empty).visibility)
    }
}
