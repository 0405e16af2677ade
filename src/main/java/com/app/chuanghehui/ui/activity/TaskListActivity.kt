/*
 * Shows the signed-in user's lessons for one month and handles the QR scan results that are
 * started from that list. The month arrives as the "searchDate" extra in "yyyy-MM" form. Each
 * resume and each pull-to-refresh calls requestData, which fetches that month's schedule, flattens
 * it and hands it to setCourseListData, which binds the adapter or shows the empty state. A
 * lesson's scan button starts a capture with request code 10001. onActivityResult routes the
 * scanned text to activity sign-in, a profile page or a generic scan sign-in call, depending on
 * the request code and the text's content.
 */
package com.app.chuanghehui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.TaskListAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCaptureForResult
import com.app.chuanghehui.event.StatusMessage
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.ui.activity.home.course.ScheduleCourseDetailActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_task_list.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat

class TaskListActivity : BaseActivity() {
  /**
   * monthFormat parses searchDate, and titleFormat turns the result into the year-and-month header
   * text.
   */
  private var monthFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM")
  private var titleFormat: SimpleDateFormat = SimpleDateFormat("yyyy年M月")
  private var searchDate = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentViewWithToolBar(R.layout.activity_task_list)
    // The !! throws if the extra is missing, so every caller must supply searchDate before
    // onResume triggers the first request.
    searchDate = intent.getStringExtra("searchDate")!!

