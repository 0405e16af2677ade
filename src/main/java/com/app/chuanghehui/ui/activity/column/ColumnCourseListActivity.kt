/*
 * Shows a paged list of column courses with pull-to-refresh. Paging is driven by the RetryTask
 * pageUtil, a ColumnPageLoader: executing it makes the loader ask the presenter for a page, and
 * the presenter answers through showColumnList or showError. Those two methods stop the refresh
 * spinner, and showColumnList also fills the adapter. The package's listeners and loader reach the
 * private presenter, pageUtil and refreshData through the companion's extension functions. The
 * presenter is created before initView starts the first load, because the loader looks the
 * presenter up for every page.
 */
package com.app.chuanghehui.ui.activity.column

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.SimpleItemAnimator

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.model.ColumnCourseItem
import com.app.chuanghehui.ui.activity.column.contact.ColumnCoursePresenterImp
import com.app.chuanghehui.ui.activity.column.contact.ColumnCourseView
import com.app.chuanghehui.ui.activity.home.adapter.ColumnCourseAdapter
import com.tencent.qalsdk.service.QalService
import kotlinx.android.synthetic.main.activity_column_course.*

class ColumnCourseListActivity : BaseActivity(), ColumnCourseView {


    override fun initToolBar(mToolBar: Toolbar?, ivLeft: TextView?, ivRight: TextView?, titleTV: ImageView?) {
        super.initToolBar(mToolBar, ivLeft, ivRight, titleTV)
        ivLeft?.text = "专栏列表"
    }

    private var presenter: ColumnCoursePresenterImp? = null
    private var adapter: ColumnCourseAdapter? = null
    // Lateinit and assigned only in initView; calling getPageUtil or triggerRefresh before that
    // throws UninitializedPropertyAccessException.
    private lateinit var pageUtil: RetryTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_column_course)
        presenter = ColumnCoursePresenterImp(this, this)
        refreshLayoutSR?.apply {
            setOnRefreshListener(RefreshListener(this@ColumnCourseListActivity))
        }
        initView()
        initListener()
    }

    private fun initView() {
        adapter = ColumnCourseAdapter(this, 1)
        ColumnRecy.initLinearVertical(this, adapter)
        ColumnRecy.setHasFixedSize(false)
        (ColumnRecy.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pageUtil = ColumnPageLoader(this)
        // While a page load runs, touches on the list are consumed; see PageTouchListener.
        ColumnRecy.setOnTouchListener(PageTouchListener(this))
        ColumnRecy.initPageLoad(adapter!!, pageUtil, refreshLayoutSR, { }, { load, refresh -> }, true)
        pageUtil.execute(true)

        EventTracker.trackEvent("click", "ColumnListView", "专栏课列表浏览", 0, 0, "","")

    }


    private fun initListener() {

    }

    private fun refreshData() {
        pageUtil.execute(true)
    }

    override fun showError() {
        refreshLayoutSR.isRefreshing = false
    }

    override fun showColumnList(columnCourseList: MutableList<ColumnCourseItem>?, totalPage: Int, isLoadMore: Boolean) {
        refreshLayoutSR.isRefreshing = false
        // A null list only stops the spinner. When totalPage sets the limit to 1, a list of fewer
        // than 5 items ends with setLoadEnd(false), for example 3 items, while 5 or more keep
        // setLoadEnd(true) and get the bottom-line footer.
        columnCourseList?.let {
            pageUtil.setLimit(totalPage)
            if (pageUtil.limit == 1) {
                adapter?.setLoadEnd(true)
                if (columnCourseList.size < 5) {
                    adapter?.setLoadEnd(false)
                } else {
                    // If QalService has no context, the footer text passed is null.
                    adapter?.setFooterText(QalService.context?.let {
                        getStringFromId(it, R.string.reach_bottom_line_tips)
                    })
                }
            }
            pageUtil.finish(true)
            // When isLoadMore is true the adapter contents are replaced; when it is false the new
            // page is appended after the existing items.
            if (isLoadMore) {
                adapter?.clear()
                adapter?.setData(columnCourseList)
            } else {
                adapter?.addData(columnCourseList)
            }
        }
    }


    // Extension functions declared in the companion can read the activity's private members, which
    // is how the package-level listeners and loader get at them.
    companion object Extension {

        fun ColumnCourseListActivity.triggerRefresh() {
            refreshData()
        }

        fun ColumnCourseListActivity.getPageUtil(): RetryTask {
            return pageUtil
        }

        fun ColumnCourseListActivity.getPresenter(): ColumnCoursePresenterImp? {
            return presenter
        }
    }
}
