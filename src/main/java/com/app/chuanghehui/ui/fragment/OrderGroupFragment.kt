/*
 * Shows the user's group-buy orders in a pull-to-refresh list and opens the dialogs for each
 * order. onViewCreated sets up the view listeners and the WeChat API, registers with EventBus and
 * starts the first page load. loadGroupDetail fetches an order's group into the shared group
 * field, which the share, invite and customer-service dialogs then read. Sharing needs a group
 * union id. When none is returned, a WeChat login dialog is shown, and the WechatAuth event that
 * follows uploads the ids.
 */
package com.app.chuanghehui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.NewOrderBean
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderGroupFragment : BaseFragment() {

    internal var pageIndex = 0
    /**
     * Starts as an empty Group and is replaced on each successful loadGroupDetail, so the share
     * and customer-service dialogs use whichever group was loaded last.
     */
    internal var group = PublicCourseVipXCXBean.Group()
    /**
     * Assigned by initData; calling refreshPage before that throws, because the property is
     * lateinit.
     */
    internal lateinit var page: RetryTask
    /**
     * Only whether this list is empty matters to refreshEmptyState, which picks between the list
     * and the no-content view.
     */
    internal val orders = ArrayList<NewOrderBean.Data>()

    // 微信API
    internal lateinit var wxApi: IWXAPI


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.order_group_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 注册事件
        setupListeners()

        // 初始化微信API
        registerWxApi()

        // The isRegistered check keeps a recreated view from registering the fragment twice, which
        // EventBus rejects; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // initData must come before refreshPage so that page is assigned before execute is called
        // on it.
        initData()
        refreshPage()
    }



    private fun setupListeners() {
        // 下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(RefreshListener2(this))

        requireView().findViewById<RecyclerView>(R.id.orderRecy)?.setOnTouchListener(TouchListener(this))

        // 滚动监听
        requireView().findViewById<RecyclerView>(R.id.orderRecy)?.addOnScrollListener(OrderScrollListener(this))
    }

    // 初始化数据
    private fun initData() {
        page = OrderPageLoader(this)
    }

    internal fun refreshPage() {
        page.execute(true)
    }

    private fun registerWxApi() {
        // 注册微信API
        activity?.let {
            // wxApi is assigned only when an activity is attached; otherwise it stays
            // uninitialized.
            wxApi = WXAPIFactory.createWXAPI(it, "YOUR_WX_APP_ID", true)
            wxApi.registerApp("YOUR_WX_APP_ID")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareAuthorize(event: WechatAuth) {

        // Reached after the WeChat login dialog from showShareDialog; the share dialog is closed
        // only in the success callback.
        httpRequest(api.PutGroupUnionId(event.unionId, event.openId), {
            DialogHelper.dismissShareCommonDialog()
        })

    }

    // 订单为空时显示空页面，否则显示列表
    internal fun refreshEmptyState() {
        // Every lookup goes through view?, so calling this after the view is destroyed changes
        // nothing.
        if (orders.isEmpty()) {
            view?.findViewById<RecyclerView>(R.id.orderRecy)?.visibility = View.GONE
            view?.findViewById<View>(R.id.noContentView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<RecyclerView>(R.id.orderRecy)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.noContentView)?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    // 设置页面的索引
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    // 打开客服
    internal fun openCustomerService() {
        activity?.let { activity ->
            DialogHelper.showGroupDetailDialog(
                activity,
                type = 0, group, dialogCallback = ClipboardOrSaveCallback(activity))
        }
    }

    internal fun shareGroup() {
        activity?.let { activity ->
            DialogHelper.showShareCardDialog(
                activity,
                group.goods.poster,
                group.goods.title,
                group.goods.group_price.toString(),
                group.goods.type,
                group.app_share_url,

                )
        }
    }

    internal fun showShareDialog() {
        activity?.let { activity ->
            DialogHelper.showShareCommonDialog(
                activity, OrderGroupWxLoginCallback(this))
        }

    }

    // 加载订单对应的团详细信息
    internal fun loadGroupDetail(data: NewOrderBean.Data, action: String) {
        activity?.let { activity ->
            DialogHelper.showLoadingDialog(activity)
            // The loading dialog is closed in the success branch when a group arrives, and again
            // in the last callback passed here.
            httpRequest(api.getGroupDetailById(data.goods_id), { it ->
                if (it != null) {
                    group = it
                    DialogHelper.dismissLoadingDialog()
                    // An action not listed here gets no follow-up, and a null result skips both
                    // the group update and the follow-up.
                    when (action) {
                        "onItemClick" -> {
                        }
                        "onGroupedClick" -> {
                        }
                        "onShareClick" -> {
                            // 分享拼团
                            httpRequest(api.getGroupUnionId(), {
                                // A non-null union id goes straight to the share card; otherwise
                                // the user first passes through the WeChat login dialog.
                                if (it != null) {
                                    shareGroup()
                                } else {
                                    showShareDialog()
                                }
                            }, OrderFragmentGetGroupDetailClosure1x1x4)
                        }
                        "onInviteClick" -> {
                            DialogHelper.showGroupVipDialog(activity, group, GroupShareCallback2(this@OrderGroupFragment))
                        }
                        "onQuestionClick" -> {
                            DialogHelper.showEvaluationDialog(activity, NoOpCallback())
                        }
                        "onkefuClick" -> {
                            // Runs after group has been set, so the dialog shows this order's
                            // group.
                            openCustomerService()
                        }
                    }
                }
            }, {
            }, {
                DialogHelper.dismissLoadingDialog()
            })
        }
    }
}
