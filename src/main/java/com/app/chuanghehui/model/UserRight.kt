/*
 * Carries optional guest and user title texts and a commodity-role flag, each null by default.
 */
package com.app.chuanghehui.model

data class UserRight(val guest_commodity_title:String?=null,val guest_num_title:String?=null,val guest_btn_title:String?=null,val user_commodity_title:String?=null,val user_num_title:String?=null,val user_btn_title:String?=null,val is_commodity_role:Int?=null)
