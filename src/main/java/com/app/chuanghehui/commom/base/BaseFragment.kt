/*
 * Base fragment that holds a root view set by subclasses while onCreateView runs, and collects Rx
 * request subscriptions that it cancels together. A subclass overrides initData2 and calls
 * inflateLayout or setRootView there, and onCreateView then returns that view. httpRequest runs a
 * request on the io scheduler, delivers results on the main thread and keeps the subscription
 * until onDestroy clears it. onResume and onPause report page start and end to Umeng analytics
 * under the class's simple name.
 */
package com.app.chuanghehui.commom.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class BaseFragment : Fragment() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context

    /**
     * Saved in onCreateView so inflateLayout can inflate against it for layout params, and set to
     * null in onDestroyView.
     */
    protected var container: ViewGroup? = null

    private var inflater: LayoutInflater? = null

    private var rootView: View? = null

    /**
     * 一个网络请求合集,在 onDestroy 取消请求
     */
    private var disposables: CompositeDisposable? = null

    protected fun getInflater(): LayoutInflater? {
        return this.inflater
    }

    fun getRootView(): View? {
        return rootView
    }

    /**
     * Each fragment instance builds its Retrofit services when it is constructed.
     */
    val api: ApiStores = ServiceFactory.createRetrofitService(ApiStores::class.java)
    val apiSmall: ApiStores = ServiceFactory.createRetrofitServiceSmall(ApiStores::class.java)
    private val apiSmallActivity: ApiStores = ServiceFactory.createRetrofitServiceSmallActivity(ApiStores::class.java)


    /**
     * Returns without calling any callback when there is no network. The CompositeDisposable is
     * created on the first request and reused after that.
     */
    fun <T> httpRequest(flowable: Observable<BaseRespondBean<T>>, success: (t: T) -> Unit, error: (t: Throwable) -> Unit = {},
                        complete: () -> Unit = {}) {
        if (!NetworkUtils.isNetworkConnected(context))
            return
        if (disposables == null)
            disposables = CompositeDisposable()
        disposables!!.add(subscribeRequest(flowable, success, error, complete))
    }

    /**
     * BUFFER queues every upstream item without limit. Work runs on the io scheduler and callbacks
     * run on the main thread through FragmentSubscriber.
     */
    private fun <T> subscribeRequest(flowable: Observable<BaseRespondBean<T>>, next: (t: T) -> Unit, error: (t: Throwable) -> Unit,
                                     completed: () -> Unit): Disposable {
        return flowable.toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FragmentSubscriber<T>(this, completed, next, error))
    }

    /**
     * clear() disposes every request but keeps the container usable, so later httpRequest calls
     * can still add to it. A null or empty set is left as it is.
     */
    private fun clearDisposables() {
        if (disposables != null && disposables!!.size() >= 1) {
            disposables!!.clear()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws IllegalStateException if the fragment is not attached.
        applicationContext = requireActivity().getApplicationContext()
    }


    /**
     * inflater and container must be stored before initData2, because inflateLayout reads both. If
     * initData2 sets no root view, Fragment's own onCreateView gives the result.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        this.container = container
        initData2(savedInstanceState)
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)

    }


    protected open fun initData2(savedInstanceState: Bundle?) {}

    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    open fun inflateLayout(layoutId: Int) {
        setRootView(getInflater()!!.inflate(layoutId, container, false))
    }

    open fun setRootView(view: View?) {
        rootView = view
    }

    /**
     * Requests outlive the view and are cancelled only here, so a callback can arrive after
     * onDestroyView has set rootView to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }


    /**
     * The next onCreateView has to set rootView again, or it returns Fragment's default view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        container = null
        rootView = null
        inflater = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
