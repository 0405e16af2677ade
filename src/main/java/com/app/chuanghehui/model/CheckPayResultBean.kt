package com.app.chuanghehui.model

data class CheckPayResultBean(
        val is_success:Int,   // 1 已成功
        val is_full:Int, //是否已满员   0 不满；  1满  2 已成功
        val first_title:String, //第一行文案
        val second_title:String, //第二行文案
        val third_title:String, //第三行文案
        val qr_url:String,  //二维码链接
        val wx:String, //微信号
        val show_course_guide:Int = 0,      // 是否需要引导再上qqvip 0 不需要；1 需要
        val show_teacher_wechat:Int = 0,      // 是否需要引导老师微信  0 不需要；1 需要
        val guide_desc:String,  //引导文案
        val class_id:String,
        val plan_id:String,
        val school_name:String,
        var plan_name:String//所属计划

)
