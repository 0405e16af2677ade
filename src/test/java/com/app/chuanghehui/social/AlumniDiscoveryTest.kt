package com.app.chuanghehui.social

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity
import com.app.chuanghehui.ui.activity.alumnus.SearchFriendsActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlumniDiscoveryTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { backend = TestBackend.start(); TestBackend.login("13800000001", "secret123") }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun knowAlumnusListsTheRecommendedAlumniAndFollowingOneIsStored() {
        backend.store.section("settings").addProperty("daily_friend_adds", 0) // no friend requests left: the list offers 关注
        val screen = Robolectric.buildActivity(KnowAlumnusActivity::class.java, Intent(app, KnowAlumnusActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.alumnus_rv)
        TestBackend.waitFor("the recommended alumni") { list.adapter!!.itemCount == 6 } // four headers, then 李华 and 陈老师
        list.scrollToPosition(5); shadowOf(Looper.getMainLooper()).idle() // the rows follow the classes, banner and filter headers
        TestBackend.waitFor("李华 shown") { shows(screen, "李华") && shows(screen, "陈老师") }
        val row = list.findViewHolderForAdapterPosition(4)!!.itemView
        TestBackend.click(row.findViewById<android.view.View>(R.id.invite_add_btn))
        TestBackend.waitFor("the follow stored") { backend.store.objs("follows").any { it.get("user_id").asInt == 1001 && it.get("follow_user_id").asInt == 1002 } }
        TestBackend.waitFor("shown as followed") { textsIn(list.findViewHolderForAdapterPosition(4)!!.itemView).contains("已关注") }
        val again = ServiceFactory.createRetrofitServiceBusiness(ApiStores::class.java).getKnownAlumnusData(1, 20, "", "", "").blockingFirst().data
        assertFalse(again.data!!.any { it.id == 1002 })
    }

    @Test
    fun searchingFindsAnAlumnusByName() {
        val search = Robolectric.buildActivity(SearchFriendsActivity::class.java, Intent(app, SearchFriendsActivity::class.java)).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("王芳")
        TestBackend.waitFor("the search result") { shows(search, "示例餐饮") }
    }
}
