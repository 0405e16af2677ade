/*
 * Shows a dialog that lists the groups waiting to be joined in a RecyclerView. Tapping a row
 * passes that group's id to the caller's ResultCallback as a String. The close icon and the back
 * key do not call dismiss on this instance. Both ask DialogHelper to dismiss the wait-join-group
 * dialog, so the helper that shows this dialog also closes it.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.WaitJoinGroupAdapter
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.model.ScoreRuleBean

class GroupListDialog(mContext: Context, themeResId: Int, pileList: List<PublicCourseVipXCXBean.Group.Wait_join_group>,callback: ResultCallback) : Dialog(mContext, themeResId) {
    private val context = mContext
    private val callback=callback
    private var items=pileList
    private val scoreRules = ArrayList<ScoreRuleBean>()
    private val imageUrls = arrayOf(
            "http://img2.imgtn.bdimg.com/it/u=1939271907,257307689&fm=21&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=2263418180,3668836868&fm=206&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=2263418180,3668836868&fm=206&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=2263418180,3668836868&fm=206&gp=0.jpg",
            "http://img2.imgtn.bdimg.com/it/u=1939271907,257307689&fm=21&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=2263418180,3668836868&fm=206&gp=0.jpg",
            "http://img3.cache.netease.com/photo/0001/2017-06-08/CMEAO12Q5MC30001.jpg"
            )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_group_list)
        // The close icon shares the LoginGuardSetupListener object, which checks the click guard
        // before asking DialogHelper to dismiss.
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(LoginGuardSetupListener)
        setupRecyclerView()

    }
    /**
     * Checking for a repeat count of zero means that holding the back key sends only one dismiss
     * request, not one per repeat.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {
            // 按返回键关闭弹窗
            DialogHelper.dismissWaitJoinGroupDialog()
        }
        // Returns false without calling super, so this method never marks the key event as
        // handled; closing relies on the DialogHelper call above.
        return false
    }

    private fun setupRecyclerView() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        // The lambda ignores the position and converts the row's id with toString, so the callback
        // always receives a String, such as "42" for id 42.
        mRecyclerView.adapter = WaitJoinGroupAdapter(context, items,{it,position ->

            callback.onCallback(it.id.toString())
        })
    }

}
