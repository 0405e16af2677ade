/*
 * Hosts a two-tab message screen: a notification list and a conversation list, shown as pages in a
 * ViewPager alongside a tab strip. The conversation fragment reports an unread count, which shows
 * or hides a badge on the second tab. The screen also handles returned QR scan results in
 * onActivityResult. Request 10002 routes the scanned text to an activity sign-in call, a personal
 * page, or a generic scan call. Request 10001 goes only to the generic scan call. Outcomes are
 * reported through EventBus StatusMessage events or toasts.
 */
package com.app.chuanghehui.ui.activity.msg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import anet.channel.util.Utils

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.StatusMessage
import com.app.chuanghehui.event.VersionInfo
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.component.MessageTopPopupComponent
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.fragment.message.ConversationListFragment
import com.app.chuanghehui.ui.fragment.message.MessageListFragment
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity

import kotlinx.android.synthetic.main.activity_new_message.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

class NewMessgeActivity : BaseActivity() {
    var topPopupComponent: MessageTopPopupComponent? = null
    /**
     * Position in this list is the page index: 0 is the notification list and 1 is the
     * conversation list. This matches the order of tabList, so each title lines up with its page.
     */
    private val mFragments = ArrayList<Fragment>()
    private var tabList = ArrayList<TabEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_message)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        // The cast only works while clTopStatus sits inside a LinearLayout; any other parent
        // throws ClassCastException. The top margin equal to the status bar height moves the
        // header below the status bar.
        val params = clTopStatus.layoutParams as LinearLayout.LayoutParams
        params.topMargin = ScreenUtils2.getStatusBarHeight(Utils.context)
        clTopStatus.layoutParams = params
        initView()
        initClickListeners()
    }

    private fun initView() {
        // mFragments is appended to, never cleared, so initView must run once only; a second call
        // would duplicate the pages.
        tabList = ArrayList<TabEntity>()
        tabList.add(SimpleTabEntity("通知", 0, 0))
        tabList.add(SimpleTabEntity("私信", 0, 0))
        tabHomePublic.setTabData(tabList)
        mFragments.add(MessageListFragment())
        // The callback receives the conversation unread count. A positive value, e.g. 3, shows 3
        // on tab index 1 (私信); zero or a negative value hides that badge.
        mFragments.add(ConversationListFragment { msg ->
            if (msg > 0) {
                tabHomePublic.showMsg(1, msg)
            } else {
                tabHomePublic.hideMsg(1)
            }
        })
        vpHomePublic.adapter = supportFragmentManager?.let { TabPagerAdapter(it) }
        vpHomePublic.addOnPageChangeListener(MessagePageChangeListener(this))
        vpHomePublic.currentItem = 0
        tabHomePublic.setOnTabSelectListener(MessageTabSelectListener(this))
    }

    /**
     * Declared inner so it reads the activity's mFragments and tabList directly. getCount uses
     * mFragments, so tabList needs at least as many entries or getPageTitle goes out of bounds.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position].tabTitle
        }
    }

    //清除已读消息
    fun ClearReadMesssage() {
        // Sends the read-status request with arguments 1 and 0. Only after it succeeds is an empty
        // VersionInfo posted on EventBus.
        httpRequest<Any>(apiStores.postReadStatus(1, 0), { EventBus.getDefault().post(VersionInfo()) })
    }

    private fun initClickListeners() {
        iv_back.setOnClickListener(FinishClickListener(this))
        contactsTv?.setOnClickListener(MessageMoreClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; any other result code ignores the returned data.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10002) {
                if (data != null) {
                    val resultContent = data.getStringExtra("codedContent")
                    // Content containing "type=activity" is parsed by UrlCodec into a map, and its
                    // "id" entry is sent with the current user's mobile and id.
                    if (resultContent.contains("type=activity")) {
                        val map = UrlCodec.parse(resultContent)
                        val id = map.get("id")
                        httpRequest<Int>(
                                apiStoresSmallActivity.getActivitySingUp(
                                        UserController.getUserInfo().user.mobile, UserController.getUserInfo().user.id,
                                        id.toString()
                                ), {
                            // A StatusMessage first argument of 0 marks success and 1 marks
                            // failure. Response codes not listed here post nothing.
                            when (it) {
                                1 -> EventBus.getDefault().post(StatusMessage(0, "签到成功"))//签到成功
                                0 -> EventBus.getDefault().post(StatusMessage(1, "网络异常"))//network_error
                                2 -> EventBus.getDefault().post(StatusMessage(1, "请勿重复签到"))//repeat_sign_in
                                3 -> EventBus.getDefault().post(StatusMessage(1, "活动未开始"))//activity_not_started
                                4 -> EventBus.getDefault().post(StatusMessage(1, "活动已结束"))//activity_already_over
                                -1 -> EventBus.getDefault().post(StatusMessage(1, "未找到符合条件的参会者"))//attendees
                            }
                        }, {
                            // On request failure the exception message is used, falling back to
                            // the network-error text when it is null.
                            EventBus.getDefault().post(StatusMessage(1, it?.message ?: "网络异常"))
                        })
                    } else if (resultContent.contains("view/homepage")) {
                        // The user id is everything after the first "userId="; 7 is that marker's
                        // length. For example "…/view/homepage?userId=42" yields "42".
                        val userId = resultContent.substring(resultContent.indexOf("userId=") + 7, resultContent.length)
                        // Guests go to the guest screen. Otherwise a scanned id equal to the
                        // current user's id opens the own page, and any other id opens the
                        // other-person page.
                        if (UserController.isGuest()) {
                            startActivity<GuestModeActivity>()
                        } else {
                            if (UserController.getUserInfo().user.id == userId) {
                                startActivity<PersonalPageActivity>("user_id" to userId)
                            } else {
                                startActivity<OtherPersonalPageActivity>("user_id" to userId)
                            }
                        }
                    } else {
                        // When the caller passed a target_id, the scanned text must contain it. If
                        // not, an unknown-code toast is shown and the method returns before any
                        // request.
                        var target = data.getStringExtra("target_id")
                        if (!target.isNullOrEmpty()) {
                            if (!resultContent.contains(target)) {
                                AppUtils.showActivityIconToast(this, "未知二维码", null)
                                return
                            }
                        }
                        // Empty content sends no scan request; the success toast appears only
                        // after the request succeeds.
                        if(!resultContent.isEmpty()) {
                            val map = mapOf("value" to resultContent)
                            httpRequest<Any>(apiStores.appScan(map), {
                                AppUtils.showActivityIconToast(this,"签到成功",R.drawable.ic_sign_in_success)
                            })
                        }
                    }
                }
            }
            // Runs the same target check and scan call as the last branch of 10002, with no
            // activity or homepage routing.
            if (requestCode == 10001) {
                if (data != null) {
                    val resultContent = data.getStringExtra("codedContent")
                    var target = data.getStringExtra("target_id")
                    if (!target.isNullOrEmpty()) {
                        if (!resultContent.contains(target)) {
                            AppUtils.showActivityIconToast(this, "未知二维码", null)
                            return
                        }
                    }

                    if(!resultContent.isNullOrEmpty()) {
                        val map = mapOf("value" to resultContent)
                        httpRequest<Any>(apiStores.appScan(map), {
                            AppUtils.showActivityIconToast(this,"签到成功",R.drawable.ic_sign_in_success)
                        })
                    }
                }
            }
        }
    }
}
