/*
 * Serializable, mutable record with a title, an answer flag and retest counters, defaulting to
 * zero, empty or false.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class ExBean(var id:Int=0,var title:String="",var source_id:Int=0,var has_answer:Boolean=false,var is_retest:Int=0,var is_retest_num:Int=0,var retest_num:Int=0,var enable_retest:Int=0):Serializable{
}
