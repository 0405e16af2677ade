/*
 * Shows the user's lessons on a month calendar, lists the lessons for the selected day, and
 * handles the results of QR scans. onCreate calls initView, which wires the calendar listeners and
 * builds iPage; later, onStart and onResume call iPage.execute(true) to reload. decorateLessonDays
 * takes a loaded lesson list, marks lesson days with dots and settles selectedDate.
 * showLessonsForDate then fills displayLessons, the list the adapter renders. The needReload flag
 * is set before a list item opens the scanner, and it makes the next onStart skip its reload.
 */
package com.app.chuanghehui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.adapter.SchedulesCourseAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCaptureForResult
import com.app.chuanghehui.commom.widget.EventDecorator
import com.app.chuanghehui.commom.widget.TodayDecorator
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.ui.activity.home.course.ScheduleCourseDetailActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.SimpleDateFormat
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_calendar.*
import org.jetbrains.anko.startActivity
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import com.app.chuanghehui.R

class CalendarActivity : BaseActivity() {

    /**
     * When true, showLessonsForDate lists every lesson in monthLessons instead of only the
     * selected day's, and hides dateTV.
     */
    internal var isWeekMode = false
    private var titleView: View? = null
    /**
     * Set once in initView, so every "today" comparison uses the date from when the screen was
     * created.
     */
    internal lateinit var localTodayDate: LocalDate
    /**
     * Set true in initView. While true, decorateLessonDays moves the selection when it handles the
     * first lesson of a load.
     */
    internal var selectToday: Boolean = false
    private lateinit var todayDecorator: TodayDecorator
    private lateinit var eventDecorator: EventDecorator
    /**
     * Dots for lessons on today are drawn in white, kept apart from the regular event dots.
     */
    private lateinit var todayEventDecorator: EventDecorator
    /**
     * Built in initPage, which initView calls from onCreate, so it exists before onStart first
     * calls reloadPage.
     */
    internal lateinit var iPage: RetryTask
    /**
     * A true value makes the next onStart skip reloadPage; onStart then resets it to false.
     */
    private var needReload: Boolean = false
    private val todayDates = ArrayList<CalendarDay>()
    private val eventDates = ArrayList<CalendarDay>()
    /**
     * Copy of eventDates from the last decoration pass, used so the event decorator is only
     * replaced when the set of days changes.
     */
    private var lastEventDates = ArrayList<CalendarDay>()
    /**
     * Gets the yyyy-MM-dd string of each lesson day that decorateLessonDays processes; this class
     * never clears it.
     */
    private val loadedDates: ArrayList<String> = ArrayList()
    /**
     * Zero-padded day key, the format of selectedDate. Month 3 day 5 appears as "03-05" after the
     * year.
     */
    internal val dayTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    internal val monthTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM")
    /**
     * Unpadded form for the date label, so month 3 day 5 shows as "3-5" after the year.
     */
    internal val dateTextFormatter = DateTimeFormatter.ofPattern("yyyy-M-d")
    private val shortDateFormatter = DateTimeFormatter.ofPattern("M-d")
    private var lessonsByDate = HashMap<String, ArrayList<SchedulesCourseBean.Lesson>>()
    /**
     * The adapter is built with this list instance, so it is cleared and refilled in place before
     * notifyDataSetChanged, never replaced.
     */
    private var displayLessons = ArrayList<SchedulesCourseBean.Lesson>()
    private var selectedDayLessons = ArrayList<SchedulesCourseBean.Lesson>()
    /**
     * Refreshed only when viewMode is "month"; week mode shows this list as it is.
     */
    private var monthLessons = ArrayList<SchedulesCourseBean.Lesson>()
    var viewMode: String = ""
    var currentMonth: String = ""
    /**
     * A yyyy-MM-dd key, compared directly with each lesson's dateStr to pick the day's lessons.
     */
    var selectedDate: String = ""
    private var isFirstResume = true

    /**
     * localTodayDate has to be set before selectedDate, currentMonth and the decorators are
     * derived from it, and initPage runs last so the listeners and flags are in place before iPage
     * exists.
     */
    private fun initView() {
        initTitleView()
        courseEventRV?.isFocusable = false
        courseEventRV?.setHasFixedSize(false)
        noContentTV?.text = "暂无日程"
        refreshLy?.setOnRefreshListener(RefreshListener3(this))
        localTodayDate = LocalDate.now()
        selectedDate = localTodayDate.format(dayTimeFormatter)
        todayDecorator = TodayDecorator()
        calendarView?.addDecorator(todayDecorator)
        // Both event decorators begin with the empty date lists; decorateLessonDays replaces them
        // once lessons arrive.
        eventDecorator = EventDecorator(resources.getColor(R.color.calendar_event_dot), eventDates)
        todayEventDecorator = EventDecorator(resources.getColor(com.tencent.qcloud.ui.R.color.white), todayDates)
        calendarView?.buttonPast?.setOnClickListener(PrevMonthClickListener(this))
        calendarView?.buttonFuture?.setOnClickListener(NextMonthClickListener(this))
        calendarView?.title?.setOnClickListener(CalendarTaskClickListener(this))
        calendarView?.setOnDateChangedListener(CalendarDateSelectedListener(this))
        calendarView?.setOnMonthChangedListener(CalendarMonthSelectedListener(this))
        selectToday = true
        viewMode = "month"
        currentMonth = localTodayDate.format(monthTimeFormatter)
        initPage()
        cvlogin.setOnClickListener(CalendarLoginClickListener(this))
    }

