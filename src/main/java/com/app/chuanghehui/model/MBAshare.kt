/*
 * Holds one shareable item's titles, cover, lecturer details, poster text and share link.
 */
package com.app.chuanghehui.model

/**
 * Every field defaults to zero or an empty string, so none is null.
 */
data class MBAshare(val id:Int=0,val title:String="",val plan_title:String="",val module_title:String="",
 val cover:String="",val lecturer_name:String="",val poster_introduce:String="",val lecturer_title:String="",val share_title:String="",val share_url:String="",
 val plan_id:String="",val school_id:String="",val school_name:String="")
