/*
 * Shows one user's follow list or fan list in a pull-to-refresh RecyclerView, with the list chosen
 * by the integer type passed through newInstance. onAttach reads the arguments and creates the
 * presenter. lazyInitData then builds the list, registers on EventBus and triggers the first load.
 * The presenter reports back through the FollowView callbacks, mainly updateFollowState, which
 * sorts the rows with ContractsSortUtil and hands the sorted data to the adapter. Any ExamInfo
 * event reloads the same list.
 */
package com.app.chuanghehui.ui.activity.social.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.LazyFragment
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.event.ExamInfo
import com.app.chuanghehui.model.FollowFansBean
import com.app.chuanghehui.social.utils.ContractsSortUtil
import com.app.chuanghehui.ui.activity.social.FollowListActivity
import com.app.chuanghehui.ui.activity.social.adapter.FollowFansAdapter
import com.app.chuanghehui.ui.activity.social.view.FollowView
import com.app.chuanghehui.ui.activity.social.contact.presenter.FollowFansPresenter
import kotlinx.android.synthetic.main.fragment_follow_fans.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowFansFragment : LazyFragment(),
  FollowView {

  private var adapter: FollowFansAdapter? = null
  private var sortUtil: ContractsSortUtil? = null
  var type = 1
  var userId = ""
  internal var presenter: FollowFansPresenter? = null

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun OnRemarkUpdate(onRemarkUpdate: ExamInfo) {
    // Uses the same branch as the first load: type 1 calls loadFollowers, and any other value
    // calls loadFans.
    if (type == 1) {
      presenter?.loadFollowers(userId)
    } else {
      presenter?.loadFans(userId)
    }
  }

  companion object {
    fun newInstance(type: Int, userId: String): FollowFansFragment {
      val args = Bundle()
      val fragment = FollowFansFragment()
      args.putInt("type", type)
      args.putString("user_id", userId)
      fragment.arguments = args
      return fragment
    }
  }

  override fun hideLoading() {
    mSrflayout.isRefreshing = false
  }

  override fun getFollowListActivity(): FollowListActivity {
    return activity as FollowListActivity
  }

  override fun showLoading() {
    mSrflayout.isRefreshing = false
  }




  override fun onAttach(context: Context) {
    super.onAttach(context)
    // If the arguments or the key are missing, type falls back to 1.
    type = arguments?.getInt("type", 1) ?: 1
    // If user_id is absent, calling toString on the null result gives userId the text "null", not
    // an empty string.
    userId = arguments?.getString("user_id").toString()

    presenter = FollowFansPresenter(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_follow_fans, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the registration made in lazyInitData.
    EventBus.getDefault().unregister(this)
  }

  private fun showFollowOptions(listBean: FollowFansBean.ListBean?) {
    listBean?.let {
      DialogHelper.showFollowerTypeDialog(requireContext(),listBean.is_friend.toInt(),listBean.follow,listBean.remark.toString(), RemarkCallback(this, it))
    }

  }


  override fun lazyInitData(savedInstanceState: Bundle?) {
    super.lazyInitData(savedInstanceState)
    initRecyclerView()
    // The isRegistered check means a repeated lazyInitData call does not register the fragment
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    if (type == 1) {
      presenter?.loadFollowers(userId)
    } else {
      presenter?.loadFans(userId)
    }
  }

  private fun initRecyclerView() {
    sortUtil = ContractsSortUtil()
    // A follow value of 0 sends a follow request straight away. Any other value opens the options
    // dialog instead.
    adapter = FollowFansAdapter(requireContext(), type) {
      if (it.follow == 0) {
        requestFollow(it)
      } else {
        showFollowOptions(it)
      }
    }
    mRecyclerView.adapter = adapter
    mRecyclerView.initLinear(adapter)
    (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    mSrflayout.setOnRefreshListener(RefreshListener(this))
  }


  private fun requestFollow(listBean: FollowFansBean.ListBean) {
    // Sends the row's user_id, this fragment's userId, the action string "1" and the list type.
    presenter?.updateFollow(listBean.user_id.toString(), userId, "1",type)
  }

  override fun updateFollowState(index: Int, data: FollowFansBean?) {
    mSrflayout.isRefreshing = false
    val list = data?.list
    if (!list.isNullOrEmpty()) {
      // The !! assumes initRecyclerView has already created sortUtil, so this callback must not
      // arrive before lazyInitData.
      sortUtil!!.sortDatasFellow(list)
    } else {
      adapter?.clear()
      adapter?.notifyDataSetChanged()
    }
    // This runs even when the list is empty, so the adapter gets whatever sortData1 holds after
    // any earlier sort, or null if none ran.
    adapter?.setData(sortUtil?.sortData1)

    if (list.isNullOrEmpty()) {
      tv_hint.text = "暂无关注"
      tv_hint.minimumHeight = 500
    }else{
      // index picks the wording. For example, index 1 with 3 rows shows "共关注 3 位校友", and any other
      // index with 3 rows shows the fan count.
      if (index == 1) {
        tv_hint.text = "共关注 ${list?.size} 位校友"
      } else {
        tv_hint.text = "共有 ${list?.size} 位粉丝"
      }
    }


  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
