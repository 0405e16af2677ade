package com.app.chuanghehui.ui.activity.points

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.contact.VLogListPresenterImpl
import com.app.chuanghehui.ui.contact.VLogListView

/**
 * 知识点页的一个分类标签：该分类下的短视频列表，分页加载，下拉刷新
 */
class PointsFragment : BaseFragment(), VLogListView {

    var typeId: Int = 0
    private var typeName: String = ""

    var vLogPresenter: VLogListPresenterImpl? = null
    lateinit var page: RetryTask
    var adapter: KpVideoAdapter? = null

    /** 正在播放的条目，-1 表示没有 */
    var currentPosition: Int = -1
    var autoPlay: Boolean = false
    /** 上次记录的网络类型（SuperPlayer 的网络类型编号） */
    var networkType: Int = 0

    private var networkCallback: NetworkChangeCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_points, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        typeId = arguments?.getInt("typeId", 0) ?: 0
        typeName = arguments?.getString("typeName") ?: ""
        vLogPresenter = VLogListPresenterImpl(this)
        adapter = KpVideoAdapter(requireActivity(), { index, play ->
            // 播放完：从头再播当前条目
            adapter?.data?.getOrNull(index)?.let {
                it.current = 0
                it.play = play
            }
            adapter?.notifyItemChanged(index)
        }, false, { current, _, index ->
            adapter?.data?.getOrNull(index)?.current = current
        })
        adapter?.setTitle(typeName)
        val rv = view.findViewById<RecyclerView>(R.id.rvPoint)
        val srl = view.findViewById<SwipeRefreshLayout>(R.id.srlPoint)
        rv.initLinearVertical(requireContext(), adapter)
        page = PointsPageListener(this)
        rv.setOnTouchListener(PointsTouchListener(this))
        rv.initPageLoad(adapter!!, page, srl)
        srl.setOnRefreshListener(PointsRefreshListener(this))
        registerNetworkCallback()
        page.execute(true)
    }

    private fun registerNetworkCallback() {
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val callback = NetworkChangeCallback(this)
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        networkCallback = callback
    }

    override fun onDestroyView() {
        networkCallback?.let {
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroyView()
    }

    override fun showVideo(logVideoItemBean: VLogVideoItemBean, refresh: Boolean) {
        page.setLimit(if (logVideoItemBean.lastPage <= 1) 1 else logVideoItemBean.lastPage)
        page.finish(true)
        if (page.limit == 1) {
            adapter?.setLoadEnd(true)
        }
        if (refresh) {
            currentPosition = -1
            // Wi-Fi 下自动（静音）播放第一条
            if (NetworkUtils.isWifiConnected(context) && logVideoItemBean.data.isNotEmpty()) {
                logVideoItemBean.data[0].play = true
                currentPosition = 0
            }
            adapter?.setData(logVideoItemBean.data)
        } else {
            adapter?.addData(logVideoItemBean.data)
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.srlPoint)?.isRefreshing = false
    }

    override fun showError() {
        page.finish(false)
        view?.findViewById<SwipeRefreshLayout>(R.id.srlPoint)?.isRefreshing = false
    }

    override fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.srlPoint)?.isRefreshing = false
    }

    override fun getBaseActivity(): BaseActivity = requireActivity() as BaseActivity

    companion object {
        fun newInstance(typeId: Int, typeName: String): PointsFragment {
            val fragment = PointsFragment()
            fragment.arguments = Bundle().apply {
                putInt("typeId", typeId)
                putString("typeName", typeName)
            }
            return fragment
        }
    }
}
