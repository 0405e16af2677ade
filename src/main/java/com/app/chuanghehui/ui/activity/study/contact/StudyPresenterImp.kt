/*
 * Builds the study page list in the shared records buffer through chained requests. Each step
 * starts inside the previous one's callback, so the order is fixed, and failed rights or course
 * requests still move on. loadUserRights clears records and may add a tip item. Guests then go to
 * loadRecommend and other users to loadMyCourses, which adds a course block and calls
 * loadHistory(1). An empty first page of history falls through to loadRecommend.
 */
package com.app.chuanghehui.ui.activity.study.contact

import android.annotation.SuppressLint
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.StudyRecordItem

class StudyPresenterImp(internal val view: StudyView, private val mContext: BaseFragment):
        StudyPresenter{
    /**
     * Shared across the chained callbacks. Only loadUserRights clears it, so calling a later step
     * on its own appends to what is already there.
     */
    internal var records = mutableListOf<StudyRecordItem>()

    fun loadRecommend(){
        mContext.httpRequest(mContext.api.getStudyWatchRecommend(UserController.getUserInfo().user.id), {
            it?.let {
                view.setPageCount(1)
                if (!it.isEmpty()) {
                    it.forEach { item ->
                        item.viewType = 1
                        records.add(item)
                    }
                }
                // A copy is handed over, so later clear and add calls on records leave the view's
                // list unchanged.
                val data = mutableListOf<StudyRecordItem>()
                data.addAll(records)
                view.showRecords(data)
            }
        }, {
            view.showLoadFailed(true)
        })
    }

    fun loadUserRights(){
        records.clear()
        mContext.httpRequest(mContext.api.getUserRights(), {
            if (null == it) {
                if (UserController.isGuest()) {
                    loadRecommend()
                } else {
                    loadMyCourses()
                }
            } else {
                if (UserController.isGuest()) {
                    // When rights arrive, guests get the tip item with headType 1; signed-in users
                    // get one only when is_commodity_role is 1.
                    records.add(StudyRecordItem(plan_title = it.guest_commodity_title, name = it.guest_num_title, school_name = it.guest_btn_title, headType = 1, viewType = 3))
                    loadRecommend()
                } else {
                    if (1 == it.is_commodity_role) {
                        records.add(StudyRecordItem(plan_title = it.user_commodity_title, name = it.user_num_title, school_name = it.user_btn_title, viewType = 3))
                    }
                    loadMyCourses()
                }

            }
        }, {
            if (UserController.isGuest()) {
                loadRecommend()
            } else {
                loadMyCourses()
            }
        })
    }

    fun loadHistory(page: Int){
        mContext.httpRequest(mContext.api.getStudyWatchHistory(page, 10, 0), {
            it?.let {
                // Pages hold 10 items. A count of 25 gives ceil(2.5) = 3 pages, while a count of 0
                // or 7 gives 1.
                view.setPageCount(if (Math.ceil(it.count.toDouble() / 10.0) <= 1) 1 else Math.ceil(it.count.toDouble() / 10.0).toInt())
                //只显示推荐，不显示历史
                val isRecommend = it.data == null || it.data.isEmpty()
                if (isRecommend && page == 1) {
                    records.firstOrNull { item -> item.viewType == 2 }?.apply {
                        headType = 1
                    }
                    loadRecommend()
                } else if (page == 1) {
                    // A tip item is switched to headType 2 only when records holds exactly one
                    // item.
                    if (records.size == 1) {
                        records.firstOrNull { item -> item.viewType == 3 }?.apply {
                            headType = 2
                        }
                    }
                    it.data?.forEach { item ->
                        item.viewType = 4
                        records.add(item)
                    }
                    val data = mutableListOf<StudyRecordItem>()
                    data.addAll(records)
                    view.showRecordsPage(data,true)
                } else {
                    // Later pages are tagged 4 but not added to records. Only this page goes to
                    // the view, with first set to false.
                    it.data?.forEach { item ->
                        item.viewType = 4
                    }
                    view.showRecordsPage(it.data,false)
                }
            }
        }, {
            view.showLoadFailed(page == 1)
        })
    }

    @SuppressLint("CheckResult")
    fun loadMyCourses(){
        mContext.httpRequest(mContext.api.getMyCourses(0), {
            if (null == it) {
                loadHistory(1)
            } else {
                if (it.isNotEmpty()) {
                    //修改头部显示
                    records.firstOrNull { item -> item.viewType == 3 }?.apply {
                        headType = 3
                    }
                    // When courses exist, the tip item is dropped and replaced by one course block
                    // holding the whole list.
                    records.removeAll { item -> item.viewType == 3 }
                    records.add(StudyRecordItem(headType = 2, viewType = 2, myCourse = it))
                } else {
                    // With no courses, a placeholder block with a null myCourse is added only if
                    // records is still empty, for example when no tip was added.
                    if (records.size < 1) {
                        records.add(StudyRecordItem(headType = 2, viewType = 2, myCourse = null))
                    }
                }
                loadHistory(1)

            }
        }, {
            loadHistory(1)
        })
    }

    fun loadBasicData(){
      mContext.httpRequest(mContext.api.getStudyBasicData(),{
          it?.let {
              view.showBasicData(it)
          }
      })
    }

}
