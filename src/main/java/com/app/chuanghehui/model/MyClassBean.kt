package com.app.chuanghehui.model

/**
 * 我的班级
 */
data class MyClassBean(
    var data: List<DataBean>? = null
) {
    data class DataBean(
        var id: Int = 0,
        var name: String? = null,
        var cover: String? = null,
        var alumni_count: Int = 0,
        var add_alumni_count: Int = 0
    )
}
