package com.app.chuanghehui.learning

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.db.PopupController
import com.app.chuanghehui.ui.activity.SearchsActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun keywordSearchFindsCoursesAndIsKeptInTheHistory() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val search = Robolectric.buildActivity(SearchsActivity::class.java).setup().get()
        TestBackend.waitFor("hot keywords") { search.hotKeyWords.isNotEmpty() }
        val field = search.findViewById<EditText>(R.id.et_search)
        field.setText("领导力")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.waitFor("search results") { search.searchResults.isNotEmpty() }
        assertEquals(listOf("领导力的五项修炼"), search.searchResults.map { it.title })
        assertTrue(stub.requestLog.any { it.startsWith("GET /app/searchKeyWordV2") || it.startsWith("GET app/searchKeyWordV2") })
        // the result row is laid out on the screen and its tap opens the course
        val results = search.findViewById<RecyclerView>(R.id.mRecyclerView1)
        TestBackend.waitFor("a result row") { LayoutFrames.frame() && results.childCount == 1 }
        TestBackend.click(results.getChildAt(0))
        val course = TestBackend.nextStarted("the course")
        assertEquals(CourseListV3Activity::class.java.name, course.component!!.className)
        assertEquals("102", course.getStringExtra("id"))
        assertTrue(PopupController(RuntimeEnvironment.getApplication()).hasData("领导力"))

        val again = Robolectric.buildActivity(SearchsActivity::class.java).setup().get()
        assertEquals(1, again.findViewById<TagFlowLayout>(R.id.his_flowLayout).adapter.count)
    }
}
