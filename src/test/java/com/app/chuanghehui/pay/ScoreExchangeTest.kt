package com.app.chuanghehui.pay

import android.content.Intent
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.ui.activity.my.ScoreExchangeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.chuanghehui.ui.activity.my.ScoreStoreActivity
import com.app.chuanghehui.ui.view.ScoreRuleDialog4
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScoreExchangeTest {

    private fun exchange(goodsId: Int): ScoreExchangeActivity {
        val goods = ServiceFactory.createRetrofitService(ApiStores::class.java).getGoodsById(goodsId).blockingFirst().data
        val a = Robolectric.buildActivity(ScoreExchangeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScoreExchangeActivity::class.java).putExtra("data", goods)).setup().get()
        a.findViewById<android.view.View>(R.id.tv_buy_score_exchange).performClick()
        return a
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theStoresPointRulesShowFromItsRuleIcon() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val store = Robolectric.buildActivity(ScoreStoreActivity::class.java).setup().get()
        TestBackend.click(store.findViewById(R.id.iv_rule_score))
        val rules = ShadowDialog.getLatestDialog() as ScoreRuleDialog4
        assertEquals("积分规则", rules.findViewById<android.widget.TextView>(R.id.tv_title_rule).text.toString())
        val list = rules.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_score_rule)
        TestBackend.waitFor("the rules") { list.isShown && list.height > 0 && list.childCount > 0 }
    }

    @Test
    fun exchangingGoodsSpendsPointsAndIsRefusedWhenPointsRunShort() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123") // 120 points
        val first = exchange(601) // 100 points
        TestBackend.waitFor("exchange done") { first.isFinishing }
        assertEquals(2000, shadowOf(first).resultCode)
        assertEquals(20, backend.userByToken(backend.tokenFor("13800000001")!!)!!.get("point").asInt)

        Thread.sleep(700) // the app ignores clicks within 600 ms of the last
        val second = exchange(601)
        TestBackend.waitFor("refusal") { // answered, and the app has taken its loading dialog down
            backend.requestLog.count { it.startsWith("POST api/v2/cli/point/goods") } == 2 && org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false
        }
        assertFalse(second.isFinishing)
        assertEquals(20, backend.userByToken(backend.tokenFor("13800000001")!!)!!.get("point").asInt)
    }
}
