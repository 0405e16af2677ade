/*
 * Holds a nullable list of user entries next to a required integer count.
 */
package com.app.chuanghehui.model

data class ReccommandUserBean(var data:MutableList<ListBean>?=null,
                              var count:Int){
    /**
     * Text fields default to empty strings, while id and follow_status have no default and must be
     * passed.
     */
    data class ListBean(var id:Int,var avatar:String?="",
                        var nickname:String?="",
                        var company:String?="",
                        var job:String?="",
                        var tag:MutableList<String>?=null,
                        var follow_status:Int,
                        var remark:String?="")
}