    private fun initTitleView() {
        titleView = LayoutInflater.from(this).inflate(R.layout.layout_calendar_title, null)
        calendarView?.setTitleView(titleView)
    }

    override fun initToolBar(toobar: Toolbar?, titleTV: TextView?, rightTV: TextView?, rightIcon: ImageView?) {
        super.initToolBar(toobar, titleTV, rightTV, rightIcon)
        titleTV?.text = "我的日程"
    }

    fun initPage() {
        // Guests cannot pull to refresh. onResume re-checks this because the login state can
        // change while the screen is in the background.
        refreshLy?.isEnabled = !UserController.isGuest()
        iPage =
            CourseLoadPage(this)
    }

    /**
     * Two blocks handle request codes 10002 and 10001, and each returns early when data is null.
     * Only 10002 handles "type=activity" content, which it parses with UrlCodec and uses to sign
     * the user up by mobile, user id and the parsed id. Both blocks send homepage links to a
     * profile screen and post any other non-empty content to appScan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                // 接收结果
                if (data == null) {
                    return
                } else {
                    val resultContent = data.getStringExtra("codedContent")
                    if (resultContent.contains("type=activity")) {
                        var map = UrlCodec.parse(resultContent)
                        httpRequest(
                            apiStoresSmallActivity.getActivitySingUp(
                                UserController.getUserInfo().user.mobile,
                                UserController.getUserInfo().user.id,
                                map["id"].toString()
                            ),

                            // 注册成功
                            success = {
                            },
                            // 失败
                            error = {
                            }
                        )

                    } else if (resultContent.contains("view/homepage")) {


                        // Takes everything after "userId=", so "...userId=42" gives "42", and any
                        // text after the id stays in the value.
                        var id = resultContent.substring(resultContent.indexOf("userId=") + 7, resultContent.length)
                        // Guests are sent to the guest screen instead of a profile page.
                        if (UserController.isGuest()) {
                            startActivity<GuestModeActivity>()
                            return
                        }

                        // Your own id opens your personal page; any other id opens the
                        // other-person page.
                        if (UserController.getUserInfo().user.id == id) {
                            startActivity<PersonalPageActivity>("user_id" to id)
                        } else {
                            startActivity<OtherPersonalPageActivity>("user_id" to id)
                        }
                    } else {

                        // A null or empty target_id skips the check, so any content is accepted.
                        // Otherwise the scanned content has to contain the expected id, or an
                        // "unknown code" toast is shown.
                        var id = data.getStringExtra("target_id")

                        if (!id.isNullOrEmpty() && !resultContent.contains(id)) {

                            AppUtils.showCenteredIconToast(this, "未知二维码", null)
                            return
                        }



                        // Only non-empty content is posted to appScan, and success shows a sign-in
                        // toast.
                        if (resultContent.isNotEmpty()) {
                            httpRequest(
                                getApiStores().appScan(mapOf("value" to resultContent)),

                                // 成功
                                success = {
                                    AppUtils.showCenteredIconToast(
                                        this@CalendarActivity,
                                        "签到成功",
                                        R.drawable.ic_sign_in_success
                                    )
                                }
                            )

                        }
                    }
                }
            }
        }

        if (resultCode == RESULT_OK) {
            // 10001 is the code that a lesson item passes when it opens the scanner, so the
            // lesson's time_id is the target_id checked below.
            if (requestCode == 10001) {
                // 接收结果
                if (data == null) {
                    return
                } else {
                    val resultContent = data.getStringExtra("codedContent")
                    if (resultContent.contains("view/homepage")) {


                        var id = resultContent.substring(resultContent.indexOf("userId=") + 7, resultContent.length)
                        if (UserController.isGuest()) {
                            startActivity<GuestModeActivity>()
                            return
                        }

                        if (UserController.getUserInfo().user.id == id) {
                            startActivity<PersonalPageActivity>("user_id" to id)
                        } else {
                            startActivity<OtherPersonalPageActivity>("user_id" to id)
                        }
                    } else {

                        var id = data.getStringExtra("target_id")

                        if (!id.isNullOrEmpty() && !resultContent.contains(id)) {

                            AppUtils.showCenteredIconToast(this, "未知二维码", null)
                            return
                        }



                        if (resultContent.isNotEmpty()) {
                            httpRequest(
                                getApiStores().appScan(mapOf("value" to resultContent)),

                                // 成功
                                success = {
                                    AppUtils.showCenteredIconToast(
                                        this@CalendarActivity,
                                        "签到成功",
                                        R.drawable.ic_sign_in_success
                                    )
                                }
                            )

                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_calendar)
        setStatusBarColor()
        initView()
    }

    /**
     * The first resume skips reloading because onStart has just called reloadPage. Every later
     * resume calls execute(true).
     */
    override fun onResume() {
        super.onResume()
        refreshLy?.isEnabled = !UserController.isGuest()

        if (!isFirstResume) {
            iPage.execute(true)
        }

        if (isFirstResume) {
            isFirstResume = false
        }
    }

