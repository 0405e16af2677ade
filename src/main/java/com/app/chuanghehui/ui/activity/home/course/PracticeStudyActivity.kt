/*
 * Hosts a single PracticeFragment under a toolbar with a blank title. onCreate sets the layout and
 * reads course_ID and an optional class_id from the intent. Only then does it call initView, which
 * builds the fragment from those two values.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.ui.fragment.PracticeFragment

class PracticeStudyActivity : BaseActivity() {

    private var courseFragment: PracticeFragment? = null
    private var courseId: String = ""
    private var classId: Int = 0

    private fun initView() {
        // The null check builds and commits the fragment at most once per activity instance, and
        // replace keeps a single fragment in fragment_container.
        if (courseFragment == null) {
            val transaction = supportFragmentManager.beginTransaction()
            courseFragment = PracticeFragment().apply {
                val bundle = Bundle()
                // course_ID arrives as a string and is parsed to an int, so "42" becomes 42, while
                // a non-numeric value makes Integer.parseInt throw; type is always 1.
                bundle.putInt("course_ID", Integer.parseInt(this@PracticeStudyActivity.courseId))
                bundle.putInt("type", 1)
                bundle.putInt("class_id", classId)
                arguments = bundle
            }
            transaction.replace(R.id.fragment_container, courseFragment!!)
            transaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithToolBar(R.layout.activity_practice_study)
        setStatusBarColor()

        // courseId must be set before initView reads it; without a class_id extra, classId stays
        // 0.
        courseId = intent.getStringExtra("course_ID")
        if (intent.hasExtra("class_id")) {
            classId = intent.getIntExtra("class_id", 0)
        }
        initView()
    }

    override fun initToolBar(
        toolBar: Toolbar?,
        tvToolBarTitle: TextView?,
        tvToolBarAction: TextView?,
        imgCourseDetailToolBarIco: ImageView?
    ) {
        super.initToolBar(toolBar, tvToolBarTitle, tvToolBarAction, imgCourseDetailToolBarIco)
        // The title is cleared after the base setup, so the toolbar shows no text.
        tvToolBarTitle?.text = ""
    }


}
