/*
 * Holds the data for sharing a list of posts; only id is non-null, defaulting to zero.
 */
package com.app.chuanghehui.model

data class SharePostBean(val title:String?=null,val pay_url:String?=null,
                     val detail_url:String?=null,val share_img:String?=null,val share_content:String?=null,val id:Int=0,
                     val posts:List<PostsBean>?=null)
