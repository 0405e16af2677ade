/*
 * Every field has a default, so an instance needs no arguments; both flags are Ints defaulting to
 * 0.
 */
package com.app.chuanghehui.model

/**
 * 毕业证书
 */
data class GraduationCertificateBean(
    //是否有权限查看
    val has_role: Int = 0,
    //是否毕业
    val is_graduate_new: Int = 0,
    val graduateInfo: GraduateInfo = GraduateInfo(),
) {
    /**
     * All fields are non-null Strings defaulting to empty.
     */
    data class GraduateInfo(
        val userName: String = "",
        val planName: String = "",
        val url: String = "",
        val date: String = "",
        val plan_id: String = "",
        val plan_title: String = "",
        val school_id: String = "",
        val school_name: String = ""
    )
}
