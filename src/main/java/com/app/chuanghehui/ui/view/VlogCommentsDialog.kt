/*
 * Bottom full-screen dialog listing comments on one vlog item. onCreate wires close, send,
 * pull-to-refresh, touch, divider and load-more handlers, then creates CommentsPageLoader and runs
 * its first execute(true). Requests started through loadData go into a lazily created
 * CompositeDisposable, and close() clears it before dismissing. page is assigned only in onCreate,
 * so refresh or refreshPage called earlier would throw UninitializedPropertyAccessException.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.model.CommentsListBean
import com.app.chuanghehui.model.VLogVideoItemBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VlogCommentsDialog(mContext: Context, data: VLogVideoItemBean.Data, callback:ResultCallback) : Dialog(mContext,R.style.Dialog_Fullscreen_Bottom) {

    private val mContext: Context = mContext
    internal val data: VLogVideoItemBean.Data = data
    private val callback: ResultCallback = callback

    /**
     * A Retrofit service instance is created when each dialog is constructed.
     */
    var apiStores: ApiStores = ServiceFactory.createRetrofitService(ApiStores::class.java)

    /**
     * Internal backing list for the comment rows, so the loader and list listeners in this package
     * can fill and read it.
     */
    internal val comments = ArrayList<CommentsListBean.Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_vlog_comments)
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dismiss() }
        // Sending hands the vlog data to the caller's callback instead of posting from this
        // dialog.
        findViewById<LinearLayout>(R.id.sendComments)?.setOnClickListener { callback.onCallback(data) }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener {
            refreshPage()
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).setOnTouchListener(ListTouchListener(this))
        findViewById<RecyclerView>(R.id.mRecyclerView)?.addItemDecoration(ListDividerDecoration(mContext, 1))
        findViewById<RecyclerView>(R.id.mRecyclerView)?.addOnScrollListener(LoadMoreScrollListener(this))
        // Must precede any refresh call, since page is lateinit.
        page = CommentsPageLoader(this)
        page.execute(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // The back key routes through close so pending requests are cleared as well as the
            // dialog being dismissed.
            close()
        }
        return false
    }


    private fun refreshPage() {
        page.execute(true)
    }

    private var disposables: CompositeDisposable? = null

    internal lateinit var page: RetryTask
    private var status = 0
    internal fun setStatus(total: Int) {
        status = total
    }

    /**
     * clear disposes every held request but keeps the container usable for later loadData calls.
     * An empty container is skipped.
     */
    private fun disposeRequests() {
        if (disposables != null && disposables!!.size() >= 1) {
            disposables!!.clear()
        }
    }

    fun close() {
        disposeRequests()
        dismiss()
    }

    fun refresh() {
        page.execute(true)
    }


    /**
     * When offline the method returns at once, and none of next, error or completed is invoked.
     * Otherwise the subscription is kept so close() can cancel it.
     */
    fun <T> loadData(flowable: Flowable<BaseRespondBean<T>>, next: (T) -> Unit, error:(Throwable) -> Unit, completed:() -> Unit) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return
        }
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(subscribe(flowable, next, error, completed))
    }

    /**
     * The request runs on the IO scheduler and its callbacks on the main thread. CommentSubscriber
     * is returned as the Disposable, so adding it to the composite lets close() cancel the stream.
     */
    private fun <T> subscribe(flowable: Flowable<BaseRespondBean<T>>, next: (T) -> Unit, error: (Throwable) -> Unit, completed: () -> Unit): Disposable {
        val disposable = CommentSubscriber(this, completed, next, error)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposable)
        return disposable
    }
}
