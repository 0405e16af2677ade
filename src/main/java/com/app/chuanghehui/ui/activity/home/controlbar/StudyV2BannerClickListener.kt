/*
 * Routes a tap on a study banner by its string jump_type. "1" opens the course list, and "2" opens
 * one of three plan pages chosen by ext; other values do nothing.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.model.BusinessStudyBean
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.RefuelBagDetailsActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.youth.banner.listener.OnBannerListener
import org.jetbrains.anko.startActivity

class StudyV2BannerClickListener(private val activity:BusinessStudyV2Activity,private val banners:List<*>):OnBannerListener{
    override fun OnBannerClick(position: Int) {
        val data = banners[position] as BusinessStudyBean.Banner
        when(data.jump_type){
            "1" -> {
                //跳转到课程页面
                activity.startActivity<CourseListV3Activity>("id" to data?.course_id.toString(),
                    "fromAudio" to false,"class_id" to 0)
            }
            "2" -> {
                //跳转到指定的模块页面
                if(data.ext=="40"){
                    activity.startActivity<RefuelBagDetailsActivity>("plan_id" to data.ext)
                }else if(data.ext=="41"){
                    activity.startActivity<VentureCampActivity>("plan_id" to data.ext)
                }else{
                    activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to data.ext)
                }
            }
        }
    }

}
