/*
 * Pairs a required numeric id with a type name; neither accepts null.
 */
package com.app.chuanghehui.model

data class VLogVideoViewBean(val id:Int,val type_name:String)
