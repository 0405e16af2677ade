package com.app.chuanghehui.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getQBadgeView
import com.app.chuanghehui.event.LevelHolder
import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.model.MyVipBean
import com.app.chuanghehui.ui.activity.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.fragment_my.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.toast
import q.rorbin.badgeview.QBadgeView

/**
 * 我的
 */
class MyFragment : BaseFragment() {
    internal var vipInfo: MyVipBean = MyVipBean()
    internal var unreadBadge: QBadgeView? = null
    private var needsRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initListener()
        showUser()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            showUser()
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountUpdate(event: LevelHolder) {
        unreadBadge?.hide(false)
    }

    /** 个人资料改过后（UserInfoV4Activity 关闭时发出），显示保存的新资料 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(event: StudyRecord) {
        showUser()
    }

    private fun initListener() {
        myRefreshSR.setOnRefreshListener(MyRefreshListener(this))
        tv_my_login.setOnClickListener(GuestClickListener(this))
        iv_my_avatar.setOnClickListener(PersonalPageClickListener(this))
        ll_my_info.setOnClickListener(PersonalInfoClickListener(this))
        iv_my_setting.setOnClickListener(SettingsClickListener(this))
        fl_my_message.setOnClickListener(MessageClickListener2(this))
        ll_my_vip.setOnClickListener(VipCentreClickListener(this))
        ll_my_score.setOnClickListener(ScoreCenterClickListener(this))
        tv_my_score_tip.setOnClickListener(ScoreRemindClickListener(this))
        tv_my_sign.setOnClickListener(GuestOrLoginClickListener(this))
        ll_course.setOnClickListener(CourseListClickListener(this))
        ll_download.setOnClickListener(DownloadClickListener(this))
        ll_history.setOnClickListener(WatchHistoryClickListener(this))
        ll_order.setOnClickListener(NewOrderClickListener(this))
        ll_practice.setOnClickListener(MyPracticeClickListener(this))
        ll_activity.setOnClickListener(HomeMoreClickListener(this))
        ll_score_store.setOnClickListener(ScoreStoreClickListener(this))
        ll_ticket.setOnClickListener(TicketExchClickListener(this))
        ll_collage.setOnClickListener(CollageClickListener(this))
        ll_recommend.setOnClickListener(RecommendClickListener(this))
        ll_share.setOnClickListener(VipOrGuestClickListener(this))
        ll_scan.setOnClickListener(ActivityRequestClickListener(this))
        ll_service.setOnClickListener(LoginClickListener(this))
        ll_phone.setOnClickListener(BindPhoneClickListener(this))
        ll_feedback.setOnClickListener(FeedbackClickListener(this))
    }

    private fun showUser() {
        val user = UserController.getUserInfo().user
        val guest = UserController.isGuest()
        tv_my_login.visibility = if (guest) View.VISIBLE else View.GONE
        ll_my_info.visibility = if (guest) View.GONE else View.VISIBLE
        tv_my_name.text = user.nickname
        Glide.with(this)
                .load(if (guest || user.avatar.isEmpty()) R.mipmap.icon_default_avatar else user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_my_avatar)
        refreshScoreTip()
    }

    internal fun loadData() {
        if (UserController.isGuest()) {
            myRefreshSR?.isRefreshing = false
            return
        }
        httpRequest(api.getMyVip(), {
            myRefreshSR?.isRefreshing = false
            it?.let { bean ->
                vipInfo = bean
                showVip()
            }
        }, {
            myRefreshSR?.isRefreshing = false
        })
        httpRequest(api.getSignInfo(), {
            it?.let { sign ->
                tv_my_sign?.visibility = if (sign.is_show_sign == 1) View.VISIBLE else View.GONE
                tv_my_sign?.text = if (sign.is_sign == 1) "已签到" else "签到"
                tv_my_sign?.isEnabled = sign.is_sign != 1
            }
        })
        httpRequest(api.getMessagesCount(), {
            it?.let { count ->
                MyApp.unreadCount = if (count.unreadCount > 0) count.unreadCount else 0
                if (unreadBadge == null) {
                    unreadBadge = QBadgeView(activity)
                }
                unreadBadge?.let { badge ->
                    if (MyApp.unreadCount > 0 && !MyApp.messageTip) {
                        badge.getQBadgeView(fl_my_message)
                        badge.setBadgeNumber(MyApp.unreadCount)
                    } else {
                        badge.hide(false)
                    }
                }
            }
        })
    }

    private fun showVip() {
        tv_my_vip_name?.text = if (vipInfo.name.isEmpty()) "开通会员" else vipInfo.name
        tv_my_vip_validity?.text = vipInfo.validity
        tv_my_score?.text = vipInfo.my_point.toString()
        tv_my_expire_score?.text = if (vipInfo.my_expire_point > 0) "即将过期${vipInfo.my_expire_point}" else ""
    }

    // 签到
    internal fun triggerSignIn() {
        httpRequest(api.postSign(), {
            activity?.toast("签到成功")
            loadData()
        })
    }

    internal fun setNeedsRefresh() {
        needsRefresh = true
    }

    internal fun refreshScoreTip() {
        val settings = activity?.getSharedPreferences("chh_settings", Context.MODE_PRIVATE) ?: return
        val remind = !UserController.isGuest() && settings.getBoolean("is_remind_Score_5", true)
        tv_my_score_tip?.visibility = if (remind) View.VISIBLE else View.GONE
        (activity as? MainActivity)?.refreshScoreBadge()
    }

    internal fun checkCallPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 87)
            return false
        }
        return true
    }

    internal fun copyText(text: String?) {
        activity?.let {
            AppUtils.copyTextToClipboard(it, "text", text ?: "")
            it.toast("复制成功")
        }
    }
}
