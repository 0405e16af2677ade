package com.app.chuanghehui.schedule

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

import android.app.Activity
import com.app.chuanghehui.commom.utils.openCaptureForResult
import com.app.chuanghehui.ui.activity.AppCaptureActivity
import com.app.chuanghehui.ui.activity.TaskListActivity
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskListTest {
    private lateinit var backend: BackendStub
    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun monthTasksAreListedAndTheQrCodeChecksIn() {
        TestBackend.login("13800000001", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskListActivity::class.java).putExtra("searchDate", "2030-01")
        val tasks = Robolectric.buildActivity(TaskListActivity::class.java, intent).setup().get()
        val list = tasks.findViewById<RecyclerView>(R.id.courseEventRV)
        TestBackend.waitFor("the month's lessons") { list.visibility == View.VISIBLE && list.adapter?.itemCount == 1 }

        tasks.openCaptureForResult(10001, "9001")
        val scan = shadowOf(tasks).nextStartedActivityForResult
        assertEquals(AppCaptureActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(tasks).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("codedContent", "chh-sign-9001").putExtra("target_id", "9001"))
        TestBackend.waitFor("the check-in") { backend.store.objs("signins").any { it.get("time_id").asInt == 9001 } }
    }
}
