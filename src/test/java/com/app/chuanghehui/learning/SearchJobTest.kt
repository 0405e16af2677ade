package com.app.chuanghehui.learning

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.db.PopupController
import com.app.chuanghehui.ui.activity.SearchsActivity
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @Test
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
        assertTrue(PopupController(RuntimeEnvironment.getApplication()).hasData("领导力"))

        val again = Robolectric.buildActivity(SearchsActivity::class.java).setup().get()
        assertEquals(1, again.findViewById<TagFlowLayout>(R.id.his_flowLayout).adapter.count)
    }
}
