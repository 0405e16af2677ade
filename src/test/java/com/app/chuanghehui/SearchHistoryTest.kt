package com.app.chuanghehui

import org.robolectric.RuntimeEnvironment
import com.app.chuanghehui.db.PopupController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @Test
    fun historyKeepsKeywordsNewestFirstAndForgetsDeletedOnes() {
        val history = PopupController(RuntimeEnvironment.getApplication())
        history.insertData("创业")
        history.insertData("管理课")
        history.insertData("创新")
        assertEquals(listOf("创新", "创业"), history.queryData("创"))
        assertTrue(history.hasData("管理课"))
        history.deleteData("管理课")
        assertFalse(history.hasData("管理课"))
        assertEquals(2, history.queryData("").size)
    }
}
