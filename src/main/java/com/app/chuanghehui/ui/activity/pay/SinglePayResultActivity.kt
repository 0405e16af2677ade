/*
 * Shows the result after a single-course purchase. The title is fixed, the description inserts the
 * course name from the "name" extra, and a button closes the screen. When a "payData" extra is
 * present, a payment-result event is reported for it.
 */
package com.app.chuanghehui.ui.activity.pay

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.SingleCoursePayData
import kotlinx.android.synthetic.main.activity_single_course_pay_result.*

class SinglePayResultActivity : BaseActivity() {

    private var courseName:String? = null
    private var payData:SingleCoursePayData? = null
    override fun initToolBar(toolbar: Toolbar?, title: TextView?, tvBack: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, title, tvBack, ivRight)
        title?.text = "确定订单"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_single_course_pay_result)
        courseName = intent.getStringExtra("name")

        // If the "name" extra is absent, courseName is null and String.format inserts the text
        // "null".
        findViewById<TextView>(R.id.tvDesc).text = java.lang.String.format(getStringFromId(this,R.string.text_success_desc),courseName)

        tvRightThird.setOnClickListener(SinglePayBackListener(this))
        payData = intent.getParcelableExtra("payData") as SingleCoursePayData?
        payData?.let {
            // This uses productId, while BuyClickListener reports courseId for the click.
            EventTracker2.reportPaymentResult("单课", ItemData(it.productId.toString(),it.courseName))
        }
    }


}
