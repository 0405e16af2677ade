/*
 * Shows membership equities as cards in a ViewPager, with two tabs that each pick one equity group
 * by id. onCreate reads tabIndex and position from the intent, builds the tabs, binds the
 * listeners and selects the tab, then fetches every equity. When the fetch succeeds, datas is
 * refilled and initDatas builds a CoverAdapter for the matching group. The listeners are handed
 * this activity, and isInit lets them check whether the adapter has been built yet. Pressing back
 * returns the current tab index to the caller as a result.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CoverAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ActivityCategoryBean
import com.app.chuanghehui.model.VipEquityBean
import com.app.chuanghehui.ui.activity.ActivityCategoryActvity
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import kotlinx.android.synthetic.main.activity_vip_right.*
import org.jetbrains.anko.startActivity

class VipRightActivity : BaseActivity() {

    private val tabEntities: ArrayList<TabEntity> = ArrayList()
    /**
     * Equity group id: 1 goes with tab 0 and 2 goes with tab 1, as set in onCreate.
     */
    private var tabIndex = 1
    val datas = ArrayList<VipEquityBean>()
    var currentEquity: VipEquityBean? = VipEquityBean()
    /**
     * Index of the card shown first; it also drives the "n/total" counter.
     */
    private var position = 0
    internal lateinit var adapter: CoverAdapter
    private fun initView() {
        // Tab labels are added in order, so the first label is tab 0 and the second is tab 1.
        tabEntities.add(SimpleTabEntity("智卡", 0, 0))
        tabEntities.add(SimpleTabEntity("通卡", 0, 0))
        activeTab?.setTabData(tabEntities)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            // The caller gets the selected tab index under "index", returned with
            // VipCentreActivity.resultCode.
            intent.putExtra("index", activeTab.currentTab)
            setResult(VipCentreActivity.resultCode, intent)
            this.finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun getAllEquity() {
        // On success the whole list is replaced, not appended to, and then the pager is rebuilt;
        // errors are left unhandled.
        httpRequest(apiStores.getEquity(),
                success = {
                    datas.clear()
                    datas.addAll(it!!)
                    initDatas()
                }, error = {

        })
    }

    internal fun initDatas() {
        // If no group has this id, findEquityById returns a new empty VipEquityBean.
        currentEquity = findEquityById(tabIndex)

        // Clicking a card requests the category list and then opens ActivityCategoryActvity,
        // passing the card item's name and target as "name" and "id".
        adapter = CoverAdapter(this, tabIndex, currentEquity!!.equityList, { item ->
            httpRequest(apiStoresSmallActivity.getCategory(),
                    success = {
                        var list = ArrayList<ActivityCategoryBean>()
                        for (i in 0 until it!!.size) {
                            if (it[i].id != "4") {
                                list.add(it[i])
                            }
                        }

                        startActivity<ActivityCategoryActvity>(
                                "name" to item.name,
                                "id" to item.target)
                    },
                    error = {

                    })
        })
        vp_vip_right?.adapter = adapter
        // Keeps up to three pages on each side of the current one alive, with a 10 dp gap between
        // pages.
        vp_vip_right.offscreenPageLimit = 3
        vp_vip_right.pageMargin = AppUtils.dp2px(this, 10f)
        vp_vip_right.setPageTransformer(false, ScalePageTransformer())
        vp_vip_right.currentItem = position
        // For example, position 0 in a group of 5 items shows "1/5".
        tv_num.text = "${position + 1}/${currentEquity!!.equityList.size}"
    }

    /**
     * True only after initDatas has run at least once; touching adapter before then throws.
     */
    internal fun isInit(): Boolean = ::adapter.isInitialized

    private fun  bindListeners() {
        cancelIv.setOnClickListener(VipRightConfirmListener(this))
        activeTab.setOnTabSelectListener(VipRightTabListener(this))
        vp_vip_right.addOnPageChangeListener(VipRightPageChangeListener(this))
    }


    override fun initToolBar(toolbar: Toolbar?,
                             left: TextView?,
                             centre: TextView?,
                             right: ImageView?) {
        super.initToolBar(toolbar, left, centre, right)
        left!!.text = "会员特权"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_right)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.attributes.flags = window.attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
        cancelIv.setImageResource(com.tencent.qcloud.ui.R.drawable.toolbar_back)
        titleTV.text = "会员特权"
        // Both values default when the extras are missing: tabIndex to 1 and position to 0.
        tabIndex = intent.getIntExtra("tabIndex",1)
        position = intent.getIntExtra("position",0)
        initView()
        bindListeners()
        // A tabIndex other than 1 or 2 leaves the tab selection unchanged.
        when(tabIndex){
            1  ->  activeTab.currentTab = 0
            2  ->  activeTab.currentTab = 1
        }
        // Runs after bindListeners, so the pager already has its page-change listener when
        // initDatas sets currentItem.
        getAllEquity()

    }
    /**
     * Returns the last entry in datas whose id matches, or a new empty bean if none does.
     */
    fun findEquityById(id: Int): VipEquityBean {
        var equityBean = VipEquityBean()
        for (i in 0 until datas.size) {
            if (datas[i].id == id) {
                equityBean = datas[i]
            }
        }
        return equityBean
    }

    /**
     * Scales each page vertically by how far it is from the centre: 1.0 when centred, 0.8 at one
     * page away or more.
     */
    inner class ScalePageTransformer : ViewPager.PageTransformer {
        private val maxScale = 1.0f
        private val midScale = 0.5f
        private val minScale = 0.8f

        override fun transformPage(page: View, position: Float) {
            val pageHeight = page.height
            if (position < -1) {
                page.scaleY = minScale
            } else if (position == 0f) {
                page.scaleY = maxScale
            } else if (position <= 1) {
                // Linear scale between 0.8 and 1.0; for example, position 0.5 gives 0.8 + 0.2 ×
                // 0.5 = 0.9, and position -1 gives 0.8.
                val scale = minScale + (1 - minScale) * (1 - Math.abs(position))
                page.scaleY = scale
            } else {
                page.scaleY = minScale

            }
        }
    }
}
