/*
 * Shows the follow and fan lists of one user as two tabs. The launching intent supplies the user
 * id and whether the page belongs to the viewer, which chooses the title. The toolbar setup stores
 * the title view and routes navigation clicks to FollowListBackListener. The fragment and title
 * lists are built in matching order and handed to a TabPagerAdapter.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.TabPagerAdapter
import com.app.chuanghehui.ui.activity.social.fragment.FollowFansFragment
import com.app.chuanghehui.commom.base.BaseActivity
import kotlinx.android.synthetic.main.activity_follow_list.*

class FollowListActivity : BaseActivity() {

    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()
    private var userId = ""
    // 0 selects the "my follows" title; any other value selects the title for another user.
    private var selfMode = 0
    // Only filled by initToolBar; if that has not run when initIntent executes, the safe call
    // leaves the title unset.
    private var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_follow_list)
        initIntent()
        setupViewPager()
    }

    /**
     * 初始化数据和标题
     */
    private fun initIntent() {
        selfMode = intent.getIntExtra("isSelf", 0)
        // Throws if the intent has no user_id extra, so callers must always supply it.
        userId = intent.getStringExtra("user_id")!!
        titleView?.text = if (selfMode == 0) "我的关注" else "他的关注"
    }

    /**
     * 绑定ViewPager
     */
    private fun setupViewPager() {
        titles.add("关注")
        titles.add("粉丝")

        // Fragments must be added in the same order as titles, because the adapter receives both
        // lists and the tabs follow list order.
        fragments.add(FollowFansFragment.newInstance(1, userId))
        fragments.add(FollowFansFragment.newInstance(2, userId))
        vpBoard.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        // The limit covers both pages, so switching tabs does not tear down either list.
        vpBoard.offscreenPageLimit = 2
        tlTitle.setupWithViewPager(vpBoard)
    }

    /**
     * 初始化工具栏
     */
    override fun initToolBar(toolbar: Toolbar?, title: TextView?, leftButton: TextView?, rightButton: ImageView?) {
        super.initToolBar(toolbar, title, leftButton, rightButton)
        // Navigation clicks are throttled and then finish the activity.
        toolbar?.setNavigationOnClickListener(FollowListBackListener(this))
        titleView = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both lists are emptied after the base class cleanup.
        fragments.clear()
        titles.clear()
    }
}
