package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SchedulesCourseBean(
    @SerializedName("date") val date:String = "",
    @SerializedName("lesson") val lessons:ArrayList<Lesson>
) {
    /**
     * class_id	int	课程ID
     * class_name	string	课程名称
     * time_id	int	时段ID
     * address	string	上课地址
     * start_at	string	开始时间
     * end_at	string	结束时间
     * course_idx	int	课次序号
     * course_total	int	总课次
     * form_id	int	听课单ID
     * has_confirmed	int	是否确认签到（1：是，0：否）
     * has_feedback	int	是否填写反馈（1：是，0：否）
     * leave	int	是否已请假（1：是，0：否）
     * leave_memo	string	请假原因
     * sign_at	string	签到时间
     */

    data class Lesson(
            @SerializedName("dateStr") var dateStr:String = "",
            @SerializedName("student_id") val student_id:Int = 0,
            @SerializedName("class_id") val class_id:Int = 0,
            @SerializedName("class_name") val class_name:String = "",
            @SerializedName("school") val school:String = "",
            @SerializedName("lesson_id") val lesson_id:Int = 0,
            @SerializedName("lesson_status") val lesson_status:String = "",
            @SerializedName("lesson_name") val lesson_name:String = "",
            @SerializedName("time_id") val time_id:Int = 0,
            @SerializedName("teacher") val teacher:String = "",
            @SerializedName("address") val address:String = "",
            @SerializedName("start_at") val start_at:String = "",
            @SerializedName("end_at") val end_at:String = "",
            @SerializedName("has_feedback") val has_feedback:Int = 0,
            @SerializedName("course_idx") val course_idx:Int = 0,
            @SerializedName("course_total") val course_total:Int = 0,
            @SerializedName("form_id") val form_id:Int = 0,
            @SerializedName("questionnaire_post_id") val questionnaire_post_id:Int = 0,
            @SerializedName("has_confirmed") val has_confirmed:Int = 0,
            @SerializedName("leave_memo") val leave_memo:String?,
            @SerializedName("leave") val leave:Int?,
            @SerializedName("sign_at") val sign_at:String?,
            @SerializedName("course_type") val course_type:Int = 0,//1=语文，2=数学，3=英语
            @SerializedName("show_style") val show_style:Int = 0,   //0=不可见 1=线上可见 2=线下可见
            @SerializedName("show_feedback") val show_feedback:Int = 0, //0=不可见 1=线上可见 2=线下可见
            @SerializedName("lesson_descp") val lesson_descp:String = "" //课程描述
    ):Serializable
}
