package com.app.chuanghehui.catalogue

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import com.app.chuanghehui.stub.server.jo
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PublicCourseCatalogueTest {

    @Test
    fun categoryPageListsItsCoursesAndOpensOne() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        // two top categories ahead of 管理 make it the 4th tab (最新 first), past the pages the pager keeps beside it
        val categories = backend.store.list("categories")
        val seeded = categories.toList()
        while (categories.size() > 0) categories.remove(0)
        for ((id, name) in listOf(5 to "营销", 6 to "人力资源")) categories.add(jo("id" to id, "category" to name, "parent_id" to 0, "son" to com.google.gson.JsonArray()))
        seeded.forEach { categories.add(it) }
        // the home feed's category tag (CategoryTagClickListener) opens the catalogue on that category
        val intent = Intent(app, PublicCourseV2Activity::class.java).putExtra("parentId", 1)
        val catalogue = synchronized(backend.store) { // the category list arrives after the first layout, as on a phone
            Robolectric.buildActivity(PublicCourseV2Activity::class.java, intent).setup().get().also { LayoutFrames.frame() }
        }
        TestBackend.waitFor("category page") { catalogue.fragments.size > 3 && catalogue.fragments[3].view != null }
        val list = catalogue.fragments[3].requireView().findViewById<RecyclerView>(R.id.publicCourseRv)
        TestBackend.waitFor("category courses") { (list.adapter?.itemCount ?: 0) > 0 }
        // the 最新 page's answer found its view
        TestBackend.waitFor("the newest courses") { (catalogue.fragments[0].view?.findViewById<RecyclerView>(R.id.publicCourseRv)?.adapter?.itemCount ?: 0) > 0 }
        // 管理 holds 101 and 102 (its sub-categories 战略 and 领导力), newest first
        assertEquals(2, list.adapter!!.itemCount)
        TestBackend.waitFor("a course row's title beside its cover") { LayoutFrames.frame() && (list.getChildAt(0)?.findViewById<TextView>(R.id.tv_title)?.height ?: 0) > 0 }
        val adapter = list.adapter!!
        val first = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        first.itemView.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CourseListV3Activity::class.java.name, started.component?.className)
        assertEquals("102", started.getStringExtra("id"))
        // 最热 (the second sort choice) lists the most-learned first: 101 (1280 learners) before 102 (860)
        TestBackend.click(catalogue.fragments[3].requireView().findViewById(R.id.ll_date_hot))
        val sorts = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv)
        TestBackend.waitFor("the sort choices") { LayoutFrames.frame() && sorts.childCount == 2 }
        TestBackend.click(sorts.getChildAt(1))
        TestBackend.waitFor("the most-learned course first") { LayoutFrames.frame() && list.getChildAt(0)?.findViewById<TextView>(R.id.tv_title)?.text == "商业模式创新十二讲" }
        // 营销 has no sub-categories: a tap on its 分类 row opens nothing and the page stays
        TestBackend.click((catalogue.findViewById<ViewGroup>(R.id.tabH).getChildAt(0) as ViewGroup).getChildAt(1))
        TestBackend.waitFor("the 营销 page") { LayoutFrames.frame() && catalogue.fragments[1].requireView().isShown }
        TestBackend.click(catalogue.fragments[1].requireView().findViewById(R.id.ll_quarter_time))
        assertEquals(null, shadowOf(app).latestPopupWindow?.takeIf { it.isShowing })
    }

    @Test
    fun aCoursePageListsTheLimitedFreeCourses() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        // the catalogue opens a course with its id (above)
        val page = Robolectric.buildActivity(CourseListV3Activity::class.java, Intent(app, CourseListV3Activity::class.java).putExtra("id", "101")).setup().get()
        val free = page.findViewById<LinearLayout>(R.id.horizontalCourseLL)
        TestBackend.waitFor("the limited-free list") { free.childCount == 2 }
        assertEquals("限时免费", (free.getChildAt(0) as TextView).text)
        assertEquals("数字化转型实践", (free.getChildAt(1) as TextView).text)
        shadowOf(app).clearNextStartedActivities()
        TestBackend.click(free.getChildAt(1))
        assertEquals("104", TestBackend.nextStarted("the free course").getStringExtra("id"))
    }
}