    /**
     * A view can have only one parent, so titleView is detached from its old parent before being
     * added to titleCalContent. The -1, -1 arguments are MATCH_PARENT for width and height.
     */
    override fun onStart() {
        super.onStart()
        if (titleView != null) {
            if (titleView?.parent != null)
                ((titleView?.parent) as ViewGroup).removeView(titleView)
            titleView?.setPadding(5, 5, 5, 5)
            titleCalContent?.addView(titleView, -1, -1)
            titleView?.visibility = View.VISIBLE
        }
        if (!needReload) {
            reloadPage()
        }
        needReload = false

        // Guests see the login card, and the empty-state view is hidden so the two do not overlap.
        if (!UserController.isGuest()) {
            cvlogin.visibility = View.GONE
        } else {
            cvlogin.visibility = View.VISIBLE
            lyNoContent.visibility = View.GONE
        }
    }

    fun reloadPage() {
        iPage.execute(true)
    }

    /**
     * Set to true just before a lesson item opens the scanner, so the onStart on return skips
     * reloadPage. onResume still reloads.
     */
    fun setNeedReload(value: Boolean) {
        needReload = value
    }

    /**
     * The first 10 characters of each lesson's start_at must form a yyyy-MM-dd date, or
     * LocalDate.parse throws. Days that fall on today go into todayDates and trigger a rebuild of
     * the white decorator. All other days go into eventDates.
     */
    internal fun decorateLessonDays(totalLessons: ArrayList<SchedulesCourseBean.Lesson>?) {
        if (!totalLessons.isNullOrEmpty()) {
            eventDates.clear()
            todayDates.clear()

            for (index in 0 until totalLessons.size) {
                val totalLesson = totalLessons[index]
                val lessonDate =
                    LocalDate.parse(totalLesson.start_at?.substring(0, 10), dayTimeFormatter)
                val cday = CalendarDay.from(lessonDate)

                if (CalendarDay.from(localTodayDate) == cday) {
                    todayDates.add(cday)
                    calendarView?.removeDecorator(todayEventDecorator)
                    todayEventDecorator =
                        EventDecorator(resources.getColor(com.tencent.qcloud.ui.R.color.white), todayDates)
                    calendarView?.addDecorator(todayEventDecorator)
                } else {
                    todayEventDecorator = EventDecorator(resources.getColor(com.tencent.qcloud.ui.R.color.white), todayDates)
                    eventDates.add(cday)
                }
                loadedDates.add(lessonDate.format(dayTimeFormatter))

                // Runs only for the first lesson of the list, and only while selectToday is set.
                // If that lesson is in today's month, today is selected. Otherwise the lesson's
                // own day is selected, so a first lesson in the next month selects that lesson's
                // day.
                if (index == 0 && selectToday) {
                    if ((localTodayDate.format(monthTimeFormatter)) == (cday.date.format(monthTimeFormatter))
                    ) {
                        selectedDate = CalendarDay.today().date.format(dayTimeFormatter)
                        calendarView?.setSelectedDate(CalendarDay.today())
                    } else {
                        selectedDate = cday.date.format(dayTimeFormatter)
                        calendarView?.setSelectedDate(cday)
                    }
                }
            }

            // The label reads "今天" for today. Any other day shows the unpadded date followed by
            // the weekday name.
            if (selectedDate == localTodayDate.format(dayTimeFormatter)) {
                dateTV?.text = "今天"
            } else {
                // The java.util.Date is parsed only to get the weekday name from
                // AppUtils.getWeekdayName.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(selectedDate)
                Log.e("TAG","theSelectedDay"+selectedDate)
                dateTV?.text =
                    "${LocalDate.parse(selectedDate, dayTimeFormatter).format(dateTextFormatter)} ${AppUtils.getWeekdayName(date)}"
            }


            // Lists are compared element by element, so the decorator is rebuilt only when the
            // days or their order change.
            if (lastEventDates != eventDates) {
                lastEventDates.clear()
                lastEventDates.addAll(eventDates)
                calendarView?.removeDecorator(eventDecorator)
                eventDecorator = EventDecorator(resources.getColor(R.color.calendar_event_dot), eventDates)
                calendarView?.addDecorator(eventDecorator)
            }
            return
        }

        // No lessons: keep the selected date inside the month the calendar is showing
        if (localTodayDate.format(monthTimeFormatter) == calendarView?.currentDate!!.date.format(monthTimeFormatter)) {
            // The calendar is showing today's month. If the selection lies in another month, it
            // moves back to today.
            if (LocalDate.parse(selectedDate, dayTimeFormatter).format(monthTimeFormatter) != calendarView?.currentDate!!.date.format(monthTimeFormatter)) {
                selectedDate = CalendarDay.today().date.format(dayTimeFormatter)
                calendarView?.setSelectedDate(CalendarDay.today())
            }
        } else {
            // The calendar is showing some other month. A selection outside it moves to the first
            // day of that month, and selectedDate is read back from the calendar's selection.
            if (LocalDate.parse(selectedDate, dayTimeFormatter).format(monthTimeFormatter) != calendarView?.currentDate!!.date.format(monthTimeFormatter)) {
                calendarView?.setSelectedDate(CalendarDay.from(calendarView?.currentDate!!.date.with(org.threeten.bp.temporal.TemporalAdjusters.firstDayOfMonth())))
                selectedDate = calendarView?.selectedDate!!.date.format(dayTimeFormatter)
            }
        }
    }

