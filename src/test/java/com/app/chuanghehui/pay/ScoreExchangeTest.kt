package com.app.chuanghehui.pay

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.my.CommodityListByTypeActivity
import com.app.chuanghehui.ui.activity.my.ExchangeRecordActivity
import com.app.chuanghehui.ui.activity.my.ScoreExchangeActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.app.chuanghehui.ui.view.CityPickerDialog
import com.app.chuanghehui.ui.view.EditAddressDialog
import com.app.chuanghehui.ui.view.ScoreRuleDialog4
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScoreExchangeTest {

    @Test
    fun theStoresPointRulesShowFromItsRuleIcon() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val store = openFromMyTab<ScoreStoreActivity>(R.id.ll_score_store)
        TestBackend.click(store.findViewById(R.id.iv_rule_score))
        val rules = ShadowDialog.getLatestDialog() as ScoreRuleDialog4
        assertEquals("积分规则", rules.findViewById<android.widget.TextView>(R.id.tv_title_rule).text.toString())
        val list = rules.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_score_rule)
        TestBackend.waitFor("the rules") { list.isShown && list.height > 0 && list.childCount > 0 }
    }

    @Test
    fun goodsFromTheStoreAreExchangedForPointsAndThenAskForMorePoints() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123") // 120 points
        val store = openFromMyTab<ScoreStoreActivity>(R.id.ll_score_store)
        val goods = store.findViewById<RecyclerView>(R.id.rv_more_data)
        TestBackend.waitFor("the goods") { LayoutFrames.frame() && goods.childCount > 0 && goods.isShown && goods.height > 0 }
        val types = store.findViewById<RecyclerView>(R.id.rv_commodity_type)
        TestBackend.waitFor("the categories") { LayoutFrames.frame() && types.childCount > 0 }
        val category = types.getChildAt(0)
        assertTrue(category.findViewById<TextView>(R.id.tv_type_commodity).let { it.isShown && it.height > 0 && it.text.isNotEmpty() })
        TestBackend.click(category.findViewById(R.id.ll_see_all)) // 查看全部
        assertEquals(CommodityListByTypeActivity::class.java.name, TestBackend.nextStarted("the category's goods").component!!.className)
        val detail = { // the first goods, 601: 100 points
            TestBackend.click(goods.getChildAt(0))
            Robolectric.buildActivity(ScoreStoreDetailActivity::class.java, TestBackend.nextStarted("the goods' detail")).setup().get().findViewById<TextView>(R.id.tv_buy)
        }
        val buy = detail()
        TestBackend.waitFor("exchangeable") { buy.text.toString() == "立即兑换" }
        TestBackend.click(buy)
        val exchange = Robolectric.buildActivity(ScoreExchangeActivity::class.java, TestBackend.nextStarted("the exchange")).setup().get()
        TestBackend.click(exchange.findViewById(R.id.tv_buy_score_exchange))
        TestBackend.waitFor("exchange done") { exchange.isFinishing }
        assertEquals(2000, shadowOf(exchange).resultCode)
        assertEquals(20, backend.userByToken(backend.tokenFor("13800000001")!!)!!.get("point").asInt)

        val again = detail() // 20 points left
        TestBackend.waitFor("points short") { again.text.toString() == "积分不足，去赚积分" }
        TestBackend.click(store.findViewById(R.id.ll_score_record))
        val records = Robolectric.buildActivity(ExchangeRecordActivity::class.java, TestBackend.nextStarted("the records")).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("the exchange listed") { LayoutFrames.frame() && list.childCount == 1 && list.isShown && list.height > 0 }
    }

    @Test
    fun goodsForPointsAndCashShowTheCashInYuan() {
        TestBackend.start()
        TestBackend.login("13800000002", "member123")
        val store = openFromMyTab<ScoreStoreActivity>(R.id.ll_score_store)
        val goods = store.findViewById<RecyclerView>(R.id.rv_more_data)
        TestBackend.waitFor("the goods") { LayoutFrames.frame() && goods.childCount > 2 }
        TestBackend.click(goods.getChildAt(2)) // 603, a cup for 19.9元 and 200 points
        val detail = Robolectric.buildActivity(ScoreStoreDetailActivity::class.java, TestBackend.nextStarted("the goods' detail")).setup().get()
        TestBackend.waitFor("its points") { detail.findViewById<TextView>(R.id.tv_score_commodity).text.toString() == "200" }
        assertEquals("19.9", detail.findViewById<TextView>(R.id.tv_price_commodity).text.toString())
    }

    @Test
    fun theExchangesAddressRowTakesTheReceiverWithACityPickedFromTheWheels() {
        TestBackend.start()
        TestBackend.login("13800000002", "member123") // 800 points
        val store = openFromMyTab<ScoreStoreActivity>(R.id.ll_score_store)
        val goods = store.findViewById<RecyclerView>(R.id.rv_more_data)
        TestBackend.waitFor("the goods") { goods.childCount > 1 }
        TestBackend.click(goods.getChildAt(1)) // 602, a notebook sent by post
        val buy = Robolectric.buildActivity(ScoreStoreDetailActivity::class.java, TestBackend.nextStarted("the goods' detail")).setup().get().findViewById<TextView>(R.id.tv_buy)
        TestBackend.waitFor("exchangeable") { buy.text.toString() == "立即兑换" }
        TestBackend.click(buy)
        val exchange = Robolectric.buildActivity(ScoreExchangeActivity::class.java, TestBackend.nextStarted("the exchange")).setup().get()
        TestBackend.click(exchange.findViewById(R.id.ll_address))
        val address = ShadowDialog.getLatestDialog() as EditAddressDialog
        address.findViewById<EditText>(R.id.et_name_edit_address).setText("李雷")
        address.findViewById<EditText>(R.id.et_telphone_edit_address).setText("13900000009")
        address.findViewById<EditText>(R.id.et_address_edit_address).setText("长安街1号")
        TestBackend.click(address.findViewById(R.id.tv_city_edit_address))
        val city = ShadowDialog.getLatestDialog() as CityPickerDialog
        val wheel = city.findViewById<android.view.View>(R.id.wheelView_area)
        TestBackend.waitFor("the wheels") { LayoutFrames.frame() && wheel.isShown && wheel.height > 0 }
        TestBackend.click(city.findViewById(R.id.complete_button))
        assertEquals("北京 北京市 东城区", address.findViewById<TextView>(R.id.tv_city_edit_address).text.toString())
        TestBackend.click(address.findViewById(R.id.tv_submit_edit_address))
        TestBackend.waitFor("the receiver shown") { exchange.findViewById<TextView>(R.id.tv_name).text.toString() == "李雷 13900000009" }
        assertEquals("长安街1号", exchange.findViewById<TextView>(R.id.tv_address).text.toString())
    }
}
