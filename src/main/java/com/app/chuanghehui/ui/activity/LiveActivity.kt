/*
 * Shows a screen with two stacked lists, live activities and replays, loaded from one request and
 * reloaded by pull-to-refresh. onCreate shows a loading dialog and calls fetchLives. Its success
 * callback refills the two backing lists in place, stores the server time and calls initView.
 * initView switches each section on or off and builds each adapter once, so later refreshes only
 * need notifyDataSetChanged on the same list objects. Each adapter gets three callbacks: open
 * details, sign up, and an action chosen by category; a sign-up answer of "1" marks the item and
 * redraws its list.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ActivityLiveAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityLivesBean
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import kotlinx.android.synthetic.main.act_live.*
import org.jetbrains.anko.internals.AnkoInternals

class LiveActivity:BaseActivity(){

    /**
     * Server time from the latest successful response, passed to the adapters when they are built;
     * empty until the first response arrives.
     */
    private var timeNow = ""
    /**
     * The live adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private var liveList:ArrayList<ActivityLivesBean.ListData> = arrayListOf()
    /**
     * Backing list for the review adapter, kept under the same in-place rule as liveList.
     */
    private var replayList:ArrayList<ActivityLivesBean.ListData> = arrayListOf()
    override fun initToolBar(toolbar: Toolbar?, titleTV: TextView?, rightTV: TextView?, rightIV: ImageView?) {
        super.initToolBar(toolbar, titleTV, rightTV, rightIV)
        // The non-null assertion throws if the base class passes a null title view.
        titleTV!!.text = "直播"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.act_live)
        setStatusBarColor()
        // The third callback of fetchLives dismisses this dialog.
        DialogHelper.showLoadingDialog(this)
        fetchLives()
        // fetchLives is internal, so code outside this class in the same module can call it.
        refreshLayoutSR?.setOnRefreshListener(LiveRefreshListener(this))

    }
    /**
     * Asks for the lives of the logged-in user by id and mobile. A failure only stops the refresh
     * spinner, so the lists and views keep their earlier content.
     */
    internal fun fetchLives(){
        httpRequest(
            apiStoresSmallActivity
                .getActivityLives(UserController.loginInfo().user.id.toString(),
                    UserController.loginInfo().user.mobile),
            {
                refreshLayoutSR?.isRefreshing = false
                liveList.clear()
                replayList.clear()
                // The non-null assertion throws on a null body. A null or empty live or replay
                // field leaves its list empty after the clear above. For example, 0 live and 3
                // replays hide the live section and show the review section.
                if(!it!!.live.isNullOrEmpty()){
                    liveList.addAll(it.live)
                }
                if(!it.replay.isNullOrEmpty()){
                    replayList.addAll(it.replay)
                }
                timeNow = it.time_now
                // initView must run before the notify calls: on the first response it creates the
                // adapters, and on later responses they already exist and the notify calls redraw
                // them.
                initView()
                recyclerView?.adapter?.notifyDataSetChanged()
                ReviewRecyclerView?.adapter?.notifyDataSetChanged()
            },{
                refreshLayoutSR?.isRefreshing = false
            },{
                DialogHelper.dismissLoadingDialog()
            }
        )
    }


    private fun initView() {
        noContentTV.text = "暂无活动"
        // Only when both lists are empty is the placeholder shown in place of both sections.
        if(liveList.isEmpty()&&replayList.isEmpty()){
            ll_live.visibility = View.GONE
            ll_review.visibility = View.GONE
            inNoContent.visibility = View.VISIBLE
        }else{
            ll_live.setVisible(liveList.isNotEmpty())
            ll_review.setVisible(replayList.isNotEmpty())
            inNoContent.visibility = View.GONE
            // The null check makes this setup run once, on the first non-empty response.
            if(recyclerView.adapter == null){
                val layoutManager = LinearLayoutManager(this)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                recyclerView.layoutManager = layoutManager
                recyclerView.setHasFixedSize(true)
                // Nested scrolling is turned off for this list only; the review list keeps the
                // default.
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.addOnScrollListener(RecyclerScrollListener())
                // The callbacks, in order: the first opens details with isLive set, if
                // AppUtils.isClickAllowed allows it; the second signs up; the third sends guests
                // to GuestModeActivity, shows option dialog type 1 for category "4", and otherwise
                // opens details without isLive.
                recyclerView?.adapter = ActivityLiveAdapter(this, liveList, timeNow,false,{
                    if (AppUtils.isClickAllowed()) {
                        AnkoInternals.internalStartActivity(this, ActivityDetailsActivity::class.java, arrayOf("activityId" to it.id,"isLive" to true))


                    }
                },{ item ->

                    if (UserController.isGuestMode()) {
                        AnkoInternals.internalStartActivity(this@LiveActivity, GuestModeActivity::class.java, arrayOf())
                    } else {
                        // A VIP-only item for a user whose is_member is "0" gets option dialog
                        // type 0 and is not signed up.
                        if(item.if_vip_privilege == "1" && UserController.loginInfo().user.is_member == "0"){
                            DialogHelper.showOptionDialog(this, 0,
                                VipCentreJumpCallback((this@LiveActivity)))
                        }else{
                            // The user id and item id are parsed with toInt, which throws
                            // NumberFormatException on text that is not a number.
                            val postActivityRegisterBean = SignUpActivityBean(
                                UserController.loginInfo().user.id.toInt(),
                                item.id.toInt(), "", "", "", "", "", UserController.loginInfo().user.mobile, 1, 2
                            )
                            DialogHelper.showLoadingDialog(this)
                            httpRequest(
                                apiStoresSmallActivity
                                    .postActivitySignUp(postActivityRegisterBean),{
                                    // Each of "0", "1" and "2" maps to its own toast; any other
                                    // answer shows nothing. Only "1" changes the item.
                                    when(it){
                                        "0" ->toastCenter(getStringFromId(this,R.string.text_activity_register_0))
                                        "1" -> {
                                            // item is the object held in liveList, so setting its
                                            // status here and notifying redraws that row as signed
                                            // up.
                                            item.pc_user_activity_online_status = "1"
                                            recyclerView.adapter?.notifyDataSetChanged()
                                            toastCenter(getStringFromId(this,R.string.text_activity_register_1))
                                        }
                                        "2" ->toastCenter(getStringFromId(this,R.string.text_activity_register_2))
                                    }
                                },{},{
                                    // Dismisses the dialog shown before this sign-up request.
                                    DialogHelper.dismissLoadingDialog()
                                }
                            )
                        }

                    }
                },{
                    if (UserController.isGuestMode()) {
                       AnkoInternals.internalStartActivity(this, GuestModeActivity::class.java, arrayOf())
                    }else{
                       when(it.category_id){
                            "4"->{
                                DialogHelper.showOptionDialog(this, 1,
                                    WeChatMiniProgramCallback((this),it))
                            }
                           else -> {
                               AnkoInternals.internalStartActivity(this, ActivityDetailsActivity::class.java, arrayOf("activityId" to it.id ))
                           }
                       }

                    }
                })
            }
            // Sets up the replay list the same way, but without fixed size or disabled nested
            // scrolling, and with ScrollStateListener. Its callbacks match the live list except
            // for the callback classes passed to the VIP and mini-program dialogs.
            if(ReviewRecyclerView.adapter == null){
                val layoutManager = LinearLayoutManager(this)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                ReviewRecyclerView.layoutManager = layoutManager
                ReviewRecyclerView.addOnScrollListener(ScrollStateListener())
                ReviewRecyclerView?.adapter = ActivityLiveAdapter(this, replayList,timeNow,false, {
                    if (AppUtils.isClickAllowed()) {
                        AnkoInternals.internalStartActivity(this, ActivityDetailsActivity::class.java, arrayOf("activityId" to it.id,"isLive" to true))
                    }
                }, { item ->

                    if (UserController.isGuestMode()) {
                        AnkoInternals.internalStartActivity(this, GuestModeActivity::class.java, arrayOf())
                    } else {
                        if(item.if_vip_privilege == "1" && UserController.loginInfo().user.is_member == "0"){
                            DialogHelper.showOptionDialog(this, 0,
                                InitViewVipCallback((this@LiveActivity)))
                        }else{
                            val postActivityRegisterBean = SignUpActivityBean(
                                UserController.loginInfo().user.id.toInt(),
                                item.id.toInt(), "", "", "", "", "", UserController.loginInfo().user.mobile, 1, 2
                            )
                            DialogHelper.showLoadingDialog(this)
                            httpRequest(
                                apiStoresSmallActivity
                                    .postActivitySignUp(postActivityRegisterBean),{
                                    when(it){
                                        "0" ->toastCenter(getStringFromId(this,R.string.text_activity_register_0))
                                        "1" -> {
                                            // The item belongs to replayList, so the review
                                            // adapter is the one notified.
                                            item.pc_user_activity_online_status = "1"
                                            ReviewRecyclerView.adapter?.notifyDataSetChanged()
                                            toastCenter(getStringFromId(this,R.string.text_activity_register_1))
                                        }
                                        "2" ->toastCenter(getStringFromId(this,R.string.text_activity_register_2))
                                    }
                                },{},{
                                    DialogHelper.dismissLoadingDialog()
                                }
                            )
                        }

                    }
                },{
                    if (UserController.isGuestMode()) {
                        AnkoInternals.internalStartActivity(this, GuestModeActivity::class.java, arrayOf())
                    }else{
                        when(it.category_id){
                            "4"->{
                                DialogHelper.showOptionDialog(this, 1,
                                    ActivityLivesMiniProgramCallback((this),it))
                            }
                            else -> {
                                AnkoInternals.internalStartActivity(this, ActivityDetailsActivity::class.java, arrayOf("activityId" to it.id ))
                            }
                        }

                    }
                })
            }
        }

    }
    /**
     * Back closes the activity directly; every other key goes to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish()
            // Returns false after finish(), so the back event is reported as not handled even
            // though the activity is already closing.
            return false
        }else{
            return super.onKeyDown(keyCode, event)
        }
    }

}
