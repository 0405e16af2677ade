/*
 * Holds a case record with score fields and nested class details; every field has a default.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class CaseAnalsisBean(
        var id: Int = 0,
        var title: String = "",
        var content: String = "",
        var classInfo: ClassInfo = ClassInfo(),
        var score: Int = 0,
        var is_score: Int = 0

) : Serializable {

    /**
     * Serializable too, because the outer record holds an instance.
     */
    data class ClassInfo(
            var submit_desc: String = "",
            var join_desc: String = "",
            var wechat: String = ""
    ) : Serializable
}
