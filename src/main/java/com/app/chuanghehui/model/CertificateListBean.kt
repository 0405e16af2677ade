/*
 * Holds one student's certificates for a plan: an outer record of plan and class fields wraps
 * ListData entries, both Serializable, with every field defaulted.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class CertificateListBean(
    val plan_id:Int = 0,
    val class_id:Int = 0,
    val has_graduate:Int = 0,
    val is_graduate_new:Int = 0,   //是否新活动 0 否；1 是
    val student_name:String = "",
    val planTitle:String = "",
    var list:ArrayList<ListData> = ArrayList()
): Serializable {
    /**
     * One certificate; has_check is a var, so it can change in place without copying.
     */
    data class ListData(
        val id:Int = 0,
        val name:String = "",
        val class_id:Int = 0,
        val student_name:String = "",
        val score:Int = 0,
        val beat_rate:Int = 0,
        var has_check:Int = 0,
        val has_course_at:String = "",
        val type:Int = 0,    //1 普通证书； 2 优秀证书
        val signature:String = ""
    ): Serializable
}