    refreshLy?.setOnRefreshListener { requestData() }
  }

  override fun onResume() {
    super.onResume()

    // Reloading on every resume refreshes the list after returning from the detail or scan
    // screens.
    requestData()
  }

  private fun requestData() {
    Logger.d("load=========")
    // Guests send no request, but the refresh indicator is still cleared so a pull-to-refresh does
    // not spin forever.
    if (UserController.isGuest()){
      Logger.d("未登录=========")
      refreshLy?.isRefreshing = false
      return
    }
    httpRequest(apiStores.getCourseSchedulesListV2("month", searchDate), {
      // Each day's date is copied into its lessons, because the flattened list below no longer
      // keeps the day grouping.
      it!!.forEach { data ->
        data.lessons.forEach { lesson ->
          lesson.dateStr = data.date
        }
      }

      // Lessons keep the response order: days first, then the lessons within each day.
      var cArray = ArrayList<SchedulesCourseBean.Lesson>()
      it.forEach {
        cArray.addAll(it.lessons)
      }
      setCourseListData(searchDate, cArray)
      refreshLy?.isRefreshing = false
    }, {
      // Failures only stop the refresh indicator, so the previously shown list stays on screen.
      refreshLy?.isRefreshing = false
    })
  }

  private fun setCourseListData(date: String, courses: ArrayList<SchedulesCourseBean.Lesson>?) {
    if (!courses.isNullOrEmpty()) {
      tv_searchDate.visibility = View.VISIBLE
      courseEventRV.visibility = View.VISIBLE
      lyNoContent.visibility = View.GONE

      // The header is built from searchDate, not from the date parameter, and parse throws if
      // searchDate is not in "yyyy-MM" form.
      val dateDescStr = titleFormat.format(monthFormat.parse(searchDate))
      tv_searchDate.text = dateDescStr

      // The first callback opens the lesson's detail using time_id as targetId; the second starts
      // a capture with request code 10001, passing the same time_id.
      courseEventRV?.adapter = TaskListAdapter(this, courses, { lesson ->
        startActivity(Intent(this, ScheduleCourseDetailActivity::class.java)
                .putExtra("targetId", lesson?.time_id.toString())
        )
      }, { lesson ->
        openCaptureForResult(10001, lesson?.time_id.toString())
      })
    } else {
      // A null or empty list hides the header and the list and shows the "no tasks" placeholder.
      tv_searchDate.visibility = View.GONE
      courseEventRV.visibility = View.GONE
      lyNoContent.visibility = View.VISIBLE
      noContentTV?.text = "暂无任务"
    }
  }

  override fun initToolBar(toolbar: Toolbar?, tv_title: TextView?, tv_left: TextView?, iv_right: ImageView?) {
    super.initToolBar(toolbar, tv_title, tv_left, iv_right)

    tv_title?.text = "我的待办"
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled or failed captures are ignored for both request codes.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 10002) {
        if (data != null) {
          //活动扫码
          val codeUrl = data.getStringExtra("codedContent")!!
          // Activity codes are handled only under request code 10002; the "id" query value is sent
          // along with the current user's mobile and id.
          if (codeUrl.contains("type=activity")) {
            val map = UrlCodec.parse(codeUrl)
            httpRequest(apiStoresSmallActivity.getActivitySingUp(UserController.loginInfo().user.mobile, UserController.loginInfo().user.id, map["id"].toString()), {
              // Each known result code posts a StatusMessage on EventBus, with 0 only for success;
              // any unlisted code posts nothing.
              when (it) {
                -1 -> {
                  EventBus.getDefault().post(StatusMessage(1, "未找到符合条件的参会者"))
                }
                0 -> {
                  EventBus.getDefault().post(StatusMessage(1, "网络异常"))
                }
                1 -> {
                  EventBus.getDefault().post(StatusMessage(0, "签到成功"))
                }
                2 -> {
                  EventBus.getDefault().post(StatusMessage(1, "请勿重复签到"))
                }
                3 -> {
                  EventBus.getDefault().post(StatusMessage(1, "活动未开始"))
                }
                4 -> {
                  EventBus.getDefault().post(StatusMessage(1, "活动已结束"))
                }
              }
            }, {
              EventBus.getDefault().post(StatusMessage(1, it?.message ?: ""))
            })
          } else if (codeUrl.contains("view/homepage")) {
            //扫名片
            val p = codeUrl.indexOf("userId=")
            // userId is everything after the first "userId=", including any later query
            // parameters.
            val userId = codeUrl.substring(p + "userId=".length)
            // Guests are sent to guest mode before any profile page is chosen.
            if (UserController.isGuest()){
              startActivity(Intent(this, GuestModeActivity::class.java))
              return
            }
            // The user's own id opens their personal page; any other id opens the other-person
            // page.
            if (UserController.loginInfo().user.id == userId) {
              startActivity(Intent(this,PersonalPageActivity::class.java).putExtra("user_id",userId))
            } else {
              startActivity(Intent(this,OtherPersonalPageActivity::class.java).putExtra("user_id",userId))
            }
          } else {
            val targetId = data.getStringExtra("target_id")
            // When a target_id extra is present, the scanned text must contain it. For example,
            // target "42" accepts text ending in "id=42" and rejects any text without "42".
            if (!targetId.isNullOrEmpty() && !codeUrl.contains(targetId)) {
              AppUtils.showCenteredIconToast(this, "未知二维码", null)
              return
            }

            // The whole scanned text is posted as "value"; only success gets a toast here.
            if (codeUrl.isNotEmpty()) {
              //签到
              httpRequest(apiStores.appScan(mapOf("value" to codeUrl)), {
                AppUtils.showCenteredIconToast(this, "签到成功", R.mipmap.ic_success)
              })
            }
          }
        }
      }

      // 10001 is the code the adapter's scan callback uses; it has the same profile and sign-in
      // branches as 10002 but no activity branch.
      if (requestCode == 10001) {
        if (data != null) {
          val codeUrl = data.getStringExtra("codedContent")!!
          if (codeUrl.contains("view/homepage")) {//扫名片
            val p = codeUrl.indexOf("userId=")
            val userId = codeUrl.substring(p + "userId=".length)
            if (UserController.isGuest()){
              startActivity(Intent(this, GuestModeActivity::class.java))
              return
            }
            if (UserController.loginInfo().user.id == userId) {
              startActivity(Intent(this,PersonalPageActivity::class.java).putExtra("user_id",userId))
            } else {
              startActivity(Intent(this,OtherPersonalPageActivity::class.java).putExtra("user_id",userId))
            }
          } else {
            val targetId = data.getStringExtra("target_id")
            if (!targetId.isNullOrEmpty() && !codeUrl.contains(targetId)) {
              AppUtils.showCenteredIconToast(this, "未知二维码", null)
              return
            }

            if (codeUrl.isNotEmpty()) {
              httpRequest(apiStores.appScan(mapOf("value" to codeUrl)), {
                AppUtils.showCenteredIconToast(this, "签到成功", R.mipmap.ic_success)
              })
            }
          }
        }
      }
    }

  }
}
