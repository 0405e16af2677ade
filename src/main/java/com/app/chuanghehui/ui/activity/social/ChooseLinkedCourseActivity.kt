/*
 * Lets the user pick one course to link and returns it to the caller as the "course" extra with
 * RESULT_OK. A course passed in through the intent is preselected. SearchPresenter drives the
 * screen through LinkedCourseView callbacks: the recommended list goes into
 * showRecommendedCourses, debounced typing produces keyword suggestions in showTags, and a tapped
 * keyword runs a search whose results arrive in showLinkedCourses. Both course adapters report
 * taps to setChooseState, which keeps the single chosen course in the course field until sureLink
 * sends it back.
 */
package com.app.chuanghehui.ui.activity.social

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.activity.social.adapter.LinkedCourseAdapter
import com.app.chuanghehui.ui.activity.social.adapter.SearchKeyAdapter
import com.app.chuanghehui.ui.activity.social.view.LinkedCourseView
import com.app.chuanghehui.ui.activity.social.contact.presenter.SearchPresenter
import io.reactivex.Emitter
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_choose_linked_course.*

class ChooseLinkedCourseActivity : BaseActivity(), LinkedCourseView {

    // These are internal rather than private, so other classes in the module can reach them, such
    // as the listener objects built with this activity. They stay null until initData runs, which
    // is after initListener has attached the listeners.
    internal var searchPresenter: SearchPresenter? = null

    private var courseAdapter: LinkedCourseAdapter? = null
    // Recommended courses and search results use separate adapters, so each list keeps its own
    // choose flags.
    private var searchCourseAdapter: LinkedCourseAdapter? = null
    internal var searchKeyAdapter: SearchKeyAdapter? = null

    // 关联课程
    private var course: LinkedCourse? = null

    // Holds the subscription returned by DebounceUtils.debounce.
    private var disposable: Disposable? = null
    internal var receiverSubject: Emitter<DebounceUtils.Receiver>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_linked_course)
        tvTitle.text = "选择关联课程"
        initListener()
        initData()
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        course = intent.getParcelableExtra("course")

        // When a course was passed in, the confirm button is enabled at once and the linked row
        // shows that course's title.
        course?.let {
            updateSureButton()

            setVisible(tvReLink, true)
            setVisible(llLinked, true)

            val drawable: Drawable = resources.getDrawable(R.drawable.ic_linked_course)
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have no size. Here it is fixed at 20dp square.
            drawable.setBounds(0, 0, dp2px(20f), dp2px(20f))
            tvCourseInfo.setCompoundDrawables(drawable, null, null, null)
            tvCourseInfo.text = it.title
        }

        // 模糊搜索
        disposable = DebounceUtils.debounce(500,
                { receiverSubject = it },
                {
                    // The first callback stores the emitter in receiverSubject. Each Receiver that
                    // reaches this callback, at most once per 500 interval, has its content sent
                    // to loadAssociates, and the answer arrives in showTags.
                    val content = it.content
                    searchPresenter?.loadAssociates(content)
                }
        )

        searchPresenter = SearchPresenter(this, this)
        searchKeyAdapter = SearchKeyAdapter(this) {
            setVisible(rvSearchKeys, false)
            searchPresenter?.searchLinks(it)
        }
        courseAdapter = LinkedCourseAdapter(this) { position, choose ->
            setChooseState(position, choose, courseAdapter)
        }
        searchCourseAdapter = LinkedCourseAdapter(this) { position, choose ->
            setChooseState(position, choose, searchCourseAdapter)
        }
        rvCourses.initLinear(courseAdapter)
        rvSearchCourses.initLinear(searchCourseAdapter)
        rvSearchKeys.initLinear(searchKeyAdapter)

        // The answer arrives in showRecommendedCourses.
        searchPresenter?.loadLinkedCourses()
    }

    private fun setChooseState(position: Int, choose: Boolean, adapter: LinkedCourseAdapter?) {
        // Single selection: tapping position 2 with choose true leaves only item 2 flagged. With
        // choose false, every item in that adapter is cleared.
        adapter?.data?.forEachIndexed { index, linkedCourse ->
            linkedCourse.choose = index == position && choose
        }
        adapter?.notifyDataSetChanged()

        setVisible(rtvSureChoose, true)

        // Deselecting clears course, but both branches still enable the confirm button the same
        // way.
        if (choose) {
            course = adapter?.data?.get(position)

            updateSureButton()
        } else {

            course = null

            updateSureButton()
        }
    }

    private fun initListener() {
        tvFinishNow.setOnClickListener(ChooseLinkedCourseFinishListener(this))
        // 搜索框回车搜索
        cetSearchKey.setOnEditorActionListener(ChooseLinkedCourseEditorActionListener(this))
        // 搜索框监听
        cetSearchKey.addTextChangedListener(
                ChooseLinkedCourseSearchWatcher(this)
        )
        // 搜索框焦点改变监听
        cetSearchKey.onFocusChangeListener = ChooseLinkedCourseFocusListener(this)
    }

    private fun updateSureButton() {
        rtvSureChoose.isEnabled = true
        rtvSureChoose.delegate.setSolidColor(ContextCompat.getColor(this, R.color.yuanQuWhite))
        rtvSureChoose.setTextColor(ContextCompat.getColor(this, R.color.yellow))
    }

    fun sureLink(view: View) {
        setResult(RESULT_OK, Intent().putExtra("course", course))
        finish()
    }

    override fun showTags(tagList: List<String>?) {
        // Null or empty suggestions hide the keyword list and leave the other views unchanged.
        if (null == tagList || tagList.isEmpty()) {
            setVisible(rvSearchKeys, false)
            return
        }
        setVisible(tvNoResult, false)
        setVisible(rvSearchKeys, true)
        searchKeyAdapter?.setData(tagList)
    }

    override fun showRecommendedCourses(courses: List<LinkedCourse>?) {
        // 回显
        this.course?.let { course ->
            courses?.firstOrNull { it.title == course.title }?.choose = true
        }

        courseAdapter?.setData(courses)
    }

    override fun showLinkedCourses(courses: List<LinkedCourse>?) {
        // Hides the keyboard and the suggestions before showing the results. An empty result shows
        // the no-result text instead of the list.
        KeyboardUtils.hideKeyboard(this)

        setVisible(rvSearchKeys, false)

        if (null == courses || courses.isEmpty()) {
            setVisible(rvSearchCourses, false)
            setVisible(tvNoResult, true)
            return
        }
        setVisible(tvNoResult, false)
        setVisible(rvSearchCourses, true)
        setVisible(rtvSureChoose, true)
        searchCourseAdapter?.setData(courses)

    }

    // Clears the search box and hides every search-related view, returning to the recommended
    // list. The current course choice is kept.
    fun cancelSearch(view: View) {
        cetSearchKey.setText("")
        cetSearchKey.clearFocus()

        updateSureButton()

        KeyboardUtils.hideKeyboard(this)
        setVisible(tvNoResult, false)
        setVisible(tvCancelSearch, false)
        setVisible(viewSearch, false)
        setVisible(rvSearchCourses, false)
        setVisible(rvSearchKeys, false)
    }
}
