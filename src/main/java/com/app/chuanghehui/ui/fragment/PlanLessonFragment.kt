/*
 * Shows one plan course's modules and tasks in a list and opens the matching screen for a tapped
 * task. newInstance must supply the course data and class id before the view is created.
 * onViewCreated then builds a PlanClassLessonListAdapter from them once. Its tap callback sends
 * api.updateBusimessRatePlan with the task id and then calls openTask, which picks a destination
 * by the task's lesson_type.
 */
package com.app.chuanghehui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PlanClassLessonListAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.app.chuanghehui.ui.activity.OfflineCoursesListActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.view.MyRecyclerView
import org.jetbrains.anko.startActivity

class PlanLessonFragment : BaseFragment(){

    /**
     * Set only by newInstance, and read only after hasCourseData confirms it was assigned.
     */
    internal lateinit var courseData : PlanClassLessonV1Bean.CourseData

    /**
     * Passed on as class_id only when a type-1 task opens, and stays 0 if newInstance was not
     * used.
     */
    internal var classId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.plan_lesson_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.llhint)?.visibility = View.GONE
        // 提示内容
        requireView().findViewById<TextView>(R.id.tvHint)?.text =  ""
        var adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter
        // Builds the adapter only when the list has none and course data exists, so without data
        // the list stays empty instead of throwing on the unassigned lateinit field.
        if (adapter == null && hasCourseData()) {
            requireView().findViewById<MyRecyclerView>(R.id.recyclerView)?.adapter = PlanClassLessonListAdapter(requireActivity(),courseData.type, courseData.modules) {
                // Both callbacks are empty, and openTask runs right after sending without waiting
                // for the response.
                httpRequest(api.updateBusimessRatePlan(it.id.toString()),{

                },{

                })
                openTask(it)
            }
        }
    }


    private  fun hasCourseData():Boolean{
        return this::courseData.isInitialized
    }

    fun openTask(task : PlanClassLessonV1Bean.CourseData.Modules.Tasks){
        activity?.let { activity ->
            when(task.lesson_type){
                1->{
                    activity.startActivity<CourseListV3MBAActivity>("id" to task.related_source.toString(),"fromAudio" to false,
                        "class_id" to classId)
                }
                2->{
                    WebViewActivity.navigator.open(requireActivity(), task.live_url, task.lesson_name)
                }
                3->{
                    activity.startActivity<OfflineCoursesListActivity>( "data" to task)
                }
                4->{
                    WebViewActivity.navigator.openMemberPage(requireActivity(), task.related_source, task.lesson_name)
                }
                5->{
                    WebViewActivity.navigator.openPageById(requireActivity(), task.related_source, task.lesson_name)
                }

            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object{
        fun newInstance(data : PlanClassLessonV1Bean.CourseData, id : Int):PlanLessonFragment{
            var view = PlanLessonFragment()
            view.courseData = data
            view.classId = id
             return  view
        }

    }
}