    /**
     * A null list returns without touching any view. An empty list hides the date label, clears
     * all three lesson lists and leaves the no-content view visible.
     */
    internal fun showLessonsForDate(date: String, totalLessons: ArrayList<SchedulesCourseBean.Lesson>?) {

        if (totalLessons == null) return
        lyNoContent?.visibility = View.VISIBLE
        courseEventRV?.visibility = View.GONE
        if (totalLessons.isEmpty()) {
            dateTV?.visibility = View.GONE
            selectedDayLessons.clear()
            monthLessons.clear()
            displayLessons.clear()
        } else {
            // The date label shows only in day mode, because week mode lists a whole set of
            // lessons rather than one day's.
            if (isWeekMode) {
                dateTV?.visibility = View.GONE
            } else {
                dateTV?.visibility = View.VISIBLE
            }
            displayLessons.clear()
            if (viewMode == "month") {
                monthLessons.clear()
                monthLessons.addAll(totalLessons)
            }

            // Day mode keeps the lessons whose dateStr equals selectedDate. Both branches filter
            // the same way; the second one also clears needReload.
            if (!isWeekMode) {
                if (!needReload) {
                    selectedDayLessons.clear()
                    for (lesson in totalLessons) {
                        if (selectedDate == (lesson.dateStr)) {
                            selectedDayLessons.add(lesson)
                        }
                    }
                    displayLessons.addAll(selectedDayLessons)
                } else {
                    needReload = false
                    selectedDayLessons.clear()
                    for (lesson in totalLessons) {
                        if (selectedDate == (lesson.dateStr)) {
                            selectedDayLessons.add(lesson)
                        }
                    }
                    displayLessons.addAll(selectedDayLessons)
                }
            } else {
                // Week mode shows all of monthLessons but still fills selectedDayLessons with the
                // selected day's lessons.
                needReload = false
                selectedDayLessons.clear()
                displayLessons.addAll(monthLessons)
                for (lesson in totalLessons) {
                    if (selectedDate == lesson.dateStr) {
                        selectedDayLessons.add(lesson)
                    }
                }
            }
            // The list replaces the no-content view only when there is at least one lesson to
            // show.
            if (displayLessons.isNotEmpty()) {
                lyNoContent?.visibility = View.GONE
                courseEventRV?.visibility = View.VISIBLE
            }
            // The adapter is created once, on the first non-empty load, and later loads only
            // notify it. A tap opens the lesson detail with its time_id. The second callback sets
            // needReload and opens the scanner with code 10001 and the lesson's time_id.
            if (courseEventRV?.adapter == null) {
                courseEventRV?.adapter = SchedulesCourseAdapter(
                    this,
                    displayLessons,
                    {
                        startActivity<ScheduleCourseDetailActivity>(
                            "targetId" to it?.time_id.toString()
                        )
                    },
                    {
                        setNeedReload(true)
                        this.openCaptureForResult(10001, it?.time_id.toString())
                    })
            } else {
                courseEventRV?.adapter?.notifyDataSetChanged()
            }
        }
    }

}
