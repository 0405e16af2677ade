/*
 * Holds a named entry with named sub-entries, empty unless given.
 */
package com.app.chuanghehui.model

data class IndustryBean(val name:String,  val secondData:List<SecondData> = emptyList()) {
    data class SecondData(val name:String = "")
}
