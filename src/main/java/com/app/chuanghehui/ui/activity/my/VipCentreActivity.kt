/*
 * Hosts a two-tab pager screen. onCreate sets a transparent or translucent status bar depending on
 * the SDK level and reads the "fromAD" and "tabIndex" extras. It then fills the tab entities and
 * fragments in matching order, attaches the adapter and wires the click and tab listeners.
 * EventBus registration in onCreate is paired with unregistration in onDestroy, and a ShareLink
 * event stores a share URL and reveals the share icon. A returned "index" moves the tab and the
 * page together, and pressing back after an ad launch opens a guest or main screen before
 * finishing.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.ShareLink
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.fragment.VipHomeFragment
import com.app.chuanghehui.ui.fragment.WxGroupBuyFragment
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import kotlinx.android.synthetic.main.activity_vip_centre.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipCentreActivity : BaseActivity() {

    /**
     * Set only when the launching intent carries "fromAD"; onKeyDown compares it with "AD" to
     * decide whether to open another screen before finishing.
     */
    internal var fromAd = ""
    /**
     * Pages in tab order: position 0 is VipHomeFragment and position 1 is WxGroupBuyFragment,
     * matching the positions in tabEntities.
     */
    private val mFragments = arrayListOf<Fragment>()
    private val tabEntities = ArrayList<TabEntity>()
    /**
     * Holds the share URL from the latest ShareLink event and stays empty until one arrives.
     */
    internal var shareContent = ""
    /**
     * Raw "tabIndex" extra, defaulting to 0, which onCreate maps to a pager position.
     */
    private var tabIndex = 0


    /**
     * Tabs and fragments must be added in the same order, because the adapter reads titles from
     * tabEntities and pages from mFragments by the same position.
     */
    private fun initView() {
        tabEntities.add(SimpleTabEntity("智卡", 0, 0))
        tabEntities.add(SimpleTabEntity("通卡", 0, 0))
        activeTab?.setTabData(tabEntities)


        val vipHomeFragment = VipHomeFragment()
        mFragments.add(vipHomeFragment)

        val wxBugVipCardFragment = WxGroupBuyFragment()
        mFragments.add(wxBugVipCardFragment)

        // The adapter is attached only after both lists are filled, so getCount reports 2 pages.
        activeVp?.adapter = TabPagerAdapter(supportFragmentManager)
    }

    private fun bindClickListeners() {
        cancelIv.setOnClickListener(VipCentreClickListener(this))
        shareIv.setOnClickListener(VipCentreClickListener2(this))
    }

    /**
     * Tab taps and page swipes each get a listener, so the tab strip and the pager can follow each
     * other.
     */
    private fun bindTabListeners() {
        activeTab.setOnTabSelectListener(VipCentrePageListener(this))
        activeVp.addOnPageChangeListener(TabPageListener(this))
    }

    /**
     * Runs on the main thread so views can be changed directly, and only arrives while registered
     * between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnShowCardShare(event: ShareLink) {
        shareContent = event.share_url
        shareIv.visibility = View.VISIBLE
    }

    private inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabEntities[position].tabTitle
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must equal the companion values; any other result is ignored.
        if (requestCode == Companion.requestCode && resultCode == Companion.resultCode) {
            // Falls back to the currently selected tab when the result has no "index" extra, so
            // the tab and the page stay where they are.
            val index = data!!.getIntExtra("index", activeTab!!.currentTab)
            activeTab!!.currentTab = index
            activeVp!!.currentItem = index
        }
    }


    companion object {
        var requestCode = 0x01
        var resultCode = 0x02
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_centre)

        EventBus.getDefault().register(this)
        // From Lollipop the layout draws behind a transparent status bar; KitKat gets only the
        // translucent-status flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            val winParams = window.attributes
            val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            winParams.flags = winParams.flags or bits
        }


        if (intent.hasExtra("fromAD")) {
            fromAd = intent.getStringExtra("fromAD")!!
        }

        // For example, tabIndex 2 selects position 1, while values other than 0, 1 and 2 leave the
        // pager on its initial page.
        tabIndex = intent.getIntExtra("tabIndex", 0)

        initView()
        bindClickListeners()
        bindTabListeners()

        // tab indexes 0 and 1 open the first page, 2 opens the second
        when (tabIndex) {
            0,
            1 ->{
                activeTab.currentTab = 0
                activeVp.currentItem = 0
            }

            2 ->{
                activeTab.currentTab = 1
                activeVp.currentItem = 1
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }
  override fun onKeyDown (keyCode: Int ,event: KeyEvent?) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a "fromAD" value of "AD" triggers a redirect, sending guest-mode users to
            // GuestModeActivity and everyone else to MainActivity.
            if (fromAd == "AD") {
                if (UserController.isGuestMode()) {
                    startActivity(Intent(this, GuestModeActivity::class.java))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }
            // Back always finishes this screen, and returning false skips super.onKeyDown.
            finish()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }


}
