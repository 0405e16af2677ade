/*
 * Holds a read-only role flag and a nested Info record, every field defaulting to zero or empty.
 */
package com.app.chuanghehui.model

data class CompleteClassCertificateBean(
    val has_role: Int = 0,
    val info: Info = Info()
) {
    /**
     * Not a data class, so the outer bean's equality compares Info by reference.
     */
    class Info(
        val id: Int = 0,
        val name: String = "",
        val score: Int = 0,
        val has_course_at: String = "",
        val beat_rate: Int = 0,
        val url: String = "",
        val student_name: String = "",
        val signature: String = "",
        val bottom_title: String = "",
        val share_plan_id: String = "",
        val share_plan_title: String = "",
        val share_school_id: String = "",
        val share_school_name: String = ""
    )
}
