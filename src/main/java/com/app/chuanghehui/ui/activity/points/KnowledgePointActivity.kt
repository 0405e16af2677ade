/*
 * Shows knowledge-point categories as tabs over a pager, with one PointsFragment per category. The
 * presenter is asked for the categories, and a JSON list cached in shared preferences is used to
 * build tabs right away. When the presenter calls showData, both lists are replaced, the pager is
 * rebuilt and the new list is written back to the cache.
 */
package com.app.chuanghehui.ui.activity.points

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.TabPagerAdapter
import com.app.chuanghehui.commom.utils.getSpecifiedSpValue
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.saveSpecificSPKey
import com.app.chuanghehui.commom.utils.cVisibility
import com.app.chuanghehui.model.VLogVideoViewBean
import com.app.chuanghehui.ui.contact.VLogTypePresenterImpl
import com.app.chuanghehui.ui.contact.VLogTypeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_knowledge_point.*

class KnowledgePointActivity : BaseActivity(), VLogTypeView {

    private var title: String? = null

    private val tabs = mutableListOf<VLogVideoViewBean>()
    private val fragments = mutableListOf<Fragment>()

    private var presenter: VLogTypePresenterImpl? = null

    override fun getBaseActivity(): BaseActivity = this

    fun getPageTitle(): String? = title

    override fun initToolBar(
        baselineToolbar: Toolbar?,
        titleTv: TextView?,
        viewMore: TextView?,
        backIv: ImageView?
    ) {
        super.initToolBar(baselineToolbar, titleTv, viewMore, backIv)
        titleTv?.text = title
        viewMore?.cVisibility(true)
        viewMore?.text = getStringFromId(R.string.know_video)
        viewMore?.setOnClickListener(TitleClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the default knowledge-point title when the intent has no "title" extra.
        title = intent?.getStringExtra("title") ?: getStringFromId(R.string.knowledge_point)
        setContentViewWithToolBar(R.layout.activity_knowledge_point)
        loadCachedTabs()
    }

    private fun loadCachedTabs() {
        presenter = VLogTypePresenterImpl(this)
        presenter?.loadVLogTypes()
        val tabsStr = getSpecifiedSpValue("kp_tabs", "kp_cache")
        // An empty string means nothing has been cached yet, so the pager stays empty until
        // showData runs.
        if (tabsStr.isNotEmpty()) {
            val typeToken = object : TypeToken<ArrayList<VLogVideoViewBean>>() {}.type
            // The TypeToken keeps the element type, so Gson builds VLogVideoViewBean objects
            // instead of generic maps.
            val cachedTabs = Gson().fromJson<Any>(tabsStr, typeToken) as ArrayList<VLogVideoViewBean>
            tabs.addAll(cachedTabs)
            setupViewPager()
        }
    }

    override fun showData(tabs: List<VLogVideoViewBean>) {
        this.tabs.clear()
        // setupViewPager appends to fragments, so both lists are cleared first to avoid tabs
        // doubling up.
        fragments.clear()
        this.tabs.addAll(tabs)
        setupViewPager()

        // Serializes the received list so the next launch can show these tabs from the cache.
        val tabsJson = Gson().toJson(tabs)
        this.saveSpecificSPKey("kp_tabs", tabsJson, "kp_cache")
    }

    private fun setupViewPager() {
        xtlTitles.addOnTabSelectedListener(TabSelectedListener())
        val titles = mutableListOf<String>()
        for (binding in tabs) {
            fragments.add(
                PointsFragment.newInstance(
                    binding.id,
                    binding.type_name
                )
            )
            // Titles are added in the same order as fragments, so tab i labels fragment i.
            titles.add(binding.type_name)
        }
        val tabPagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        vpPoint.adapter = tabPagerAdapter
        // Setting the limit to the fragment count keeps every page alive; with 5 tabs the limit is
        // 5.
        vpPoint.offscreenPageLimit = fragments.size
        xtlTitles.setupWithViewPager(vpPoint)
        xtlTitles.post(SetupTabsRunnable(this))
    }

}
