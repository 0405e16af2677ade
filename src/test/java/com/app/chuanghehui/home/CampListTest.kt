package com.app.chuanghehui.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.TrainCampListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CampListTest {

    @Test
    fun campListShowsTheServersCamps() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), TrainCampListActivity::class.java).putExtra("title", "训练营")
        val camps = Robolectric.buildActivity(TrainCampListActivity::class.java, intent).setup().get()
        val list = camps.findViewById<RecyclerView>(R.id.practiceRecy)
        TestBackend.waitFor("camp list") { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(stub.requestLog.any { it.startsWith("GET api/cli/camp?") && it.endsWith("200 OK") })
        assertTrue(LayoutFrames.frame() && list.isShown && list.height > 0)
    }
}
